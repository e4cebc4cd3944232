package com.alnotro.yottomanager.model;

import java.util.ArrayList;

/**
 * Body of the stock audit review: {"status", "product_data":[AuditUpdateProductData]}. product_data
 * stays null until set, so Gson leaves it out (a reject sends only the status).
 */
public class AuditUpdateModel {

    private String status;
    private ArrayList<AuditUpdateProductData> product_data;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setProduct_data(ArrayList<AuditUpdateProductData> product_data) {
        this.product_data = product_data;
    }
}
