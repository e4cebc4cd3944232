/*
 * Holds the account details that come with an audit response. Gson maps them from snake_case JSON
 * keys, and they can move between Android components as a Parcel or by Java serialization.
 * writeToParcel and the Parcel constructor move the six fields in the same order, so any new field
 * must be added at the same position on both sides.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ManageAuditUserData implements Serializable, Parcelable
{
    @SerializedName("id")
    private int userId;

    @SerializedName("email")
    private String userEmail;

    /**
     * Read from "is_trashed"; defaults to false when the key is absent.
     */
    @SerializedName("is_trashed")
    private boolean isTrashed;

    @SerializedName("key_phrase")
    private String keyPhrase;

    @SerializedName("created_at")
    private String createdTime;

    @SerializedName("unit_id")
    private int unitId;

    /**
     * The only constructor declared, and it is protected. Outside this package and its subclasses,
     * instances are therefore made through CREATOR rather than with new.
     */
    protected ManageAuditUserData(Parcel in) {
        userId = in.readInt();
        userEmail = in.readString();
        isTrashed = in.readByte() != 0;
        keyPhrase = in.readString();
        createdTime = in.readString();
        unitId = in.readInt();
    }

    public static final Creator<ManageAuditUserData> CREATOR = new Creator<ManageAuditUserData>() {
        @Override
        public ManageAuditUserData createFromParcel(Parcel in) {
            return new ManageAuditUserData(in);
        }

        @Override
        public ManageAuditUserData[] newArray(int size) {
            return new ManageAuditUserData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(userEmail);
        // The flag travels as a single byte: 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (isTrashed ? 1 : 0));
        dest.writeString(keyPhrase);
        dest.writeString(createdTime);
        dest.writeInt(unitId);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public boolean isTrashed() {
        return isTrashed;
    }

    public void setIsTrashed(boolean trashed) {
        isTrashed = trashed;
    }

    public String getKeyPhrase() {
        return keyPhrase;
    }

    public void setKeyPhrase(String keyPhrase) {
        this.keyPhrase = keyPhrase;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    @Override
    public String toString() {
        return "ManageAuditUserData{" +
                "userId=" + userId +
                ", userEmail='" + userEmail + '\'' +
                ", isTrashed=" + isTrashed +
                ", keyPhrase='" + keyPhrase + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", unitId=" + unitId +
                '}';
    }
}
