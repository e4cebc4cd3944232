/*
 * Holds one vendor product list response as a mutable bean: a status string, an ApiMessage and a
 * VendorProductData payload, each written and read only through its plain setter and getter. Every
 * field stays null until its setter is called.
 */
package com.alnotro.yottomanager.model;

public class VendorProductListModel
{
    /**
     * Kept as received; nothing here checks or limits the status text.
     */
    private String status;
    private ApiMessage messages;
    private VendorProductData data;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public ApiMessage getMessages()
    {
        return messages;
    }

    public void setMessages(ApiMessage messages)
    {
        this.messages = messages;
    }

    public VendorProductData getData()
    {
        return data;
    }

    public void setData(VendorProductData data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        // Builds the text from all three fields, so a nested null prints as "null" and non-null
        // members add their own toString output.
        return "ExistingPurchaseOrderModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
