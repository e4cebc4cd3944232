/*
 * Gathers the string and int keys the app shares: the SharedPreferences file, mode and entry
 * names, Intent and Bundle extra keys, fragment tags, HTTP header names, and the request parameter
 * names and coded values sent to the server. Several constants hold the same text under different
 * names, such as the many status keys, so the value, not the constant name, decides what is read
 * or sent. Coded statuses appear as strings where they go out as parameters and as ints where code
 * compares them, and each family keeps its own numbering.
 */
package com.alnotro.yottomanager.constant;

import android.content.Context;

public class ApplicationConstant {

    /**
     * Preference keys for flags; a reader must use the same key string the writer used, and these
     * five values differ from one another.
     */
    public static final String IS_LOGGEDIN = "ISLOGGEDIN";
    public static final String IS_AUTHENTICATE = "ISAUTHENTICATE";
    public static final String IS_POCREATED = "POCREATED";
    public static final String IS_STOCKUPUDATED = "ISSTOCKUPUDATED";
    public static final String IS_AUDIT_INITIATED = "IS_AUDIT_INITIATED";

    public static final String PREFERENCE_FILE = "stewotManager";

    /**
     * Context.MODE_PRIVATE limits the preference file to this app's own user id.
     */
    public static final int COMPLEXPREFERENCE_MODE = Context.MODE_PRIVATE;
    public static final String PREF_UNIT_NAME = "unit_name";
    public static final String PREF_UNIT_ID = "unit_id";
    /**
     * The domain name entry is stored under the bare key name, so no other preference entry may
     * use that key.
     */
    public static final String PREF_DOMAIN_NAME = "name";
    public static final String PREF_AUTH_TOKEN = "auth_token";
    public static final String PREF_DEVICE_ID = "device_id";
    public static final String PREF_PUSH_IP = "push_server_ip";
    public static final String PREF_URL = "url";
    public static final String PREF_USER_ID = "user_id";
    public static final String PREF_USER_ROLE = "user_role";
    public static final String PREF_SUBDOMAIN_ID = "subdomain_id";

    // Intent Key
    public static final String USER_LOGINID = "USERID";
    /**
     * Keys for Intent extras and Bundle arguments; only the string value links sender and
     * receiver, so both sides must use the same constant.
     */
    public static final String AUDIT_INITIATION_STATUS = "AUDIT_INITIATION_STATUS";
    public static final String TAG_STOCK_FRAGMENT = "STOCK_FRAGMENT";
    public static final String STOCKLISTTRANSITION_KEY = "stockList";
    public static final String CATEGORYLISTTRANSITION_KEY = "categoryList";

    public static final String TAG_VENDOR_REQUEST = "POVendorRequest";
    public static final String VENDORDATA_KEY = "vendorDataKey";

    public static final String  TAG_STOCK_REQUEST = "Stock_Request";
    public static final String TYPE_OF_STORE = "TYPE_OF_STORE";
    public static final String STORETYPE_KITCHEN = "kitchen_store";
    /**
     * TRANSFER_TYPE has the same text as PARAM_RECEIVETYPE, yet the values kept here are
     * to_own_store, to_other_store and to_production_store rather than credit or debit.
     */
    public static final String TRANSFER_TYPE = "transfer_type";
    public static final String VALUE_TYPE_OF_OWNSTORE = "to_own_store";
    public static final String VALUE_TYPE_OF_OTHERSTORE = "to_other_store";
    public static final String VALUE_TYPE_OF_PRODUCTIONSTORE = "to_production_store";
    public static final String TRANSFER_STATUS = "transferstatus";
    public static final String TRANSFER_DETAILSTATUS = "TRANSFER_DETAILSTATUS";
    public static final String STORELIST_KEY = "storeList";
    public static final String VENDORID_KEY = "VENDORIDKEY";

