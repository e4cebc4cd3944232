/*
 * Wraps a list of RequisitionSummaryDetailData with a status string and an ApiMessage, filled from
 * the JSON keys status, messages and data. The list starts empty, so getData returns a non-null
 * list when the payload has no data key; a setData(null) call replaces it with null.
 */
package com.alnotro.yottomanager.model;

import java.util.ArrayList;
import java.util.List;

public class RequisitionSummaryDetailModel {

    private String status;
    private ApiMessage messages;
    private List<RequisitionSummaryDetailData> data = new ArrayList<>();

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

    public List<RequisitionSummaryDetailData> getData() {
        return data;
    }

    public void setData(List<RequisitionSummaryDetailData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RequisitionSummaryDetailModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
