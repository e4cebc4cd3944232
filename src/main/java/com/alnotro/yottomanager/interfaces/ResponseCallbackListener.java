/*
 * Callback for a raw string response, or an error with an int type code.
 */
package com.alnotro.yottomanager.interfaces;

public interface ResponseCallbackListener {
    public void onResponseReceived(String response);
    public void onError(int type, String error);
}