    public static final String RECEIVEPRODUCTLIST_KEY = "receiveProductList";
    public static final String DEBITPRODUCTLIST_KEY = "debitProductList";
    public static final String VEHICLE_KEY = "vehicleList";
    public static final String SELECTEDCREATEPODATA_KEY = "SELECTEDCREATEPODATA";
    public static final String CREATEPODATALIST_KEY = "CREATEPODATALIST";
    public static final String PURCHASE_ORDERDETAIL_KEY = "PURCHASE_ORDERDETAIL";
    public static final String PO_LOGDETAIL_KEY = "PURCHASE_ORDERLOGDETAIL";
    public static final String PO_RECEIVEDETAIL_KEY = "PURCHASE_ORDERRECEIVEDETAIL";
    public static final String PDFDATA_KEY = "PDFDATA";
    public static final String OUTLETREVENUE_KEY = "OUTLETREVENUE_KEY";
    public static final String BUSINESSTYPE_KEY = "BUSINESSTYPE_KEY";
    public static final String TAG_DEBITTRANSACTIONDETAIL_FRAGMENT = "DEBITTRANSACTIONDETAIL_FRAGMENT";
    public static final String TAG_PO_RECEIVE_FRAGMENT = "PO_RECEIVE_FRAGMENT";

    public static final String NC = "nc";
    /**
     * Header names and value for requests; the content type declares a JSON body encoded as UTF-8.
     */
    public static final String HEADER_AUTHTOKEN = "Authorization";
    public static final String HEADER_CONTENTTYPE = "Content-Type";
    public static final String HEADER_CONTENTTYPE_VALUE = "application/json; charset=UTF-8";
    /**
     * The login user field is sent as email, while PARAM_EMAIL uses email_id; these are separate
     * wire names and cannot be swapped.
     */
    public static final String PARAM_USERID = "email";
    public static final String PARAM_EMAIL = "email_id";
    public static final String PARAM_PASSWORD = "password";
    public static final String PARAM_DEVICEID = "device_id";
    public static final String PARAM_CAPABILITY = "resources";
    public static final String PARAM_BUSINESS_TYPE = "business_type";
    public static final String STATUS_OK = "ok";
    /**
     * Matches the text Throwable.toString gives for an IOException with this message, class name
     * and colon included, so it must be compared with the toString form, not with getMessage.
     */
    public static final String AUTHENTICATION_ERROR = "java.io.IOException: No authentication challenges found";
    /**
     * Same text as PREF_UNIT_ID; that one names a preference entry, this one a request field.
     */
    public static final String PARAM_UNIT_ID = "unit_id";
    public static final String PARAM_USER_ID = "user_id";
    public static final String PARAM_STOCK_STATUS = "stock_filter";
    public static final String PARAM_PAGINATION = "pagination";
    public static final String PARAM_PAGE_DATA = "per";
    public static final String PARAM_PAGE_COUNT = "page";
    public static final String PARAM_SEARCH_STRING = "filter_string";
    /**
     * Sent as strings under PARAM_STOCK_STATUS: VALUE_IN_STOCK goes out as stock_filter=1 and
     * VALUE_OUT_OF_STOCK as stock_filter=2, both against the same in_out_stock path.
     */
    public static final String VALUE_IN_STOCK = "1";
    public static final String VALUE_OUT_OF_STOCK = "2";
    public static final String PARAM_CREATE_PO__PRODUCTS = "purchase_order";
    public static final String PARAM_CATEGORY_ID = "category_id";
    /**
     * Same wire key as PARAM_CATEGORY_ID, so a subcategory id is also sent as category_id, and one
     * key-to-value parameter map holds at most one of the two.
     */
    public static final String PARAM_SUBCATEGORY_ID = "category_id";
    public static final String VALUE_SECRET_KEY = "<SECRET_KEY>";
    public static final String PARAM_SECRET_KEY = "secret_key";
    public static final String VALUE_REQUIRED = "yes";
    public static final String VALUE_REQUIRED_ORDERITEM = "order_items";
    public static final String PARAM_STORE_ID = "store_id";
    public static final String PO_CAPABILITYKEY = "PURCHASEORDER_CAPABILITYKEY";
    public static final String SENDPO_CAPABILITYKEY = "cannot :send_purchase_order";
    /**
     * STATUS, PARAM_STATUS, PARAM_ORDER_STATUS, PARAM_REQUISITION_STATUS and PARAM_AUDITSTATUS all
     * hold status, so any of them sends the same field.
     */
    public static final String STATUS = "status";
    public static final String PARAM_STATUS = "status";
    /**
     * This id key is shared with PARAM_REQUISITION_ID.
     */
    public static final String PARAM_SENDPO_ID = "id";
    public static final String PRIMARY_SROREID = "primary_store_id";
    public static final String SECONDARY_STOREID = "secondary_store_id";
    public static final String DESTINATION_STOREID = "destination_storeId";
    public static final String PARAM_VENDOR_ID = "vendor_id";
    public static final String STORENAME_KEY = "store_name";
    /**
     * Same store_id text as PARAM_STORE_ID.
     */
    public static final String STOREID_KEY = "store_id";
    public static final String TAG_PO_LOG_DETAILFRAGMENT = "PO_LOGDETAIL_FRAGMENT";
    /**
     * Transfer receive statuses are numeric strings; PARAM_RECEIVESTATUS is status[], whose
     * trailing [] marks a repeated parameter, so several of these can be sent in one request.
     */
    public static final String VALUE_RECEIVESTATUSPICKUPPENDING = "10";
    public static final String VALUE_RECEIVESTATUSDELIVERING = "30";
    public static final String VALUE_RECEIVESTATUSRETURNDELIVERY = "60";
    public static final String VALUE_RECEIVESTATUSDELIVERED = "100";
    public static final String VALUE_RECEIVETYPE_CREDIT = "credit";
    public static final String VALUE_RECEIVETYPE_DEBIT = "debit";
    public static final String PARAM_RECEIVESTATUS = "status[]";
    public static final String PARAM_RECEIVETYPE = "transfer_type";
    public static final String PARAM_RECEIVE_INVOICE = "invoice_image";
    /**
     * The empty [] between [products] and the field name nests each value in an entry of a
     * products array, so one product's id, quantity, prices, color, size and expiry are sent as a
     * group of these keys, one key per field; the keys begin with a bracket, not a name.
     */
    public static final String PARAM_CONFIRM_RECEIVEID = "[products][][product_id]";
    public static final String PARAM_CONFIRM_RECEIVEQTY = "[products][][recv_stock]";
    public static final String PARAM_CONFIRM_RECEIVEPRICE = "[products][][price]";
    public static final String PARAM_CONFIRM_RECEIVELENDINGPRICE = "[products][][lending_price]";
    public static final String PARAM_CONFIRM_MRP = "[products][][mrp]";
    public static final String PARAM_CONFIRM_SP = "[products][][sale_price]";
    public static final String PARAM_CONFIRM_COLOR = "[products][][color]";
    public static final String PARAM_CONFIRM_SIZE= "[products][][size]";
    public static final String PARAM_EXPIRY_DATE= "[products][][expiry_date]";
    public static final String VALUE_RECEIVEPRODUCTSHIPPED = "20";
    /**
     * Vehicle status values reuse 30 and 10, the same strings as VALUE_RECEIVESTATUSDELIVERING and
     * VALUE_RECEIVESTATUSPICKUPPENDING, so a value only has meaning next to the field it came
     * from.
     */
    public static final String VALUE_VEHICLEABSENT_STATUS = "30";
    public static final String VALUE_VEHICLEPRESENCE_STATUS = "10";
    public static final String VEICLE_ID = "vehicle_id";
    public static final String TAX_GROUPID = "tax_group_id";
    public static final String VALUE_USER_ROLE = "owner";
    public static final String VALUE_INVENTORY_USER_ROLE = "inventory_manager";

