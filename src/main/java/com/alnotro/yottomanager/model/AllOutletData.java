package com.alnotro.yottomanager.model;

/**
 * One outlet (unit) of the owner's outlet list. Field names are the JSON keys. Its natural
 * ordering is by unit name.
 */
public class AllOutletData implements Comparable<AllOutletData> {

    private int id;
    private String unit_name;
    private String address;
    private String phone;

    public int getId() {
        return id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int compareTo(AllOutletData another) {
        return getUnit_name().compareTo(another.getUnit_name());
    }
}
