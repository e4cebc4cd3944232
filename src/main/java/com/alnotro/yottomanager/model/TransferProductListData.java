/*
 * Holds one priced product from the reply together with the user's tax group choice. The fields up
 * to tax_group come from the reply, while the three selected* fields are set by the screens. Those
 * three describe one choice, so a caller that changes one should change the others too, or the
 * name, position and id shown and sent can disagree.
 */
package com.alnotro.yottomanager.model;

import java.util.ArrayList;

/**
 * One product of the transfer estimated-price reply: product, quantity, currency, estimated price
 * and the tax groups it can take. selectedTaxGroup, selectedTaxGroupPosition and
 * selectedTaxGroupId hold the user's tax group choice (position 0 = none).
 */
public class TransferProductListData {

    private int product_id;
    private String product_name;
    private String product_image;
    private String product_unit;
    /**
     * quantity, currency and est_price are kept as text, so any arithmetic on them needs parsing
     * first.
     */
    private String quantity;
    private String currency;
    private String est_price;
    /**
     * The setter stores and the getter returns the same list reference, so changes made through
     * either are seen by every holder of it.
     */
    private ArrayList<TaxGroup> tax_group;

    private String selectedTaxGroup;
    /**
     * As an int it starts at 0, which is the "none" position until the user picks a tax group.
     */
    private int selectedTaxGroupPosition;
    /**
     * Kept as a String although TaxGroup.getId() returns an int, so callers convert it when
     * filling this field.
     */
    private String selectedTaxGroupId;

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

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getProduct_unit() {
        return product_unit;
    }

    public void setProduct_unit(String product_unit) {
        this.product_unit = product_unit;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getEst_price() {
        return est_price;
    }

    public void setEst_price(String est_price) {
        this.est_price = est_price;
    }

    public ArrayList<TaxGroup> getTax_group() {
        return tax_group;
    }

    public void setTax_group(ArrayList<TaxGroup> tax_group) {
        this.tax_group = tax_group;
    }

    public String getSelectedTaxGroup() {
        return selectedTaxGroup;
    }

    public void setSelectedTaxGroup(String selectedTaxGroup) {
        this.selectedTaxGroup = selectedTaxGroup;
    }

    public int getSelectedTaxGroupPosition() {
        return selectedTaxGroupPosition;
    }

    public void setSelectedTaxGroupPosition(int selectedTaxGroupPosition) {
        this.selectedTaxGroupPosition = selectedTaxGroupPosition;
    }

    public String getSelectedTaxGroupId() {
        return selectedTaxGroupId;
    }

    public void setSelectedTaxGroupId(String selectedTaxGroupId) {
        this.selectedTaxGroupId = selectedTaxGroupId;
    }
}
