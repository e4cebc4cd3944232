package com.alnotro.yottomanager.model;

/**
 * The updated bill returned by the bill update: grand total, discount and status, shown as text.
 */
public class BillUpdateResponseDataModel {

    private String grand_total;
    private String discount;
    private String status;

    public String getGrand_total() {
        return grand_total;
    }

    public String getDiscount() {
        return discount;
    }

    public String getStatus() {
        return status;
    }
}
