package com.alnotro.yottomanager.model;

/**
 * Bill update body that changes the bill status ("void", "no_charge", "unpaid") with a reason.
 */
public class BillStatusUpdateModel {

    private String remarks;
    private String status;

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
