package com.alnotro.yottomanager.model;

import java.io.Serializable;

/**
 * One product of the create-requisition body: product id and the amount requested.
 */
public class RequisitionCreationProductModel implements Serializable {

    private int product_id;
    private String product_ammount;

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setProduct_ammount(String product_ammount) {
        this.product_ammount = product_ammount;
    }
}
