/*
 * Holds one product row of a stock audit, mapped to and from JSON by Gson through @SerializedName
 * keys such as counted_stock, and lets the row travel between Android components as a Parcel or by
 * Java serialization. The Parcel carries less than the JSON does. writeToParcel and the protected
 * constructor move only the three int and six String fields, in one shared order. The seven Double
 * fields travel only through Gson, Java serialization and the setters.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ManageInitiatedAuditDetailsData implements Serializable, Parcelable {
    // INIT AUDIT META DATA
    @SerializedName("id")
    private int auditMetaId;
    @SerializedName("auditOptions")
    private String auditOptions;
    /**
     * This is a boxed Double, like the other stock figures, so a missing or null JSON value leaves
     * null rather than 0.0; unboxing it without a check throws NullPointerException.
     */
    @SerializedName("counted_stock")
    private Double countedStock;
    @SerializedName("current_stock")
    private Double currentStock;
    @SerializedName("current_stock_at_review")
    private Double currentStockAtReview;
    @SerializedName("delta_stock")
    private Double deltaStock;
    private Double onReviewDeltaStock;
    @SerializedName("product_id")
    private int productId;
    private String remarks;
    @SerializedName("stock_added")
    private Double stockAdded;
    @SerializedName("stock_audit_id")
    private int stockAuditId;
    /**
     * Kept as a String, unlike stockAdded, so any arithmetic on it needs parsing by the caller
     * first.
     */
    @SerializedName("stock_consumed")
    private String stockConsumed;

    @SerializedName("product_name")
    private String productName;
    @SerializedName("product_basic_unit")
    private String productBasicUnit;
    @SerializedName("currency")
    private String productCurrencyUnit;

    /**
     * Also unannotated, so it is keyed as addProductDeltaprice by default; like every Double here,
     * it is left out of the Parcel.
     */
    private Double addProductDeltaprice;

    /**
     * Reads values in the exact order and types that writeToParcel writes them. A Parcel holds no
     * field names, so reordering, or adding a field on one side only, shifts every later value.
     * The Double fields are not read and stay null in the rebuilt copy.
     */
    protected ManageInitiatedAuditDetailsData(Parcel in) {
        auditMetaId = in.readInt();
        auditOptions = in.readString();
        productId = in.readInt();
        remarks = in.readString();
        stockAuditId = in.readInt();
        stockConsumed = in.readString();
        productName = in.readString();
        productBasicUnit = in.readString();
        productCurrencyUnit = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances; newArray returns a
     * null-filled array of the given size.
     */
    public static final Creator<ManageInitiatedAuditDetailsData> CREATOR = new Creator<ManageInitiatedAuditDetailsData>() {
        @Override
        public ManageInitiatedAuditDetailsData createFromParcel(Parcel in) {
            return new ManageInitiatedAuditDetailsData(in);
        }

        @Override
        public ManageInitiatedAuditDetailsData[] newArray(int size) {
            return new ManageInitiatedAuditDetailsData[size];
        }
    };

    /**
     * The sequence is int, String, int, String, int, then four Strings. readString gives back null
     * for a null written here, so unset text survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(auditMetaId);
        dest.writeString(auditOptions);
        dest.writeInt(productId);
        dest.writeString(remarks);
        dest.writeInt(stockAuditId);
        dest.writeString(stockConsumed);
        dest.writeString(productName);
        dest.writeString(productBasicUnit);
        dest.writeString(productCurrencyUnit);
    }

    public int getAuditMetaId() {
        return auditMetaId;
    }

    public void setAuditMetaId(int auditMetaId) {
        this.auditMetaId = auditMetaId;
    }

    public String getAuditOptions() {
        return auditOptions;
    }

    public void setAuditOptions(String auditOptions) {
        this.auditOptions = auditOptions;
    }

    public Double getCountedStock() {
        return countedStock;
    }

    public void setCountedStock(Double countedStock) {
        this.countedStock = countedStock;
    }

    public Double getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(Double currentStock) {
        this.currentStock = currentStock;
    }

    public Double getCurrentStockAtReview() {
        return currentStockAtReview;
    }

    public void setCurrentStockAtReview(Double currentStockAtReview) {
        this.currentStockAtReview = currentStockAtReview;
    }

    public Double getDeltaStock() {
        return deltaStock;
    }

    public void setDeltaStock(Double deltaStock) {
        this.deltaStock = deltaStock;
    }

    public Double getOnReviewDeltaStock() {
        return onReviewDeltaStock;
    }

    public void setOnReviewDeltaStock(Double onReviewDeltaStock) {
        this.onReviewDeltaStock = onReviewDeltaStock;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Double getStockAdded() {
        return stockAdded;
    }

    public void setStockAdded(Double stockAdded) {
        this.stockAdded = stockAdded;
    }

    public int getStockAuditId() {
        return stockAuditId;
    }

    public void setStockAuditId(int stockAuditId) {
        this.stockAuditId = stockAuditId;
    }

    public String getStockConsumed() {
        return stockConsumed;
    }

    public void setStockConsumed(String stockConsumed) {
        this.stockConsumed = stockConsumed;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductBasicUnit() {
        return productBasicUnit;
    }

    public void setProductBasicUnit(String productBasicUnit) {
        this.productBasicUnit = productBasicUnit;
    }

    public String getProductCurrencyUnit() { return productCurrencyUnit; }

    public void setProductCurrencyUnit(String productCurrencyUnit) {
        this.productCurrencyUnit = productCurrencyUnit;
    }

    public Double getAddProductDeltaprice() {
        return addProductDeltaprice;
    }

    public void setAddProductDeltaprice(Double addProductDeltaprice) {
        this.addProductDeltaprice = addProductDeltaprice;
    }

    /**
     * String fields print inside single quotes, so an unset remarks shows as remarks='null'.
     */
    @Override
    public String toString() {
        return "ManageInitiatedAuditDetailsData{" +
                "auditMetaId=" + auditMetaId +
                ", auditOptions='" + auditOptions + '\'' +
                ", countedStock=" + countedStock +
                ", currentStock=" + currentStock +
                ", currentStockAtReview=" + currentStockAtReview +
                ", deltaStock=" + deltaStock +
                ", onReviewDeltaStock=" + onReviewDeltaStock +
                ", productId=" + productId +
                ", remarks='" + remarks + '\'' +
                ", stockAdded=" + stockAdded +
                ", stockAuditId=" + stockAuditId +
                ", stockConsumed='" + stockConsumed + '\'' +
                ", productName='" + productName + '\'' +
                ", productBasicUnit='" + productBasicUnit + '\'' +
                ", productCurrencyUnit='" + productCurrencyUnit + '\'' +
                ", addProductDeltaprice=" + addProductDeltaprice +
                '}';
    }

    /**
     * Returns 0 because only ints and strings are written, with no file descriptors to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
