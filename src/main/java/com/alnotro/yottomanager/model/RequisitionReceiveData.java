/*
 * Represents one element of the list that RequisitionReceiveResponseData holds, filled from JSON
 * by field name and passed between Android components as a Parcelable. getRequisitionId, getDate
 * and getTime derive their values on each call from id and created_at instead of returning what
 * the setters stored. Date and time come from fixed character offsets in created_at, and a failure
 * is turned into an empty string. compareTo sorts entries by id, largest first.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RequisitionReceiveData implements Parcelable, Comparable<RequisitionReceiveData> {

    private int id;
    private int store_requisition_id;
    private String created_at;
    private String status;
    private String name;
    private String from_store;
    private String store_address;
    private int from_store_id;
    private String store_contact_number;
    /**
     * getRequisitionId builds its value from id, not from this field, and the field is neither
     * parcelled nor printed.
     */
    private String requisitionId;
    /**
     * getDate and getTime rewrite these on every call, so values passed to setDate or setTime last
     * only until the next get.
     */
    private String date;
    private String time;

    /**
     * With no SerializedName, the field name is the JSON key, so its spelling must match the
     * payload's.
     */
    private List<ReceiveRequisitionItem> requistion_item;


    /**
     * Starts the item list empty, so an instance built here has a non-null list even when the JSON
     * omits the key.
     */
    public RequisitionReceiveData() {
        requistion_item = new ArrayList<>();
    }


    /**
     * Reads nine fields and requistion_item in writeToParcel's order. requisitionId, date and
     * time are not parcelled; their getters recompute them.
     */
    protected RequisitionReceiveData(Parcel in) {
        id = in.readInt();
        store_requisition_id = in.readInt();
        created_at = in.readString();
        status = in.readString();
        name = in.readString();
        from_store = in.readString();
        store_address = in.readString();
        from_store_id = in.readInt();
        store_contact_number = in.readString();
        // Creates a fresh list for readList to fill, because readList appends into the list it is
        // given.
        requistion_item = new ArrayList<>();
        in.readList(requistion_item, ReceiveRequisitionItem.class.getClassLoader());
    }

    public static final Creator<RequisitionReceiveData> CREATOR = new Creator<RequisitionReceiveData>() {
        @Override
        public RequisitionReceiveData createFromParcel(Parcel in) {
            return new RequisitionReceiveData(in);
        }

        @Override
        public RequisitionReceiveData[] newArray(int size) {
            return new RequisitionReceiveData[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStore_requisition_id() {
        return store_requisition_id;
    }

    public void setStore_requisition_id(int store_requisition_id) {
        this.store_requisition_id = store_requisition_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFrom_store() {
        return from_store;
    }

    public void setFrom_store(String from_store) {
        this.from_store = from_store;
    }

    public int getFrom_store_id() {
        return from_store_id;
    }

    public void setFrom_store_id(int from_store_id) {
        this.from_store_id = from_store_id;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getStore_contact_number() {
        return store_contact_number;
    }

    public void setStore_contact_number(String store_contact_number) {
        this.store_contact_number = store_contact_number;
    }

    public List<ReceiveRequisitionItem> getRequistion_item() {
        return requistion_item;
    }

    public void setRequistion_item(List<ReceiveRequisitionItem> requistion_item) {
        this.requistion_item = requistion_item;
    }

    /**
     * Derived from id on each call, e.g. id 7 gives "7".
     */
    public String getRequisitionId() {
        return String.valueOf(this.id);
    }


    /**
     * Applies extractDate to created_at. A null created_at makes reformatDate throw, and a value
     * of 1 to 14 characters makes substring throw; both cases return "".
     */
    public String getDate() {
        try {
            date = extractDate(this.created_at);
        } catch (Exception e) {
           date = "";
        }
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Applies extractTime to created_at. Null comes back as null and empty as empty. A value of 1
     * to 16 characters makes substring throw, and that case returns "".
     */
    public String getTime() {
        try {
            time = extractTime(this.created_at);
        } catch (Exception e) {
            time = "";
        }
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "RequisitionReceiveData{" +
                "id=" + id +
                ", store_requisition_id=" + store_requisition_id +
                ", created_at='" + created_at + '\'' +
                ", status='" + status + '\'' +
                ", name='" + name + '\'' +
                ", from_store='" + from_store + '\'' +
                ", store_address='" + store_address + '\'' +
                ", store_contact_number='" + store_contact_number + '\'' +
                ", requistion_item=" + requistion_item +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the parcel constructor. writeList stores each item with a type tag, and
     * readList uses the ReceiveRequisitionItem class loader to rebuild it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeInt(store_requisition_id);
        parcel.writeString(created_at);
        parcel.writeString(status);
        parcel.writeString(name);
        parcel.writeString(from_store);
        parcel.writeString(store_address);
        parcel.writeInt(from_store_id);
        parcel.writeString(store_contact_number);
        parcel.writeList(requistion_item);
    }

    /**
     * Takes the other id minus this id, so larger ids sort first. Comparing id 3 with id 10 gives
     * 10 - 3 = 7, which places 3 after 10.
     */
    @Override
    public int compareTo(RequisitionReceiveData requisitionReceiveData) {
        return requisitionReceiveData.getId() - this.getId();
    }


    /**
     * Keeps all but the last 15 characters and then turns each '-' into '/'. A 25-character value
     * keeps its first 10 characters, and empty input stays empty.
     */
    private String extractDate(String rawDateTime) {
        String finalDate;
        if (rawDateTime == null || rawDateTime.length() <= 0){
            finalDate = rawDateTime;
        } else {
            finalDate = rawDateTime.substring(0, rawDateTime.length()-15);
        }

        return reformatDate(finalDate);
    }

    /**
     * Takes characters from index 11 up to six before the end; for a 25-character value that is
     * indexes 11 to 18, eight characters. Unlike extractDate, it returns null unchanged instead of
     * passing it on to reformatDate.
     */
    private String extractTime(String rawDateTime){
        String finalTime;

        if (rawDateTime == null || rawDateTime.length() <= 0){
            finalTime = rawDateTime;
        } else {
            finalTime = rawDateTime.substring(11, rawDateTime.length()-6);
        }

        return finalTime;
    }

    private String reformatDate(String rawDate){
        rawDate = rawDate.replaceAll("-", "/");
        return rawDate;
    }
}
