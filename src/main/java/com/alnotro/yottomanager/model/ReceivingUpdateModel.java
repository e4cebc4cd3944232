/*
 * Wraps a single ReceivingUpdateData in the field stock_transfer, adding one nesting level around
 * the status and entry list. The field is null until it is set.
 */
package com.alnotro.yottomanager.model;

public class ReceivingUpdateModel {

    private ReceivingUpdateData stock_transfer;

    public ReceivingUpdateData getStock_transfer() {
        return stock_transfer;
    }

    public void setStock_transfer(ReceivingUpdateData stock_transfer) {
        this.stock_transfer = stock_transfer;
    }

    @Override
    public String toString() {
        return "ReceivingUpdateModel{" +
                "stock_transfer=" + stock_transfer +
                '}';
    }
}
