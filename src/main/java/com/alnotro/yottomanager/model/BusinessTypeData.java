/*
 * Holds one business type string and can be passed between Android components as a Parcelable made
 * of that single String.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessTypeData implements Parcelable {

    /**
     * Needed because declaring the Parcel constructor removes Java's default one, so code creating
     * an empty instance relies on this.
     */
    public BusinessTypeData() {

    }

    private String business_type;


    protected BusinessTypeData(Parcel in) {
        business_type = in.readString();
    }

    public static final Creator<BusinessTypeData> CREATOR = new Creator<BusinessTypeData>() {
        @Override
        public BusinessTypeData createFromParcel(Parcel in) {
            return new BusinessTypeData(in);
        }

        @Override
        public BusinessTypeData[] newArray(int size) {
            return new BusinessTypeData[size];
        }
    };

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    @Override
    public String toString() {
        return "BusinessTypeData{" +
                "business_type='" + business_type + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value in the parcel, read back by the protected constructor.
        dest.writeString(business_type);
    }
}
