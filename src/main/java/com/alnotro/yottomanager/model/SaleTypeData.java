/*
 * Holds one sale entry, its date and total price both kept as strings and mapped from the JSON
 * keys date and total_price. It can be passed by Java serialization or as a Parcelable. The parcel
 * form is just the two strings in order, date first.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaleTypeData implements Serializable, Parcelable {
    @SerializedName("date")
    private String saleDate;

    @SerializedName("total_price")
    private String totalPrice;

    /**
     * Reads saleDate and then totalPrice, matching writeToParcel. Both values are strings, so
     * swapping the order on either side would exchange them without any error.
     */
    protected SaleTypeData(Parcel in) {
        saleDate = in.readString();
        totalPrice = in.readString();
    }

    public static final Creator<SaleTypeData> CREATOR = new Creator<SaleTypeData>() {
        @Override
        public SaleTypeData createFromParcel(Parcel in) {
            return new SaleTypeData(in);
        }

        @Override
        public SaleTypeData[] newArray(int size) {
            return new SaleTypeData[size];
        }
    };

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(saleDate);
        parcel.writeString(totalPrice);
    }

    @Override
    public String toString() {
        return "SaleTypeData{" +
                "saleDate='" + saleDate + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                '}';
    }
}
