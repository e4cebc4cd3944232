/*
 * Small Parcelable and Serializable record of what a bill is delivered to: a capacity, an id and a
 * name, each tied to a JSON key by @SerializedName. BillDataModel nests it, writes it with
 * writeParcelable and reads it back with readParcelable. BillDataModel also reads its name in
 * getResourceName.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillDeliverableData implements Serializable, Parcelable {

    @SerializedName("capacity")
    private int capacity;

    @SerializedName("id")
    private int deliverableId;

    @SerializedName("name")
    private String deliverableName;

    /**
     * Called by BillDataModel's constructor, which starts every bill with an empty instance; the
     * fields begin as 0, 0 and null.
     */
    public BillDeliverableData() {
    }

    /**
     * The field order here must match writeToParcel: capacity, then id, then name.
     */
    protected BillDeliverableData(Parcel in) {
        capacity = in.readInt();
        deliverableId = in.readInt();
        deliverableName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(capacity);
        dest.writeInt(deliverableId);
        dest.writeString(deliverableName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by name when BillDataModel calls readParcelable with this class's loader.
     */
    public static final Creator<BillDeliverableData> CREATOR = new Creator<BillDeliverableData>() {
        @Override
        public BillDeliverableData createFromParcel(Parcel in) {
            return new BillDeliverableData(in);
        }

        @Override
        public BillDeliverableData[] newArray(int size) {
            return new BillDeliverableData[size];
        }
    };

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getDeliverableId() {
        return deliverableId;
    }

    public void setDeliverableId(int deliverableId) {
        this.deliverableId = deliverableId;
    }

    public String getDeliverableName() {
        return deliverableName;
    }

    public void setDeliverableName(String deliverableName) {
        this.deliverableName = deliverableName;
    }

    @Override
    public String toString() {
        return "BillDeliverableData{" +
                "capacity=" + capacity +
                ", deliverableId=" + deliverableId +
                ", deliverableName='" + deliverableName + '\'' +
                '}';
    }
}
