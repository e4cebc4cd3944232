package com.alnotro.yottomanager.model;

import java.util.ArrayList;

/**
 * Transfer estimated-price response envelope: status, messages and the priced products in data.
 */
public class TransferProductListResponse {

    private String status;
    private ApiMessage messages;
    private ArrayList<TransferProductListData> data;

    public String getStatus() {
        return status;
    }

    public ApiMessage getMessages() {
        return messages;
    }

    public ArrayList<TransferProductListData> getData() {
        return data;
    }
}
