/*
 * Built through its setters and then serialized into the estimated-price body or parcelled between
 * transfer screens. There are no getters, so its values leave the object only through
 * serialization or the parcel. The Parcel constructor and writeToParcel must keep the same order
 * and types: one int, then four strings.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One product chosen for a transfer, with the quantity to transfer. Sent in the estimated-price
 * request and passed between the transfer screens.
 */
public class TransferProductsInfo implements Serializable, Parcelable {

    private int product_id;
    private String product_name;
    private String product_image;
    /**
     * quantity is carried as text; nothing here checks that it is numeric or positive.
     */
    private String quantity;
    private String product_unit;

    public TransferProductsInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected TransferProductsInfo(Parcel in) {
        // Parcel.readString gives back null for a null written by writeString, so unset string
        // fields survive the round trip as null.
        product_id = in.readInt();
        product_name = in.readString();
        product_image = in.readString();
        quantity = in.readString();
        product_unit = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(product_id);
        dest.writeString(product_name);
        dest.writeString(product_image);
        dest.writeString(quantity);
        dest.writeString(product_unit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding the object, so it must stay
     * public, static and named exactly this.
     */
    public static final Creator<TransferProductsInfo> CREATOR = new Creator<TransferProductsInfo>() {
        @Override
        public TransferProductsInfo createFromParcel(Parcel in) {
            return new TransferProductsInfo(in);
        }

        @Override
        public TransferProductsInfo[] newArray(int size) {
            return new TransferProductsInfo[size];
        }
    };

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setProduct_unit(String product_unit) {
        this.product_unit = product_unit;
    }
}
