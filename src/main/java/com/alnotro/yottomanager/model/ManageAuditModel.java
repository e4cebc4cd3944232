/*
 * Wraps the audit response: status and messages come from keys of the same names, and data holds
 * one ManageAuditData with the audit list and the user details.
 */
package com.alnotro.yottomanager.model;

import java.io.Serializable;

public class ManageAuditModel implements Serializable
{
    private String status;
    private ApiMessage messages;
    /**
     * Has no default, so getData returns null when the response has no "data" object.
     */
    private ManageAuditData data;

    public ManageAuditModel()
    {

    }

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

    public ManageAuditData getData() {
        return data;
    }

    public void setData(ManageAuditData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ManageAuditModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
