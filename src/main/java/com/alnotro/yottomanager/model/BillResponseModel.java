/*
 * Envelope for a bill response: a status string, an ApiMessage and a BillData payload, with a
 * toString that nests the payload's own toString.
 */
package com.alnotro.yottomanager.model;

/**
 * Bill Response Model class, its represents Bill Data
 */
@SuppressWarnings("ALL")
public class BillResponseModel {

    private String status;

    private ApiMessage messages;

    /**
     * No initializer, so this is null until set, and callers of getData must handle a response
     * that carries no payload.
     */
    private BillData data;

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

    public BillData getData() {
        return data;
    }

    public void setData(BillData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BillResponseModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
