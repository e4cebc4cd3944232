/*
 * Wraps a count and a list of RequisitionManageModel entries, and the Gson SerializedName binds
 * the JSON key store_requisitions to requisitionData.
 */
package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreatedRequisitionData {
    private int count;
    /**
     * The list starts empty rather than null, so callers can iterate it before anything sets it.
     * count is a separate value and is never derived from or checked against the list size.
     */
    @SerializedName("store_requisitions")
    private List<RequisitionManageModel> requisitionData=new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<RequisitionManageModel> getRequisitionData() {
        return requisitionData;
    }

    public void setRequisitionData(List<RequisitionManageModel> requisitionData) {
        this.requisitionData = requisitionData;
    }

    @Override
    public String toString() {
        return "CreatedRequisitionData{" +
                "count=" + count +
                ", requisitionData=" + requisitionData +
                '}';
    }
}
