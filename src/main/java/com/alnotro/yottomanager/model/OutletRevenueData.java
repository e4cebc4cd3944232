/*
 * Gathers one outlet's revenue report, with each field bound to a JSON key by @SerializedName. It
 * holds lists of dated sales and order rows, cog rows, orders by source, top products by price and
 * by quantity, and cash and card sale rows, plus a single settlement summary. The no-argument
 * constructor starts every field as an empty container. The Parcel constructor rebuilds each field
 * through the child type's CREATOR, in the exact order writeToParcel uses. Getters hand out the
 * stored lists themselves, so edits made through them change this report.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OutletRevenueData implements Serializable, Parcelable {
    /**
     * Maps sales_data to OutletSalesData rows, each a date with a total price string.
     */
    @SerializedName("sales_data")
    private ArrayList<OutletSalesData> outletSalesData;
    @SerializedName("order_data")
    private ArrayList<OutletOrderData> outletOrderData;
    /**
     * Maps the JSON key cog_data to a list of OutletCOGData.
     */
    @SerializedName("cog_data")
    private ArrayList<OutletCOGData> outletCOGData;
    @SerializedName("order_by_source")
    private ArrayList<OutletOrderBySource> outletOrderBySource;
    @SerializedName("most_selling_product_by_price")
    private ArrayList<OutletMostSellingProductByPrice> outletMostSellingProductByPrice;
    @SerializedName("most_selling_product_by_quantity")
    private ArrayList<OutletMostSellingProductByQuantity> outletMostSellingProductByQuantity;
    /**
     * The JSON key is settlement_data while the field and its accessors say saleTypeData; it holds
     * one object, not a list.
     */
    @SerializedName("settlement_data")
    private OutletSettlementData saleTypeData;
    /**
     * cash_sell and card_sell share the element type SaleTypeData and differ only by their JSON
     * key.
     */
    @SerializedName("cash_sell")
    private ArrayList<SaleTypeData> cashSaleData;
    @SerializedName("card_sell")
    private ArrayList<SaleTypeData> cardSaleData;

    /**
     * Starts every list empty and the settlement as a blank OutletSettlementData, so a freshly
     * built report can be iterated without null checks.
     */
    public OutletRevenueData() {
        outletSalesData = new ArrayList<>();
        outletOrderData = new ArrayList<>();
        outletCOGData = new ArrayList<>();
        outletOrderBySource = new ArrayList<>();
        outletMostSellingProductByPrice = new ArrayList<>();
        outletMostSellingProductByQuantity = new ArrayList<>();
        saleTypeData = new OutletSettlementData();
        cashSaleData = new ArrayList<>();
        cardSaleData = new ArrayList<>();
    }

    /**
     * Reads the fields in this order: six typed lists, then the settlement, then cash and card
     * rows, matching writeToParcel. A list written as null comes back null from
     * createTypedArrayList, not empty.
     */
    protected OutletRevenueData(Parcel in) {
        outletSalesData = in.createTypedArrayList(OutletSalesData.CREATOR);
        outletOrderData = in.createTypedArrayList(OutletOrderData.CREATOR);
        outletCOGData = in.createTypedArrayList(OutletCOGData.CREATOR);
        outletOrderBySource = in.createTypedArrayList(OutletOrderBySource.CREATOR);
        outletMostSellingProductByPrice = in.createTypedArrayList(OutletMostSellingProductByPrice.CREATOR);
        outletMostSellingProductByQuantity = in.createTypedArrayList(OutletMostSellingProductByQuantity.CREATOR);
        // writeParcelable stores the class name ahead of the content, so the reader needs a class
        // loader that can resolve OutletSettlementData.
        saleTypeData = in.readParcelable(OutletSettlementData.class.getClassLoader());
        // Cash is read before card, as writeToParcel writes them; because both lists use
        // SaleTypeData, swapping one side alone would silently exchange them instead of failing.
        cashSaleData = in.createTypedArrayList(SaleTypeData.CREATOR);
        cardSaleData = in.createTypedArrayList(SaleTypeData.CREATOR);
    }

    /**
     * Each writeTypedList writes a count, then each element through its own writeToParcel; flags
     * is forwarded only to the nested settlement parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(outletSalesData);
        dest.writeTypedList(outletOrderData);
        dest.writeTypedList(outletCOGData);
        dest.writeTypedList(outletOrderBySource);
        dest.writeTypedList(outletMostSellingProductByPrice);
        dest.writeTypedList(outletMostSellingProductByQuantity);
        dest.writeParcelable(saleTypeData, flags);
        dest.writeTypedList(cashSaleData);
        dest.writeTypedList(cardSaleData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OutletRevenueData> CREATOR = new Creator<OutletRevenueData>() {
        @Override
        public OutletRevenueData createFromParcel(Parcel in) {
            return new OutletRevenueData(in);
        }

        @Override
        public OutletRevenueData[] newArray(int size) {
            return new OutletRevenueData[size];
        }
    };

    /**
     * Returns the stored list, not a copy, so rows added by a caller become part of this report.
     */
    public ArrayList<OutletSalesData> getOutletSalesData() {
        return outletSalesData;
    }

    public void setOutletSalesData(ArrayList<OutletSalesData> outletSalesData) {
        this.outletSalesData = outletSalesData;
    }

    public ArrayList<OutletOrderData> getOutletOrderData() {
        return outletOrderData;
    }

    public void setOutletOrderData(ArrayList<OutletOrderData> outletOrderData) {
        this.outletOrderData = outletOrderData;
    }

    public ArrayList<OutletCOGData> getOutletCOGData() {
        return outletCOGData;
    }

    public void setOutletCOGData(ArrayList<OutletCOGData> outletCOGData) {
        this.outletCOGData = outletCOGData;
    }

    public ArrayList<OutletOrderBySource> getOutletOrderBySource() {
        return outletOrderBySource;
    }

    public void setOutletOrderBySource(ArrayList<OutletOrderBySource> outletOrderBySource) {
        this.outletOrderBySource = outletOrderBySource;
    }

    public ArrayList<OutletMostSellingProductByPrice> getOutletMostSellingProductByPrice() {
        return outletMostSellingProductByPrice;
    }

    public void setOutletMostSellingProductByPrice(ArrayList<OutletMostSellingProductByPrice> outletMostSellingProductByPrice) {
        this.outletMostSellingProductByPrice = outletMostSellingProductByPrice;
    }

    public ArrayList<OutletMostSellingProductByQuantity> getOutletMostSellingProductByQuantity() {
        return outletMostSellingProductByQuantity;
    }

    public void setOutletMostSellingProductByQuantity(ArrayList<OutletMostSellingProductByQuantity> outletMostSellingProductByQuantity) {
        this.outletMostSellingProductByQuantity = outletMostSellingProductByQuantity;
    }

    public OutletSettlementData getSaleTypeData() {
        return saleTypeData;
    }

    public void setSaleTypeData(OutletSettlementData saleTypeData) {
        this.saleTypeData = saleTypeData;
    }

    public ArrayList<SaleTypeData> getCashSaleData() {
        return cashSaleData;
    }

    public void setCashSaleData(ArrayList<SaleTypeData> cashSaleData) {
        this.cashSaleData = cashSaleData;
    }

    public ArrayList<SaleTypeData> getCardSaleData() {
        return cardSaleData;
    }

    public void setCardSaleData(ArrayList<SaleTypeData> cardSaleData) {
        this.cardSaleData = cardSaleData;
    }

    /**
     * Builds its text from each element's own toString, so nested rows print in whatever form
     * their classes define.
     */
    @Override
    public String toString() {
        return "OutletRevenueData{" +
                "outletSalesData=" + outletSalesData +
                ", outletOrderData=" + outletOrderData +
                ", outletCOGData=" + outletCOGData +
                ", outletOrderBySource=" + outletOrderBySource +
                ", outletMostSellingProductByPrice=" + outletMostSellingProductByPrice +
                ", outletMostSellingProductByQuantity=" + outletMostSellingProductByQuantity +
                ", saleTypeData=" + saleTypeData +
                ", cashSaleData=" + cashSaleData +
                ", cardSaleData=" + cardSaleData +
                '}';
    }
}
