/*
 * Holds a response envelope: a status string, an ApiMessage and a list of PurchaseOrderLogData
 * entries. Unlike the other models it is plain, not Parcelable or Serializable.
 */
package com.alnotro.yottomanager.model;

import java.util.ArrayList;

public class PurchaseOrderLogModel {

    private String status;
    private ApiMessage messages;
    /**
     * No constructor sets this, so it stays null until a setter or deserializer fills it.
     */
    private ArrayList<PurchaseOrderLogData> data;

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

    public ArrayList<PurchaseOrderLogData> getData() {
        return data;
    }

    public void setData(ArrayList<PurchaseOrderLogData> data) {
        this.data = data;
    }

    /**
     * Log output is labelled PurchaseOrderReceiveResponse, not the class name.
     */
    @Override
    public String toString() {
        return "PurchaseOrderReceiveResponse{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
