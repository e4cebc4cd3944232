/*
 * Wraps the sales report response: status and messages come from keys of the same names, and data
 * holds a single ItemReportData object rather than a list.
 */
package com.alnotro.yottomanager.model;

public class ItemReportModel
{
    private String status;
    private ApiMessage messages;
    /**
     * Has no default, so getData returns null when the response has no "data" object.
     */
    private ItemReportData data;

    public ItemReportModel()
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

    public ItemReportData getData() {
        return data;
    }

    public void setData(ItemReportData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ItemReportModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
