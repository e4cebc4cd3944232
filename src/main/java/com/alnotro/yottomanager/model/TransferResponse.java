package com.alnotro.yottomanager.model;

/**
 * Stock transfer creation response envelope; only the status is read.
 */
public class TransferResponse {

    private String status;
    private ApiMessage messages;

    public String getStatus() {
        return status;
    }
}
