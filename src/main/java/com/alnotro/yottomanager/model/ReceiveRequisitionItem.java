package com.alnotro.yottomanager.model;

import java.io.Serializable;

/**
 * One requested product of a received requisition ("requistion_item"): the amount asked for and
 * the current stock of the receiving store.
 */
public class ReceiveRequisitionItem implements Serializable {

    private int product_id;
    private String product_name;
    private String product_unit;
    private double requisition_ammount;
    private double current_stock;

    public int getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_unit() {
        return product_unit;
    }

    public double getRequisition_ammount() {
        return requisition_ammount;
    }

    public double getCurrent_stock() {
        return current_stock;
    }
}
