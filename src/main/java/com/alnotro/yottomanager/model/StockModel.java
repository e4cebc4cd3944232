package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Stock list response: status, messages (messages.count is the total number of matching
 * products), the page of products in data, and the store's total stock and total stock price.
 */
public class StockModel {

    private String status;
    private ApiMessage messages;
    @SerializedName("data")
    private List<StockData> stockData;
    @SerializedName("total_stock")
    private String totalStock;
    @SerializedName("total_stock_price")
    private String totalStockPrice;

    public String getStatus() {
        return status;
    }

    public ApiMessage getMessages() {
        return messages;
    }

    public List<StockData> getStockData() {
        return stockData;
    }

    public String getTotalStock() {
        return totalStock;
    }

    public String getTotalStockPrice() {
        return totalStockPrice;
    }
}
