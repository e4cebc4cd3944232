/*
 * Holds one purchase order as read from JSON, with Gson mapping the snake_case keys onto the
 * fields. It can move between Android components by Java serialization or as a Parcel. The Parcel
 * constructor and writeToParcel move the same seven fields in the same order, and the item list is
 * handed to PurchaseOrderItem's own CREATOR. compareTo orders purchase orders by id, largest
 * first, so sorting a list puts the highest ids at the top.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ExistingPurchaseOrderData implements Serializable, Parcelable, Comparable<ExistingPurchaseOrderData>
{
    @SerializedName("id")
    private int purchaseOrderId;

    @SerializedName("name")
    private String purchaseOrderName;

    @SerializedName("purchase_order_code")
    private String purchaseOrderCode;

    @SerializedName("valid_from")
    private String validFrom;

    @SerializedName("valid_till")
    private String validUpto;

    @SerializedName("vendor")
    private String vendorName;

    @SerializedName("purchase_order_items")
    private ArrayList<PurchaseOrderItem> purchaseOrderItems;

    public ExistingPurchaseOrderData()
    {

    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them: the int id, five
     * strings, then the item list. Changing the order or count on one side only would shift every
     * later value into the wrong field.
     */
    protected ExistingPurchaseOrderData(Parcel in) {
        purchaseOrderId = in.readInt();
        purchaseOrderName = in.readString();
        purchaseOrderCode = in.readString();
        validFrom = in.readString();
        validUpto = in.readString();
        vendorName = in.readString();
        purchaseOrderItems = in.createTypedArrayList(PurchaseOrderItem.CREATOR);
    }

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<ExistingPurchaseOrderData> CREATOR = new Creator<ExistingPurchaseOrderData>() {
        @Override
        public ExistingPurchaseOrderData createFromParcel(Parcel in) {
            return new ExistingPurchaseOrderData(in);
        }

        @Override
        public ExistingPurchaseOrderData[] newArray(int size) {
            return new ExistingPurchaseOrderData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(purchaseOrderId);
        dest.writeString(purchaseOrderName);
        dest.writeString(purchaseOrderCode);
        dest.writeString(validFrom);
        dest.writeString(validUpto);
        dest.writeString(vendorName);
        dest.writeTypedList(purchaseOrderItems);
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

    public String getPurchaseOrderCode() {
        return purchaseOrderCode;
    }

    public void setPurchaseOrderCode(String purchaseOrderCode) {
        this.purchaseOrderCode = purchaseOrderCode;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public ArrayList<PurchaseOrderItem> getPurchaseOrderItems() {
        return purchaseOrderItems;
    }

    public void setPurchaseOrderItems(ArrayList<PurchaseOrderItem> purchaseOrderItems) {
        this.purchaseOrderItems = purchaseOrderItems;
    }

    @Override
    public String toString() {
        return "ExistingPurchaseOrderData{" +
                "purchaseOrderId=" + purchaseOrderId +
                ", purchaseOrderName='" + purchaseOrderName + '\'' +
                ", purchaseOrderCode='" + purchaseOrderCode + '\'' +
                ", validFrom='" + validFrom + '\'' +
                ", validUpto='" + validUpto + '\'' +
                ", vendorName='" + vendorName + '\'' +
                ", purchaseOrderItems=" + purchaseOrderItems +
                '}';
    }

    @Override
    public int compareTo(ExistingPurchaseOrderData o) {
        // Subtracting this id from the other's makes the order descending. With this id 3 and the
        // other 7, the result is 4, which is positive, so this order sorts after the one with id
        // 7.
        return o.getPurchaseOrderId() - this.getPurchaseOrderId();
    }
}
