/*
 * Wraps an outlet revenue response: a status string, an ApiMessage and the OutletRevenueData
 * payload. It can be carried as a Parcelable, which writes the status and then the two nested
 * values in a fixed order.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OutletRevenueModel implements Serializable, Parcelable {
    private String status;
    private ApiMessage messages;
    private OutletRevenueData data;

    /**
     * Status, messages and data all travel through the Parcel.
     */
    protected OutletRevenueModel(Parcel in) {
        status = in.readString();
        // readValue returns Object, so each result is cast. It rebuilds the value from the kind
        // tag that writeValue stored, using this class's loader, and a null that was written comes
        // back as null.
        messages = (ApiMessage) in.readValue(OutletRevenueModel.class.getClassLoader());
        data = (OutletRevenueData) in.readValue(OutletRevenueModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Status, messages and data must stay in this order to line up with the Parcel
        // constructor.
        dest.writeString(status);
        dest.writeValue(messages);
        dest.writeValue(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OutletRevenueModel> CREATOR = new Creator<OutletRevenueModel>() {
        @Override
        public OutletRevenueModel createFromParcel(Parcel in) {
            return new OutletRevenueModel(in);
        }

        @Override
        public OutletRevenueModel[] newArray(int size) {
            return new OutletRevenueModel[size];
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

    public OutletRevenueData getData() {
        return data;
    }

    public void setData(OutletRevenueData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OutletRevenueModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
