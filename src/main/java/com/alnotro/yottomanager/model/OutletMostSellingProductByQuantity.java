/*
 * Holds a product name and a quantity, read from the JSON keys product_name and quantity, and
 * passes the pair between Android components as a Parcel or by Java serialization.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OutletMostSellingProductByQuantity implements Serializable, Parcelable {
    @SerializedName("product_name")
    private String productName;
    /**
     * The quantity is a String, so code that totals quantities must parse it first; joining "2"
     * and "3" with + gives "23", not 5.
     */
    @SerializedName("quantity")
    private String productQuantity;

    /**
     * Parcel values carry no names, so this must read productName before productQuantity, exactly
     * as writeToParcel writes them.
     */
    protected OutletMostSellingProductByQuantity(Parcel in) {
        productName = in.readString();
        productQuantity = in.readString();
    }

    public static final Creator<OutletMostSellingProductByQuantity> CREATOR = new Creator<OutletMostSellingProductByQuantity>() {
        @Override
        public OutletMostSellingProductByQuantity createFromParcel(Parcel in) {
            return new OutletMostSellingProductByQuantity(in);
        }

        @Override
        public OutletMostSellingProductByQuantity[] newArray(int size) {
            return new OutletMostSellingProductByQuantity[size];
        }
    };

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    @Override
    public String toString() {
        return "OutletMostSellingProductByQuantity{" +
                "productName='" + productName + '\'' +
                ", productQuantity='" + productQuantity + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productName);
        dest.writeString(productQuantity);
    }
}
