/*
 * Wraps a single PurchaseOrderData under the field name purchase_order, which carries no
 * @SerializedName. A mapper that uses field names therefore sees that exact key. The default
 * constructor creates an empty order so it can be filled straight away through getPurchase_order.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class POCreationProductModel implements Serializable,Parcelable {
    /**
     * No annotation here, so the underscore name doubles as the serialized key.
     */
    private PurchaseOrderData purchase_order;

    public POCreationProductModel() {
        purchase_order = new PurchaseOrderData();
    }

    /**
     * readParcelable uses PurchaseOrderData's class loader to resolve the class name that
     * writeParcelable stored; an order written as null comes back null.
     */
    protected POCreationProductModel(Parcel in) {
        purchase_order = in.readParcelable(PurchaseOrderData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(purchase_order, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<POCreationProductModel> CREATOR = new Creator<POCreationProductModel>() {
        @Override
        public POCreationProductModel createFromParcel(Parcel in) {
            return new POCreationProductModel(in);
        }

        @Override
        public POCreationProductModel[] newArray(int size) {
            return new POCreationProductModel[size];
        }
    };

    public PurchaseOrderData getPurchase_order() {
        return purchase_order;
    }

    public void setPurchase_order(PurchaseOrderData purchase_order) {
        this.purchase_order = purchase_order;
    }

    @Override
    public String toString() {
        return "POCreationProductModel{" +
                "purchase_order=" + purchase_order +
                '}';
    }
}
