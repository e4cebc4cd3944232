/*
 * Holds a whole purchase order as built on the client: store, user, unit and vendor ids, a name,
 * validity bounds kept as strings, and a list of PurchaseOrderAttributes product lines. When
 * parcelled, each line is written by its own writeToParcel and rebuilt through
 * PurchaseOrderAttributes.CREATOR, so the nesting survives a round trip.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseOrderData implements Serializable, Parcelable {

    private int store_id;
    private int user_id;
    private int unit_id;
    private String name;
    /**
     * valid_from and valid_till are stored as given. No date parsing or range check happens here.
     */
    private String valid_from;
    private String valid_till;
    private int vendor_id;

    private ArrayList<PurchaseOrderAttributes> purchase_order_metum_attributes;

    /**
     * Initializes the list empty so product lines can be appended through
     * getPurchase_order_metum_attributes() right after construction.
     */
    public PurchaseOrderData() {
        purchase_order_metum_attributes = new ArrayList<>();
    }

    /**
     * Follows writeToParcel's order: four ints interleaved with three strings, then the typed
     * list.
     */
    protected PurchaseOrderData(Parcel in) {
        store_id = in.readInt();
        user_id = in.readInt();
        unit_id = in.readInt();
        name = in.readString();
        valid_from = in.readString();
        valid_till = in.readString();
        vendor_id = in.readInt();
        // createTypedArrayList rebuilds each element with PurchaseOrderAttributes.CREATOR,
        // matching the writeTypedList call in writeToParcel.
        purchase_order_metum_attributes = in.createTypedArrayList(PurchaseOrderAttributes.CREATOR);
    }

    public static final Creator<PurchaseOrderData> CREATOR = new Creator<PurchaseOrderData>() {
        @Override
        public PurchaseOrderData createFromParcel(Parcel in) {
            return new PurchaseOrderData(in);
        }

        @Override
        public PurchaseOrderData[] newArray(int size) {
            return new PurchaseOrderData[size];
        }
    };

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValid_from() {
        return valid_from;
    }

    public void setValid_from(String valid_from) {
        this.valid_from = valid_from;
    }

    public String getValid_till() {
        return valid_till;
    }

    public void setValid_till(String valid_till) {
        this.valid_till = valid_till;
    }

    public int getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(int vendor_id) {
        this.vendor_id = vendor_id;
    }

    /**
     * Returns the live list, so changes made by the caller are seen by this object.
     */
    public ArrayList<PurchaseOrderAttributes> getPurchase_order_metum_attributes() {
        return purchase_order_metum_attributes;
    }

    public void setPurchase_order_metum_attributes(ArrayList<PurchaseOrderAttributes> purchase_order_metum_attributes) {
        this.purchase_order_metum_attributes = purchase_order_metum_attributes;
    }

    /**
     * Log output is labelled POCreationProductModel, not PurchaseOrderData, so search logs for
     * that label.
     */
    @Override
    public String toString() {
        return "POCreationProductModel{" +
                "store_id=" + store_id +
                ", user_id=" + user_id +
                ", unit_id=" + unit_id +
                ", name='" + name + '\'' +
                ", valid_from='" + valid_from + '\'' +
                ", valid_till='" + valid_till + '\'' +
                ", vendor_id=" + vendor_id +
                ", purchase_order_metum_attributes=" + purchase_order_metum_attributes +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(store_id);
        dest.writeInt(user_id);
        dest.writeInt(unit_id);
        dest.writeString(name);
        dest.writeString(valid_from);
        dest.writeString(valid_till);
        dest.writeInt(vendor_id);
        // writeTypedList writes each element through its own writeToParcel. A null list is
        // recorded as absent and comes back as null from createTypedArrayList.
        dest.writeTypedList(purchase_order_metum_attributes);
    }
}
