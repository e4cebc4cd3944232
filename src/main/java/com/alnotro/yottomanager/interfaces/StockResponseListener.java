/*
 * Callback pair for a stock fetch: StockModel with a message, or an error string.
 */
package com.alnotro.yottomanager.interfaces;

import com.alnotro.yottomanager.model.StockModel;

public interface StockResponseListener {
    void onSuccess(StockModel response, String message);
    void onError(String error);
}
