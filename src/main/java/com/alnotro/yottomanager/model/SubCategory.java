/*
 * Mutable holder set through its setters; ordering looks only at the name, so two subcategories
 * with equal names but different ids compare as 0.
 */
package com.alnotro.yottomanager.model;

import java.io.Serializable;

/**
 * Subcategory of a CustomCategoryModel, with an id and a name. Instances sort by name.
 */
public class SubCategory implements Serializable, Comparable<SubCategory> {

    private int subCategoryId;
    private String subCategoryName;

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    @Override
    public int compareTo(SubCategory another) {
        // The comparison is case-sensitive, so "Zinc" sorts before "apple", and a null name throws
        // NullPointerException.
        return getSubCategoryName().compareTo(another.getSubCategoryName());
    }
}
