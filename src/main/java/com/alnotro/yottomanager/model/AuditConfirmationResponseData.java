/*
 * Gson-mapped record of one audit confirmation: two person identifiers, creation and update
 * timestamps kept as raw strings, an audit id, a status string and a store id. Each
 * @SerializedName ties a Java field to a snake_case JSON key. A field can therefore be renamed
 * without touching the JSON, while changing an annotation value changes which key is read. The
 * class is Serializable and offers only plain getters, setters and a toString.
 */
package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuditConfirmationResponseData implements Serializable {

    /**
     * The done-by and reviewed-by values are typed as String, so whatever the JSON carries is
     * stored as text and never parsed as a number here.
     */
    @SerializedName("audit_done_by")
    private String auditResponsiblePersonId;

    @SerializedName("audit_reviewed_by")
    private String auditReviewedPersonId;

    @SerializedName("created_at")
    private String createdDate;

    /**
     * auditId and storeId are primitive ints, so an absent key leaves 0 rather than null, and a
     * caller cannot tell a missing id from id 0.
     */
    @SerializedName("id")
    private int auditId;

    @SerializedName("status")
    private String auditStatus;

    @SerializedName("store_id")
    private int storeId;

    @SerializedName("updated_at")
    private String auditUpdatedDate;

    public String getAuditResponsiblePersonId() {
        return auditResponsiblePersonId;
    }

    public void setAuditResponsiblePersonId(String auditResponsiblePersonId) {
        this.auditResponsiblePersonId = auditResponsiblePersonId;
    }

    public String getAuditReviewedPersonId() {
        return auditReviewedPersonId;
    }

    public void setAuditReviewedPersonId(String auditReviewedPersonId) {
        this.auditReviewedPersonId = auditReviewedPersonId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getAuditId() {
        return auditId;
    }

    public void setAuditId(int auditId) {
        this.auditId = auditId;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getAuditUpdatedDate() {
        return auditUpdatedDate;
    }

    public void setAuditUpdatedDate(String auditUpdatedDate) {
        this.auditUpdatedDate = auditUpdatedDate;
    }

    @Override
    public String toString() {
        return "AuditConfirmationResponseData{" +
                "auditResponsiblePersonId='" + auditResponsiblePersonId + '\'' +
                ", auditReviewedPersonId='" + auditReviewedPersonId + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", auditId=" + auditId +
                ", auditStatus='" + auditStatus + '\'' +
                ", storeId=" + storeId +
                ", auditUpdatedDate='" + auditUpdatedDate + '\'' +
                '}';
    }
}
