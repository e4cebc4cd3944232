/*
 * Holds one product line of a stock transfer. ReceiveStockData parcels it through this class's
 * CREATOR as part of its products list. Quantities, prices and tax are kept as strings exactly as
 * received. The selected flag records a choice that is carried through the parcel as well.
 * writeToParcel and the Parcel constructor must process the same fields in the same order.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ReceiveStockProductDetail implements Serializable, Parcelable {

    private int id;
    private int product_id;
    /**
     * Quantities are strings, so callers must parse them before doing arithmetic, and any of them
     * may be null because nothing sets a default.
     */
    private String quantity_received;
    private String product_name;
    private String product_unit;
    private String tax_amount;
    private String price_with_tax;
    private String price_without_tax;
    private String currency;
    /**
     * Stored and parcelled like the other strings; nothing in this class compares it with
     * quantity_received or quantity_transfered.
     */
    private String confirmedreceivedStock;
    private String quantity_transfered;
    /**
     * False after the no-arg constructor; it travels through the parcel as a single byte.
     */
    private boolean selected;

    /**
     * ReceiveStockData uses this directly when it reads its product list back from a Parcel.
     */
    public static final Creator<ReceiveStockProductDetail> CREATOR = new Creator<ReceiveStockProductDetail>() {
        @Override
        public ReceiveStockProductDetail createFromParcel(Parcel in) {
            return new ReceiveStockProductDetail(in);
        }

        @Override
        public ReceiveStockProductDetail[] newArray(int size) {
            return new ReceiveStockProductDetail[size];
        }
    };

    /**
     * Leaves every field at its Java default: ints are 0, strings are null and selected is false.
     */
    public ReceiveStockProductDetail() {

    }

    /**
     * Must match the order in writeToParcel: two ints, nine strings, then one byte for selected,
     * where any non-zero byte reads back as true.
     */
    protected ReceiveStockProductDetail(Parcel in) {
        id = in.readInt();
        product_id = in.readInt();
        quantity_received = in.readString();
        product_name = in.readString();
        product_unit = in.readString();
        tax_amount = in.readString();
        price_with_tax = in.readString();
        price_without_tax = in.readString();
        currency = in.readString();
        confirmedreceivedStock = in.readString();
        quantity_transfered = in.readString();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(product_id);
        dest.writeString(quantity_received);
        dest.writeString(product_name);
        dest.writeString(product_unit);
        dest.writeString(tax_amount);
        dest.writeString(price_with_tax);
        dest.writeString(price_without_tax);
        dest.writeString(currency);
        dest.writeString(confirmedreceivedStock);
        dest.writeString(quantity_transfered);
        // Writes 1 for true and 0 for false, which the constructor's non-zero test turns back into
        // the same boolean.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getQuantity_received() {
        return quantity_received;
    }

    public void setQuantity_received(String quantity_received) {
        this.quantity_received = quantity_received;
    }

    public String getQuantity_transfered() {
        return quantity_transfered;
    }

    public void setQuantity_transfered(String quantity_transfered) {
        this.quantity_transfered = quantity_transfered;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_unit() {
        return product_unit;
    }

    public void setProduct_unit(String product_unit) {
        this.product_unit = product_unit;
    }

    public String getConfirmedreceivedStock() {
        return confirmedreceivedStock;
    }

    public void setConfirmedreceivedStock(String confirmedreceivedStock) {
        this.confirmedreceivedStock = confirmedreceivedStock;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTax_amount() {
        return tax_amount;
    }

    public void setTax_amount(String tax_amount) {
        this.tax_amount = tax_amount;
    }

    public String getPrice_with_tax() {
        return price_with_tax;
    }

    public void setPrice_with_tax(String price_with_tax) {
        this.price_with_tax = price_with_tax;
    }

    public String getPrice_without_tax() {
        return price_without_tax;
    }

    public void setPrice_without_tax(String price_without_tax) {
        this.price_without_tax = price_without_tax;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "ReceiveStockProductDetail{" +
                "id=" + id +
                ", product_id=" + product_id +
                ", quantity_received='" + quantity_received + '\'' +
                ", product_name='" + product_name + '\'' +
                ", product_unit='" + product_unit + '\'' +
                ", tax_amount='" + tax_amount + '\'' +
                ", price_with_tax='" + price_with_tax + '\'' +
                ", price_without_tax='" + price_without_tax + '\'' +
                ", currency='" + currency + '\'' +
                ", confirmedreceivedStock='" + confirmedreceivedStock + '\'' +
                ", quantity_transfered='" + quantity_transfered + '\'' +
                ", selected=" + selected +
                '}';
    }

    /**
     * Zero, because the parcel holds only primitives and strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
