/*
 * Holds one vendor with the same id, name, address and phone keys as VendorListData, plus its
 * products from the "products" key. It carries the vendor as a Parcel or by Java serialization.
 * The no-arg constructor, which Gson also uses, starts with an empty product list that the JSON
 * replaces when the key is present.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VendorProductData implements Serializable, Parcelable {

    @SerializedName("id")
    private int vendorId;
    @SerializedName("name")
    private String vendorName;
    @SerializedName("address")
    private String vendorAddress;
    @SerializedName("phone")
    private String vendorContactNo;
    /**
     * Each element is a VendorProduct. When Gson builds one, its own no-arg constructor gives it
     * an empty nested purchase-order model.
     */
    @SerializedName("products")
    private ArrayList<VendorProduct> vendorProducts;

    public static final Creator<VendorProductData> CREATOR = new Creator<VendorProductData>() {
        @Override
        public VendorProductData createFromParcel(Parcel in) {
            return new VendorProductData(in);
        }

        @Override
        public VendorProductData[] newArray(int size) {
            return new VendorProductData[size];
        }
    };

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorAddress() {
        return vendorAddress;
    }

    public void setVendorAddress(String vendorAddress) {
        this.vendorAddress = vendorAddress;
    }

    public String getVendorContactNo() {
        return vendorContactNo;
    }

    public void setVendorContactNo(String vendorContactNo) {
        this.vendorContactNo = vendorContactNo;
    }

    public ArrayList<VendorProduct> getVendorProducts() {
        return vendorProducts;
    }

    public void setVendorProducts(ArrayList<VendorProduct> vendorProducts) {
        this.vendorProducts = vendorProducts;
    }

    public VendorProductData() {
        vendorProducts = new ArrayList<>();
    }

    /**
     * Reads the four scalar fields and the product list in the order writeToParcel writes them, so
     * keep both methods in step.
     */
    protected VendorProductData(Parcel in) {
        vendorId = in.readInt();
        vendorName = in.readString();
        vendorAddress = in.readString();
        vendorContactNo = in.readString();
        // readList appends to the list it is given, so a fresh list must exist first. A null list
        // written by writeList comes back as an empty one.
        vendorProducts = new ArrayList<>();
        in.readList(vendorProducts, VendorProduct.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vendorId);
        dest.writeString(vendorName);
        dest.writeString(vendorAddress);
        dest.writeString(vendorContactNo);
        // writeList writes the size and then each product with its class name and its own
        // writeToParcel. readList rebuilds the products using the class loader passed in the
        // Parcel constructor.
        dest.writeList(vendorProducts);
    }

    @Override
    public String toString() {
        // The printed label is VendorProductListData rather than the class name, which matters
        // when searching logs.
        return "VendorProductListData{" +
                "vendorId=" + vendorId +
                ", vendorName='" + vendorName + '\'' +
                ", vendorAddress='" + vendorAddress + '\'' +
                ", vendorContactNo='" + vendorContactNo + '\'' +
                ", vendorProducts=" + vendorProducts +
                '}';
    }


}
