/*
 * Mutable holder for one variant's received quantity; callers fill it through the setters.
 */
package com.alnotro.yottomanager.model;

import java.io.Serializable;

/**
 * Received quantity of one colour/size variant of a purchase order product.
 */
public class ReceivePOUploadProductMetaData implements Serializable {

    /**
     * qty is kept as text, so callers must parse it and deal with empty or non-numeric input.
     */
    private String qty;
    private String color;
    private String size;

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
