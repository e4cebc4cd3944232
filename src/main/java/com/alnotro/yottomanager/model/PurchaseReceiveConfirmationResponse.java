/*
 * Holds the status text, an ApiMessage and a single ConfirmPurchaseReceiveResponseData object from
 * one response. It has plain accessors and a toString that prints all three.
 */
package com.alnotro.yottomanager.model;

public class PurchaseReceiveConfirmationResponse {
    private String status;
    private ApiMessage messages;
    /**
     * Holds one object, not a list, and stays null until set.
     */
    private ConfirmPurchaseReceiveResponseData data;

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

    public ConfirmPurchaseReceiveResponseData getData() {
        return data;
    }

    public void setData(ConfirmPurchaseReceiveResponseData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PurchaseReceiveConfirmationResponse{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
