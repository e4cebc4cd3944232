/*
 * Holds a response envelope of a status string, an ApiMessage and a RequisitionReceiveResponseData
 * payload, each matched to its JSON key by field name. toString labels the object
 * RequisitionReceiveModel, so log lines show that label rather than this class's name.
 */
package com.alnotro.yottomanager.model;

public class RequisitionReceiveResponse {

    private String status;
    private ApiMessage messages;
    private RequisitionReceiveResponseData data;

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

    public RequisitionReceiveResponseData getData() {
        return data;
    }

    public void setData(RequisitionReceiveResponseData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RequisitionReceiveModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
