/*
 * Wraps a list of RequisitionSummaryData with a status string and an ApiMessage, read from the
 * JSON keys status, messages and data. The list starts empty, so code iterating getData needs no
 * null check when the key is missing.
 */
package com.alnotro.yottomanager.model;

import java.util.ArrayList;
import java.util.List;

public class RequisitionSummaryModel {

    private String status;
    private ApiMessage messages;
    private List<RequisitionSummaryData> data = new ArrayList<>();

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

    public List<RequisitionSummaryData> getData() {
        return data;
    }

    public void setData(List<RequisitionSummaryData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RequisitionSummaryModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
