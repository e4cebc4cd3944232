/*
 * Holds the summary of a bill report as Gson maps it from JSON: a bill count, money totals as
 * BigDecimal, a currency, two lists of ThirdPartySaleData for third-party and coupon sales, and
 * the individual bills as BillReportItemInfo. Each field takes the key named in its SerializedName
 * annotation, and currency, which has none, takes its own field name. Keys missing from the JSON
 * leave the count at 0 and every other field null, so readers of the totals and lists must allow
 * for null.
 */
package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Bill Report Data Model class, its represents a Bill report data
 */
@SuppressWarnings("ALL")
public class BillReportData implements Serializable{

    /**
     * An int, so an absent count key reads as 0 rather than null.
     */
    @SerializedName("count")
    private int billDataCount;

    /**
     * Totals use BigDecimal, so they keep exact decimal values, unlike the float amounts held in
     * each BillReportItemInfo.
     */
    @SerializedName("total_billed_amount")
    private BigDecimal billTotalAmount;

    @SerializedName("total_grand_total")
    private BigDecimal billGrandTotal;

    @SerializedName("total_tax")
    private  BigDecimal totalTaxAmount;

    @SerializedName("total_discount")
    private BigDecimal totalDiscountAmount;

    @SerializedName("total_settled_amount")
    private BigDecimal totalSettledAmount;

    @SerializedName("total_card_sale")
    private BigDecimal totalCardSale;

    @SerializedName("total_cash_sale")
    private BigDecimal totalCashSale;

    /**
     * Mapped from other_sale, which lacks the total_ prefix that the other sale totals carry.
     */
    @SerializedName("other_sale")
    private BigDecimal otherSale;

    /**
     * No annotation, so Gson uses the field name currency as the JSON key.
     */
    private String currency;

    @SerializedName("third_party_sale_details")
    private List<ThirdPartySaleData> thirdPartySaleData;

    /**
     * Coupon sales reuse the ThirdPartySaleData type, so both sale lists share one element shape.
     */
    @SerializedName("coupon_sale_details")
    private List<ThirdPartySaleData> couponSaleData;

    /**
     * Each element is one bill; its compareTo orders bills by recorded date in descending string
     * order when the list is sorted.
     */
    @SerializedName("bills")
    private List<BillReportItemInfo> billData;

    public int getBillDataCount() {
        return billDataCount;
    }

    public void setBillDataCount(int billDataCount) {
        this.billDataCount = billDataCount;
    }

    public BigDecimal getBillTotalAmount() {
        return billTotalAmount;
    }

    public void setBillTotalAmount(BigDecimal billTotalAmount) {
        this.billTotalAmount = billTotalAmount;
    }

    public BigDecimal getBillGrandTotal() {
        return billGrandTotal;
    }

    public void setBillGrandTotal(BigDecimal billGrandTotal) {
        this.billGrandTotal = billGrandTotal;
    }

    public BigDecimal getTotalTaxAmount() {
        return totalTaxAmount;
    }

    public void setTotalTaxAmount(BigDecimal totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    public BigDecimal getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public void setTotalDiscountAmount(BigDecimal totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }

    public BigDecimal getTotalSettledAmount() {
        return totalSettledAmount;
    }

    public void setTotalSettledAmount(BigDecimal totalSettledAmount) {
        this.totalSettledAmount = totalSettledAmount;
    }

    public BigDecimal getTotalCardSale() {
        return totalCardSale;
    }

    public void setTotalCardSale(BigDecimal totalCardSale) {
        this.totalCardSale = totalCardSale;
    }

    public BigDecimal getTotalCashSale() {
        return totalCashSale;
    }

    public void setTotalCashSale(BigDecimal totalCashSale) {
        this.totalCashSale = totalCashSale;
    }

    public BigDecimal getOtherSale() {
        return otherSale;
    }

    public void setOtherSale(BigDecimal otherSale) {
        this.otherSale = otherSale;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<ThirdPartySaleData> getThirdPartySaleData() {
        return thirdPartySaleData;
    }

    public void setThirdPartySaleData(List<ThirdPartySaleData> thirdPartySaleData) {
        this.thirdPartySaleData = thirdPartySaleData;
    }

    public List<ThirdPartySaleData> getCouponSaleData() {
        return couponSaleData;
    }

    public void setCouponSaleData(List<ThirdPartySaleData> couponSaleData) {
        this.couponSaleData = couponSaleData;
    }

    public List<BillReportItemInfo> getBillData() {
        return billData;
    }

    public void setBillData(List<BillReportItemInfo> billData) {
        this.billData = billData;
    }

    @Override
    public String toString() {
        // Prints every field, and prints the three lists through their elements' toString, so a
        // long bills list gives a long string.
        return "BillReportData{" +
                "billDataCount=" + billDataCount +
                ", billTotalAmount=" + billTotalAmount +
                ", billGrandTotal=" + billGrandTotal +
                ", totalTaxAmount=" + totalTaxAmount +
                ", totalDiscountAmount=" + totalDiscountAmount +
                ", totalSettledAmount=" + totalSettledAmount +
                ", totalCardSale=" + totalCardSale +
                ", totalCashSale=" + totalCashSale +
                ", otherSale=" + otherSale +
                ", currency='" + currency + '\'' +
                ", thirdPartySaleData=" + thirdPartySaleData +
                ", couponSaleData=" + couponSaleData +
                ", billData=" + billData +
                '}';
    }
}
