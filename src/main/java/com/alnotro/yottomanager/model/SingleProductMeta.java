/*
 * Carries one product's requested quantity, type, selected index and list of attributes, and can
 * be passed between Android components either as a Parcelable or by Java serialization.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class SingleProductMeta implements Serializable, Parcelable {
    private String reqQuantity;
    private String type;
    private int selectedPosition;
    private ArrayList<MetaAttribute> attributeList;

    /**
     * Starts with an empty list so callers can add attributes without a null check; quantity and
     * type stay null and selectedPosition stays 0.
     */
    public SingleProductMeta() {
        attributeList = new ArrayList<>();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering one side alone
     * misaligns every later value.
     */
    protected SingleProductMeta(Parcel in) {
        reqQuantity = in.readString();
        type = in.readString();
        selectedPosition = in.readInt();
        // A list written as null comes back as null here, not empty, so the public constructor's
        // empty-list guarantee does not survive a null round trip.
        attributeList = in.createTypedArrayList(MetaAttribute.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reqQuantity);
        dest.writeString(type);
        dest.writeInt(selectedPosition);
        dest.writeTypedList(attributeList);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, so it must
     * stay public static final.
     */
    public static final Creator<SingleProductMeta> CREATOR = new Creator<SingleProductMeta>() {
        @Override
        public SingleProductMeta createFromParcel(Parcel in) {
            return new SingleProductMeta(in);
        }

        @Override
        public SingleProductMeta[] newArray(int size) {
            return new SingleProductMeta[size];
        }
    };

    public String getReqQuantity() {
        return reqQuantity;
    }

    public void setReqQuantity(String reqQuantity) {
        this.reqQuantity = reqQuantity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<MetaAttribute> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(ArrayList<MetaAttribute> attributeList) {
        this.attributeList = attributeList;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public String toString() {
        return "SingleProductMeta{" +
                "reqQuantity='" + reqQuantity + '\'' +
                ", type='" + type + '\'' +
                ", selectedPosition=" + selectedPosition +
                ", attributeList=" + attributeList +
                '}';
    }
}
