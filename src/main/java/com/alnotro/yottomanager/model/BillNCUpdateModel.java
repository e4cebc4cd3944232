/*
 * Wraps a list of BillNCAttributeUpdateDetail lines, one for each order detail in a no-charge
 * update.
 */
package com.alnotro.yottomanager.model;

import java.util.ArrayList;

public class BillNCUpdateModel {

    /**
     * Starts as an empty list, so callers can add to it at once; it is null only if the setter is
     * given null.
     */
    private ArrayList<BillNCAttributeUpdateDetail> order_details_attributes = new ArrayList<>();

    public ArrayList<BillNCAttributeUpdateDetail> getOrder_details_attributes() {
        return order_details_attributes;
    }

    public void setOrder_details_attributes(ArrayList<BillNCAttributeUpdateDetail> order_details_attributes) {
        this.order_details_attributes = order_details_attributes;
    }

    @Override
    public String toString() {
        return "BillNCUpdateModel{" +
                "order_details_attributes=" + order_details_attributes +
                '}';
    }
}
