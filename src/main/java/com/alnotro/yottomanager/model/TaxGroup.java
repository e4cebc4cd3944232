package com.alnotro.yottomanager.model;

/**
 * One tax group a transferred product can be taxed with ("tax_group" of an estimated-price item).
 */
public class TaxGroup {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
