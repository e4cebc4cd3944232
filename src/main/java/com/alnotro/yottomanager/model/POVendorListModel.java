/*
 * Holds a vendor list response: a status string, an ApiMessage and a list of VendorListData.
 * Unlike the neighbouring models it is neither Parcelable nor Serializable.
 */
package com.alnotro.yottomanager.model;

import java.util.ArrayList;

public class POVendorListModel {
    private String status;
    private ApiMessage messages;
    /**
     * Starts empty, so getData is non-null until setData replaces the list.
     */
    private ArrayList<VendorListData> data = new ArrayList<>();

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

    public ArrayList<VendorListData> getData() {
        return data;
    }

    public void setData(ArrayList<VendorListData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "POVendorListModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
