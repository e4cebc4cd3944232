/*
 * Receives a byte buffer with its size, or an error message string.
 */
package com.alnotro.yottomanager.interfaces;

public interface DataReceived {
    void onDataReceived(byte[] buffer, int size, int unused);
    void onDataErrorReceived(String error);
}
