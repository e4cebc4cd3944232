/*
 * Holds one receive record for a purchase order as Gson reads it from JSON, with its vendor, two
 * status strings, a creation time and a list of received product lines. It moves between Android
 * components as a Parcel or through Java serialization. The Parcel constructor and writeToParcel
 * mirror each other field by field in declaration order. The string id is computed from
 * transactionId on each call rather than read from storage, so it stays correct after unparceling.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseOrderReceiveData implements Serializable, Parcelable {

    /**
     * The JSON key id maps to this int, not to the String field named id further down.
     */
    @SerializedName("id")
    private int transactionId;

    @SerializedName("purchase_order_id")
    private int purchaseOrderId;

    @SerializedName("name")
    private String purchaseOrderName;

    @SerializedName("status")
    private String purchaseReceiveStatus;

    private String created_at;

    @SerializedName("vendor")
    private String sourceVendorName;

    @SerializedName("po_status")
    private String poStatus;

    /**
     * The public constructor starts this as an empty list, and Gson calls that constructor before
     * filling fields, so a JSON object without products leaves it empty rather than null.
     */
    @SerializedName("products")
    private ArrayList<PurchaseOrderReceiveProduct> purchaseOrderReceiveProduct;

    /**
     * Marked transient, so Java serialization and Gson both skip it, and the Parcel does not carry
     * it either; in the shown code only toString reads it.
     */
    private transient String id;

    public PurchaseOrderReceiveData() {
        purchaseOrderReceiveProduct = new ArrayList<>();
    }

    /**
     * Reads values in the same order writeToParcel writes them; the id field is not restored and
     * stays null.
     */
    protected PurchaseOrderReceiveData(Parcel in) {
        transactionId = in.readInt();
        purchaseOrderId = in.readInt();
        purchaseOrderName = in.readString();
        purchaseReceiveStatus = in.readString();
        created_at = in.readString();
        sourceVendorName = in.readString();
        poStatus = in.readString();
        purchaseOrderReceiveProduct = in.createTypedArrayList(PurchaseOrderReceiveProduct.CREATOR);
    }

    public static final Creator<PurchaseOrderReceiveData> CREATOR = new Creator<PurchaseOrderReceiveData>() {
        @Override
        public PurchaseOrderReceiveData createFromParcel(Parcel in) {
            return new PurchaseOrderReceiveData(in);
        }

        @Override
        public PurchaseOrderReceiveData[] newArray(int size) {
            return new PurchaseOrderReceiveData[size];
        }
    };

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public int getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(int purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public String getPurchaseOrderName() {
        return purchaseOrderName;
    }

    public void setPurchaseOrderName(String purchaseOrderName) {
        this.purchaseOrderName = purchaseOrderName;
    }

    public String getPurchaseReceiveStatus() {
        return purchaseReceiveStatus;
    }

    public void setPurchaseReceiveStatus(String purchaseReceiveStatus) {
        this.purchaseReceiveStatus = purchaseReceiveStatus;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getSourceVendorName() {
        return sourceVendorName;
    }

    public void setSourceVendorName(String sourceVendorName) {
        this.sourceVendorName = sourceVendorName;
    }

    public String getPoStatus() {
        return poStatus;
    }

    public void setPoStatus(String poStatus) {
        this.poStatus = poStatus;
    }

    public ArrayList<PurchaseOrderReceiveProduct> getPurchaseOrderReceiveProduct() {
        return purchaseOrderReceiveProduct;
    }

    public void setPurchaseOrderReceiveProduct(ArrayList<PurchaseOrderReceiveProduct> purchaseOrderReceiveProduct) {
        this.purchaseOrderReceiveProduct = purchaseOrderReceiveProduct;
    }

    /**
     * Built from transactionId on each call, e.g. 42 gives "42", so whatever setId stored has no
     * effect on the result.
     */
    public String getId() {
        return Integer.toString(transactionId);
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints the stored id field, which can differ from getId, e.g. null after unparceling
        // while getId still returns the transaction number as text.
        return "PurchaseOrderReceiveData{" +
                "transactionId=" + transactionId +
                ", purchaseOrderId=" + purchaseOrderId +
                ", purchaseOrderName='" + purchaseOrderName + '\'' +
                ", purchaseReceiveStatus='" + purchaseReceiveStatus + '\'' +
                ", created_at='" + created_at + '\'' +
                ", sourceVendorName='" + sourceVendorName + '\'' +
                ", poStatus='" + poStatus + '\'' +
                ", purchaseOrderReceiveProduct=" + purchaseOrderReceiveProduct +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is two ints, five strings, then the product list as a length (or -1 for null)
        // followed by each element; any new field must go here and in the Parcel constructor at
        // the same position.
        dest.writeInt(transactionId);
        dest.writeInt(purchaseOrderId);
        dest.writeString(purchaseOrderName);
        dest.writeString(purchaseReceiveStatus);
        dest.writeString(created_at);
        dest.writeString(sourceVendorName);
        dest.writeString(poStatus);
        dest.writeTypedList(purchaseOrderReceiveProduct);
    }
}
