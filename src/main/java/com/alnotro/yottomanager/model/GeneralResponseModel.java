package com.alnotro.yottomanager.model;

/**
 * Reply of the stock audit initiation: a "success" message, absent on failure.
 */
public class GeneralResponseModel {

    private String success;

    public String getSuccess() {
        return success;
    }
}
