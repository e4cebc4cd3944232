/*
 * Holds one requisition read from JSON and carries it between Android components as a Parcelable.
 * Gson maps the keys store_id, to_store, from_store, destination_store and store_requisition_metum
 * onto fields with other names. Three getters derive their result instead of returning the stored
 * value: getDestinationStore from destinationStoreDetail's name, getRequisitionId from id, and
 * getValidity from valid_from and valid_till through extractDate and reformatDate. The parcel
 * constructor and writeToParcel must keep the same field order, and compareTo orders requisitions
 * by id with the largest first.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RequisitionManageModel implements Parcelable, Comparable<RequisitionManageModel>{



    private String created_at;
    private String description;
    private int id;
    private String mode;
    private String name;
    private int recurring;
    private String requisition_code;
    @SerializedName("store_id")
    private int currentStoreId;
    @SerializedName("to_store")
    private int destinationStoreId;
    /**
     * Overwritten by every getDestinationStore call, so a value set through setDestinationStore
     * lasts only until the next get. writeToParcel sends whatever this field holds at that moment.
     */
    private String destinationStore;
    private int unit_id;
    private int user_id;
    private String valid_from;
    private String valid_till;

    @SerializedName("from_store")
    private StoreModel fromStoreDetail;

    @SerializedName("destination_store")
    private StoreModel destinationStoreDetail;

    @SerializedName("store_requisition_metum")
    private List<RequisitionItem> requisitionItems = new ArrayList<>();

    /**
     * getRequisitionId builds its value from id, not from this field. This field is only parcelled
     * and printed by toString.
     */
    private String requisitionId;
    /**
     * getValidity rewrites this on every call, and it is parcelled as it stood when writeToParcel
     * ran.
     */
    private String validity;


    public RequisitionManageModel() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. A parcel carries no field
     * names, so inserting, dropping or reordering one read on either side shifts every later value
     * into the wrong field.
     */
    protected RequisitionManageModel(Parcel in) {
        created_at = in.readString();
        description = in.readString();
        id = in.readInt();
        mode = in.readString();
        name = in.readString();
        recurring = in.readInt();
        requisition_code = in.readString();
        currentStoreId = in.readInt();
        destinationStoreId = in.readInt();
        destinationStore = in.readString();
        unit_id = in.readInt();
        user_id = in.readInt();
        valid_from = in.readString();
        valid_till = in.readString();
        // Both store details use StoreModel's class loader so the nested Parcelable can be
        // recreated. A null written by writeParcelable comes back as null.
        fromStoreDetail = in.readParcelable(StoreModel.class.getClassLoader());
        destinationStoreDetail = in.readParcelable(StoreModel.class.getClassLoader());
        // Uses RequisitionItem.CREATOR directly because writeTypedList writes no class name. A
        // null list written there comes back as null here, replacing the empty default.
        requisitionItems = in.createTypedArrayList(RequisitionItem.CREATOR);
        requisitionId = in.readString();
        validity = in.readString();
    }

    public static final Creator<RequisitionManageModel> CREATOR = new Creator<RequisitionManageModel>() {
        @Override
        public RequisitionManageModel createFromParcel(Parcel in) {
            return new RequisitionManageModel(in);
        }

        @Override
        public RequisitionManageModel[] newArray(int size) {
            return new RequisitionManageModel[size];
        }
    };

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRecurring() {
        return recurring;
    }

    public void setRecurring(int recurring) {
        this.recurring = recurring;
    }

    public String getRequisition_code() {
        return requisition_code;
    }

    public void setRequisition_code(String requisition_code) {
        this.requisition_code = requisition_code;
    }

    public int getCurrentStoreId() {
        return currentStoreId;
    }

    public void setCurrentStoreId(int currentStoreId) {
        this.currentStoreId = currentStoreId;
    }

    public int getDestinationStoreId() {
        return destinationStoreId;
    }

    public void setDestinationStoreId(int destinationStoreId) {
        this.destinationStoreId = destinationStoreId;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getValid_from() {
        return valid_from;
    }

    public void setValid_from(String valid_from) {
        this.valid_from = valid_from;
    }

    public String getValid_till() {
        return valid_till;
    }

    public void setValid_till(String valid_till) {
        this.valid_till = valid_till;
    }

    public List<RequisitionItem> getRequisitionItems() {
        return requisitionItems;
    }

    public void setRequisitionItems(List<RequisitionItem> requisitionItems) {
        this.requisitionItems = requisitionItems;
    }

    /**
     * Ignores any stored value and stores its result in destinationStore. It returns
     * destinationStoreDetail's name when the detail exists and the name is non-empty, and
     * otherwise the empty string.
     */
    public String getDestinationStore() {
        destinationStore = "";
        if (destinationStoreDetail != null &&
                destinationStoreDetail.getName() != null &&
                !destinationStoreDetail.getName().isEmpty()){

            destinationStore = destinationStoreDetail.getName();
        }
        return destinationStore;
    }

    public void setDestinationStore(String destinationStore) {
        this.destinationStore = destinationStore;
    }

    /**
     * Derived from id on each call, e.g. id 42 gives "42". setRequisitionId has no effect on this
     * result.
     */
    public String getRequisitionId() {
        return String.valueOf(this.id);
    }

    public void setRequisitionId(String requisitionId) {
        this.requisitionId = requisitionId;
    }

    /**
     * Joins the two trimmed bounds with " - ". A null bound makes reformatDate throw, and a bound
     * of 1 to 14 characters makes substring throw. Either failure is caught here and yields "".
     * Two empty bounds give " - ".
     */
    public String getValidity() {
        try {
            validity = extractDate(this.valid_from) + " - " + extractDate(this.valid_till);
        } catch (Exception e) {
           validity = "";
        }
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public StoreModel getFromStoreDetail() {
        return fromStoreDetail;
    }

    public void setFromStoreDetail(StoreModel fromStoreDetail) {
        this.fromStoreDetail = fromStoreDetail;
    }

    public StoreModel getDestinationStoreDetail() {
        return destinationStoreDetail;
    }

    public void setDestinationStoreDetail(StoreModel destinationStoreDetail) {
        this.destinationStoreDetail = destinationStoreDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the wire format that the parcel constructor reads back, so any change
     * must be made on both sides together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(created_at);
        parcel.writeString(description);
        parcel.writeInt(id);
        parcel.writeString(mode);
        parcel.writeString(name);
        parcel.writeInt(recurring);
        parcel.writeString(requisition_code);
        parcel.writeInt(currentStoreId);
        parcel.writeInt(destinationStoreId);
        parcel.writeString(destinationStore);
        parcel.writeInt(unit_id);
        parcel.writeInt(user_id);
        parcel.writeString(valid_from);
        parcel.writeString(valid_till);
        parcel.writeParcelable(fromStoreDetail, flags);
        parcel.writeParcelable(destinationStoreDetail, flags);
        parcel.writeTypedList(requisitionItems);
        parcel.writeString(requisitionId);
        parcel.writeString(validity);
    }



    @Override
    public String toString() {
        return "RequisitionManageModel{" +
                "created_at='" + created_at + '\'' +
                ", description='" + description + '\'' +
                ", id=" + id +
                ", mode='" + mode + '\'' +
                ", name='" + name + '\'' +
                ", recurring=" + recurring +
                ", requisition_code='" + requisition_code + '\'' +
                ", currentStoreId=" + currentStoreId +
                ", destinationStoreId=" + destinationStoreId +
                ", destinationStore='" + destinationStore + '\'' +
                ", unit_id=" + unit_id +
                ", user_id=" + user_id +
                ", valid_from='" + valid_from + '\'' +
                ", valid_till='" + valid_till + '\'' +
                ", fromStoreDetail=" + fromStoreDetail +
                ", destinationStoreDetail=" + destinationStoreDetail +
                ", requisitionItems=" + requisitionItems +
                ", requisitionId='" + requisitionId + '\'' +
                ", validity='" + validity + '\'' +
                '}';
    }

    /**
     * Subtracts this id from the other's, so larger ids sort first. Comparing id 5 with id 9 gives
     * 9 - 5 = 4, which places 5 after 9.
     */
    @Override
    public int compareTo(RequisitionManageModel requisitionManageModel) {
        return requisitionManageModel.getId() - this.getId();
    }


    /**
     * Keeps everything except the last 15 characters, e.g. a 25-character value keeps its first
     * 10, then passes the result to reformatDate. Null and empty input skip the cut; null then
     * fails inside reformatDate, and getValidity catches that.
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
     * replaceAll treats "-" as a regular expression, which matches only the literal hyphen, so
     * every '-' becomes '/'.
     */
    private String reformatDate(String rawDate){
        rawDate = rawDate.replaceAll("-", "/");
        return rawDate;
    }

}
