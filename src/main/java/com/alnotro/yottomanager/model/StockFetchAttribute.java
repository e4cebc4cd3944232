/*
 * Immutable parameter bundle for one stock list page: the constructor sets every field and only
 * getters follow, so changing a filter or moving to another page means building a new instance.
 */
package com.alnotro.yottomanager.model;

/**
 * Parameters of one stock list request: the API path, category (0 = all), search text, page and
 * page size, business type, stock filter and vendor (0 = all).
 */
public class StockFetchAttribute {

    private String api;
    private int categoryId;
    private String searchString;
    private int currentPage;
    private int dataCount;
    private String businessType;
    private String stockFilter;
    /**
     * vendorId uses the same 0 = all rule as categoryId, so both filters are off when left at 0.
     */
    private int vendorId;

    /**
     * The constructor checks nothing: null strings, empty search text and negative page or count
     * values are stored exactly as given and passed on to whatever builds the request.
     */
    public StockFetchAttribute(String api, int categoryId, String searchString, int currentPage, int dataCount, String businessType, String stockFilter, int vendorId) {
        this.api = api;
        this.categoryId = categoryId;
        this.searchString = searchString;
        this.currentPage = currentPage;
        this.dataCount = dataCount;
        this.businessType = businessType;
        this.stockFilter = stockFilter;
        this.vendorId = vendorId;
    }

    public String getApi() {
        return api;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getSearchString() {
        return searchString;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getDataCount() {
        return dataCount;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getStockFilter() {
        return stockFilter;
    }

    public int getVendorId() {
        return vendorId;
    }
}
