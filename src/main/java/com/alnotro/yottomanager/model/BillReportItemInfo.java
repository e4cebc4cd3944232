/*
 * Describes one bill in a report, with most fields filled by Gson from the keys in their
 * SerializedName annotations. Amounts are floats. billtime is not read from JSON but rebuilt from
 * the recorded date through extractTime on each getBilltime call. Bills sort by recorded date
 * through compareTo, in descending string order.
 */
package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Bill Report Item Info Model class, its represent Bill details
 */
@SuppressWarnings("ALL")
public class BillReportItemInfo implements Serializable, Comparable<BillReportItemInfo> {

    @SerializedName("id")
    private int billId;

    @SerializedName("serial_no")
    private String billSerialNo;

    /**
     * Amounts are float, so a value such as 0.1 is stored inexactly and sums across bills drift.
     */
    @SerializedName("bill_amount")
    private float billAmount;

    /**
     * The JSON key here is taxAmount in camelCase, unlike the snake_case keys around it.
     */
    @SerializedName("taxAmount")
    private float taxAmount;

    @SerializedName("discount")
    private float billDiscount;

    @SerializedName("grand_total")
    private float grandTotal;

    @SerializedName("created_at")
    private String billCreatedDate;

    /**
     * Source for getBilltime and for sorting; compareTo trims it and throws NullPointerException
     * when it is null on either side.
     */
    @SerializedName("recorded_at")
    private String billRecordedDate;

    @SerializedName("source")
    private String billOrderSource;

    /**
     * No annotation; whatever setBilltime stores is replaced the next time getBilltime runs.
     */
    private String billtime;

    public int getBillId() {
        return billId;
    }

    public void setBillId(int billId) {
        this.billId = billId;
    }

    public String getBillSerialNo() {
        return billSerialNo;
    }

    public void setBillSerialNo(String billSerialNo) {
        this.billSerialNo = billSerialNo;
    }

    public float getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(float billAmount) {
        this.billAmount = billAmount;
    }

    public float getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(float taxAmount) {
        this.taxAmount = taxAmount;
    }

    public float getBillDiscount() {
        return billDiscount;
    }

    public void setBillDiscount(float billDiscount) {
        this.billDiscount = billDiscount;
    }

    public float getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(float grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getBillCreatedDate() {
        return billCreatedDate;
    }

    public void setBillCreatedDate(String billCreatedDate) {
        this.billCreatedDate = billCreatedDate;
    }

    public String getBillRecordedDate() {
        return billRecordedDate;
    }

    public void setBillRecordedDate(String billRecordedDate) {
        this.billRecordedDate = billRecordedDate;
    }

    public String getBillOrderSource() {
        return billOrderSource;
    }

    public void setBillOrderSource(String billOrderSource) {
        this.billOrderSource = billOrderSource;
    }

    /**
     * The value is recomputed from recorded_at on every call. A null recorded date gives null, and
     * an empty one gives "". A non-empty date shorter than 17 characters also gives "", because
     * the exception is swallowed.
     */
    public String getBilltime() {
        // Reset first, so a failed extraction returns an empty string rather than a value left
        // from an earlier call.
        billtime = "";
        try{
            billtime = extractTime(billRecordedDate);
        }catch (Exception e){
            //Do nothing
        }
        return billtime;
    }

    public void setBilltime(String billtime) {
        this.billtime = billtime;
    }

    @Override
    public String toString() {
        // Omits billtime, and prints the float amounts inside quotes like the string fields.
        return "BillReportItemInfo{" +
                "billId=" + billId +
                ", billSerialNo='" + billSerialNo + '\'' +
                ", billAmount='" + billAmount + '\'' +
                ", taxAmount='" + taxAmount + '\'' +
                ", billDiscount='" + billDiscount + '\'' +
                ", grandTotal='" + grandTotal + '\'' +
                ", billCreatedDate='" + billCreatedDate + '\'' +
                ", billRecordedDate='" + billRecordedDate + '\'' +
                ", billOrderSource='" + billOrderSource + '\'' +
                '}';
    }

    @Override
    public int compareTo(BillReportItemInfo itemInfo) {
        // The argument's date is compared against this one's, which reverses natural order: if
        // this date is "B" and the other is "A", "A".compareTo("B") is negative, so this bill
        // sorts first and larger strings come first.
        return itemInfo.getBillRecordedDate().trim().compareTo(getBillRecordedDate().trim());
    }

    /**
     * Keeps characters 11 up to length - 6, so a 25-character timestamp gives its HH:mm:ss. Null
     * and empty input are returned unchanged, and input of 1 to 16 characters throws
     * StringIndexOutOfBoundsException.
     */
    private String extractTime(String fullTime){
        return fullTime!=null && fullTime.length() >0 ? fullTime.substring(11, fullTime.length() - 6) : fullTime;
    }
}