    public static final String VALUE_INSTANTTRANSFER_STATUS = "2";

    public static final String PARAM_FROM_DATE = "from_date";
    public static final String PARAM_TO_DATE = "to_date";
    public static final String START_DATE_KEY = "start_date";
    public static final String END_DATE_KEY = "end_date";
    public static final String FROM_DATE_FRAGMENT = "FROM_DATE";
    public static final String TO_DATE_FRAGMENT = "TO_DATE";
    public static final String CALLING_FRAGMMENT_DATA = "CALLING_FRAGMMENT_DATA";
    public static final String CALLING_FRAGMENT_TAG = "CALLING_FRAGMENT";
    public static final String TAG_FROM_TO_DATE_DIALOG_FRAGMENT = "FROM_TO_DATE_DIALOG_FRAGMENT";
    /**
     * Small int codes that overlap across groups: ORDERSOURCE_DATAINSTANCE and
     * CHARTFRAGMENT_INSTANCE are 0, while ORDER_CHART, SETTLEMENT_DATAINSTANCE and
     * LISTFRAGMENT_INSTANCE are 1, so each only has meaning inside its own group.
     */
    public static final int ORDER_CHART = 1;
    public static final int ORDERSOURCE_DATAINSTANCE=0;
    public static final int SETTLEMENT_DATAINSTANCE=1;
    public static final int LISTFRAGMENT_INSTANCE=1;
    public static final int CHARTFRAGMENT_INSTANCE=0;
    public static final String TAG_NCBILL_FRAGMENT = "NCBILL_FRAGMENT";
    public static final String TAG_UNSETTLEDBILL_FRAGMENT = "UNSETTLEDBILL_FRAGMENT";
    public static final String TAG_SETTLEDBILL_FRAGMENT = "SETTLEDBILL_FRAGMENT";

