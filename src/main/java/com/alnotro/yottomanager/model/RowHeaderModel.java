package com.alnotro.yottomanager.model;

/**
 * Row header of the size/colour quantity table; holds the header text.
 */
public class RowHeaderModel {

    private String mData;

    public RowHeaderModel(String mData) {
        this.mData = mData;
    }

    public String getData() {
        return mData;
    }
}
