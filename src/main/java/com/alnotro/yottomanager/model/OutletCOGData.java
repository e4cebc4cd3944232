/*
 * Holds one cost-of-goods entry, read from the JSON key cog, together with a date, both as
 * strings. It passes the pair between Android components as a Parcel or by Java serialization.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OutletCOGData implements Serializable, Parcelable {
    /**
     * The value stays a String, so totals or charts built from it must parse it and handle null.
     */
    @SerializedName("cog")
    private String costOfGoods;
    private String date;

    /**
     * Reads costOfGoods and then date, matching writeToParcel's order; it is the only constructor
     * declared, and it is protected.
     */
    protected OutletCOGData(Parcel in) {
        costOfGoods = in.readString();
        date = in.readString();
    }

    public static final Creator<OutletCOGData> CREATOR = new Creator<OutletCOGData>() {
        @Override
        public OutletCOGData createFromParcel(Parcel in) {
            return new OutletCOGData(in);
        }

        @Override
        public OutletCOGData[] newArray(int size) {
            return new OutletCOGData[size];
        }
    };

    public String getCostOfGoods() {
        return costOfGoods;
    }

    public void setCostOfGoods(String costOfGoods) {
        this.costOfGoods = costOfGoods;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "OutletCOGData{" +
                "costOfGoods='" + costOfGoods + '\'' +
                ", date='" + date + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(costOfGoods);
        dest.writeString(date);
    }
}
