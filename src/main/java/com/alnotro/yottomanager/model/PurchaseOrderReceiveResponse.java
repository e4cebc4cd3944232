/*
 * Holds the status text, an ApiMessage and a list of PurchaseOrderReceiveData from one response,
 * with plain accessors and a toString that prints all three fields.
 */
package com.alnotro.yottomanager.model;

import java.util.ArrayList;

public class PurchaseOrderReceiveResponse {
    private String status;
    private ApiMessage messages;
    /**
     * Stays null until set, so callers iterating getData() need their own null check.
     */
    private ArrayList<PurchaseOrderReceiveData> data;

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

    public ArrayList<PurchaseOrderReceiveData> getData() {
        return data;
    }

    public void setData(ArrayList<PurchaseOrderReceiveData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PurchaseOrderReceiveResponse{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
