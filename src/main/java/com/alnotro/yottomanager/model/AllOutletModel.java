/*
 * Response wrapper that pairs a status string and an ApiMessage with a list of AllOutletData
 * entries; it only stores and prints what it is given.
 */
package com.alnotro.yottomanager.model;

import java.util.ArrayList;

public class AllOutletModel {
    private String status;
    private ApiMessage messages;
    /**
     * Kept exactly as set; getData hands out this same list, so changes made through it reach the
     * model.
     */
    private ArrayList<AllOutletData> data;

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

    public ArrayList<AllOutletData> getData() {
        return data;
    }

    public void setData(ArrayList<AllOutletData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AllOutletModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
