/*
 * Gson-mapped bill with amounts, status, timestamps, biller and deliverable details and its
 * orders, which can also travel as an Android Parcelable. writeToParcel writes the fields in a
 * fixed order, guarding each nullable Double or Integer with a presence byte, and then adds the
 * nested BillDeliverableData, the Order list and totalDiscount. The Parcel constructor reads them
 * back in the same order. The display getters derive strings on every call: a date and a time cut
 * from billCreatedTime, a resource name from the deliverable, and an amount and a discount rounded
 * by roundTwoDecimals. Failures inside these getters are caught and leave a fallback value.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class BillDataModel implements Serializable, Parcelable {

    @SerializedName("id")
    private int billId;

    @SerializedName("serial_no")
    private String billSerialNo;

    @SerializedName("device_id")
    private String deviceId;

    /**
     * The money fields are boxed Doubles, so a missing or null JSON value stays null. For that
     * reason the parcel code writes a presence flag before each one, and getAmount must cope with
     * unboxing null.
     */
    @SerializedName("bill_amount")
    private Double billAmount;

    @SerializedName("tax_amount")
    private Double taxAmount;

    @SerializedName("discount")
    private Double billDiscount;

    @SerializedName("roundoff")
    private Double billRoundoff;

    @SerializedName("grand_total")
    private Double billGrandTotal;

    @SerializedName("unit_id")
    private int unitId;

    @SerializedName("status")
    private String billStatus;

    /**
     * pax is a boxed Integer for the same reason, unlike the primitive ids, which default to 0.
     */
    @SerializedName("pax")
    private Integer pax;

    @SerializedName("remarks")
    private String billRemarks;

    @SerializedName("created_at")
    private String billCreatedTime;

    @SerializedName("updated_at")
    private String billUpdatedTime;

    @SerializedName("biller_id")
    private int billerId;

    @SerializedName("biller_type")
    private String billerType;

    @SerializedName("deliverable_type")
    private String billDeliverableType;

    @SerializedName("deliverable_id")
    private int billDeliverableId;

    @SerializedName("synced_at")
    private String billSyncedTime;

    @SerializedName("biller_name")
    private String billerName;

    @SerializedName("sync_date")
    private String billSyncDate;

    /**
     * Nested object read from the "deliverable" key; getResourceName takes its name when
     * billDeliverableType is "Resource".
     */
    @SerializedName("deliverable")
    private BillDeliverableData billDeliverableData;

    @SerializedName("bill_section")
    private String sectionName;

    /**
     * These fields have no annotation. billDate, billTime and amount are recomputed by their
     * getters on every call and are never written to the parcel, while orders and totalDiscount
     * are written.
     */
    private List<Order> orders;
    private String billDate;
    private String billTime;
    private String resourceName;
    private String amount;
    private String totalDiscount;

    /**
     * Starts with an empty deliverable so that getResourceName has an object to read before any
     * JSON or setter supplies one.
     */
    public BillDataModel() {

        this.billDeliverableData = new BillDeliverableData();
    }

    /**
     * Mirrors writeToParcel field for field. A presence byte of 0 means the value was null and
     * nothing follows it; any other byte means a double or int follows. Reading one field out of
     * order shifts every later read.
     */
    protected BillDataModel(Parcel in) {
        billId = in.readInt();
        billSerialNo = in.readString();
        deviceId = in.readString();
        if (in.readByte() == 0) {
            billAmount = null;
        } else {
            billAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            taxAmount = null;
        } else {
            taxAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            billDiscount = null;
        } else {
            billDiscount = in.readDouble();
        }
        if (in.readByte() == 0) {
            billRoundoff = null;
        } else {
            billRoundoff = in.readDouble();
        }
        if (in.readByte() == 0) {
            billGrandTotal = null;
        } else {
            billGrandTotal = in.readDouble();
        }
        unitId = in.readInt();
        billStatus = in.readString();
        if (in.readByte() == 0) {
            pax = null;
        } else {
            pax = in.readInt();
        }
        billRemarks = in.readString();
        billCreatedTime = in.readString();
        billUpdatedTime = in.readString();
        billerId = in.readInt();
        billerType = in.readString();
        billDeliverableType = in.readString();
        billDeliverableId = in.readInt();
        billSyncedTime = in.readString();
        billerName = in.readString();
        billSyncDate = in.readString();
        sectionName = in.readString();
        // Passes this class's loader so that the nested BillDeliverableData.CREATOR can be found.
        billDeliverableData = in.readParcelable(BillDeliverableData.class.getClassLoader());
        // createTypedArrayList reads the count and the items written by writeTypedList, so a null
        // list written there comes back as null.
        orders = in.createTypedArrayList(Order.CREATOR);
        // Read last because writeToParcel writes it last, even though getTotalDiscount recomputes
        // the value anyway.
        totalDiscount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(billId);
        dest.writeString(billSerialNo);
        dest.writeString(deviceId);
        // Presence flag: a null billAmount writes only byte 0, while 12.5 writes byte 1 followed
        // by the double 12.5.
        if (billAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(billAmount);
        }
        if (taxAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(taxAmount);
        }
        if (billDiscount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(billDiscount);
        }
        if (billRoundoff == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(billRoundoff);
        }
        if (billGrandTotal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(billGrandTotal);
        }
        dest.writeInt(unitId);
        dest.writeString(billStatus);
        // pax uses the same flag, followed by an int instead of a double.
        if (pax == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pax);
        }
        dest.writeString(billRemarks);
        dest.writeString(billCreatedTime);
        dest.writeString(billUpdatedTime);
        dest.writeInt(billerId);
        dest.writeString(billerType);
        dest.writeString(billDeliverableType);
        dest.writeInt(billDeliverableId);
        dest.writeString(billSyncedTime);
        dest.writeString(billerName);
        dest.writeString(billSyncDate);
        dest.writeString(sectionName);
        // The nested deliverable is written together with its class name so that readParcelable
        // can rebuild it; a null deliverable comes back as null.
        dest.writeParcelable(billDeliverableData, flags);
        dest.writeTypedList(orders);
        dest.writeString(totalDiscount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static field by name to rebuild bills and bill arrays from a Parcel.
     */
    public static final Creator<BillDataModel> CREATOR = new Creator<BillDataModel>() {
        @Override
        public BillDataModel createFromParcel(Parcel in) {
            return new BillDataModel(in);
        }

        @Override
        public BillDataModel[] newArray(int size) {
            return new BillDataModel[size];
        }
    };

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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Double billAmount) {
        this.billAmount = billAmount;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getBillDiscount() {
        return billDiscount;
    }

    public void setBillDiscount(Double billDiscount) {
        this.billDiscount = billDiscount;
    }

    public Double getBillRoundoff() {
        return billRoundoff;
    }

    public void setBillRoundoff(Double billRoundoff) {
        this.billRoundoff = billRoundoff;
    }

    public Double getBillGrandTotal() {
        return billGrandTotal;
    }

    public void setBillGrandTotal(Double billGrandTotal) {
        this.billGrandTotal = billGrandTotal;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public Integer getPax() {
        return pax;
    }

    public void setPax(Integer pax) {
        this.pax = pax;
    }

    public String getBillRemarks() {
        return billRemarks;
    }

    public void setBillRemarks(String billRemarks) {
        this.billRemarks = billRemarks;
    }

    public String getBillCreatedTime() {
        return billCreatedTime;
    }

    public void setBillCreatedTime(String billCreatedTime) {
        this.billCreatedTime = billCreatedTime;
    }

    public String getBillUpdatedTime() {
        return billUpdatedTime;
    }

    public void setBillUpdatedTime(String billUpdatedTime) {
        this.billUpdatedTime = billUpdatedTime;
    }

    public int getBillerId() {
        return billerId;
    }

    public void setBillerId(int billerId) {
        this.billerId = billerId;
    }

    public String getBillerType() {
        return billerType;
    }

    public void setBillerType(String billerType) {
        this.billerType = billerType;
    }

    public String getBillDeliverableType() {
        return billDeliverableType;
    }

    public void setBillDeliverableType(String billDeliverableType) {
        this.billDeliverableType = billDeliverableType;
    }

    public int getBillDeliverableId() {
        return billDeliverableId;
    }

    public void setBillDeliverableId(int billDeliverableId) {
        this.billDeliverableId = billDeliverableId;
    }

    public String getBillSyncedTime() {
        return billSyncedTime;
    }

    public void setBillSyncedTime(String billSyncedTime) {
        this.billSyncedTime = billSyncedTime;
    }

    public String getBillerName() {
        return billerName;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public String getBillSyncDate() {
        return billSyncDate;
    }

    public void setBillSyncDate(String billSyncDate) {
        this.billSyncDate = billSyncDate;
    }

    /**
     * Returns the list as held, not a copy.
     */
    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public BillDeliverableData getBillDeliverableData() {
        return billDeliverableData;
    }

    public void setBillDeliverableData(BillDeliverableData billDeliverableData) {
        this.billDeliverableData = billDeliverableData;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getBillDate() {
        // Reset first, so that if extractDate throws, the method returns an empty string. If
        // billCreatedTime is null, extractDate returns null and so does this getter. Either way,
        // any value stored by setBillDate is replaced.
        billDate = "";

        try {
            billDate = extractDate(this.billCreatedTime);

        } catch (Exception e) {
        }

        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getBillTime() {
        // Works the same way as getBillDate: empty on failure, null when billCreatedTime is null,
        // and any value from setBillTime is replaced.
        billTime = "";

        try {
            billTime = extractTime(this.billCreatedTime);
        } catch (Exception e) {
        }

        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }

    public String getResourceName() {
        try {
            // A null billDeliverableType or deliverable throws here and the exception is caught.
            // In that case, or for any type other than "Resource", the method returns whatever
            // resourceName last held, which may be null.
            if (billDeliverableType.equals("Resource")) {
                resourceName = billDeliverableData.getDeliverableName();
            }
        }
        catch (Exception e) {
        }
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getAmount() {
        // Defaults to "0.0". A null billGrandTotal throws when it is unboxed for roundTwoDecimals,
        // and the default stands. Otherwise, for example, 7.5 rounds to 7.5 and is returned as
        // "7.5", and 10.0 comes back as "10.0".
        amount = "0.0";
        try {
            amount = String.valueOf(roundTwoDecimals(billGrandTotal));
        }
        catch (Exception e) {
        }
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotalDiscount() {
        totalDiscount = "0.0";
        // A null or exactly zero discount gives "0.0", and any other value is rounded, so 2.5
        // becomes "2.5". Null is tested before unboxing, so this getter needs no try block.
        if (billDiscount != null && billDiscount != 0.0) {
            totalDiscount = String.valueOf(roundTwoDecimals(billDiscount));
        }
        return totalDiscount;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    @Override
    public String toString() {
        // Prints the stored totalDiscount field rather than a recomputed one, and leaves out
        // billDate, billTime, resourceName and amount.
        return "BillDataModel{" +
                "billId=" + billId +
                ", billSerialNo='" + billSerialNo + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", billAmount=" + billAmount +
                ", taxAmount=" + taxAmount +
                ", billDiscount=" + billDiscount +
                ", billRoundoff=" + billRoundoff +
                ", billGrandTotal=" + billGrandTotal +
                ", unitId=" + unitId +
                ", billStatus='" + billStatus + '\'' +
                ", pax=" + pax +
                ", billRemarks='" + billRemarks + '\'' +
                ", billCreatedTime='" + billCreatedTime + '\'' +
                ", billUpdatedTime='" + billUpdatedTime + '\'' +
                ", billerId=" + billerId +
                ", billerType='" + billerType + '\'' +
                ", billDeliverableType='" + billDeliverableType + '\'' +
                ", billDeliverableId=" + billDeliverableId +
                ", billSyncedTime='" + billSyncedTime + '\'' +
                ", billerName='" + billerName + '\'' +
                ", billSyncDate='" + billSyncDate + '\'' +
                ", sectionName='" + sectionName + '\'' +
                ", billDeliverableData=" + billDeliverableData +
                ", orders=" + orders +
                ", totalDiscount=" + totalDiscount +
                '}';
    }

    // Time part of a timestamp, cut out at fixed offsets
    private String extractTime(String dateTime) {
        // Takes the characters from index 11 up to six before the end; for a 25-character
        // timestamp that is substring(11, 19), eight characters. A non-empty string shorter than
        // 17 characters makes substring throw, which getBillTime catches. Null or empty input is
        // returned unchanged.
        if (dateTime != null && dateTime.length() > 0) {
            return dateTime.substring(11, dateTime.length() - 6);
        }
        return dateTime;
    }

    // Date part of a timestamp, cut out at fixed offsets
    private String extractDate(String dateTime) {
        // Drops the last 15 characters, so a 25-character timestamp keeps its first 10. A
        // non-empty string shorter than 15 characters throws, which getBillDate catches, and null
        // or empty input is returned as it is.
        if (dateTime != null && dateTime.length() > 0) {
            return dateTime.substring(0, dateTime.length() - 15);
        }
        return dateTime;
    }

    /**
     * Rounds half-even to at most two decimals, so 0.125 gives 0.12. "#.##" drops trailing zeros
     * and has no grouping, so 1234.5 stays 1234.5. The string is formatted with '.' as the decimal
     * separator, the only one that Double.valueOf accepts when it parses the result.
     */
    private double roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(twoDForm.format(d));
    }
}
