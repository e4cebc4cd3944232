/*
 * Wraps a response made of a status string, an ApiMessage and a list of ReceiveStockData records.
 * It is a plain holder with no logic, and each field stays null until it is set or filled from
 * input.
 */
package com.alnotro.yottomanager.model;

import java.util.List;

public class ReceiveStockModel {

   private String status;

   private ApiMessage messages;

   /**
    * Transfer records; this may be null, so callers should check it before iterating.
    */
   private List<ReceiveStockData> data;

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

    public List<ReceiveStockData> getData() {
        return data;
    }

    public void setData(List<ReceiveStockData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ReceivingModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
