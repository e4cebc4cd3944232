/*
 * Carries the list of whole-bill discounts for Gson to serialize.
 */
package com.alnotro.yottomanager.model;

import java.util.List;

/**
 * Bill update body for a whole-bill discount: {"bill_discounts_attributes":[BillDiscountModel]}.
 */
public class BillDiscountUpdateModel {

    /**
     * Gson leaves out null fields by default, so this key is absent until the setter is called.
     */
    private List<BillDiscountModel> bill_discounts_attributes;

    public void setBill_discounts_attributes(List<BillDiscountModel> bill_discounts_attributes) {
        this.bill_discounts_attributes = bill_discounts_attributes;
    }
}
