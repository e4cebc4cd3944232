/*
 * Holds one product row to upload after receiving it: id, purchase, lending, sale and MRP prices,
 * received stock, expiry date, color, size, plus a list of per-variant rows in metaInfo. The
 * no-arg constructor starts metaInfo as an empty list. The Parcel constructor and writeToParcel
 * carry only the nine scalar fields, in one shared order, and never touch metaInfo. Java
 * serialization, unlike parcelling, includes metaInfo. Prices, stock and dates are all kept as
 * Strings, so no arithmetic or parsing happens here.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class ReceivePOUploadProductData implements Serializable, Parcelable {

    /**
     * The only int field, written and read with writeInt and readInt. Every other scalar field is
     * a String.
     */
    private int product_id;

    private String price;

    private String lending_price;

    /**
     * The received stock amount, kept as text just as it will be sent.
     */
    private String recv_stock;

    private String expiry_date;

    private String color;

    private String size;

    private String mrp;

    private String sale_price;

    /**
     * Returns the list itself, so rows a caller adds, for example those built by
     * PurchaseOrderReceiveProduct.getmetadata, become part of this object directly.
     */
    public ArrayList<ReceivePOUploadProductMetaData> getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(ArrayList<ReceivePOUploadProductMetaData> metaInfo) {
        this.metaInfo = metaInfo;
    }

    /**
     * The no-arg constructor starts it empty. The Parcel constructor does not set it, so there it
     * keeps the default value null.
     */
    private ArrayList<ReceivePOUploadProductMetaData> metaInfo;

    /**
     * Reads the nine scalar fields in exactly the order writeToParcel writes them. Changing the
     * order or adding a field in only one of the two methods makes every later value shift.
     */
    protected ReceivePOUploadProductData(Parcel in) {
        product_id = in.readInt();
        price = in.readString();
        lending_price = in.readString();
        recv_stock = in.readString();
        expiry_date = in.readString();
        color = in.readString();
        size = in.readString();
        mrp = in.readString();
        sale_price = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances. Each one comes from the Parcel
     * constructor, so metaInfo is not restored.
     */
    public static final Creator<ReceivePOUploadProductData> CREATOR = new Creator<ReceivePOUploadProductData>() {
        @Override
        public ReceivePOUploadProductData createFromParcel(Parcel in) {
            return new ReceivePOUploadProductData(in);
        }

        @Override
        public ReceivePOUploadProductData[] newArray(int size) {
            return new ReceivePOUploadProductData[size];
        }
    };

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLending_price() {
        return lending_price;
    }

    public void setLending_price(String lending_price) {
        this.lending_price = lending_price;
    }

    public String getRecv_stock() {
        return recv_stock;
    }

    public void setRecv_stock(String recv_stock) {
        this.recv_stock = recv_stock;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    /**
     * Needed so getMetaInfo returns a list callers can add to right away without creating one
     * first.
     */
    public ReceivePOUploadProductData() {
        metaInfo = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The write order must stay identical to the read order in the Parcel constructor. metaInfo is
     * not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(product_id);
        dest.writeString(price);
        dest.writeString(lending_price);
        dest.writeString(recv_stock);
        dest.writeString(expiry_date);
        dest.writeString(color);
        dest.writeString(size);
        dest.writeString(mrp);
        dest.writeString(sale_price);
    }

    /**
     * Prints metaInfo even though it is not parcelled. Comparing this text before and after a
     * parcel round trip shows the list is missing in the rebuilt copy.
     */
    @Override
    public String toString() {
        return "ReceivePOUploadProductData{" +
                "product_id=" + product_id +
                ", price='" + price + '\'' +
                ", lending_price='" + lending_price + '\'' +
                ", recv_stock='" + recv_stock + '\'' +
                ", expiry_date='" + expiry_date + '\'' +
                ", color='" + color + '\'' +
                ", size='" + size + '\'' +
                ", mrp='" + mrp + '\'' +
                ", sale_price='" + sale_price + '\'' +
                ", metaInfo=" + metaInfo +
                '}';
    }
}
