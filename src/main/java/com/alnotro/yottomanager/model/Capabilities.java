/*
 * Carries two string lists, Order and PurchaseOrder, and can be passed between Android components
 * as a Parcelable or written through Java serialization. The only declared constructor reads from
 * a Parcel. writeToParcel writes the two lists in the order that constructor reads them back, so
 * the two methods must change together.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class Capabilities implements Serializable, Parcelable {

    private ArrayList<String> Order;
    private ArrayList<String> PurchaseOrder;

    /**
     * Reads Order first and PurchaseOrder second. A null list written by writeStringList comes
     * back as null from createStringArrayList, so either field can be null after unparcelling.
     */
    protected Capabilities(Parcel in) {
        Order = in.createStringArrayList();
        PurchaseOrder = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(Order);
        dest.writeStringList(PurchaseOrder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Capabilities> CREATOR = new Creator<Capabilities>() {
        @Override
        public Capabilities createFromParcel(Parcel in) {
            return new Capabilities(in);
        }

        @Override
        public Capabilities[] newArray(int size) {
            return new Capabilities[size];
        }
    };

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes to it show up
     * in this object and in what writeToParcel writes next.
     */
    public ArrayList<String> getOrder() {
        return Order;
    }

    public void setOrder(ArrayList<String> order) {
        Order = order;
    }

    public ArrayList<String> getPurchaseOrder() {
        return PurchaseOrder;
    }

    public void setPurchaseOrder(ArrayList<String> purchaseOrder) {
        PurchaseOrder = purchaseOrder;
    }

    @Override
    public String toString() {
        return "Capabilities{" +
                "Order=" + Order +
                ", PurchaseOrder=" + PurchaseOrder +
                '}';
    }
}
