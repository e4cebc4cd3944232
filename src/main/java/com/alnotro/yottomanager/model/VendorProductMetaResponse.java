/*
 * Holds one vendor product meta response as a mutable bean: a status string, an ApiMessage and a
 * ProductMetaAttribute payload, each written and read only through its plain setter and getter.
 * Every field stays null until its setter is called.
 */
package com.alnotro.yottomanager.model;

public class VendorProductMetaResponse
{
    private String status;
    private ApiMessage messages;
    /**
     * The payload is one ProductMetaAttribute object, not a list.
     */
    private ProductMetaAttribute data;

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

    public ProductMetaAttribute getData()
    {
        return data;
    }

    public void setData(ProductMetaAttribute data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        // A null field prints as "null"; nested objects contribute their own toString output.
        return "VendorProductMetaResponse{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
