/*
 * Holds one product line of the item report; the Gson annotations map the report's snake_case keys
 * onto camelCase fields, and quantity, having no annotation, is matched by its own name.
 */
package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One product line of the item report ("product_sells").
 */
public class ItemReportProductInfo implements Serializable {

    @SerializedName("menu_product_id")
    private int menuProductId;
    @SerializedName("product_name")
    private String productName;
    private float quantity;
    @SerializedName("total_sale")
    private Double totalSale;

    public int getMenuProductId() {
        return menuProductId;
    }

    public String getProductName() {
        return productName;
    }

    public float getQuantity() {
        return quantity;
    }

    public Double getTotalSale() {
        return totalSale;
    }
}
