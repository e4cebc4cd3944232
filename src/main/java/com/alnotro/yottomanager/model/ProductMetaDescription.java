/*
 * Holds one color/size/quantity entry tied to a product and a purchase order, filled from JSON
 * through the Gson @SerializedName keys and moved between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must keep the same field order. Each nullable boxed field
 * (colorId, sizeId, quantity) is sent as a presence byte followed by the value only when present,
 * so null survives the round trip instead of turning into 0.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductMetaDescription implements Serializable, Parcelable {

    private int id;
    /**
     * Boxed Integer so that a missing or JSON-null color stays null rather than defaulting to 0.
     * The same holds for sizeId and quantity below.
     */
    @SerializedName("color_id")
    private Integer colorId;
    @SerializedName("size_id")
    private Integer sizeId;

    @SerializedName("product_id")
    private int productId;
    @SerializedName("purchase_order_metum_id")
    private int purchaseOrderMetumId;
    @SerializedName("quantity")
    private Double quantity;
    @SerializedName("purchase_order_id")
    private int purchaseOrderId;
    @SerializedName("color_name")
    private String colorName;
    @SerializedName("size_name")
    private String sizeName;
    @SerializedName("unit")
    private String productUnit;

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Reading one out of order shifts
     * every later value.
     */
    protected ProductMetaDescription(Parcel in) {
        id = in.readInt();
        // The presence byte comes first. For example, colorId 5 was written as byte 1 then int 5,
        // while null was written as byte 0 with no int after it, so nothing more is read.
        if (in.readByte() == 0) {
            colorId = null;
        } else {
            colorId = in.readInt();
        }
        if (in.readByte() == 0) {
            sizeId = null;
        } else {
            sizeId = in.readInt();
        }
        productId = in.readInt();
        purchaseOrderMetumId = in.readInt();
        if (in.readByte() == 0) {
            quantity = null;
        } else {
            quantity = in.readDouble();
        }
        purchaseOrderId = in.readInt();
        // readString returns null for a string written as null, so the three name fields need no
        // presence byte.
        colorName = in.readString();
        sizeName = in.readString();
        productUnit = in.readString();
    }

    /**
     * Any field added to the class must get the same slot here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        if (colorId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(colorId);
        }
        if (sizeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sizeId);
        }
        dest.writeInt(productId);
        dest.writeInt(purchaseOrderMetumId);
        if (quantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(quantity);
        }
        dest.writeInt(purchaseOrderId);
        dest.writeString(colorName);
        dest.writeString(sizeName);
        dest.writeString(productUnit);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel. PurchaseOrderItem also passes
     * it to createTypedArrayList to rebuild its description list.
     */
    public static final Creator<ProductMetaDescription> CREATOR = new Creator<ProductMetaDescription>() {
        @Override
        public ProductMetaDescription createFromParcel(Parcel in) {
            return new ProductMetaDescription(in);
        }

        @Override
        public ProductMetaDescription[] newArray(int size) {
            return new ProductMetaDescription[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getColorId() {
        return colorId;
    }

    public void setColorId(Integer colorId) {
        this.colorId = colorId;
    }

    public Integer getSizeId() {
        return sizeId;
    }

    public void setSizeId(Integer sizeId) {
        this.sizeId = sizeId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getPurchaseOrderMetumId() {
        return purchaseOrderMetumId;
    }

    public void setPurchaseOrderMetumId(int purchaseOrderMetumId) {
        this.purchaseOrderMetumId = purchaseOrderMetumId;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public int getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(int purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    /**
     * String fields are wrapped in single quotes so a null prints as 'null' and empty text stays
     * visible in logs.
     */
    @Override
    public String toString() {
        return "ProductMetaDescription{" +
                "id=" + id +
                ", colorId=" + colorId +
                ", sizeId=" + sizeId +
                ", productId=" + productId +
                ", purchaseOrderMetumId=" + purchaseOrderMetumId +
                ", quantity=" + quantity +
                ", purchaseOrderId=" + purchaseOrderId +
                ", colorName='" + colorName + '\'' +
                ", sizeName='" + sizeName + '\'' +
                ", productUnit='" + productUnit + '\'' +
                '}';
    }
}
