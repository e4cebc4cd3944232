/*
 * Wraps a report reply in three parts (a status string, an ApiMessage and the SkuSalesReportData
 * payload), with accessors, a debug string and no checks between them.
 */
package com.alnotro.yottomanager.model;

public class SkuSalesReportResponse {
    private String status;
    private ApiMessage messages;
    /**
     * Stays null if a reflective mapper finds no data key in the reply.
     */
    private SkuSalesReportData data;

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

    public SkuSalesReportData getData() {
        return data;
    }

    public void setData(SkuSalesReportData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SkuSalesReportResponse{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
