/*
 * Holds one dated sales total, with the date and the total kept as strings and filled from JSON,
 * where the total arrives under the total_price key. It can be parceled or serialized for passing
 * between Android components.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OutletSalesData implements Serializable, Parcelable {
    private String date;
    /**
     * The JSON key total_price feeds a field named totalSalePrice; the amount is stored as
     * received text.
     */
    @SerializedName("total_price")
    private String totalSalePrice;

    /**
     * Reads date and then the total, matching writeToParcel; both strings must keep this order on
     * each side.
     */
    protected OutletSalesData(Parcel in) {
        date = in.readString();
        totalSalePrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(totalSalePrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OutletSalesData> CREATOR = new Creator<OutletSalesData>() {
        @Override
        public OutletSalesData createFromParcel(Parcel in) {
            return new OutletSalesData(in);
        }

        @Override
        public OutletSalesData[] newArray(int size) {
            return new OutletSalesData[size];
        }
    };

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTotalSalePrice() {
        return totalSalePrice;
    }

    public void setTotalSalePrice(String totalSalePrice) {
        this.totalSalePrice = totalSalePrice;
    }

    @Override
    public String toString() {
        return "OutletSalesData{" +
                "date='" + date + '\'' +
                ", totalSalePrice='" + totalSalePrice + '\'' +
                '}';
    }
}
