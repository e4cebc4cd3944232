/*
 * Holds one dated order count, with both values kept as strings and filled from JSON by Gson
 * through the order_count key. It can be passed between Android components as a Parcelable or as a
 * Serializable.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OutletOrderData implements Serializable, Parcelable {
    private String date;
    /**
     * Maps the JSON key order_count; the count is kept as text and never parsed here.
     */
    @SerializedName("order_count")
    private String orderCount;

    /**
     * Reads date before orderCount, in the same order writeToParcel writes them; changing the
     * order on only one side would swap the two strings.
     */
    protected OutletOrderData(Parcel in) {
        date = in.readString();
        orderCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(orderCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OutletOrderData> CREATOR = new Creator<OutletOrderData>() {
        @Override
        public OutletOrderData createFromParcel(Parcel in) {
            return new OutletOrderData(in);
        }

        @Override
        public OutletOrderData[] newArray(int size) {
            return new OutletOrderData[size];
        }
    };

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    @Override
    public String toString() {
        return "OutletOrderData{" +
                "date='" + date + '\'' +
                ", orderCount='" + orderCount + '\'' +
                '}';
    }
}
