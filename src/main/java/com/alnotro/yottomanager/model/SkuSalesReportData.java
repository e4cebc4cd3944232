/*
 * Holds the summary of a SKU sales report as Gson maps it from JSON: billed, grand, tax, discount,
 * settled, card, cash and other totals as BigDecimal, a currency string, a row count, two
 * breakdown lists of ThirdPartySaleData and the per-item rows. It has no logic of its own. Callers
 * read the totals and may sort skuSaleData with the item class's newest-first ordering.
 */
package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SkuSalesReportData implements Serializable {
    /**
     * BigDecimal keeps the decimal amounts exact, so sums and comparisons should use add and
     * compareTo rather than converting to double. equals also checks scale, so 1.0 and 1.00 are
     * not equal.
     */
    @SerializedName("total_billed_amount")
    private BigDecimal billTotalAmount;
    @SerializedName("total_grand_total")
    private BigDecimal billGrandTotal;
    @SerializedName("total_tax")
    private BigDecimal totalTaxAmount;
    @SerializedName("total_discount")
    private BigDecimal totalDiscountAmount;
    @SerializedName("total_settled_amount")
    private BigDecimal totalSettledAmount;
    @SerializedName("total_card_sale")
    private BigDecimal totalCardSale;
    @SerializedName("total_cash_sale")
    private BigDecimal totalCashSale;
    /**
     * The JSON key other_sale has no total_ prefix, unlike the neighbouring totals.
     */
    @SerializedName("other_sale")
    private BigDecimal otherSale;

    /**
     * Has no annotation, so Gson reads the JSON key currency by the field name itself.
     */
    private String currency;
    /**
     * Taken from the JSON key count as sent; nothing here ties it to the size of skuSaleData.
     */
    @SerializedName("count")
    private int dataCount;

    /**
     * Both breakdowns share the ThirdPartySaleData type and are told apart only by their JSON
     * keys.
     */
    @SerializedName("third_party_sale_details")
    private List<ThirdPartySaleData> thirdPartySaleData;
    @SerializedName("coupon_sale_details")
    private List<ThirdPartySaleData> couponSaleData;
    /**
     * Any list whose key is absent from the JSON stays null, as does any missing BigDecimal total,
     * so callers must null-check before iterating or adding.
     */
    @SerializedName("sku_wise")
    private List<SkuSaleReportItemInfo> skuSaleData;

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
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

    public List<SkuSaleReportItemInfo> getSkuSaleData() {
        return skuSaleData;
    }

    public void setSkuSaleData(List<SkuSaleReportItemInfo> skuSaleData) {
        this.skuSaleData = skuSaleData;
    }

    @Override
    public String toString() {
        // Prints every total and every list element, so the output grows with the row count.
        return "SkuSalesReportData{" +
                "dataCount=" + dataCount +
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
                ", skuSaleData=" + skuSaleData +
                '}';
    }
}
