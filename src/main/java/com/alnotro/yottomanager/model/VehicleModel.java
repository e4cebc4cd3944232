/*
 * Wraps a response made of a status string, an ApiMessage and a list of VehicleData taken from the
 * "data" key, and passes it between components as a Parcel or by Java serialization. Gson uses the
 * no-arg constructor, so the list starts empty and stays empty when the key is missing.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleModel implements Serializable, Parcelable {
    /**
     * Neither this field nor messages has a SerializedName, so Gson matches the JSON keys "status"
     * and "messages".
     */
    private String status;
    private ApiMessage messages;
    @SerializedName("data")
    private ArrayList<VehicleData> vehicleData;

    public static final Creator<VehicleModel> CREATOR = new Creator<VehicleModel>() {
        @Override
        public VehicleModel createFromParcel(Parcel in) {
            return new VehicleModel(in);
        }

        @Override
        public VehicleModel[] newArray(int size) {
            return new VehicleModel[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ApiMessage getMessages() {
        return messages;
    }

    public void setMessages(ApiMessage messages) {
        this.messages = messages;
    }

    public ArrayList<VehicleData> getVehicleData() {
        return vehicleData;
    }

    public void setVehicleData(ArrayList<VehicleData> vehicleData) {
        this.vehicleData = vehicleData;
    }

    public VehicleModel() {
        vehicleData = new ArrayList<>();
    }

    /**
     * Reads the same fields, in the same order, that writeToParcel writes, so both sides must change together.
     */
    @SuppressWarnings("unchecked")
    protected VehicleModel(Parcel in) {
        status = in.readString();
        messages = (ApiMessage) in.readValue(ApiMessage.class.getClassLoader());
        // The unchecked cast holds because writeValue stored an ArrayList, which readValue returns
        // as an ArrayList of the parcelled VehicleData.
        vehicleData = (ArrayList<VehicleData>) in.readValue(VehicleData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        // writeValue stores a type tag before each value, so a null messages or list comes back as
        // null. ApiMessage must be a type Parcel.writeValue can marshal, or writing fails at
        // runtime.
        dest.writeValue(messages);
        dest.writeValue(vehicleData);
    }

    @Override
    public String toString() {
        return "VehicleModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", vehicleData=" + vehicleData +
                '}';
    }
}
