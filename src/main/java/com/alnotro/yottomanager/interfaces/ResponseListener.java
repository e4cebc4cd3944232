/*
 * Generic callback: a response of type T, or an error string.
 */
package com.alnotro.yottomanager.interfaces;

public interface ResponseListener<T> {
    public void onResponseReceived(T response);
    public void onError(String error);
}
