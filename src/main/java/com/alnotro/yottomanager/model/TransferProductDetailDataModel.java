/*
 * Wraps the chosen products in one list field so the body is a JSON object.
 */
package com.alnotro.yottomanager.model;

import java.util.ArrayList;

/**
 * Body of the transfer estimated-price request: {"product_details":[TransferProductsInfo]}.
 */
public class TransferProductDetailDataModel {

    private ArrayList<TransferProductsInfo> product_details;

    public void setProduct_details(ArrayList<TransferProductsInfo> product_details) {
        // The setter keeps the caller's list itself, not a copy.
        this.product_details = product_details;
    }
}
