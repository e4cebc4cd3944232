package com.alnotro.yottomanager.model;

/**
 * Reply of the send-purchase-order call. Callers treat a reply without a status as success and
 * any status as an error.
 */
public class SendPurchaseOrderResponse {

    private String status;

    public String getStatus() {
        return status;
    }
}
