/*
 * Describes one product read from JSON. Gson maps basic_unit, basic_unit_id, category_id, id,
 * name, sku and product_image onto product-prefixed fields, while created_at keeps its own key. An
 * instance can travel between Android components either by Java serialization or as a Parcelable.
 * The parcel form is the eight fields in a fixed order, shared by the constructor and
 * writeToParcel.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements both Serializable and Parcelable. The Serializable path writes every non-transient
 * field through the default mechanism and does not use writeToParcel.
 */
public class RequisitionProduct implements Serializable, Parcelable{

    @SerializedName("basic_unit")
    private String productUnit;

    @SerializedName("basic_unit_id")
    private int productUnitId;

    @SerializedName("category_id")
    private int productCategoryId;

    private String created_at;

    @SerializedName("id")
    private int productId;

    @SerializedName("name")
    private String productName;

    @SerializedName("sku")
    private String productSKU;

    @SerializedName("product_image")
    private String productImage;

    /**
     * Reads the eight fields positionally, in the order writeToParcel writes them. If the two
     * lists drift apart, ints and strings are read into the wrong fields or the read fails.
     */
    protected RequisitionProduct(Parcel in) {
        productUnit = in.readString();
        productUnitId = in.readInt();
        productCategoryId = in.readInt();
        created_at = in.readString();
        productId = in.readInt();
        productName = in.readString();
        productSKU = in.readString();
        productImage = in.readString();
    }

    public static final Creator<RequisitionProduct> CREATOR = new Creator<RequisitionProduct>() {
        @Override
        public RequisitionProduct createFromParcel(Parcel in) {
            return new RequisitionProduct(in);
        }

        @Override
        public RequisitionProduct[] newArray(int size) {
            return new RequisitionProduct[size];
        }
    };

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public int getProductUnitId() {
        return productUnitId;
    }

    public void setProductUnitId(int productUnitId) {
        this.productUnitId = productUnitId;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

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

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the parcel constructor expects: unit, unit id, category id, created_at,
     * product id, name, SKU, then image.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(productUnit);
        parcel.writeInt(productUnitId);
        parcel.writeInt(productCategoryId);
        parcel.writeString(created_at);
        parcel.writeInt(productId);
        parcel.writeString(productName);
        parcel.writeString(productSKU);
        parcel.writeString(productImage);
    }

    @Override
    public String toString() {
        return "RequisitionProduct{" +
                "productUnit='" + productUnit + '\'' +
                ", productUnitId=" + productUnitId +
                ", productCategoryId=" + productCategoryId +
                ", created_at='" + created_at + '\'' +
                ", productId=" + productId +
                ", productName='" + productName + '\'' +
                ", productSKU='" + productSKU + '\'' +
                ", productImage='" + productImage + '\'' +
                '}';
    }
}
