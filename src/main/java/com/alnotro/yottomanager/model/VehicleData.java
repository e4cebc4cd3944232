/*
 * Holds one vehicle record that Gson fills from JSON through the SerializedName keys, and lets it
 * travel between Android components either as a Parcel or by Java serialization. The Parcel
 * constructor and writeToParcel handle the same six fields in the same order: an int, four strings
 * and an int. A change to one of them must be matched in the other. The accessors only read or
 * replace single fields, and toString prints all six.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleData implements Serializable, Parcelable {
    /**
     * The JSON key "id" maps here. When the key is absent, the field keeps its default of 0.
     */
    @SerializedName("id")
    private int vehicleId;
    @SerializedName("name")
    private String vehicleName;
    @SerializedName("contact_no")
    private String vehicleContactNo;
    @SerializedName("license_no")
    private String vehicleLicenseNo;
    @SerializedName("pass_key")
    private String vehiclePassKey;
    /**
     * Stored as an int, so the JSON value must be a number or a numeric string. Other text makes
     * Gson fail to parse the record.
     */
    @SerializedName("pincode")
    private int vehicleAreaPincode;

    /**
     * Used by the Android framework to rebuild instances from a Parcel. newArray only allocates an
     * array of nulls.
     */
    public static final Creator<VehicleData> CREATOR = new Creator<VehicleData>() {
        @Override
        public VehicleData createFromParcel(Parcel in) {
            return new VehicleData(in);
        }

        @Override
        public VehicleData[] newArray(int size) {
            return new VehicleData[size];
        }
    };

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleContactNo() {
        return vehicleContactNo;
    }

    public void setVehicleContactNo(String vehicleContactNo) {
        this.vehicleContactNo = vehicleContactNo;
    }

    public String getVehicleLicenseNo() {
        return vehicleLicenseNo;
    }

    public void setVehicleLicenseNo(String vehicleLicenseNo) {
        this.vehicleLicenseNo = vehicleLicenseNo;
    }

    public String getVehiclePassKey() {
        return vehiclePassKey;
    }

    public void setVehiclePassKey(String vehiclePassKey) {
        this.vehiclePassKey = vehiclePassKey;
    }

    public int getVehicleAreaPincode() {
        return vehicleAreaPincode;
    }

    public void setVehicleAreaPincode(int vehicleAreaPincode) {
        this.vehicleAreaPincode = vehicleAreaPincode;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. Reading one field out of place
     * shifts every value after it into the wrong slot.
     */
    protected VehicleData(Parcel in) {
        vehicleId = in.readInt();
        vehicleName = in.readString();
        vehicleContactNo = in.readString();
        vehicleLicenseNo = in.readString();
        vehiclePassKey = in.readString();
        vehicleAreaPincode = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, name, contact, licence, pass key, then pincode. Null strings are
        // written as null and read back as null.
        dest.writeInt(vehicleId);
        dest.writeString(vehicleName);
        dest.writeString(vehicleContactNo);
        dest.writeString(vehicleLicenseNo);
        dest.writeString(vehiclePassKey);
        dest.writeInt(vehicleAreaPincode);
    }

    @Override
    public String toString() {
        return "VehicleData{" +
                "vehicleId=" + vehicleId +
                ", vehicleName='" + vehicleName + '\'' +
                ", vehicleContactNo='" + vehicleContactNo + '\'' +
                ", vehicleLicenseNo='" + vehicleLicenseNo + '\'' +
                ", vehiclePassKey='" + vehiclePassKey + '\'' +
                ", vehicleAreaPincode=" + vehicleAreaPincode +
                '}';
    }
}
