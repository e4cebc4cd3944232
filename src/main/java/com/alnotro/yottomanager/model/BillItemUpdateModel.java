/*
 * Carries a list of BillItemDiscount entries, each an order id plus its item discount details,
 * which Gson reads and writes under the JSON key item_discount_attributes.
 */
package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Bill Item Update Model class, its represent the Bill Item Discount List
 */
@SuppressWarnings("ALL")
public class BillItemUpdateModel implements Serializable {

    /**
     * No initializer, so this stays null until it is set or filled from JSON.
     */
    @SerializedName("item_discount_attributes")
    private ArrayList<BillItemDiscount> billItemDiscounts;

    public ArrayList<BillItemDiscount> getBillItemDiscounts() {
        return billItemDiscounts;
    }

    public void setBillItemDiscounts(ArrayList<BillItemDiscount> billItemDiscounts) {
        this.billItemDiscounts = billItemDiscounts;
    }

}
