/*
 * Wraps a new-requisition reply as status text, an ApiMessage and a NewRequisitionResponseData,
 * each filled by Gson under its own field name.
 */
package com.alnotro.yottomanager.model;

public class NewRequisitionResponseModel {
    private String status;
    private ApiMessage messages;
    private NewRequisitionResponseData data;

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

    public NewRequisitionResponseData getData() {
        return data;
    }

    public void setData(NewRequisitionResponseData data) {
        this.data = data;
    }

    /**
     * Nested objects print through their own toString, and a missing messages or data prints as
     * null.
     */
    @Override
    public String toString() {
        return "NewRequisitionResponseModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
