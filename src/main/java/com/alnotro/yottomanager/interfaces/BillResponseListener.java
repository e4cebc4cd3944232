/*
 * Callback pair for a bill fetch: BillData with a message, or an error string.
 */
package com.alnotro.yottomanager.interfaces;

import com.alnotro.yottomanager.model.BillData;

public interface BillResponseListener {
    void onSuccess(BillData response, String message);
    void onError(String error);
}
