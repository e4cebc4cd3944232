/*
 * Represents one product line of an existing purchase order as the server returns it. The ids and
 * amount are kept as strings, two flags say whether color and size apply, and a list of
 * ProductMetaDescription entries holds the per-color/size details. isAssignedAttribute derives its
 * answer from those flags and the list on every call. The Parcel round trip keeps the field order
 * and nests the description list through ProductMetaDescription.CREATOR.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseOrderItem implements Serializable, Parcelable {

    /**
     * The JSON key "id" lands in metaId, not in a field named id.
     */
    @SerializedName("id")
    private int metaId;
    /**
     * The amount and ids stay as the strings Gson reads, so callers must parse them before doing
     * arithmetic.
     */
    @SerializedName("product_amount")
    private String purchaseOrderQuantity;
    @SerializedName("product_id")
    private String purchaseOrderProductId;
    @SerializedName("purchase_order_id")
    private String purchaseOrderId;
    @SerializedName("basic_unit")
    private String purchaseOrderBasicUnit;
    @SerializedName("category_id")
    private String purchaseOrderCategoryId;
    @SerializedName("product_name")
    private String purchaseOrderProductName;
    /**
     * These flags decide whether isAssignedAttribute looks at the description list at all.
     */
    @SerializedName("color_status")
    private boolean colorStatus;
    @SerializedName("size_status")
    private boolean sizeStatus;

    private boolean assignedAttribute;

    @SerializedName("purchase_order_item_descriptions")
    private ArrayList<ProductMetaDescription> productMetaDescriptions;


    /**
     * Starts with an empty description list, so the list is non-null unless Gson or a setter
     * replaces it.
     */
    public PurchaseOrderItem() {
        productMetaDescriptions = new ArrayList<>();
    }


    /**
     * Mirrors writeToParcel. The two booleans come back from single bytes, and the list is rebuilt
     * last.
     */
    protected PurchaseOrderItem(Parcel in) {
        metaId = in.readInt();
        purchaseOrderQuantity = in.readString();
        purchaseOrderProductId = in.readString();
        purchaseOrderId = in.readString();
        purchaseOrderBasicUnit = in.readString();
        purchaseOrderCategoryId = in.readString();
        purchaseOrderProductName = in.readString();
        // Any nonzero byte counts as true. writeToParcel only ever writes 1 or 0.
        colorStatus = in.readByte() != 0;
        sizeStatus = in.readByte() != 0;
        productMetaDescriptions = in.createTypedArrayList(ProductMetaDescription.CREATOR);
    }

    public static final Creator<PurchaseOrderItem> CREATOR = new Creator<PurchaseOrderItem>() {
        @Override
        public PurchaseOrderItem createFromParcel(Parcel in) {
            return new PurchaseOrderItem(in);
        }

        @Override
        public PurchaseOrderItem[] newArray(int size) {
            return new PurchaseOrderItem[size];
        }
    };

    public int getMetaId() {
        return metaId;
    }

    public void setMetaId(int metaId) {
        this.metaId = metaId;
    }

    public String getPurchaseOrderQuantity() {
        return purchaseOrderQuantity;
    }

    public void setPurchaseOrderQuantity(String purchaseOrderQuantity) {
        this.purchaseOrderQuantity = purchaseOrderQuantity;
    }

    public String getPurchaseOrderProductId() {
        return purchaseOrderProductId;
    }

    public void setPurchaseOrderProductId(String purchaseOrderProductId) {
        this.purchaseOrderProductId = purchaseOrderProductId;
    }

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(String purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public String getPurchaseOrderBasicUnit() {
        return purchaseOrderBasicUnit;
    }

    public void setPurchaseOrderBasicUnit(String purchaseOrderBasicUnit) {
        this.purchaseOrderBasicUnit = purchaseOrderBasicUnit;
    }

    public String getPurchaseOrderCategoryId() {
        return purchaseOrderCategoryId;
    }

    public void setPurchaseOrderCategoryId(String purchaseOrderCategoryId) {
        this.purchaseOrderCategoryId = purchaseOrderCategoryId;
    }

    public String getPurchaseOrderProductName() {
        return purchaseOrderProductName;
    }

    public void setPurchaseOrderProductName(String purchaseOrderProductName) {
        this.purchaseOrderProductName = purchaseOrderProductName;
    }

    public boolean isColorStatus() {
        return colorStatus;
    }

    public void setColorStatus(boolean colorStatus) {
        this.colorStatus = colorStatus;
    }

    public boolean isSizeStatus() {
        return sizeStatus;
    }

    public void setSizeStatus(boolean sizeStatus) {
        this.sizeStatus = sizeStatus;
    }

    /**
     * Returns the live list, so edits by the caller change this item.
     */
    public ArrayList<ProductMetaDescription> getProductMetaDescriptions() {
        return productMetaDescriptions;
    }

    public void setProductMetaDescriptions(ArrayList<ProductMetaDescription> productMetaDescriptions) {
        this.productMetaDescriptions = productMetaDescriptions;
    }

    /**
     * Recomputes the flag on each call. With both colorStatus and sizeStatus false it is false.
     * Otherwise it is true only if the list is non-null and non-empty. Example: colorStatus true,
     * sizeStatus false and two descriptions gives true; the same flags with an empty list give
     * false; both flags false with three descriptions still give false.
     */
    public boolean isAssignedAttribute() {
        try {
            if (this.colorStatus == false && this.sizeStatus == false) {
                this.assignedAttribute = false;
            } else {
                this.assignedAttribute = productMetaDescriptions != null && !productMetaDescriptions.isEmpty();
            }
        } catch (Exception e) {
        }
        return assignedAttribute;
    }

    /**
     * A value set here is overwritten the next time isAssignedAttribute runs, because that getter
     * recomputes the field before returning it.
     */
    public void setAssignedAttribute(boolean assignedAttribute) {
        this.assignedAttribute = assignedAttribute;
    }

    @Override
    public String toString() {
        return "PurchaseOrderItem{" +
                "metaId=" + metaId +
                ", purchaseOrderQuantity='" + purchaseOrderQuantity + '\'' +
                ", purchaseOrderProductId='" + purchaseOrderProductId + '\'' +
                ", purchaseOrderId='" + purchaseOrderId + '\'' +
                ", purchaseOrderBasicUnit='" + purchaseOrderBasicUnit + '\'' +
                ", purchaseOrderCategoryId='" + purchaseOrderCategoryId + '\'' +
                ", purchaseOrderProductName='" + purchaseOrderProductName + '\'' +
                ", colorStatus=" + colorStatus +
                ", sizeStatus=" + sizeStatus +
                ", productMetaDescriptions=" + productMetaDescriptions +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads. Booleans become 1 or 0 bytes, and the
     * description list goes last through writeTypedList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(metaId);
        dest.writeString(purchaseOrderQuantity);
        dest.writeString(purchaseOrderProductId);
        dest.writeString(purchaseOrderId);
        dest.writeString(purchaseOrderBasicUnit);
        dest.writeString(purchaseOrderCategoryId);
        dest.writeString(purchaseOrderProductName);
        dest.writeByte((byte) (colorStatus ? 1 : 0));
        dest.writeByte((byte) (sizeStatus ? 1 : 0));
        dest.writeTypedList(productMetaDescriptions);
    }
}
