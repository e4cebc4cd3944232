/*
 * Holds the status text, an ApiMessage and one ReceiveConfirmationData object. It has plain
 * accessors and a toString that prints all three fields.
 */
package com.alnotro.yottomanager.model;

public class ReceiveConfirmationModel {
    private String status;
    private ApiMessage messages;
    /**
     * Stays null until set; nothing here builds a default.
     */
    private ReceiveConfirmationData data;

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

    public ReceiveConfirmationData getData() {
        return data;
    }

    public void setData(ReceiveConfirmationData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ReceiveConfirmationModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
