/*
 * Holds a response envelope made of a status string, an ApiMessage and a
 * RequisitionReceiveConfirmationResponseData payload. No field has a SerializedName, so each is
 * filled from the JSON key of the same name. The class only stores these values and prints them.
 */
package com.alnotro.yottomanager.model;

public class RequisitionReceiveConfirmationResponseModel {

    private String status;
    private ApiMessage messages;
    private RequisitionReceiveConfirmationResponseData data;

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

    public RequisitionReceiveConfirmationResponseData getData() {
        return data;
    }

    public void setData(RequisitionReceiveConfirmationResponseData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RequisitionReceiveConfirmationResponseModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
