/*
 * Per-product stock-count row that can travel both as Serializable and as an Android Parcelable.
 * writeToParcel writes the int id and then the eight strings in declaration order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Stock figures are held
 * as strings, so no arithmetic happens here, and the rest of the class is plain getters, setters
 * and a toString.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AuditModel implements Serializable, Parcelable {

    private int product_id;
    private String product_name;
    /**
     * The current, mismatch and counted stock are strings, so a value such as "12.5" passes
     * through unchanged and any numeric work belongs to callers.
     */
    private String current_stock;
    private String mismatch_stock;
    private String counted_stock;
    private String mismatch_msg;
    private String msg_color_code;
    private String product_unit;
    private String remarks;

    /**
     * Empty constructor for building rows by hand; every string starts as null and product_id
     * starts as 0.
     */
    public AuditModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, product_id first and then
     * the eight strings. A new field has to be added at the same position in both methods, or
     * every later value lands in the wrong field.
     */
    protected AuditModel(Parcel in) {
        product_id = in.readInt();
        product_name = in.readString();
        current_stock = in.readString();
        mismatch_stock = in.readString();
        counted_stock = in.readString();
        mismatch_msg = in.readString();
        msg_color_code = in.readString();
        product_unit = in.readString();
        remarks = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string survives the round trip, since Parcel.writeString and readString carry
        // null.
        dest.writeInt(product_id);
        dest.writeString(product_name);
        dest.writeString(current_stock);
        dest.writeString(mismatch_stock);
        dest.writeString(counted_stock);
        dest.writeString(mismatch_msg);
        dest.writeString(msg_color_code);
        dest.writeString(product_unit);
        dest.writeString(remarks);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild AuditModel objects and arrays
     * from a Parcel, so it must stay public static final.
     */
    public static final Creator<AuditModel> CREATOR = new Creator<AuditModel>() {
        @Override
        public AuditModel createFromParcel(Parcel in) {
            return new AuditModel(in);
        }

        @Override
        public AuditModel[] newArray(int size) {
            return new AuditModel[size];
        }
    };

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getCurrent_stock() {
        return current_stock;
    }

    public void setCurrent_stock(String current_stock) {
        this.current_stock = current_stock;
    }

    public String getMismatch_stock() {
        return mismatch_stock;
    }

    public void setMismatch_stock(String mismatch_stock) {
        this.mismatch_stock = mismatch_stock;
    }

    public String getCounted_stock() {
        return counted_stock;
    }

    public void setCounted_stock(String counted_stock) {
        this.counted_stock = counted_stock;
    }

    public String getMismatch_msg() {
        return mismatch_msg;
    }

    public void setMismatch_msg(String mismatch_msg) {
        this.mismatch_msg = mismatch_msg;
    }

    public String getMsg_color_code() {
        return msg_color_code;
    }

    public void setMsg_color_code(String msg_color_code) {
        this.msg_color_code = msg_color_code;
    }

    public String getProduct_unit() {
        return product_unit;
    }

    public void setProduct_unit(String product_unit) {
        this.product_unit = product_unit;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public String toString() {
        return "AuditModel{" +
                "product_id=" + product_id +
                ", product_name='" + product_name + '\'' +
                ", current_stock='" + current_stock + '\'' +
                ", mismatch_stock='" + mismatch_stock + '\'' +
                ", counted_stock='" + counted_stock + '\'' +
                ", mismatch_msg='" + mismatch_msg + '\'' +
                ", msg_color_code='" + msg_color_code + '\'' +
                ", product_unit='" + product_unit + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
