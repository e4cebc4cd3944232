/*
 * Holds one product line from JSON that Gson fills, with its ids, name, unit, currency, several
 * price strings, colour and size flags, a nested list of descriptions and a selection flag. It
 * travels between Android components either as a Parcel or through Java serialization. Gson fills
 * it field by field through the SerializedName keys. The Parcel constructor and writeToParcel form
 * a matched pair whose shared field order is the only thing tying bytes to fields. Everything else
 * is plain getters and setters over that state.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseOrderLogProduct implements Serializable, Parcelable {

    private int id;

    @SerializedName("product_id")
    private int productId;

    /**
     * No SerializedName here, so Gson matches the JSON key created_at by the field name itself;
     * the same holds for id, currency, price, the three confirmedreceivedPO fields and selected.
     */
    private String created_at;

    /**
     * Read from the JSON key product_amount and kept as a String, like every price field, so
     * nothing in this class parses or checks the number.
     */
    @SerializedName("product_amount")
    private String productQuantity;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("basic_unit")
    private String productBasicUnit;

    private String currency;

    @SerializedName("vendor_price")
    private String vendorPrice;

    @SerializedName("unit_price")
    private String unitPrice;

    @SerializedName("total_price")
    private String totalPrice;

    private String price;

    /**
     * In a Parcel this flag and sizeStatus each take one byte, 1 for true and 0 for false.
     */
    @SerializedName("color_status")
    private boolean colorStatus;

    @SerializedName("size_status")
    private boolean sizeStatus;

    private String confirmedreceivedPO;

    private String confirmedreceivedPOUnitPrice;

    private String confirmedreceivedPOTotalPrice;

    /**
     * No constructor here sets this list, so it stays null when the JSON lacks
     * purchase_order_item_descriptions; callers must allow for null.
     */
    @SerializedName("purchase_order_item_descriptions")
    private ArrayList<ProductMetaDescription> productMetaDescriptions;

    /**
     * Written as the last byte of the Parcel, so a selection state survives a Parcel round trip.
     */
    private boolean selected;

    /**
     * Parcel values carry no names, so fields must be read in exactly the order writeToParcel
     * wrote them; moving one read or write on only one side shifts every later value into the
     * wrong field.
     */
    protected PurchaseOrderLogProduct(Parcel in) {
        id = in.readInt();
        productId = in.readInt();
        created_at = in.readString();
        productQuantity = in.readString();
        productName = in.readString();
        productBasicUnit = in.readString();
        currency = in.readString();
        vendorPrice = in.readString();
        unitPrice = in.readString();
        totalPrice = in.readString();
        // Any nonzero byte counts as true, matching the 1 or 0 written for each flag.
        colorStatus = in.readByte() != 0;
        sizeStatus = in.readByte() != 0;
        // The description list sits between sizeStatus and price in the stream, not in declaration
        // order; the element CREATOR builds each entry, and a list written as null comes back as
        // null.
        productMetaDescriptions = in.createTypedArrayList(ProductMetaDescription.CREATOR);
        price = in.readString();
        confirmedreceivedPO = in.readString();
        confirmedreceivedPOUnitPrice = in.readString();
        confirmedreceivedPOTotalPrice = in.readString();
        selected = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild objects from a Parcel, including when
     * another model calls createTypedArrayList with it; newArray supplies typed arrays of a given
     * size.
     */
    public static final Creator<PurchaseOrderLogProduct> CREATOR = new Creator<PurchaseOrderLogProduct>() {
        @Override
        public PurchaseOrderLogProduct createFromParcel(Parcel in) {
            return new PurchaseOrderLogProduct(in);
        }

        @Override
        public PurchaseOrderLogProduct[] newArray(int size) {
            return new PurchaseOrderLogProduct[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductBasicUnit() {
        return productBasicUnit;
    }

    public void setProductBasicUnit(String productBasicUnit) {
        this.productBasicUnit = productBasicUnit;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getVendorPrice() {
        return vendorPrice;
    }

    public void setVendorPrice(String vendorPrice) {
        this.vendorPrice = vendorPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getConfirmedreceivedPO() {
        return confirmedreceivedPO;
    }

    public void setConfirmedreceivedPO(String confirmedreceivedPO) {
        this.confirmedreceivedPO = confirmedreceivedPO;
    }

    public String getConfirmedreceivedPOUnitPrice() {
        return confirmedreceivedPOUnitPrice;
    }

    public void setConfirmedreceivedPOUnitPrice(String confirmedreceivedPOUnitPrice) {
        this.confirmedreceivedPOUnitPrice = confirmedreceivedPOUnitPrice;
    }

    public String getConfirmedreceivedPOTotalPrice() {
        return confirmedreceivedPOTotalPrice;
    }

    public void setConfirmedreceivedPOTotalPrice(String confirmedreceivedPOTotalPrice) {
        this.confirmedreceivedPOTotalPrice = confirmedreceivedPOTotalPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object.
     */
    public ArrayList<ProductMetaDescription> getProductMetaDescriptions() {
        return productMetaDescriptions;
    }

    public void setProductMetaDescriptions(ArrayList<ProductMetaDescription> productMetaDescriptions) {
        this.productMetaDescriptions = productMetaDescriptions;
    }

    @Override
    public String toString() {
        // Lists every field in the same order the Parcel uses, with the nested descriptions
        // printed through their own toString.
        return "PurchaseOrderLogProduct{" +
                "id=" + id +
                ", productId=" + productId +
                ", created_at='" + created_at + '\'' +
                ", productQuantity='" + productQuantity + '\'' +
                ", productName='" + productName + '\'' +
                ", productBasicUnit='" + productBasicUnit + '\'' +
                ", currency='" + currency + '\'' +
                ", vendorPrice='" + vendorPrice + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", colorStatus=" + colorStatus +
                ", sizeStatus=" + sizeStatus +
                ", productMetaDescriptions=" + productMetaDescriptions +
                ", price='" + price + '\'' +
                ", confirmedreceivedPO='" + confirmedreceivedPO + '\'' +
                ", confirmedreceivedPOUnitPrice='" + confirmedreceivedPOUnitPrice + '\'' +
                ", confirmedreceivedPOTotalPrice='" + confirmedreceivedPOTotalPrice + '\'' +
                ", selected=" + selected +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire layout is two ints, eight strings, two flag bytes, the typed list, four more
        // strings and one flag byte; the Parcel constructor must mirror it exactly.
        dest.writeInt(id);
        dest.writeInt(productId);
        dest.writeString(created_at);
        dest.writeString(productQuantity);
        dest.writeString(productName);
        dest.writeString(productBasicUnit);
        dest.writeString(currency);
        dest.writeString(vendorPrice);
        dest.writeString(unitPrice);
        dest.writeString(totalPrice);
        dest.writeByte((byte) (colorStatus ? 1 : 0));
        dest.writeByte((byte) (sizeStatus ? 1 : 0));
        // writeTypedList writes the list length first, or -1 for null, and then each element
        // through its own writeToParcel.
        dest.writeTypedList(productMetaDescriptions);
        dest.writeString(price);
        dest.writeString(confirmedreceivedPO);
        dest.writeString(confirmedreceivedPOUnitPrice);
        dest.writeString(confirmedreceivedPOTotalPrice);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