    /**
     * Same text as PARAM_BUSINESS_TYPE.
     */
    public static final String PARAM_BUSINESSTYPE = "business_type";
    public static final String PARAM_ORDER_STATUS = "status";
    /**
     * The trailing [] lets several bill statuses go out under one name, for example status[]=paid
     * and status[]=no_charge in a single query.
     */
    public static final String PARAM_STATUS_ARRAY = "status[]";
    public static final String PARAM_VALUE_BILLCOD = "cod";
    public static final String PARAM_STATUSVALUE_VOIDBILL = "void";
    public static final String PARAM_STATUSVALUE_PAIDBILL = "paid";
    public static final String PARAM_STATUSVALUE_NCBILL = "no_charge";
    public static final String PARAM_VALUE_BILLUNPAID = "unpaid";
    public static final String PARAM_REQUISITION_ID = "id";
    public static final String PARAM_REQUISITION_LOGID = "log_id";
    public static final String PARAM_REQUISITION_STATUS = "status";

    public static final String REQ_CONFIRMAPPROVED = "Approve Requisition";
    public static final String REQ_CONFIRMREJECTED = "Reject Requisition";

    /**
     * Each requisition label is paired with an int code: New is 1, Rejected 2, Approved 3, Stock
     * Issued 4, and converting either way must keep these pairs.
     */
    public static final String  REQ_NEW_STATUS = "New";
    public static final  int   REQ_NEW_STATUS_VALUE=1;
    public static final String  REQ_REJECTEDED_STATUS = "Rejected";
    public static final  int REQ_REJECTEDED_STATUS_VALUE=2;
    public static final String  REQ_APPROVED_STATUS = "Approved";
    public static final int   REQ_APPROVED_STATUS_VALUE=3;
    public static final String  REQ_ISSUED_STATUS = "Stock Issued";
    public static final int   REQ_ISSUED_STATUS_VALUE=4;

