package com.alnotro.yottomanager.model;

import java.util.Set;

/**
 * Parameters of one bill list request: queue tag, page, page size, the bill statuses to ask for,
 * the date range and the resources to include.
 */
public class FetchBillAttribute {

    private String requestTag;
    private int currentPage;
    private int dataCount;
    private Set<String> billType;
    private String fromDate;
    private String toDate;
    private String resources;

    public FetchBillAttribute(String requestTag, int currentPage, int dataCount, Set<String> billType, String fromDate, String toDate, String resources) {
        this.requestTag = requestTag;
        this.currentPage = currentPage;
        this.dataCount = dataCount;
        this.billType = billType;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.resources = resources;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getDataCount() {
        return dataCount;
    }

    public Set<String> getBillType() {
        return billType;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getResources() {
        return resources;
    }
}
