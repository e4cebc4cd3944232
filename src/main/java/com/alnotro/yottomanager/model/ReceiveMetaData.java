/*
 * Holds one received quantity for a product: the product id, a quantity kept as text, and a
 * separate record id. It is Serializable so it can be passed in a Bundle or Intent.
 */
package com.alnotro.yottomanager.model;

import java.io.Serializable;

public class ReceiveMetaData implements Serializable {
    private int product_id;

    /**
     * Stored as a String. Nothing here parses or validates it as a number.
     */
    private String quantity_received;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Declared after its accessors, but it behaves like any other field. It is the int id that
     * toString prints last.
     */
    private int id;

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getQuantity_received() {
        return quantity_received;
    }

    public void setQuantity_received(String quantity_received) {
        this.quantity_received = quantity_received;
    }

    @Override
    public String toString() {
        return "ReceiveMetaData{" +
                "product_id=" + product_id +
                ", quantity_received='" + quantity_received + '\'' +
                ", id=" + id +
                '}';
    }
}
