/*
 * Holds a requisition-list reply as a status string, an ApiMessage and a CreatedRequisitionData
 * payload, with the same shape as CreatePOResponseModel and DebitTransferResponse.
 */
package com.alnotro.yottomanager.model;

public class CreatedRequisitionResponse {

    private String status;
    private ApiMessage messages;
    private CreatedRequisitionData data;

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
     * Returns null until data is set, so check this result before calling getRequisitionData or
     * getCount on it.
     */
    public CreatedRequisitionData getData() {
        return data;
    }

    public void setData(CreatedRequisitionData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CreatedRequisitionResponse{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
