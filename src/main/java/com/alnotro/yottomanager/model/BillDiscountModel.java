package com.alnotro.yottomanager.model;

/**
 * One whole-bill discount entry of the bill update body.
 */
public class BillDiscountModel {

    private String discount_amount;
    private String remarks;

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
