package com.alnotro.yottomanager.model;

/**
 * One product of the stock audit review body. price stays null (and is left out by Gson) unless
 * the product has a negative delta.
 */
public class AuditUpdateProductData {

    private int product_id;
    private String stock;
    private String price;

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
