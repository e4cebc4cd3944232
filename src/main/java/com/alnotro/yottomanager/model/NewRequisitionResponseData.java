/*
 * Carries the data block of a new-requisition response as Gson maps it from JSON. Java
 * serialization is its only transfer route, since it does not implement Parcelable.
 */
package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewRequisitionResponseData implements Serializable {

    private int id;
    private String REQ1;
    private String requisition_code;
    private int store_id;
    /**
     * The JSON key to_store lands here; if the key is missing, the int keeps its default of 0.
     */
    @SerializedName("to_store")
    private int destinationStoreID;
    private int unit_id;
    private int user_id;
    /**
     * Both validity bounds stay raw strings and nothing here parses or compares them, so any date
     * format or ordering check belongs to the caller.
     */
    private String valid_from;
    private String valid_till;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getREQ1() {
        return REQ1;
    }

    public void setREQ1(String REQ1) {
        this.REQ1 = REQ1;
    }

    public String getRequisition_code() {
        return requisition_code;
    }

    public void setRequisition_code(String requisition_code) {
        this.requisition_code = requisition_code;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getDestinationStoreID() {
        return destinationStoreID;
    }

    public void setDestinationStoreID(int destinationStoreID) {
        this.destinationStoreID = destinationStoreID;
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

    @Override
    public String toString() {
        return "NewRequisitionResponseData{" +
                "id=" + id +
                ", REQ1='" + REQ1 + '\'' +
                ", requisition_code='" + requisition_code + '\'' +
                ", store_id=" + store_id +
                ", destinationStoreID=" + destinationStoreID +
                ", unit_id=" + unit_id +
                ", user_id=" + user_id +
                ", valid_from='" + valid_from + '\'' +
                ", valid_till='" + valid_till + '\'' +
                '}';
    }
}
