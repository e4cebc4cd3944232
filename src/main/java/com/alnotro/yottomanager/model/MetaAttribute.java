/*
 * Pairs an attribute id with its name, mapped from the JSON keys id and name, and passes that pair
 * between Android components as a Parcel or by Java serialization.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MetaAttribute implements Serializable, Parcelable {

    @SerializedName("id")
    private int attributeId;
    @SerializedName("name")
    private String attributeName;

    /**
     * Gives Gson and callers an empty instance, with id 0 and a null name, for the setters to
     * fill.
     */
    public MetaAttribute() {
    }

    /**
     * Reads the id before the name, the same order writeToParcel uses, so both sides must change
     * together.
     */
    protected MetaAttribute(Parcel in) {
        attributeId = in.readInt();
        attributeName = in.readString();
    }

    public static final Creator<MetaAttribute> CREATOR = new Creator<MetaAttribute>() {
        @Override
        public MetaAttribute createFromParcel(Parcel in) {
            return new MetaAttribute(in);
        }

        @Override
        public MetaAttribute[] newArray(int size) {
            return new MetaAttribute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(int attributeId) {
        this.attributeId = attributeId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attributeId);
        dest.writeString(attributeName);

    }

    @Override
    public String toString() {
        return "MetaAttribute{" +
                "attributeId=" + attributeId +
                ", attributeName='" + attributeName + '\'' +
                '}';
    }

}
