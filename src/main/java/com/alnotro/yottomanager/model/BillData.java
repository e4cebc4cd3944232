/*
 * Page of bills: a list of BillDataModel plus a count read from the JSON key "count", with
 * accessors and a toString.
 */
package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BillData implements Serializable {

    /**
     * Starts as an empty list, so when Gson builds the object through the no-arg constructor and
     * the response has no bills key, the result is an empty list rather than null.
     */
    private List<BillDataModel> bills = new ArrayList<>();

    @SerializedName("count")
    private int billCount;

    public int getBillCount() {
        return billCount;
    }

    public void setBillCount(int billCount) {
        this.billCount = billCount;
    }

    public List<BillDataModel> getBills() {
        return bills;
    }

    public void setBills(List<BillDataModel> bills) {
        this.bills = bills;
    }

    @Override
    public String toString() {
        return "BillData{" +
                "billCount=" + billCount +
                ", bills=" + bills +
                '}';
    }
}
