/*
 * Plain mutable holder with no logic beyond accessors and toString: an error text, several store
 * and record ids, a product count, a numeric status, and the sent count and sent details kept as
 * strings.
 */
package com.alnotro.yottomanager.model;

public class SendRequisitionResponseModel {
    /**
     * Null unless a caller or mapper sets it; nothing here checks it, so callers decide how an
     * error reply is detected.
     */
    private String error;
    /**
     * There are no serialization annotations in this class, so a reflective mapper binds each
     * field by its exact snake_case name, and any int field missing from the input stays 0.
     */
    private int from_store_id;
    private int id;
    private int product_count;
    /**
     * Kept as a String, unlike the int product_count, so comparing the two needs an explicit parse
     * by the caller.
     */
    private String sent_product_count;
    private String sent_product_details;
    private int status;
    private int store_id;
    private int store_requisition_id;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getFrom_store_id() {
        return from_store_id;
    }

    public void setFrom_store_id(int from_store_id) {
        this.from_store_id = from_store_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProduct_count() {
        return product_count;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public String getSent_product_count() {
        return sent_product_count;
    }

    public void setSent_product_count(String sent_product_count) {
        this.sent_product_count = sent_product_count;
    }

    public String getSent_product_details() {
        return sent_product_details;
    }

    public void setSent_product_details(String sent_product_details) {
        this.sent_product_details = sent_product_details;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getStore_requisition_id() {
        return store_requisition_id;
    }

    public void setStore_requisition_id(int store_requisition_id) {
        this.store_requisition_id = store_requisition_id;
    }

    @Override
    public String toString() {
        // Quotes only the String fields; a null String prints as null inside the quotes, e.g.
        // error='null'.
        return "SendRequisitionResponseModel{" +
                "error='" + error + '\'' +
                ", from_store_id=" + from_store_id +
                ", id=" + id +
                ", product_count=" + product_count +
                ", sent_product_count='" + sent_product_count + '\'' +
                ", sent_product_details='" + sent_product_details + '\'' +
                ", status=" + status +
                ", store_id=" + store_id +
                ", store_requisition_id=" + store_requisition_id +
                '}';
    }
}
