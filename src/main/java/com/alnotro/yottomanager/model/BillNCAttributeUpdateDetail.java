/*
 * Holds one order detail line for a no-charge update: its id, bill status, remarks, menu product
 * id and quantity, with a toString that prints all five.
 */
package com.alnotro.yottomanager.model;

public class BillNCAttributeUpdateDetail {

    /**
     * id and menu_product_id are ints, so they read 0 until set, while the String fields read
     * null.
     */
    private int id;
    private String bill_status;
    private String remarks;
    private int menu_product_id;
    /**
     * Quantity is kept as a String, unlike the two int ids, so callers convert it before doing
     * arithmetic.
     */
    private String quantity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBill_status() {
        return bill_status;
    }

    public void setBill_status(String bill_status) {
        this.bill_status = bill_status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getMenu_product_id() {
        return menu_product_id;
    }

    public void setMenu_product_id(int menu_product_id) {
        this.menu_product_id = menu_product_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "BillNCAttributeUpdateDetail{" +
                "id=" + id +
                ", bill_status='" + bill_status + '\'' +
                ", remarks='" + remarks + '\'' +
                ", menu_product_id=" + menu_product_id +
                ", quantity='" + quantity + '\'' +
                '}';
    }
}
