/*
 * Holds one detail row: a source store's id and name, an amount with its unit, and a creation
 * time. Each value is filled from the JSON key that matches its field name. Every value except
 * from_store_id is kept as the string received, and nothing here parses or formats them.
 */
package com.alnotro.yottomanager.model;

public class RequisitionSummaryDetailData {

    private int from_store_id;
    private String from_store;
    /**
     * Kept as text, so it must be parsed before any arithmetic.
     */
    private String amount;
    private String product_unit;
    private String created_at;

    public int getFrom_store_id() {
        return from_store_id;
    }

    public void setFrom_store_id(int from_store_id) {
        this.from_store_id = from_store_id;
    }

    public String getFrom_store() {
        return from_store;
    }

    public void setFrom_store(String from_store) {
        this.from_store = from_store;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProduct_unit() {
        return product_unit;
    }

    public void setProduct_unit(String product_unit) {
        this.product_unit = product_unit;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    @Override
    public String toString() {
        return "RequisitionSummaryDetailData{" +
                "from_store_id=" + from_store_id +
                ", from_store='" + from_store + '\'' +
                ", amount='" + amount + '\'' +
                ", product_unit='" + product_unit + '\'' +
                ", created_at='" + created_at + '\'' +
                '}';
    }
}
