package com.alnotro.yottomanager.model;

/**
 * Column header of the size/colour quantity table; holds the header text.
 */
public class ColumnHeaderModel {

    private String mData;

    public ColumnHeaderModel(String mData) {
        this.mData = mData;
    }

    public String getData() {
        return mData;
    }
}
