/*
 * Represents one billed line of a SKU sales report, filled by Gson from the JSON keys named in
 * @SerializedName, with all amounts, quantities and dates kept as raw strings. Two presence flags
 * are recomputed from sku and phoneNo whenever they are read. compareTo orders items by bill date
 * with the newest first, so a sorted list puts the latest rows at the top.
 */
package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkuSaleReportItemInfo implements Serializable, Comparable<SkuSaleReportItemInfo> {
    @SerializedName("bill_id")
    private String billId;

    @SerializedName("product_name")
    private String productName;

    /**
     * The field name differs from the JSON key here and again for date and store, so the
     * annotation, not the field name, decides the key on the wire.
     */
    @SerializedName("serial_no")
    private String billSerialNo;

    @SerializedName("sku")
    private String sku;

    /**
     * Prices, tax, quantity and subtotal stay as text exactly as received; any arithmetic needs a
     * parse by the caller.
     */
    @SerializedName("unit_price_without_tax")
    private String unitPriceWithoutTax;

    @SerializedName("unit_price_with_tax")
    private String unitPriceWithTax;

    @SerializedName("tax_amount")
    private String taxAmount;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("subtotal")
    private String subtotal;

    @SerializedName("status")
    private String status;

    @SerializedName("payment_mode")
    private String paymentMode;

    @SerializedName("name")
    private String name;

    @SerializedName("date")
    private String billRecordedDate;

    @SerializedName("phone_no")
    private String phoneNo;

    @SerializedName("sku_image")
    private String skuImage;

    @SerializedName("store")
    private String storeName;

    private boolean hasSku;
    private boolean hasPhoneNo;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBillSerialNo() {
        return billSerialNo;
    }

    public void setBillSerialNo(String billSerialNo) {
        this.billSerialNo = billSerialNo;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getUnitPriceWithoutTax() {
        return unitPriceWithoutTax;
    }

    public void setUnitPriceWithoutTax(String unitPriceWithoutTax) {
        this.unitPriceWithoutTax = unitPriceWithoutTax;
    }

    public String getUnitPriceWithTax() {
        return unitPriceWithTax;
    }

    public void setUnitPriceWithTax(String unitPriceWithTax) {
        this.unitPriceWithTax = unitPriceWithTax;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBillRecordedDate() {
        return billRecordedDate;
    }

    public void setBillRecordedDate(String billRecordedDate) {
        this.billRecordedDate = billRecordedDate;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public void setSkuImage(String skuImage) {
        this.skuImage = skuImage;
    }

    /**
     * Recomputes the flag from sku on each call and overwrites whatever setHasSku stored: null or
     * "" gives false, "A12" gives true, and a blank " " also gives true because only emptiness is
     * checked.
     */
    public boolean isHasSku() {
        hasSku = sku != null && !sku.isEmpty();
        return hasSku;
    }

    public void setHasSku(boolean hasSku) {
        this.hasSku = hasSku;
    }

    /**
     * Applies the same rule as isHasSku to phoneNo, so a whitespace-only number counts as present.
     */
    public boolean isHasPhoneNo() {
        hasPhoneNo = phoneNo != null && !phoneNo.isEmpty();
        return hasPhoneNo;
    }

    public void setHasPhoneNo(boolean hasPhoneNo) {
        this.hasPhoneNo = hasPhoneNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public String toString() {
        // billId and productName are printed without quotes, unlike the other fields.
        return "SkuSaleReportItemInfo{" +
                "billId=" + billId +
                ", productName=" + productName +
                ", billSerialNo='" + billSerialNo + '\'' +
                ", sku='" + sku + '\'' +
                ", unitPriceWithoutTax='" + unitPriceWithoutTax + '\'' +
                ", unitPriceWithTax='" + unitPriceWithTax + '\'' +
                ", taxAmount='" + taxAmount + '\'' +
                ", quantity='" + quantity + '\'' +
                ", subtotal='" + subtotal + '\'' +
                ", status='" + status + '\'' +
                ", paymentMode='" + paymentMode + '\'' +
                ", name='" + name + '\'' +
                ", billRecordedDate='" + billRecordedDate + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", skuImage='" + skuImage + '\'' +
                ", storeName='" + storeName + '\'' +
                '}';
    }

    /**
     * Sorts descending by comparing the other item's trimmed date with this one's: for this item "
     * b" and other item "a", "a".compareTo("b") is negative, so this item sorts first. The
     * comparison is character by character, so it follows time only when every date string shares
     * one fixed-width layout with the largest unit first. A null date in either item throws
     * NullPointerException.
     */
    @Override
    public int compareTo(SkuSaleReportItemInfo obj) {
        return obj.getBillRecordedDate().trim().compareTo(this.getBillRecordedDate().trim());
    }
}
