/*
 * Holds a business type list response: a status string, an ApiMessage and a list of
 * BusinessTypeData that Gson fills from the data key. It can travel as a Serializable or as a
 * Parcelable. The message and the list go into the parcel through writeValue, so Parcel itself
 * picks how each one is encoded.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BusinessTypeModel implements Serializable, Parcelable {

    private String status;
    private ApiMessage messages;
    /**
     * The JSON key data maps onto this differently named field.
     */
    @SerializedName("data")
    private ArrayList<BusinessTypeData> businessTypeData;

    /**
     * Reads the same fields, in the same order, that writeToParcel writes, so both sides must change together.
     */
    @SuppressWarnings("unchecked")
    protected BusinessTypeModel(Parcel in) {
        status = in.readString();
        // readValue needs a class loader that can find the stored class; for writeValue to have
        // stored messages, ApiMessage must be a type Parcel supports, such as Parcelable or
        // Serializable, or the write throws.
        messages = (ApiMessage) in.readValue(ApiMessage.class.getClassLoader());
        // The list comes back as whatever readValue decodes, so the cast is unchecked; the
        // BusinessTypeData class loader lets the Parcelable elements be recreated.
        businessTypeData = (ArrayList<BusinessTypeData>) in.readValue(BusinessTypeData.class.getClassLoader());
    }

    public static final Creator<BusinessTypeModel> CREATOR = new Creator<BusinessTypeModel>() {
        @Override
        public BusinessTypeModel createFromParcel(Parcel in) {
            return new BusinessTypeModel(in);
        }

        @Override
        public BusinessTypeModel[] newArray(int size) {
            return new BusinessTypeModel[size];
        }
    };

    public BusinessTypeModel() {
        // Starts empty, so a model built in code, or one from JSON with no data key, returns an
        // empty list rather than null.
        businessTypeData = new ArrayList<>();
    }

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

    public ArrayList<BusinessTypeData> getBusinessTypeData() {
        return businessTypeData;
    }

    public void setBusinessTypeData(ArrayList<BusinessTypeData> businessTypeData) {
        this.businessTypeData = businessTypeData;
    }

    @Override
    public String toString() {
        return "BusinessTypeModel{" +
                "status='" + status + '\'' +
                ", messages=" + messages +
                ", businessTypeData=" + businessTypeData +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes status, messages and businessTypeData, which matches what the Parcel constructor
     * reads. Adding a field means changing both methods in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeValue(messages);
        dest.writeValue(businessTypeData);
    }


}
