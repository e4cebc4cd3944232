/*
 * Holds per-item editing state kept beside a stock record: a selection flag, plus the
 * confirmed-requisition, audit and transfer quantities and an audit reason as text. StockData
 * embeds one and parcels it along with itself.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StockCustomModel implements Serializable, Parcelable {
    private boolean isSelected;
    private String confirmedrequisitionStock;
    /**
     * Quantities are stored as entered text; nothing here parses or range-checks them, so empty or
     * non-numeric input passes through.
     */
    private String auditQuantity;
    private String auditReason;
    private String transferQuantity;

    /**
     * Leaves isSelected false and all strings null; StockData's no-arg constructor relies on this
     * one.
     */
    public StockCustomModel() {
    }

    protected StockCustomModel(Parcel in) {
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isSelected = in.readByte() != 0;
        // Strings are read in the same order writeToParcel writes them, so both methods must
        // change together.
        confirmedrequisitionStock = in.readString();
        auditQuantity = in.readString();
        auditReason = in.readString();
        transferQuantity = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(confirmedrequisitionStock);
        dest.writeString(auditQuantity);
        dest.writeString(auditReason);
        dest.writeString(transferQuantity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this required static field to rebuild the class, including when StockData
     * reads it back through readParcelable.
     */
    public static final Creator<StockCustomModel> CREATOR = new Creator<StockCustomModel>() {
        @Override
        public StockCustomModel createFromParcel(Parcel in) {
            return new StockCustomModel(in);
        }

        @Override
        public StockCustomModel[] newArray(int size) {
            return new StockCustomModel[size];
        }
    };

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public String getConfirmedrequisitionStock() {
        return confirmedrequisitionStock;
    }

    public void setConfirmedrequisitionStock(String confirmedrequisitionStock) {
        this.confirmedrequisitionStock = confirmedrequisitionStock;
    }

    public String getAuditQuantity() {
        return auditQuantity;
    }

    public void setAuditQuantity(String auditQuantity) {
        this.auditQuantity = auditQuantity;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public String getTransferQuantity() {
        return transferQuantity;
    }

    public void setTransferQuantity(String transferQuantity) {
        this.transferQuantity = transferQuantity;
    }

    @Override
    public String toString() {
        // Quotes each String, so a null shows as 'null'.
        return "StockCustomModel{" +
                "isSelected=" + isSelected +
                ", confirmedrequisitionStock='" + confirmedrequisitionStock + '\'' +
                ", auditQuantity='" + auditQuantity + '\'' +
                ", auditReason='" + auditReason + '\'' +
                ", transferQuantity='" + transferQuantity + '\'' +
                '}';
    }
}
