/*
 * Holds one stock transfer waiting to be received, and is passed between Android components as a
 * Parcelable. For Gson, the SerializedName annotation maps the JSON key meta_attributes onto the
 * products list. The raw status code and date string are stored as given. getReceiveStatus,
 * getReceivingDate and getReceivingTime work out display text from them on every call and cache it
 * in their own fields, which toString then prints. writeToParcel and the Parcel constructor must
 * handle fields in the same order, and the two derived date and time fields are not part of the
 * parcel.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReceiveStockData implements Serializable, Parcelable, Comparable<ReceiveStockData> {

    private String vehicle_id;
    private int transaction_id;
    /**
     * Raw status code; getReceiveStatus maps it to a label but never changes this field.
     */
    private String status;
    /**
     * Raw date-time string. getReceivingDate and getReceivingTime cut pieces out of it at fixed
     * character positions, so its length decides what they return.
     */
    private String date;
    private String from_store_name;
    private String from_store_address;
    private String from_store_pincode;
    private String from_store_contact_number;
    private String to_store_name;
    private String to_store_address;
    private String to_store_pincode;
    private String to_store_contact_number;

    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray only allocates
     * an array of nulls.
     */
    public static final Creator<ReceiveStockData> CREATOR = new Creator<ReceiveStockData>() {
        @Override
        public ReceiveStockData createFromParcel(Parcel in) {
            return new ReceiveStockData(in);
        }

        @Override
        public ReceiveStockData[] newArray(int size) {
            return new ReceiveStockData[size];
        }
    };

    /**
     * Starts with an empty, non-null products list so callers can add to it straight away; Gson
     * replaces this list only when the JSON has a meta_attributes key.
     */
    public ReceiveStockData() {
        products =  new ArrayList<>();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: twelve scalar fields, then
     * products, then receiveStatus. Reordering either side shifts and corrupts every later field.
     */
    protected ReceiveStockData(Parcel in) {
        vehicle_id = in.readString();
        transaction_id = in.readInt();
        status = in.readString();
        date = in.readString();
        from_store_name = in.readString();
        from_store_address = in.readString();
        from_store_pincode = in.readString();
        from_store_contact_number = in.readString();
        to_store_name = in.readString();
        to_store_address = in.readString();
        to_store_pincode = in.readString();
        to_store_contact_number = in.readString();
        // Products are read with the product class's CREATOR, matching writeTypedList on the
        // writing side.
        products = in.createTypedArrayList(ReceiveStockProductDetail.CREATOR);
        receiveStatus = in.readString();
    }

    /**
     * receivingDate and receivingTime are left out because their getters recompute them from date.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vehicle_id);
        dest.writeInt(transaction_id);
        dest.writeString(status);
        dest.writeString(date);
        dest.writeString(from_store_name);
        dest.writeString(from_store_address);
        dest.writeString(from_store_pincode);
        dest.writeString(from_store_contact_number);
        dest.writeString(to_store_name);
        dest.writeString(to_store_address);
        dest.writeString(to_store_pincode);
        dest.writeString(to_store_contact_number);
        dest.writeTypedList(products);
        dest.writeString(receiveStatus);
    }

    @SerializedName("meta_attributes")
    private ArrayList<ReceiveStockProductDetail> products;
    /**
     * Cached label from the last getReceiveStatus call. It is parcelled, but the getter overwrites
     * it from status each time, so a value set through setReceiveStatus lasts only until the next
     * read.
     */
    private String receiveStatus;


    public int getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(int transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public ArrayList<ReceiveStockProductDetail> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<ReceiveStockProductDetail> products) {
        this.products = products;
    }

    public String getFrom_store_name() {
        return from_store_name;
    }

    public void setFrom_store_name(String from_store_name) {
        this.from_store_name = from_store_name;
    }

    public String getFrom_store_address() {
        return from_store_address;
    }

    public void setFrom_store_address(String from_store_address) {
        this.from_store_address = from_store_address;
    }

    public String getFrom_store_pincode() {
        return from_store_pincode;
    }

    public void setFrom_store_pincode(String from_store_pincode) {
        this.from_store_pincode = from_store_pincode;
    }

    public String getFrom_store_contact_number() {
        return from_store_contact_number;
    }

    public void setFrom_store_contact_number(String from_store_contact_number) {
        this.from_store_contact_number = from_store_contact_number;
    }

    public String getTo_store_name() {
        return to_store_name;
    }

    public void setTo_store_name(String to_store_name) {
        this.to_store_name = to_store_name;
    }

    public String getTo_store_address() {
        return to_store_address;
    }

    public void setTo_store_address(String to_store_address) {
        this.to_store_address = to_store_address;
    }

    public String getTo_store_pincode() {
        return to_store_pincode;
    }

    public void setTo_store_pincode(String to_store_pincode) {
        this.to_store_pincode = to_store_pincode;
    }

    public String getTo_store_contact_number() {
        return to_store_contact_number;
    }

    public void setTo_store_contact_number(String to_store_contact_number) {
        this.to_store_contact_number = to_store_contact_number;
    }

    /**
     * Maps status codes case-insensitively: "10", "20", "30" and "100" become their labels, and
     * any other value or null gives an empty string. For example, status "20" returns "Shipped".
     * The result is stored in receiveStatus before it is returned.
     */
    public String getReceiveStatus() {
        if (this.status != null){
            if (this.status.equalsIgnoreCase("10")){
                receiveStatus = "PickUp Pending";
            }else if (this.status.equalsIgnoreCase("20")){
                receiveStatus = "Shipped";
            }else if (this.status.equalsIgnoreCase("30")){
                receiveStatus = "Picked";
            }else if (this.status.equalsIgnoreCase("100")){
                receiveStatus = "Received";
            }else {
                receiveStatus = "";
            }
        }else {receiveStatus = "";}
        return receiveStatus;
    }

    /**
     * Returns the date part of date and caches it. A string too short for extractDate's cut
     * throws, and the catch turns that into an empty string; an empty date also gives an empty
     * string. A null date gives null, because extractDate returns it unchanged without throwing.
     */
    public String getReceivingDate() {
        try {
            receivingDate = extractDate(date);
        }catch (Exception e){
            receivingDate = "";
        }
        return receivingDate;
    }

    /**
     * Any value set here is replaced the next time getReceivingDate runs.
     */
    public void setReceivingDate(String receivingDate) {
        this.receivingDate = receivingDate;
    }

    /**
     * Caches filled by the date and time getters. They are not parcelled, so a copy rebuilt from a
     * Parcel holds null until a getter is called.
     */
    private String receivingDate;
    private String receivingTime;

    /**
     * Follows the same pattern as getReceivingDate but uses extractTime: strings that are too
     * short throw and give an empty string, and null stays null.
     */
    public String getReceivingTime() {
        try {
            receivingTime = extractTime(date);
        }catch (Exception e){
            receivingTime = "";
        }
        return receivingTime;
    }

    public void setReceivingTime(String receivingTime) {
        this.receivingTime = receivingTime;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    /**
     * Subtracts this id from the other's, so sorting puts higher transaction ids first. With ids 5
     * and 9, comparing the 5 record with the 9 record gives 4, which places 5 after 9.
     */
    @Override
    public int compareTo(ReceiveStockData o) {
        return o.getTransaction_id()-getTransaction_id();
    }

    /**
     * Prints the cached receiveStatus, receivingDate and receivingTime, which reflect the last
     * getter calls rather than the current date and status.
     */
    @Override
    public String toString() {
        return "ReceiveStockData{" +
                "vehicle_id='" + vehicle_id + '\'' +
                ", transaction_id=" + transaction_id +
                ", status='" + status + '\'' +
                ", date='" + date + '\'' +
                ", from_store_name='" + from_store_name + '\'' +
                ", from_store_address='" + from_store_address + '\'' +
                ", from_store_pincode='" + from_store_pincode + '\'' +
                ", from_store_contact_number='" + from_store_contact_number + '\'' +
                ", to_store_name='" + to_store_name + '\'' +
                ", to_store_address='" + to_store_address + '\'' +
                ", to_store_pincode='" + to_store_pincode + '\'' +
                ", to_store_contact_number='" + to_store_contact_number + '\'' +
                ", products=" + products +
                ", receiveStatus='" + receiveStatus + '\'' +
                ", receivingDate='" + receivingDate + '\'' +
                ", receivingTime='" + receivingTime + '\'' +
                '}';
    }


    /**
     * Keeps the characters from index 11 up to six before the end; for a 25-character string that
     * is indices 11 to 18. A string shorter than 17 characters makes substring throw, which the
     * caller catches, and exactly 17 characters gives an empty string.
     */
    private String extractTime(String date) {
       if (date != null && date.length()>0){
           return date.substring(11,date.length()-6);
       }else {
           return date;
       }
    }

    /**
     * Drops the last 15 characters, so a 25-character string keeps its first 10. Strings of 1 to
     * 14 characters make substring throw, which the caller catches, and exactly 15 characters
     * gives an empty string.
     */
    private String extractDate(String date) {
        if (date != null && date.length()>0){
            return date.substring(0,date.length()-15);
        }else {
            return date;
        }
    }

    /**
     * Zero: the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
