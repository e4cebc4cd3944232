/*
 * Envelope for a bill update response: a status string, an ApiMessage and a
 * BillUpdateResponseDataModel payload, each null until set, with a toString that prints all three.
 */
package com.alnotro.yottomanager.model;

@SuppressWarnings("ALL")
public class BillUpdateResponseModel {

    private String status;
    private ApiMessage messages;
    /**
     * Printed by toString through its own toString, and null when the response carries no payload.
     */
    private BillUpdateResponseDataModel data;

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

    public BillUpdateResponseDataModel getData() {
        return data;
    }

    public void setData(BillUpdateResponseDataModel data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BillUpdateResponseModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }

}
