/*
 * Serializable holder for two message strings and a count, with plain getters and setters and a
 * toString that prints all three values.
 */
package com.alnotro.yottomanager.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiMessage implements Serializable {
    /**
     * simple_message and internal_message carry no annotation, so by default Gson matches them by
     * their field names as written.
     */
    private String simple_message;
    private String internal_message;


    /**
     * Read from the JSON key "count"; because it is a primitive int, a response without that key
     * leaves it at 0.
     */
    @SerializedName("count")
    private int count;

    public String getSimple_message() {
        return simple_message;
    }

    public void setSimple_message(String simple_message) {
        this.simple_message = simple_message;
    }

    public String getInternal_message() {
        return internal_message;
    }

    public void setInternal_message(String internal_message) {
        this.internal_message = internal_message;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "ApiMessage{" +
                "simple_message='" + simple_message + '\'' +
                ", internal_message='" + internal_message + '\'' +
                ", count=" + count +
                '}';
    }
}
