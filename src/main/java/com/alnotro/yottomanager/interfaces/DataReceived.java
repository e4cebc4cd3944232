package com.alnotro.yottomanager.interfaces;

/**
 * Delivers a byte array with two int arguments, or an error string.
 */
public interface DataReceived {
    void onDataReceived(byte[] paramArrayOfByte, int paramInt1, int paramInt2);
    void onDataErrorReceived(String activity);
}
