package com.alnotro.yottomanager.model;

/**
 * Logout response envelope; only the status is read.
 */
public class LogOutModel {

    private String status;
    private ApiMessage messages;

    public String getStatus() {
        return status;
    }
}
