/*
 * Holds a stock-transfer list reply as a status string, an ApiMessage and a DebitTransferData
 * payload, with the same shape as the other response holders in this package.
 */
package com.alnotro.yottomanager.model;

public class DebitTransferResponse {


    private String status;
    private ApiMessage messages;
    private DebitTransferData data;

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

    /**
     * Returns null until data is set, so check it before reaching getTransferData. toString prints
     * this payload through DebitTransferData.toString.
     */
    public DebitTransferData getData() {
        return data;
    }

    public void setData(DebitTransferData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DebitTransferResponse{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
