/*
 * Records one device entry in fifteen fields covering ids, timestamps, location, power, signal,
 * app lists and configuration data. All fields are plain strings except id and subdomain_id, which
 * are ints. It can be serialized or passed in a Parcel. writeToParcel writes the fields in a fixed
 * order, and CREATOR reads them back in that same order into an instance made by the default
 * constructor. DomainDeviceModel nests this type through writeParcelable and readParcelable, so
 * its Parcel data also depends on this order being kept.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DeviceModel implements Parcelable, Serializable {
    private String allapps;
    private String configuration_data;
    /**
     * created_at and updated_at hold the text as received. Nothing here parses them as dates.
     */
    private String created_at;
    private String device_id;
    private int id;
    /**
     * Latitude and longitude are strings. Nothing in this class parses them or checks their range.
     */
    private String latitude;
    private String longitude;
    private String operation_id;
    private String power;
    private String runapps;
    private String service_id;
    private String signal;
    private int subdomain_id;
    private String updated_at;
    private String user_id;

    public String getAllapps() {
        return allapps;
    }

    public void setAllapps(String allapps) {
        this.allapps = allapps;
    }

    public String getConfiguration_data() {
        return configuration_data;
    }

    public void setConfiguration_data(String configuration_data) {
        this.configuration_data = configuration_data;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOperation_id() {
        return operation_id;
    }

    public void setOperation_id(String operation_id) {
        this.operation_id = operation_id;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getRunapps() {
        return runapps;
    }

    public void setRunapps(String runapps) {
        this.runapps = runapps;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getSignal() {
        return signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public int getSubdomain_id() {
        return subdomain_id;
    }

    public void setSubdomain_id(int subdomain_id) {
        this.subdomain_id = subdomain_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // Prints all fifteen fields, including the app lists and configuration data, so the result
        // can be long.
        return "DeviceModel [allapps=" + allapps + ", configuration_data="
                + configuration_data + ", created_at=" + created_at
                + ", device_id=" + device_id + ", id=" + id + ", latitude="
                + latitude + ", longitude=" + longitude + ", operation_id="
                + operation_id + ", power=" + power + ", runapps=" + runapps
                + ", service_id=" + service_id + ", signal=" + signal
                + ", subdomain_id=" + subdomain_id + ", updated_at="
                + updated_at + ", user_id=" + user_id + "]";
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the contract with createFromParcel. The strings and the two ints must
        // stay in the same positions, because reading an int where a string was written misaligns
        // every field after it.
        dest.writeString(allapps);
        dest.writeString(configuration_data);
        dest.writeString(created_at);
        dest.writeString(device_id);
        // id is the fifth value and is written with writeInt. createFromParcel reads it with
        // readInt as its fifth read.
        dest.writeInt(id);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(operation_id);
        dest.writeString(power);
        dest.writeString(runapps);
        dest.writeString(service_id);
        dest.writeString(signal);
        // subdomain_id is the thirteenth value and the second int. It must match the readInt at
        // the same position in createFromParcel.
        dest.writeInt(subdomain_id);
        dest.writeString(updated_at);
        dest.writeString(user_id);

    }
    public static final Parcelable.Creator<DeviceModel> CREATOR = new Parcelable.Creator<DeviceModel>() {
        @Override
        public DeviceModel createFromParcel(Parcel source) {
            // Builds a default-constructed object and assigns its fields directly, without
            // setters, in exactly the sequence writeToParcel used.
            DeviceModel p = new DeviceModel();
            p.allapps = source.readString();
            p.configuration_data = source.readString();
            p.created_at = source.readString();
            p.device_id = source.readString();
            // The two readInt calls are the fifth and thirteenth reads, in the same slots as the
            // two writeInt calls.
            p.id = source.readInt();
            p.latitude = source.readString();
            p.longitude = source.readString();
            p.operation_id = source.readString();
            p.power = source.readString();
            p.runapps = source.readString();
            p.service_id = source.readString();
            p.signal = source.readString();
            p.subdomain_id = source.readInt();
            p.updated_at = source.readString();
            p.user_id = source.readString();
            return p;
        }
        @Override
        public DeviceModel[] newArray(int size) {
            return null;
        }
    };
}
