/*
 * Holds one entry in the purchase order history: a transaction id, the order id and name, receive
 * and order status strings, a creation time string, the vendor name and a list of
 * PurchaseOrderLogProduct entries. Gson fills it through @SerializedName keys. It is Parcelable,
 * with the product list nested through PurchaseOrderLogProduct.CREATOR. Because it is Comparable,
 * sorting a list of these orders it by purchaseOrderId.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseOrderLogData implements Serializable, Parcelable, Comparable<PurchaseOrderLogData> {

    /**
     * The JSON "id" is the transaction id. The order's own id comes from "purchase_order_id".
     */
    @SerializedName("id")
    private int transactionId;
    @SerializedName("purchase_order_id")
    private int purchaseOrderId;
    @SerializedName("name")
    private String purchaseOrderName;
    /**
     * There are two separate statuses: "status" fills purchaseReceiveStatus and "po_status" fills
     * poStatus.
     */
    @SerializedName("status")
    private String purchaseReceiveStatus;
    private String created_at;

    @SerializedName("vendor")
    private String sourceVendorName;
    @SerializedName("po_status")
    private String poStatus;
    @SerializedName("products")
    private ArrayList<PurchaseOrderLogProduct> purchaseOrderLogProducts;

    /**
     * Starts with an empty product list, so a freshly built entry never returns null from
     * getPurchaseOrderLogProducts.
     */
    public PurchaseOrderLogData() {
        purchaseOrderLogProducts = new ArrayList<>();
    }

    /**
     * Reads in writeToParcel's order: two ints, five strings, then the typed product list.
     */
    protected PurchaseOrderLogData(Parcel in) {
        transactionId = in.readInt();
        purchaseOrderId = in.readInt();
        purchaseOrderName = in.readString();
        purchaseReceiveStatus = in.readString();
        created_at = in.readString();
        sourceVendorName = in.readString();
        poStatus = in.readString();
        purchaseOrderLogProducts = in.createTypedArrayList(PurchaseOrderLogProduct.CREATOR);
    }


    public static final Creator<PurchaseOrderLogData> CREATOR = new Creator<PurchaseOrderLogData>() {
        @Override
        public PurchaseOrderLogData createFromParcel(Parcel in) {
            return new PurchaseOrderLogData(in);
        }

        @Override
        public PurchaseOrderLogData[] newArray(int size) {
            return new PurchaseOrderLogData[size];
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

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<PurchaseOrderLogProduct> getPurchaseOrderLogProducts() {
        return purchaseOrderLogProducts;
    }

    public void setPurchaseOrderLogProducts(ArrayList<PurchaseOrderLogProduct> purchaseOrderLogProducts) {
        this.purchaseOrderLogProducts = purchaseOrderLogProducts;
    }

    /**
     * Subtracts this id from the other one. Example: this is 10 and the other is 25, giving 15, so
     * this entry sorts after 25. Equal ids give 0 and keep no defined order between them.
     */
    @Override
    public int compareTo(PurchaseOrderLogData purchaseOrderData) {
        // Sorts by purchase order id, highest first
        return purchaseOrderData.getPurchaseOrderId() - this.getPurchaseOrderId();
    }

    @Override
    public String toString() {
        return "PurchaseOrderLogData{" +
                "transactionId=" + transactionId +
                ", purchaseOrderId=" + purchaseOrderId +
                ", purchaseOrderName='" + purchaseOrderName + '\'' +
                ", purchaseReceiveStatus='" + purchaseReceiveStatus + '\'' +
                ", created_at='" + created_at + '\'' +
                ", sourceVendorName='" + sourceVendorName + '\'' +
                ", poStatus='" + poStatus + '\'' +
                ", purchaseOrderLogProducts=" + purchaseOrderLogProducts +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with the Parcel constructor whenever a field is added.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(transactionId);
        dest.writeInt(purchaseOrderId);
        dest.writeString(purchaseOrderName);
        dest.writeString(purchaseReceiveStatus);
        dest.writeString(created_at);
        dest.writeString(sourceVendorName);
        dest.writeString(poStatus);
        dest.writeTypedList(purchaseOrderLogProducts);
    }
}
