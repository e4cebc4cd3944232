package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One order item of the item discount / item NC body ("order_details_attributes"). The keys are
 * those the NC item body (BillNCAttributeUpdateDetail) uses for the same values.
 */
public class BillItemDiscountDetail implements Serializable {

    private String id;
    private String discount;
    private String remarks;
    @SerializedName("quantity")
    private String itemQuantity;
    @SerializedName("menu_product_id")
    private String menuProductId;

    public void setId(String id) {
        this.id = id;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setItemQuantity(String itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public void setMenuProductId(String menuProductId) {
        this.menuProductId = menuProductId;
    }
}
