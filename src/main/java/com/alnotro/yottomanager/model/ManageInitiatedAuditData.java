/*
 * Describes one audit and its per-item details, as delivered in JSON and moved between Android
 * components as a Parcel or by Java serialization. Besides plain accessors, it derives a display
 * date and time from the createdDate string. getAuditDate and getAuditTime cut fixed-width slices
 * out of that string and cache them in auditDate and auditTime, keeping the old cached value when
 * slicing throws. compareTo orders audits by id, highest first.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ManageInitiatedAuditData implements Serializable, Parcelable, Comparable<ManageInitiatedAuditData>
{
    @SerializedName("id")
    private int auditId;

    @SerializedName("audit_done_by")
    private String auditResponsibleUserId;

    @SerializedName("audit_reviewed_by")
    private String auditReviewedUserId;

    /**
     * Has no SerializedName, so Gson reads it from the "status" key. It is an int and is separate
     * from the auditStatus string.
     */
    private int status;

    @SerializedName("created_at")
    private String createdDate;

    /**
     * Neither field is parceled or included in toString. Both are recomputed from createdDate on
     * each getter call, and createdDate is parceled.
     */
    private String auditDate;
    private String auditTime;

    @SerializedName("updated_at")
    private String updatedDate;

    @SerializedName("audit_done_by_user")
    private String auditResponsibleUserName;

    @SerializedName("audit_status")
    private String auditStatus;

    @SerializedName("audit_details")
    private ArrayList<ManageInitiatedAuditDetailsData> auditItemDetails;

    public ManageInitiatedAuditData()
    {
        auditItemDetails = new ArrayList<>();
    }

    /**
     * Reads the same nine values in the same order writeToParcel writes them, starting with the id
     * and ending with the detail list; auditDate and auditTime are skipped on both sides.
     */
    protected ManageInitiatedAuditData(Parcel in) {
        auditId = in.readInt();
        auditResponsibleUserId = in.readString();
        auditReviewedUserId = in.readString();
        status = in.readInt();
        createdDate = in.readString();
        updatedDate = in.readString();
        auditResponsibleUserName = in.readString();
        auditStatus = in.readString();
        auditItemDetails = in.createTypedArrayList(ManageInitiatedAuditDetailsData.CREATOR);
    }

    public static final Creator<ManageInitiatedAuditData> CREATOR = new Creator<ManageInitiatedAuditData>() {
        @Override
        public ManageInitiatedAuditData createFromParcel(Parcel in) {
            return new ManageInitiatedAuditData(in);
        }

        @Override
        public ManageInitiatedAuditData[] newArray(int size) {
            return new ManageInitiatedAuditData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(auditId);
        dest.writeString(auditResponsibleUserId);
        dest.writeString(auditReviewedUserId);
        dest.writeInt(status);
        dest.writeString(createdDate);
        dest.writeString(updatedDate);
        dest.writeString(auditResponsibleUserName);
        dest.writeString(auditStatus);
        dest.writeTypedList(auditItemDetails);
    }

    public int getAuditId() {
        return auditId;
    }

    public void setAuditId(int auditId) {
        this.auditId = auditId;
    }

    public String getAuditResponsibleUserId() {
        return auditResponsibleUserId;
    }

    public void setAuditResponsibleUserId(String auditResponsibleUserId) {
        this.auditResponsibleUserId = auditResponsibleUserId;
    }

    public String getAuditReviewedUserId() {
        return auditReviewedUserId;
    }

    public void setAuditReviewedUserId(String auditReviewedUserId) {
        this.auditReviewedUserId = auditReviewedUserId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getAuditResponsibleUserName() {
        return auditResponsibleUserName;
    }

    public void setAuditResponsibleUserName(String auditResponsibleUserName) {
        this.auditResponsibleUserName = auditResponsibleUserName;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public ArrayList<ManageInitiatedAuditDetailsData> getAuditItemDetails() {
        return auditItemDetails;
    }

    public void setAuditItemDetails(ArrayList<ManageInitiatedAuditDetailsData> auditItemDetails) {
        this.auditItemDetails = auditItemDetails;
    }

    public String getAuditDate()
    {
        try
        {
            // Overwrites the cached value on every call. A null createdDate, or one of 1 to 14
            // characters, throws and keeps the old value. An empty createdDate does not throw and
            // yields an empty date.
            auditDate = extractDate(createdDate);
        }
        catch (Exception e)
        {
            // keep the previous value when the creation timestamp can't be parsed
        }
        return auditDate;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public String getAuditTime()
    {
        try
        {
            // A null or empty createdDate does not throw here: extractTime returns it unchanged,
            // so auditTime becomes null or empty. Only a value of 1 to 16 characters, where the
            // end index falls below 11, throws and keeps the old value.
            auditTime = extractTime(createdDate);
        }
        catch (Exception e)
        {
            // keep the previous value when the creation timestamp can't be parsed
        }
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    @Override
    public int compareTo(ManageInitiatedAuditData auditData) {
        // Subtracting this id from the other's gives descending order by id. This audit with id 2
        // against another with id 5 returns 3, so this one sorts after it.
        return auditData.getAuditId() - this.getAuditId();
    }

    @Override
    public String toString() {
        return "ManageInitiatedAuditData{" +
                "auditId=" + auditId +
                ", auditResponsibleUserId='" + auditResponsibleUserId + '\'' +
                ", auditReviewedUserId='" + auditReviewedUserId + '\'' +
                ", status=" + status +
                ", createdDate='" + createdDate + '\'' +
                ", updatedDate='" + updatedDate + '\'' +
                ", auditResponsibleUserName='" + auditResponsibleUserName + '\'' +
                ", auditStatus='" + auditStatus + '\'' +
                ", auditItemDetails=" + auditItemDetails +
                '}';
    }

    // Keeps the date part of the timestamp, dropping its last 15 characters
    private String extractDate(String createdAt)
    {
        if (createdAt != null && createdAt.length() > 0)
        {
            int headRange = 0;
            // Example: a 25-character value of the form yyyy-MM-ddTHH:mm:ss followed by a
            // six-character offset gives an end index of 10, keeping yyyy-MM-dd. A value shorter
            // than 15 characters makes the end index negative, and substring throws.
            int tailRange = createdAt.length() - 15;
            createdAt = createdAt.substring(headRange, tailRange);
        }
        return reformatDate(createdAt);
    }

    private String reformatDate(String createdAt)
    {
        // A lone hyphen as a regular expression matches itself, so every hyphen becomes a slash
        // and yyyy-MM-dd turns into yyyy/MM/dd. A null argument throws here.
        createdAt = createdAt.replaceAll("-", "/");
        return createdAt;
    }

    // Keeps the characters from index 11 up to the last 6 of the timestamp
    private String extractTime(String createdAt)
    {
        if (createdAt != null && createdAt.length() > 0)
        {
            // For the same 25-character form, index 11 skips the date and its separator, and the
            // end index 19 drops the six-character offset, leaving HH:mm:ss.
            int headRange = 11;
            int tailRange = createdAt.length() - 6;
            createdAt = createdAt.substring(headRange, tailRange);
        }
        return createdAt;
    }
}
