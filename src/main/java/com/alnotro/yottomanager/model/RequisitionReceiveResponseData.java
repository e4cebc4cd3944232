/*
 * Holds a count together with the list read from the store_requisition_logs key, where each
 * element is a RequisitionReceiveData. The list starts empty, so it is non-null when the key is
 * absent. count is stored as received and is never compared with the list's size.
 */
package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RequisitionReceiveResponseData {

    private int count;

    @SerializedName("store_requisition_logs")
    private List<RequisitionReceiveData> requisitionReceiveData = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<RequisitionReceiveData> getRequisitionReceiveData() {
        return requisitionReceiveData;
    }

    public void setRequisitionReceiveData(List<RequisitionReceiveData> requisitionReceiveData) {
        this.requisitionReceiveData = requisitionReceiveData;
    }

    @Override
    public String toString() {
        return "RequisitionReceiveResponseData{" +
                "count=" + count +
                ", requisitionReceiveData=" + requisitionReceiveData +
                '}';
    }
}
