package com.alnotro.yottomanager.model;

/**
 * data of the requisition state update reply: the requisition's new status label.
 */
public class RequisitionReceiveConfirmationResponseData {

    private String status;

    public String getStatus() {
        return status;
    }
}
