/*
 * Holds one store and can be handed between screens as a Parcelable or a Serializable. The Parcel
 * constructor and writeToParcel must list the fields in the same order and with the same types; a
 * new field has to be added to both at the same position, or every later field reads shifted data.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One store, from the store list (a bare JSON array) or nested in a requisition. store_type
 * "kitchen_store" marks a production store. Its natural ordering is by name.
 */
public class StoreModel implements Serializable, Parcelable, Comparable<StoreModel> {

    private int id;
    private String name;
    private int unit_id;
    private String store_type;
    private String address;
    private String pincode;
    private String contact_number;

    public StoreModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected StoreModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        unit_id = in.readInt();
        store_type = in.readString();
        address = in.readString();
        pincode = in.readString();
        contact_number = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(unit_id);
        dest.writeString(store_type);
        dest.writeString(address);
        dest.writeString(pincode);
        dest.writeString(contact_number);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild a StoreModel from a Parcel; newArray
     * only allocates an empty array.
     */
    public static final Creator<StoreModel> CREATOR = new Creator<StoreModel>() {
        @Override
        public StoreModel createFromParcel(Parcel in) {
            return new StoreModel(in);
        }

        @Override
        public StoreModel[] newArray(int size) {
            return new StoreModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public String getStore_type() {
        return store_type;
    }

    public String getAddress() {
        return address;
    }

    public String getPincode() {
        return pincode;
    }

    public String getContact_number() {
        return contact_number;
    }

    @Override
    public int compareTo(StoreModel another) {
        // String.compareTo orders by UTF-16 code unit, so the sort is case-sensitive: "Zeta" (Z =
        // 90) comes before "apple" (a = 97). A null name on either side throws
        // NullPointerException, for example inside Collections.sort.
        return getName().compareTo(another.getName());
    }
}
