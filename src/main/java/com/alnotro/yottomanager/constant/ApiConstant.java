/*
 * Holds the server endpoints the app calls: three absolute device-verification URLs, one per
 * deployment, and a set of relative paths with no leading slash that are joined to a base address.
 * Paths ending in ? take a query string next, and paths ending in / take an id or a further path
 * segment after them.
 */
package com.alnotro.yottomanager.constant;

public class ApiConstant {

    /**
     * The three verification URLs are absolute and end in the same path; they differ only in host,
     * so choosing one picks the deployment a device is checked against.
     */
    public static final String DEVICE_AUTHEN_URL_SELFORDERING = "http://203.0.113.10:3003/subdomains/verify_device.json";
    public static final String DEVICE_AUTHEN_URL_STAGING = "http://203.0.113.20:3003/subdomains/verify_device.json";
    public static final String DEVICE_AUTHEN_URL_PRODUCTION = "http://license.service.example/subdomains/verify_device.json";

    public static final String  USER_AUTHLOGIN_API ="api/v2/users/login";
    public static final String  USER_LOGOUT_API ="api/v2/users/logout";
    /**
     * Unlike most paths here, this one and a few others below have no api/v2 prefix, so they
     * resolve against the base address directly.
     */
    public static final String  ALL_STORE_API ="stores.json?";
    public static final String  GET_PRODUCTIMAGE_API ="uploads/";
    public static final String  STOCK_API ="api/v2/stocks/get_all_product_stocks?";
    public static final String  VENDORLIST_API ="api/v2/vendors";
    /**
     * Ends in / while VENDORLIST_API does not, so a vendor id and any further segment go after it.
     */
    public static final String  VENDOR_PRODUCTLIST_API ="api/v2/vendors/";

    /**
     * Same string as SETTLED_BILL_API, so the settled and unsettled lists can only be told apart
     * by the query parameters added after the ?.
     */
    public static final String  UNSETTLEDBILL_API ="bills.json?";
    public static final String  SETTLED_BILL_API ="bills.json?";
    public static final String  BILL_API ="api/v2/bills.json?";
    public static final String  BILL_ITEMNC_API ="api/v2/orders/";
    public static final String  BILL_UPDATE_API ="api/v2/bills/";

    public static final String  PRODUCTMETA_API ="api/v2/products/get_colors_sizes";
    public static final String  CREATEPO_API ="api/v2/purchase_orders";
    public static final String  SEND_PURCHASEORDER_API ="purchase_orders/send_purchase_order.json?";
    public static final String  PENDING_PURCHASEORDER_API ="api/v2/stock_purchases?";
    public static final String  EXISTING_PURCHASEORDER_API ="api/v2/purchase_orders?";
    /**
     * Same string as PENDING_PURCHASEORDER_API, so the pending and log lists differ only in what
     * the query adds.
     */
    public static final String  PURCHASEORDER_LOG_API ="api/v2/stock_purchases?";
    //RECEIVING BY PURCHASE ORDER
    public static final String CONFIRMRECEIVE_PURCHASEORDER_API ="api/v2/stock_purchases/";
    public static final String STOCKPRODUCT_TRANSFER_API ="api/v2/stock_transfers.json";
    public static final String ALL_CATEGORIES_API ="categories.json?";

    public static final String RECEIVING_STOCK_API ="api/v2/stock_transfers?";
    public static final String CONFIRM_RECEIVESTOCK_API ="api/v2/stock_transfers/";

    /**
     * IN_STOCK_API and OUTOF_STOCK_API are identical; the choice between them travels as the
     * stock_filter parameter, with value 1 or 2 from ApplicationConstant.
     */
    public static final String  IN_STOCK_API ="api/v2/stocks/in_out_stock?";
    public static final String  OUTOF_STOCK_API ="api/v2/stocks/in_out_stock?";

    public static final String  VEHICLE_API ="api/v2/vehicles.json?";
    public static final String  TRANSFERPRODUCT_ESTPRICE_API ="api/v2/stock_transfers/get_est_price.json";

    /**
     * CREATE_REQUISITION_API and GET_REQUISITION_API are the same path, so nothing in the string
     * itself separates creating from fetching.
     */
    public static final String CREATE_REQUISITION_API = "api/v2/store_requisitions";
    public static final String GET_REQUISITION_API = "api/v2/store_requisitions";
    public static final String SEND_REQUISITION_API = "store_requisitions/send_requisition.json?";

    /**
     * Uses the api/restapi prefix rather than api/v2, unlike the audit paths further down.
     */
    public static final String STOCK_AUDIT_REQUEST = "api/restapi/initiate_stock_audit.json";
    public static final String  FETCH_ALLOUTLET_API ="api/v2/units.json?";

    public static final String  FETCH_DASBOARD_DETAIL_API ="api/v2/reports/get_dashboard_data.json?";
    public static final String BILL_REPORT_API="api/v2/reports/get_bill_report";
    public static final String ITEM_REPORT_API="api/v2/reports/get_item_report";
    public static final String SKU_REPORT_API = "api/v2/reports/sku_wise";
    public static final String INITIATED_AUDITLIST_API = "api/v2/stock_audits";
    public static final String AUDIT_COFIRMATION_API = "api/v2/stock_audits/";
    public static final String BUSINESSTYPE_API = "api/v2/stocks/get_business_type?";

    public static final String GET_RECEIVEREQUISITION_API="api/v2/store_requisitions/received_requisition";
    public static final String SUMMARY_RECEIVEREQUISITION_API="api/v2/store_requisitions/summary_requisition";
    public static final String SUMMARY_RECEIVEREQDETAIL_API="api/v2/store_requisitions/get_summary_details";
    public static final String UPDATE_RECEIVEREQUISITION_API="api/v2/store_requisitions/update_requisition_state";

}
