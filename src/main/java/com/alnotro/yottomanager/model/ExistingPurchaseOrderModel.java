/*
 * Wraps a response that returns a list of purchase orders: Gson fills status and messages from
 * keys of the same names, and fills data from the "data" array of ExistingPurchaseOrderData.
 */
package com.alnotro.yottomanager.model;

import java.util.ArrayList;

public class ExistingPurchaseOrderModel
{
    private String status;
    private ApiMessage messages;
    /**
     * Starts as an empty list, so when a response has no data key, getData returns an empty list
     * rather than null.
     */
    private ArrayList<ExistingPurchaseOrderData> data = new ArrayList<>();

    public ExistingPurchaseOrderModel()
    {

    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ApiMessage getMessages() {
        return messages;
    }

    public void setMessages(ApiMessage messages) {
        this.messages = messages;
    }

    public ArrayList<ExistingPurchaseOrderData> getData() {
        return data;
    }

    public void setData(ArrayList<ExistingPurchaseOrderData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ExistingPurchaseOrderModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
