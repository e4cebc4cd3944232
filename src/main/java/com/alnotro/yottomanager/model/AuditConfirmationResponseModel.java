/*
 * Response envelope for an audit confirmation: a status string, an ApiMessage and a single
 * AuditConfirmationResponseData, with a toString that nests the toString of both parts.
 */
package com.alnotro.yottomanager.model;

public class AuditConfirmationResponseModel {

    private String status;
    private ApiMessage messages;
    /**
     * One object rather than a list; no field here has an annotation, so each one maps by its own
     * name.
     */
    private AuditConfirmationResponseData data;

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

    public AuditConfirmationResponseData getData() {
        return data;
    }

    public void setData(AuditConfirmationResponseData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AuditConfirmationResponseModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
