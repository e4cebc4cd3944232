/*
 * Holds one product line of a requisition. Its fields are mapped from JSON keys through Gson's
 * SerializedName annotations. It is passed between Android components as a Parcelable that nests
 * its RequisitionProduct inside the same parcel. Only the protected Parcel constructor is
 * declared, and CREATOR is what calls it.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequisitionItem implements Serializable, Parcelable {

    /**
     * The JSON key is product_ammount, spelled as given, and the quantity is kept as a string
     * rather than a number.
     */
    @SerializedName("product_ammount")
    private String productQuantity;
    @SerializedName("product_id")
    private int productId;
    /**
     * The unit id is a string while the product and requisition ids are ints, so the parcel uses
     * writeString for this field and writeInt for those two.
     */
    @SerializedName("product_unit_id")
    private String productUnitId;
    @SerializedName("requisition_id")
    private int requisitionId;
    /**
     * There is no SerializedName here, so Gson uses the field name product as the key. The value
     * is parcelled as a nested Parcelable.
     */
    private RequisitionProduct product;

    /**
     * Reads in the same order writeToParcel writes: productQuantity, productId, productUnitId,
     * requisitionId, product. Both methods must change together.
     */
    protected RequisitionItem(Parcel in) {
        productQuantity = in.readString();
        productId = in.readInt();
        productUnitId = in.readString();
        requisitionId = in.readInt();
        // The RequisitionProduct class loader lets the parcel find that class when it unpacks the
        // nested object; a null product written by writeParcelable reads back as null.
        product = in.readParcelable(RequisitionProduct.class.getClassLoader());
    }

    public static final Creator<RequisitionItem> CREATOR = new Creator<RequisitionItem>() {
        @Override
        public RequisitionItem createFromParcel(Parcel in) {
            return new RequisitionItem(in);
        }

        @Override
        public RequisitionItem[] newArray(int size) {
            return new RequisitionItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productQuantity);
        dest.writeInt(productId);
        dest.writeString(productUnitId);
        dest.writeInt(requisitionId);
        // The flags are passed through so the nested product is written under the same context as
        // this item.
        dest.writeParcelable(product, flags);
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductUnitId() {
        return productUnitId;
    }

    public void setProductUnitId(String productUnitId) {
        this.productUnitId = productUnitId;
    }

    public int getRequisitionId() {
        return requisitionId;
    }

    public void setRequisitionId(int requisitionId) {
        this.requisitionId = requisitionId;
    }

    public RequisitionProduct getProduct() {
        return product;
    }

    public void setProduct(RequisitionProduct product) {
        this.product = product;
    }

    @Override
    public String toString() {
        return "RequisitionItem{" +
                "productQuantity=" + productQuantity +
                ", productId=" + productId +
                ", productUnitId='" + productUnitId + '\'' +
                ", requisitionId=" + requisitionId +
                ", product=" + product +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
