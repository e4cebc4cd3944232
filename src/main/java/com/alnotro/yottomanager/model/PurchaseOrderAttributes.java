/*
 * Carries one product line for a purchase order: the product id, the amount and vendor price as
 * strings, and a list of POMetaAttribute entries. It can be parcelled and is nested inside
 * PurchaseOrderData's list. The parcel carries only product_id, product_amount and vendor_price,
 * in that order.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseOrderAttributes implements Serializable, Parcelable {

    private int product_id;
    private String product_amount;
    private String vendor_price;

    private ArrayList<POMetaAttribute> purchase_order_metum_descrptions_attributes;

    /**
     * Starts with an empty list, so callers can add attributes straight through the getter without
     * a null check.
     */
    public PurchaseOrderAttributes() {
        purchase_order_metum_descrptions_attributes = new ArrayList<>();
    }

    /**
     * Reads the three values in the same order writeToParcel writes them.
     */
    protected PurchaseOrderAttributes(Parcel in) {
        product_id = in.readInt();
        product_amount = in.readString();
        vendor_price = in.readString();
    }

    public static final Creator<PurchaseOrderAttributes> CREATOR = new Creator<PurchaseOrderAttributes>() {
        @Override
        public PurchaseOrderAttributes createFromParcel(Parcel in) {
            return new PurchaseOrderAttributes(in);
        }

        @Override
        public PurchaseOrderAttributes[] newArray(int size) {
            return new PurchaseOrderAttributes[size];
        }
    };

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getProduct_amount() {
        return product_amount;
    }

    public void setProduct_amount(String product_amount) {
        this.product_amount = product_amount;
    }

    public String getVendor_price() {
        return vendor_price;
    }

    public void setVendor_price(String vendor_price) {
        this.vendor_price = vendor_price;
    }

    /**
     * Returns the live list, not a copy. Adding to or removing from it changes this object.
     */
    public ArrayList<POMetaAttribute> getPurchase_order_metum_descrptions_attributes() {
        return purchase_order_metum_descrptions_attributes;
    }

    public void setPurchase_order_metum_descrptions_attributes(ArrayList<POMetaAttribute> purchase_order_metum_descrptions_attributes) {
        this.purchase_order_metum_descrptions_attributes = purchase_order_metum_descrptions_attributes;
    }

    @Override
    public String toString() {
        return "PurchaseOrderAttributes{" +
                "product_id=" + product_id +
                ", product_amount='" + product_amount + '\'' +
                ", vendor_price='" + vendor_price + '\'' +
                ", purchase_order_metum_descrptions_attributes=" + purchase_order_metum_descrptions_attributes +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes product_id, product_amount, vendor_price in that order. The Parcel constructor relies
     * on that sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(product_id);
        dest.writeString(product_amount);
        dest.writeString(vendor_price);
    }
}
