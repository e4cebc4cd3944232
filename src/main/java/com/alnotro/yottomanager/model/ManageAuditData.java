/*
 * Groups the audits returned for a user with that user's details, and can move between Android
 * components as a Parcel or by Java serialization. The Parcel constructor reads the audit list and
 * then the user, the same order in which writeToParcel writes them.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ManageAuditData implements Serializable, Parcelable
{
    @SerializedName("audit_data")
    private ArrayList<ManageInitiatedAuditData> auditData;

    @SerializedName("user_data")
    private ManageAuditUserData userData;

    public ManageAuditData()
    {
        // Starts with an empty list, so a directly built instance, or a response without
        // "audit_data", gives an empty list instead of null.
        auditData = new ArrayList<>();
    }

    protected ManageAuditData(Parcel in) {
        auditData = in.createTypedArrayList(ManageInitiatedAuditData.CREATOR);
        userData = in.readParcelable(ManageAuditUserData.class.getClassLoader());
    }

    public static final Creator<ManageAuditData> CREATOR = new Creator<ManageAuditData>() {
        @Override
        public ManageAuditData createFromParcel(Parcel in) {
            return new ManageAuditData(in);
        }

        @Override
        public ManageAuditData[] newArray(int size) {
            return new ManageAuditData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(auditData);
        // writeParcelable records the concrete class along with the data, which is why the reading
        // side passes ManageAuditUserData's class loader to readParcelable.
        dest.writeParcelable(userData, flags);
    }

    public ArrayList<ManageInitiatedAuditData> getAuditData() {
        return auditData;
    }

    public void setAuditData(ArrayList<ManageInitiatedAuditData> auditData) {
        this.auditData = auditData;
    }

    public ManageAuditUserData getUserData() {
        return userData;
    }

    public void setUserData(ManageAuditUserData userData) {
        this.userData = userData;
    }

    @Override
    public String toString() {
        return "ManageAuditData{" +
                "auditData=" + auditData +
                ", userData=" + userData +
                '}';
    }
}
