/*
 * Envelope for a bill report response: a status string, an ApiMessage and the BillReportData
 * payload, with a toString that nests the payload's own toString.
 */
package com.alnotro.yottomanager.model;

/**
 * Bill Report Model class, its help to getting the Bills
 */
@SuppressWarnings("ALL")
public class BillReportModel {

    private String status;

    private ApiMessage messages;

    /**
     * No initializer, so this is null until set, and callers of getData must handle a response
     * that carries no payload.
     */
    private BillReportData data;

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

    public BillReportData getData() {
        return data;
    }

    public void setData(BillReportData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BillReportModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
