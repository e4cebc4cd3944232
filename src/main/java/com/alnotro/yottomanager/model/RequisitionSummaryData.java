/*
 * Holds one product row of a summary: id, name, total requisition amount, current stock and basic
 * unit, each filled from the JSON key that matches its field name. The amount and the stock are
 * strings, so callers that compute with them must parse them and deal with non-numeric text.
 */
package com.alnotro.yottomanager.model;

public class RequisitionSummaryData {

    private int product_id;
    private String product_name;
    /**
     * The field name, including its spelling, is the JSON key, so renaming the field stops the
     * value from being filled.
     */
    private String total_requisition_ammount;
    private String current_stock;
    private String product_basic_unit;


    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getTotal_requisition_ammount() {
        return total_requisition_ammount;
    }

    public void setTotal_requisition_ammount(String total_requisition_ammount) {
        this.total_requisition_ammount = total_requisition_ammount;
    }

    public String getCurrent_stock() {
        return current_stock;
    }

    public void setCurrent_stock(String current_stock) {
        this.current_stock = current_stock;
    }

    public String getProduct_basic_unit() {
        return product_basic_unit;
    }

    public void setProduct_basic_unit(String product_basic_unit) {
        this.product_basic_unit = product_basic_unit;
    }

    @Override
    public String toString() {
        return "RequisitionSummaryData{" +
                "product_id=" + product_id +
                ", product_name='" + product_name + '\'' +
                ", total_requisition_ammount='" + total_requisition_ammount + '\'' +
                ", current_stock='" + current_stock + '\'' +
                ", product_basic_unit='" + product_basic_unit + '\'' +
                '}';
    }
}
