/*
 * Holds the totals of a sales report with a per-product breakdown, filled by Gson from JSON whose
 * snake_case keys are mapped by the annotations. The amounts are BigDecimal, so decimal money
 * values keep their exact digits instead of being rounded to binary floating point. The class is
 * plain data: its getters and setters only read and write fields, nothing is derived, and toString
 * lists every field. It implements Serializable but not Parcelable, so it moves between components
 * only by Java serialization.
 */
package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ItemReportData implements Serializable
{
    /**
     * Filled from the "count" key. As an int it defaults to 0 when the key is absent, while the
     * BigDecimal totals below stay null in that case.
     */
    @SerializedName("count")
    private int itemDataCount;

    @SerializedName("total_billed_amount")
    private BigDecimal billTotalAmount;

    @SerializedName("total_grand_total")
    private BigDecimal billGrandTotal;

    @SerializedName("total_tax")
    private BigDecimal totalTaxAmount;

    @SerializedName("total_settlement")
    private BigDecimal totalSettlementAmount;

    /**
     * Each sale breakdown field below comes from its own key; nothing here checks that they add up
     * to any of the totals above.
     */
    @SerializedName("total_card_sale")
    private BigDecimal totalCardSale;

    @SerializedName("total_cash_sale")
    private BigDecimal totalCashSale;

    @SerializedName("loyalty_card_sale")
    private BigDecimal loyaltyCardSale;

    @SerializedName("third_party_sale")
    private BigDecimal thirdPartySale;

    @SerializedName("other_sale")
    private BigDecimal otherSale;

    /**
     * Has no SerializedName annotation, so Gson matches it to a JSON key spelled exactly
     * "currency". Renaming the field would change the key it reads.
     */
    private String currency;

    /**
     * Per-product lines of the report, read from the "product_sells" array. The field is left
     * null, not empty, when that key is missing, because neither its declaration nor the
     * constructor gives it a default.
     */
    @SerializedName("product_sells")
    private List<ItemReportProductInfo> productSellsData;

    public ItemReportData()
    {

    }

    public int getItemDataCount() {
        return itemDataCount;
    }

    public void setItemDataCount(int itemDataCount) {
        this.itemDataCount = itemDataCount;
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

    public BigDecimal getTotalSettlementAmount() {
        return totalSettlementAmount;
    }

    public void setTotalSettlementAmount(BigDecimal totalSettlementAmount) {
        this.totalSettlementAmount = totalSettlementAmount;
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

    public BigDecimal getLoyaltyCardSale() {
        return loyaltyCardSale;
    }

    public void setLoyaltyCardSale(BigDecimal loyaltyCardSale) {
        this.loyaltyCardSale = loyaltyCardSale;
    }

    public BigDecimal getThirdPartySale() {
        return thirdPartySale;
    }

    public void setThirdPartySale(BigDecimal thirdPartySale) {
        this.thirdPartySale = thirdPartySale;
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

    public List<ItemReportProductInfo> getProductSellsData() {
        return productSellsData;
    }

    public void setProductSellsData(List<ItemReportProductInfo> productSellsData) {
        this.productSellsData = productSellsData;
    }

    @Override
    public String toString() {
        return "ItemReportData{" +
                "itemDataCount=" + itemDataCount +
                ", billTotalAmount=" + billTotalAmount +
                ", billGrandTotal=" + billGrandTotal +
                ", totalTaxAmount=" + totalTaxAmount +
                ", totalSettlementAmount=" + totalSettlementAmount +
                ", totalCardSale=" + totalCardSale +
                ", totalCashSale=" + totalCashSale +
                ", loyaltyCardSale=" + loyaltyCardSale +
                ", thirdPartySale=" + thirdPartySale +
                ", otherSale=" + otherSale +
                ", currency='" + currency + '\'' +
                ", productSellsData=" + productSellsData +
                '}';
    }
}
