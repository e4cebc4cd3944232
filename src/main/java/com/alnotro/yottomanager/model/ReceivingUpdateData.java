/*
 * Pairs a status string with a list of ReceiveMetaData entries, and is held by
 * ReceivingUpdateModel in its stock_transfer field. It has no logic, and both fields stay null
 * until they are set.
 */
package com.alnotro.yottomanager.model;

import java.util.ArrayList;

public class ReceivingUpdateData {

    private String status;
    /**
     * Null until set; toString prints the list through each entry's own toString, so its output
     * depends on ReceiveMetaData.
     */
    private ArrayList<ReceiveMetaData> stock_transfer_meta_attributes;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<ReceiveMetaData> getStock_transfer_meta_attributes() {
        return stock_transfer_meta_attributes;
    }

    public void setStock_transfer_meta_attributes(ArrayList<ReceiveMetaData> stock_transfer_meta_attributes) {
        this.stock_transfer_meta_attributes = stock_transfer_meta_attributes;
    }

    @Override
    public String toString() {
        return "ReceivingUpdateModel{" +
                "status='" + status + '\'' +
                ", stock_transfer_meta_attributes=" + stock_transfer_meta_attributes +
                '}';
    }
}