    public static final String AUDIT_CONFIRMAPPROVED = "Approve this stock audit";
    public static final String AUDIT_CONFIRMREJECTED = "Reject this stock audit";
    /**
     * Audit statuses come in int and string forms that must agree: not approved is 1, approved 2,
     * rejected 3. These differ from the requisition codes, where 3 means Approved, so the two
     * scales must not be mixed.
     */
    public static final String  AUDITAPPROVED_STATUS = "Approved";
    public static final int   AUDIT_APPROVED_STATUS=2;
    public static final String AUDIT_APPROVED_VALUE = "2";
    public static final String  AUDITREJECTEDED_STATUS = "Rejected";
    public static final int AUDIT_REJECTEDED_STATUS=3;
    public static final String AUDIT_REJECTEDED_VALUE = "3";
    public static final String AUDIT_NOTAPPROVED_VALUE = "1";
    public static final int AUDIT_NOTAPPROVED_STATUS=1;

    /**
     * The TAG_ values in this block are distinct strings, so no two screens share a tag when one
     * is looked up by it.
     */
    public static final String TAG_MANAGEAUDIT_FRAGMENT="MANAGEAUDIT_FRAGMENT";
    public static final String TAG_INITIATEAUDITDETAIL_FRAGMENT="INITIATEAUDITDETAIL_FRAGMENT";
    public static final String TAG_REPORT_FRAGMENT ="REPORT_FRAGMENT";
    public static final String TAG_BILLREPORT_FRAGMENT ="BILLREPORT_FRAGMENT";
    public static final String TAG_HELP_FRAGMENT ="HELP_FRAGMENT";
    public static final String TAG_ITEMREPORT_FRAGMENT ="ITEMREPORT_FRAGMENT";
    public static final String TAG_STOCKAUDIT_FRAGMENT ="STOCKAUDIT_FRAGMENT";
    public static final String TAG_DASHBOARDHOME_FRAGMENT ="DASHBOARDHOME_FRAGMENT";
    public static final String TAG_INVENTORYBASE_FRAGMENT ="INVENTORY_BASE_FRAGMENT";
    public static final String TAG_DASHBOARDHOMEBASE_FRAGMENT ="DASHBOARDHOMEBASE_FRAGMENT";
    public static final String TAG_BILLMANAGEMENT_FRAGMENT = "BILLMANAGEMENT_FRAGMENT";
    public static final String TAG_EDITBILL_FRAGMENT = "EDITBILL_FRAGMENT";
    public static final String TAG_VOIdBILL_FRAGMENT = "VOIdBILL_FRAGMENT";
    public static final String TAG_PO_MANAGE_FRAGMENT = "PURCHASEORDERMANAGE";
    public static final String TAG_PO_LOG_FRAGMENT = "PO_LOG_FRAGMENT";
    public static final String TAG_PO_VENDORLIST_FRAGMENT="PO_VENDORLIST_FRAGMENT";
    public static final String TAG_INVENTORY_FRAGMENT = "INVENTORY_FRAGMENT";
    public static final String TAG_INNERSTORE_FRAGMENT = "TRANSFER_INNERSTORE";
    public static final String TAG_OTHERSTORE_FRAGMENT = "TRANSFER_OTHERSTORE";
    public static final String TAG_PRODUCTIONSTORE_FRAGMENT = "PRODUCTIONSTORE_FRAGMENT";
    public static final String TAG_PURCHASEORDER_FRAGMENT = "PURCHASEORDER_FRAGMENT";
    public static final String TAG_RECEIVING_FRAGMENT = "RECEIVING_FRAGMENT";
    public static final String TAG_RECEIVEDETAIL_FRAGMENT = "RECEIVEDETAIL_FRAGMENT";
    public static final String TAG_TRANSFER_FRAGMENT = "TRANSFER_FRAGMENT";
    public static final String TAG_PRODUCTLIST_FRAGMENT = "PRODUCTLIST_FRAGMENT";
    public static final String TAG_REQUISITION_FRAGMENT = "REQUISITION_FRAGMENT";
    public static final String TAG_REQ_DETAIL_FRAGMENT = "REQUISITION_DETAIL_FRAGMENT";
    public static final String TAG_RECEIVEREQ_DETAIL_FRAGMENT = "RECEIVEREQ_DETAIL_FRAGMENT";
    /**
     * Report requests use count where PARAM_PAGE_DATA uses per; PARAM_DATA_COUNT holds the same
     * count key.
     */
    public static final String PARAM_REPORT_PAGE_DATA="count";
    public static final String PARAM_ORDER_DETAILS_ID = "order_detail_ids";

