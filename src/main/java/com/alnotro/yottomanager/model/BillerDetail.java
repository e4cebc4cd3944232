/*
 * Holds a biller's settings: an auth token, a key phrase, site_url, status, unit id, timestamps
 * and a nested BillerProfile. It can travel as a Serializable or as an Android Parcelable. The
 * Parcel constructor and writeToParcel move eight fields in one fixed order of String, String,
 * int, String, String, int, int, String. profile is not written, so a copy rebuilt from a parcel
 * has profile null, and the only declared constructor takes a Parcel.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * This class represent the biller information
 */

@SuppressWarnings("ALL")
public class BillerDetail implements Serializable, Parcelable {

    private String auth_token;
    private String created_at;
    /**
     * The int fields id, status and unit_id read 0 when unset, while the String fields read null.
     */
    private int id;
    private String key_phrase;
    private String site_url;
    private int status;
    private int unit_id;
    private String updated_at;
    /**
     * Printed by toString but left out of the parcel.
     */
    private BillerProfile profile;

    /**
     * Must read in exactly the order writeToParcel writes, since a Parcel carries values with no
     * field names.
     */
    protected BillerDetail(Parcel in) {
        auth_token = in.readString();
        created_at = in.readString();
        id = in.readInt();
        key_phrase = in.readString();
        site_url = in.readString();
        status = in.readInt();
        unit_id = in.readInt();
        updated_at = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one object and newArray to size typed arrays.
     */
    public static final Creator<BillerDetail> CREATOR = new Creator<BillerDetail>() {
        @Override
        public BillerDetail createFromParcel(Parcel in) {
            return new BillerDetail(in);
        }

        @Override
        public BillerDetail[] newArray(int size) {
            return new BillerDetail[size];
        }
    };

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey_phrase() {
        return key_phrase;
    }

    public void setKey_phrase(String key_phrase) {
        this.key_phrase = key_phrase;
    }

    public String getSite_url() {
        return site_url;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public BillerProfile getProfile() {
        return profile;
    }

    public void setProfile(BillerProfile profile) {
        this.profile = profile;
    }


    @Override
    public String toString() {
        // Prints every field, including the nested profile through its own toString.
        return "BillerDetail{" +
                "auth_token='" + auth_token + '\'' +
                ", created_at='" + created_at + '\'' +
                ", id=" + id +
                ", key_phrase='" + key_phrase + '\'' +
                ", site_url='" + site_url + '\'' +
                ", status=" + status +
                ", unit_id=" + unit_id +
                ", updated_at='" + updated_at + '\'' +
                ", profile=" + profile +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight writes and none for profile; any write added here needs a matching read at the
        // same position in the constructor.
        dest.writeString(auth_token);
        dest.writeString(created_at);
        dest.writeInt(id);
        dest.writeString(key_phrase);
        dest.writeString(site_url);
        dest.writeInt(status);
        dest.writeInt(unit_id);
        dest.writeString(updated_at);
    }
}
