/*
 * Wraps a count and a list of ReceiveStockData entries, and Gson's SerializedName binds the JSON
 * key stock_transfers to transferData.
 */
package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DebitTransferData {
    private int count;
    /**
     * The list starts empty so reads need no null check unless the setter stores null. count is
     * kept separately and is not tied to the list size.
     */
    @SerializedName("stock_transfers")
    private List<ReceiveStockData> transferData=new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ReceiveStockData> getTransferData() {
        return transferData;
    }

    public void setTransferData(List<ReceiveStockData> transferData) {
        this.transferData = transferData;
    }

    @Override
    public String toString() {
        return "DebitTransferData{" +
                "count=" + count +
                ", transferData=" + transferData +
                '}';
    }
}
