/*
 * Holds one vendor's id, name, address and phone as Gson maps them from JSON, and carries the
 * vendor as a Parcel or by Java serialization. compareTo orders vendors by name, so a list of them
 * can be sorted with Collections.sort.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VendorListData implements Serializable, Parcelable , Comparable<VendorListData> {

    @SerializedName("id")
    private int vendorId;
    @SerializedName("name")
    private String vendorName;
    @SerializedName("address")
    private String vendorAddress;
    @SerializedName("phone")
    private String vendorContactNo;

    public static final Creator<VendorListData> CREATOR = new Creator<VendorListData>() {
        @Override
        public VendorListData createFromParcel(Parcel in) {
            return new VendorListData(in);
        }

        @Override
        public VendorListData[] newArray(int size) {
            return new VendorListData[size];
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

    public VendorListData() {
    }

    /**
     * Leaves address and phone null.
     */
    public VendorListData(int vendorId, String vendorName) {
        this.vendorId = vendorId;
        this.vendorName = vendorName;
    }

    /**
     * Reads the four fields in the order writeToParcel writes them: id, name, address, phone.
     */
    protected VendorListData(Parcel in) {
        vendorId = in.readInt();
        vendorName = in.readString();
        vendorAddress = in.readString();
        vendorContactNo = in.readString();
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
    }

    @Override
    public String toString() {
        return "VendorListData{" +
                "vendorId=" + vendorId +
                ", vendorName='" + vendorName + '\'' +
                ", vendorAddress='" + vendorAddress + '\'' +
                ", vendorContactNo='" + vendorContactNo + '\'' +
                '}';
    }

    @Override
    public int compareTo(VendorListData another) {
        // Uses case-sensitive String comparison by UTF-16 code unit, so "Zeta" sorts before
        // "apple" because 'Z' is 90 and 'a' is 97. A null name on either side throws
        // NullPointerException.
        return getVendorName().compareTo(another.getVendorName());
    }
}
