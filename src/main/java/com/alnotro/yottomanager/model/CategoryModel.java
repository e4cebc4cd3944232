package com.alnotro.yottomanager.model;

/**
 * One category of the category list (a bare JSON array). parent is null for a top-level category
 * and holds the parent category id otherwise; it is kept as a String because callers use it as a
 * map key.
 */
public class CategoryModel {

    private int id;
    private String name;
    private String parent;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }
}
