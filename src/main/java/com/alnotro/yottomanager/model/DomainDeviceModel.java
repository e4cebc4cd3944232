/*
 * Pairs a DomainModel with a DeviceModel and an error message, and can be passed in a Parcel or
 * serialized. Both constructors set the error to an empty string when none is given, so a newly
 * built object has a non-null error until setError stores null. The nested models are written and
 * read through their own Parcelable code.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DomainDeviceModel implements Parcelable, Serializable {

    private DomainModel domain;
    private DeviceModel device;
    private String error;

    public DomainDeviceModel(DomainModel domainModel, DeviceModel deviceModel, String err) {
        domain = domainModel;
        device = deviceModel;
        // A null err is replaced with an empty string, so error is non-null once this constructor
        // finishes.
        error = err != null ? err : "";
    }

    public DomainDeviceModel() {
        error = "";
    }

    public DomainModel getDomain() {
        return domain;
    }

    public void setDomain(DomainModel domain) {
        this.domain = domain;
    }

    public DeviceModel getDevice() {
        return device;
    }

    public void setDevice(DeviceModel device) {
        this.device = device;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order and format as read back in CREATOR
        dest.writeParcelable(domain, flags);
        dest.writeParcelable(device, flags);
        dest.writeString(error);
    }

    public static final Parcelable.Creator<DomainDeviceModel> CREATOR = new Parcelable.Creator<DomainDeviceModel>() {
        @Override
        public DomainDeviceModel createFromParcel(Parcel source) {
            DomainDeviceModel p = new DomainDeviceModel();
            // Each nested object is read with its own class's loader. readParcelable returns null
            // for a null written by writeParcelable, so domain or device can come back null.
            p.domain = source.readParcelable(DomainModel.class.getClassLoader());
            p.device = source.readParcelable(DeviceModel.class.getClassLoader());
            // error is read last. Unlike in the constructors, it is not normalised here, so a null
            // written by writeString comes back as null and replaces the default set by the no-arg
            // constructor.
            p.error = source.readString();
            return p;
        }

        @Override
        public DomainDeviceModel[] newArray(int size) {
            return null;
        }
    };

}
