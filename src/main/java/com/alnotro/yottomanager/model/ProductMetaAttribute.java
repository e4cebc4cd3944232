/*
 * Describes a product by id and name, with its available sizes and colors as lists of
 * MetaAttribute, mapped from the JSON keys id, name, sizes and colors. The no-argument constructor
 * starts both lists empty. The Parcel constructor reads id, name, sizes and colors in the same
 * order that writeToParcel writes them.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductMetaAttribute implements Serializable,Parcelable {
    @SerializedName("id")
    private int productId;
    @SerializedName("name")
    private String productName;

    /**
     * Sizes and colors share the element type MetaAttribute, so only their order in the Parcel
     * tells them apart.
     */
    @SerializedName("sizes")
    private ArrayList<MetaAttribute> sizeDataList;
    @SerializedName("colors")
    private ArrayList<MetaAttribute> colorDataList;

    public ProductMetaAttribute() {
        sizeDataList = new ArrayList<>();
        colorDataList = new ArrayList<>();
    }

    /**
     * Reads sizes before colors, matching writeToParcel; swapping one side would exchange the
     * lists without error. A list written as null comes back null.
     */
    protected ProductMetaAttribute(Parcel in) {
        productId = in.readInt();
        productName = in.readString();
        sizeDataList = in.createTypedArrayList(MetaAttribute.CREATOR);
        colorDataList = in.createTypedArrayList(MetaAttribute.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeString(productName);
        dest.writeTypedList(sizeDataList);
        dest.writeTypedList(colorDataList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductMetaAttribute> CREATOR = new Creator<ProductMetaAttribute>() {
        @Override
        public ProductMetaAttribute createFromParcel(Parcel in) {
            return new ProductMetaAttribute(in);
        }

        @Override
        public ProductMetaAttribute[] newArray(int size) {
            return new ProductMetaAttribute[size];
        }
    };

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Returns the stored list itself, not a copy; changes made through it affect this product.
     */
    public ArrayList<MetaAttribute> getSizeDataList() {
        return sizeDataList;
    }

    public void setSizeDataList(ArrayList<MetaAttribute> sizeDataList) {
        this.sizeDataList = sizeDataList;
    }

    public ArrayList<MetaAttribute> getColorDataList() {
        return colorDataList;
    }

    public void setColorDataList(ArrayList<MetaAttribute> colorDataList) {
        this.colorDataList = colorDataList;
    }
}