    public static final String PARAM_DATA_COUNT = "count";
    public static final String REQUISITION_DETAIL_KEY = "requisitiondetail";

    /**
     * Requisition list dates go out as requisitions_date and summary dates as rq_date, so the two
     * requests name their date field differently.
     */
    public static final String PARAM_REQUISITION_DATE ="requisitions_date" ;
    public static final  String PARAM_SUMMARYREQ_DATE="rq_date";
    public static final  String PARAM_SUMMARYREQ_PRODUCT_ID="product_id";
    public static final String PARAM_AUDITSTOCK_USERID ="user_id" ;
    public static final String PARAM_AUDITSTATUS = "status";
    public static final String PARAM_STOCKAUDIT_PRODUCTS ="products" ;
    public static final String PARAM_LICENCE_KEY = "license_key";
    public static final String PARAM_AUDITDELTAPRODUCT ="product_data" ;

    public static final String PARAM_REPORTDATE="date";

    public static final String FORMATTYPE_STRING = "STRING";
    public static final String FORMATTYPE_INTEGER = "INTEGER";
    public static final String FORMATTYPE_FLOAT = "FLOAT";
    public static final String FORMATTYPE_EMPTY = "EMPTY";

    /**
     * Transfer payload names: stock_transfer, its meta attributes, transfer_attributes, and for
     * each product the product_id and quantity_transfered keys, spelled exactly as written here.
     */
    public static final String STOCK_TRANSFER = "stock_transfer";
    public static final String STOCK_ATTRIBUTE = "stock_transfer_meta_attributes" ;
    public static final String PARAM_TRANSFER_PRODUCTS = "transfer_attributes";
    public static final String PRODUCT_ID = "product_id";
    public static final String TRANSFERED_QTY = "quantity_transfered";
    public static final String HEADER_ERROR = "oops!session expired.please login";
    public static final String BILL_MODIFIED = "modifybill";
    public static final String IS_PRODUCT_RECEIVED= "IS_PRODUCT_RECEIVED";

    /**
     * Same strings as the bill status values above: unpaid, cod, paid, void and no_charge.
     */
    public static final String HEADER_UNPAID_BILLSTATUS = "unpaid";
    public static final String HEADER_COD_BILLSTATUS = "cod";
    public static final String HEADER_PAID_BILLSTATUS = "paid";
    public static final String HEADER_VOID_BILLSTATUS = "void";
    public static final String HEADER_NC_BILLSTATUS = "no_charge";

    public static final String CONFIRM_TRANSFERLIST = "CONFIRM_TRANSFERLIST";
    public static final String DISCOUNT = "discount";
    public static final String PRICE = "price_without_tax";
    public static final String EXPECTED_DELIVERY_DATE = "expected_delivery_date" ;

    public static final String REQUISITION_LOGID = "store_requisition_log_id";

    public static final String PRINTER_TYPE_EAZEE = "printer_type_eazee";
    public static final String PRINTER_TYPE_OTHER = "printer_type_other";
    public static final String PRINTER_INFO = "printer_info";

    /**
     * Charset name for PDF data; ISO-8859-1 maps each byte from 0 to 255 to one char and back, so
     * bytes pass through a String unchanged.
     */
    public static final String PDF_FILE_FORMAT = "ISO-8859-1";

}
