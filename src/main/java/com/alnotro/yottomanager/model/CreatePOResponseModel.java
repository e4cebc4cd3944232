/*
 * Holds the reply to a purchase-order creation call as a status string, an ApiMessage and a
 * CreatePOData payload. It has no logic of its own: each field stays null until it is set.
 */
package com.alnotro.yottomanager.model;

public class CreatePOResponseModel {
    private String status;
    private ApiMessage messages;
    private CreatePOData data;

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

    public CreatePOData getData() {
        return data;
    }

    public void setData(CreatePOData data) {
        this.data = data;
    }

    /**
     * Nested objects are printed through their own toString, so the output shows only as much of
     * messages and data as ApiMessage and CreatePOData print.
     */
    @Override
    public String toString() {
        return "CreatePOResponseModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
