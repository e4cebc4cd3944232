/*
 * Holds one tax line of a bill, with its ids, timestamps as strings, the tax amount and an
 * attached TaxClassDetail, and can travel either as a Serializable or as an Android Parcelable.
 * The Parcel constructor and writeToParcel handle the same six fields in the same order. tax_class
 * is not among them, so an object rebuilt from a parcel has tax_class null.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Bill Tax Details Model class contains taxation related information in individual bill
 */
@SuppressWarnings("ALL")
public class BillTAXDetail implements Serializable, Parcelable {

    private int bill_id;
    private String created_at;
    private int id;
    /**
     * The tax amount is kept as a String, so callers parse it before doing arithmetic.
     */
    private String tax_amount;
    private int tax_class_id;
    private String updated_at;
    private TaxClassDetail tax_class;

    /**
     * The only declared constructor, so Java adds no no-argument one; reads follow writeToParcel's
     * order of int, String, int, String, int, String.
     */
    protected BillTAXDetail(Parcel in) {
        bill_id = in.readInt();
        created_at = in.readString();
        id = in.readInt();
        tax_amount = in.readString();
        tax_class_id = in.readInt();
        updated_at = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single objects and typed arrays of this class from a Parcel.
     */
    public static final Creator<BillTAXDetail> CREATOR = new Creator<BillTAXDetail>() {
        @Override
        public BillTAXDetail createFromParcel(Parcel in) {
            return new BillTAXDetail(in);
        }

        @Override
        public BillTAXDetail[] newArray(int size) {
            return new BillTAXDetail[size];
        }
    };

    public int getBill_id() {
        return bill_id;
    }

    public void setBill_id(int bill_id) {
        this.bill_id = bill_id;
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

    public String getTax_amount() {
        return tax_amount;
    }

    public void setTax_amount(String tax_amount) {
        this.tax_amount = tax_amount;
    }

    public int getTax_class_id() {
        return tax_class_id;
    }

    public void setTax_class_id(int tax_class_id) {
        this.tax_class_id = tax_class_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public TaxClassDetail getTax_class() {
        return tax_class;
    }

    public void setTax_class(TaxClassDetail tax_class) {
        this.tax_class = tax_class;
    }

    @Override
    public String toString() {
        return "BillTAXDetail{" +
                "bill_id=" + bill_id +
                ", created_at='" + created_at + '\'' +
                ", id=" + id +
                ", tax_amount='" + tax_amount + '\'' +
                ", tax_class_id=" + tax_class_id +
                ", updated_at='" + updated_at + '\'' +
                ", tax_class=" + tax_class +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 marks the parcel as holding no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here must be read at the same point in the Parcel constructor, or every
        // later read picks up the wrong value.
        dest.writeInt(bill_id);
        dest.writeString(created_at);
        dest.writeInt(id);
        dest.writeString(tax_amount);
        dest.writeInt(tax_class_id);
        dest.writeString(updated_at);
    }
}
