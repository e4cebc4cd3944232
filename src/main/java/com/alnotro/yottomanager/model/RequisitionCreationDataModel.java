/*
 * Write-only request part: callers fill each field through its setter, and the object then goes
 * into the body as its data; there are no getters.
 */
package com.alnotro.yottomanager.model;

import java.io.Serializable;

/**
 * The "data" part of the create-requisition body: name, source and destination store, unit, user,
 * validity dates and business type.
 */
public class RequisitionCreationDataModel implements Serializable {

    private String name;
    /**
     * store_id and to_store are plain ints, so a store that was never set stays 0.
     */
    private int store_id;
    private int to_store;
    private int unit_id;
    private int user_id;
    /**
     * valid_from and valid_till are free text; nothing here checks their format or that from comes
     * before till.
     */
    private String valid_from;
    private String valid_till;
    private String business_type;

    public void setName(String name) {
        this.name = name;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setTo_store(int to_store) {
        this.to_store = to_store;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setValid_from(String valid_from) {
        this.valid_from = valid_from;
    }

    public void setValid_till(String valid_till) {
        this.valid_till = valid_till;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }
}
