/*
 * Picks the ViewDataBinding class to build for each list-row layout of the app, and translates
 * between layout resource ids, view tag strings and binding variable ids. A lookup runs in two
 * steps: INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a small private code, then
 * getDataBinder switches on that code and compares the view's tag to choose a binding class,
 * including separate classes for landscape and sw600dp variants. getLayoutId runs the other way,
 * from tag to resource id, and convertBrIdToString names variable ids. All tables are filled in
 * static initializers and only read afterwards.
 */
package com.alnotro.yottomanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.databinding.RowAllOutletBindingImpl;
import com.alnotro.yottomanager.databinding.RowBestsellingProductBindingImpl;
import com.alnotro.yottomanager.databinding.RowBestsellingProductBypriceBindingImpl;
import com.alnotro.yottomanager.databinding.RowBillBindingImpl;
import com.alnotro.yottomanager.databinding.RowBillDiscountBindingImpl;
import com.alnotro.yottomanager.databinding.RowBillReportBindingImpl;
import com.alnotro.yottomanager.databinding.RowCreatePoProductlistItemBindingImpl;
import com.alnotro.yottomanager.databinding.RowInitiatedStockAuditItemBindingImpl;
import com.alnotro.yottomanager.databinding.RowItemDiscountBindingImpl;
import com.alnotro.yottomanager.databinding.RowItemReportBindingImpl;
import com.alnotro.yottomanager.databinding.RowManageAuditBindingImpl;
import com.alnotro.yottomanager.databinding.RowNcbillitemBindingImpl;
import com.alnotro.yottomanager.databinding.RowPurchaseorderLogDetailBindingImpl;
import com.alnotro.yottomanager.databinding.RowPurchaseorderLogDetailBindingLandImpl;
import com.alnotro.yottomanager.databinding.RowPurchaseorderLogDetailBindingSw600dpImpl;
import com.alnotro.yottomanager.databinding.RowPurchaseorderManageDetailBindingImpl;
import com.alnotro.yottomanager.databinding.RowPurchaseorderReceiveDetailBindingImpl;
import com.alnotro.yottomanager.databinding.RowPurchaseorderReceiveDetailBindingSw600dpImpl;
import com.alnotro.yottomanager.databinding.RowReceivePurchaseorderBindingImpl;
import com.alnotro.yottomanager.databinding.RowReceiveStockBindingImpl;
import com.alnotro.yottomanager.databinding.RowReceiveStockDetailBindingImpl;
import com.alnotro.yottomanager.databinding.RowReceivedStockDetailBindingImpl;
import com.alnotro.yottomanager.databinding.RowReceiverequisitionBindingImpl;
import com.alnotro.yottomanager.databinding.RowRequisitionBindingImpl;
import com.alnotro.yottomanager.databinding.RowSingleProductMetaInfoBindingImpl;
import com.alnotro.yottomanager.databinding.RowSkuSaleReportBindingImpl;
import com.alnotro.yottomanager.databinding.RowStockAuditBindingImpl;
import com.alnotro.yottomanager.databinding.RowStockBindingImpl;
import com.alnotro.yottomanager.databinding.RowStoreBindingImpl;
import com.alnotro.yottomanager.databinding.RowVendorBindingImpl;
import com.alnotro.yottomanager.databinding.RowVendorsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private codes for the 28 layouts, 1 through 28, used only as switch labels in getDataBinder.
   * None is 0, because SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0
   * as an unknown layout.
   */
  private static final int LAYOUT_ROWALLOUTLET = 1;

  private static final int LAYOUT_ROWBESTSELLINGPRODUCT = 2;

  private static final int LAYOUT_ROWBESTSELLINGPRODUCTBYPRICE = 3;

  private static final int LAYOUT_ROWBILL = 4;

  private static final int LAYOUT_ROWBILLDISCOUNT = 5;

  private static final int LAYOUT_ROWBILLREPORT = 6;

  private static final int LAYOUT_ROWCREATEPOPRODUCTLISTITEM = 7;

  private static final int LAYOUT_ROWINITIATEDSTOCKAUDITITEM = 8;

  private static final int LAYOUT_ROWITEMDISCOUNT = 9;

  private static final int LAYOUT_ROWITEMREPORT = 10;

  private static final int LAYOUT_ROWMANAGEAUDIT = 11;

  private static final int LAYOUT_ROWNCBILLITEM = 12;

  private static final int LAYOUT_ROWPURCHASEORDERLOGDETAIL = 13;

  private static final int LAYOUT_ROWPURCHASEORDERMANAGEDETAIL = 14;

  private static final int LAYOUT_ROWPURCHASEORDERRECEIVEDETAIL = 15;

  /**
   * Values are declared out of numeric order (19 here, 16 after it); only uniqueness and being
   * above 0 matter, since the switch matches by value and not by position.
   */
  private static final int LAYOUT_ROWRECEIVEDSTOCKDETAIL = 19;

  private static final int LAYOUT_ROWRECEIVEPURCHASEORDER = 16;

  private static final int LAYOUT_ROWRECEIVEREQUISITION = 20;

  private static final int LAYOUT_ROWRECEIVESTOCK = 17;

  private static final int LAYOUT_ROWRECEIVESTOCKDETAIL = 18;

  private static final int LAYOUT_ROWREQUISITION = 21;

  private static final int LAYOUT_ROWSINGLEPRODUCTMETAINFO = 22;

  private static final int LAYOUT_ROWSKUSALEREPORT = 23;

  private static final int LAYOUT_ROWSTOCK = 24;

  private static final int LAYOUT_ROWSTOCKAUDIT = 25;

  private static final int LAYOUT_ROWSTORE = 26;

  private static final int LAYOUT_ROWVENDOR = 27;

  private static final int LAYOUT_ROWVENDORS = 28;

  /**
   * Maps R.layout ids, which are large resource integers, to the private codes above; sized for
   * the 28 entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each layout is registered once here. Adding a layout takes four matching edits: a code
    // constant, a put here, a case in getDataBinder, and every tag variant in InnerLayoutIdLookup;
    // a missing put makes getDataBinder return null instead of a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_all_outlet, LAYOUT_ROWALLOUTLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_bestselling_product, LAYOUT_ROWBESTSELLINGPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_bestselling_product_byprice, LAYOUT_ROWBESTSELLINGPRODUCTBYPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_bill, LAYOUT_ROWBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_bill_discount, LAYOUT_ROWBILLDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_bill_report, LAYOUT_ROWBILLREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_create_po_productlist_item, LAYOUT_ROWCREATEPOPRODUCTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_initiated_stock_audit_item, LAYOUT_ROWINITIATEDSTOCKAUDITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_discount, LAYOUT_ROWITEMDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_report, LAYOUT_ROWITEMREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_manage_audit, LAYOUT_ROWMANAGEAUDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_ncbillitem, LAYOUT_ROWNCBILLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_purchaseorder_log_detail, LAYOUT_ROWPURCHASEORDERLOGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_purchaseorder_manage_detail, LAYOUT_ROWPURCHASEORDERMANAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_purchaseorder_receive_detail, LAYOUT_ROWPURCHASEORDERRECEIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_receive_purchaseorder, LAYOUT_ROWRECEIVEPURCHASEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_receive_stock, LAYOUT_ROWRECEIVESTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_receive_stock_detail, LAYOUT_ROWRECEIVESTOCKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_stock_detail, LAYOUT_ROWRECEIVEDSTOCKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_receiverequisition, LAYOUT_ROWRECEIVEREQUISITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_requisition, LAYOUT_ROWREQUISITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_single_product_meta_info, LAYOUT_ROWSINGLEPRODUCTMETAINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sku_sale_report, LAYOUT_ROWSKUSALEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_stock, LAYOUT_ROWSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_stock_audit, LAYOUT_ROWSTOCKAUDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_store, LAYOUT_ROWSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_vendor, LAYOUT_ROWVENDOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_vendors, LAYOUT_ROWVENDORS);
  }

  /**
   * Builds the binding for a single inflated root view. An unregistered layoutId yields null; a
   * registered one with a null tag throws RuntimeException, and one whose tag matches none of its
   * variants throws IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so an id not put above, such as a layout
    // without data binding, fails the check below and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known; it names the resource folder and file the
      // view came from, such as layout/row_bill_0, which is what tells the variants apart.
      final Object tag = view.getTag();
      if(tag == null) {
        // A view with no tag cannot be told apart among variants, so this fails before the switch,
        // for every registered layout.
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares with the literal as receiver of equals, so a tag that is not a String
      // simply fails to match and reaches the throw rather than a ClassCastException.
      switch(localizedLayoutId) {
        // Example: R.layout.row_all_outlet maps to code 1 here; a view tagged
        // layout/row_all_outlet_0 gets RowAllOutletBindingImpl, while any other tag, say one from
        // a different layout, throws.
        case  LAYOUT_ROWALLOUTLET: {
          if ("layout/row_all_outlet_0".equals(tag)) {
            return new RowAllOutletBindingImpl(component, view);
          }
          // The message includes the tag received, which shows when the inflated file does not
          // match the layout id passed in.
          throw new IllegalArgumentException("The tag for row_all_outlet is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWBESTSELLINGPRODUCT: {
          if ("layout/row_bestselling_product_0".equals(tag)) {
            return new RowBestsellingProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_bestselling_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWBESTSELLINGPRODUCTBYPRICE: {
          if ("layout/row_bestselling_product_byprice_0".equals(tag)) {
            return new RowBestsellingProductBypriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_bestselling_product_byprice is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWBILL: {
          if ("layout/row_bill_0".equals(tag)) {
            return new RowBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWBILLDISCOUNT: {
          if ("layout/row_bill_discount_0".equals(tag)) {
            return new RowBillDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_bill_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWBILLREPORT: {
          if ("layout/row_bill_report_0".equals(tag)) {
            return new RowBillReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_bill_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCREATEPOPRODUCTLISTITEM: {
          if ("layout/row_create_po_productlist_item_0".equals(tag)) {
            return new RowCreatePoProductlistItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_create_po_productlist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWINITIATEDSTOCKAUDITITEM: {
          if ("layout/row_initiated_stock_audit_item_0".equals(tag)) {
            return new RowInitiatedStockAuditItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_initiated_stock_audit_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMDISCOUNT: {
          if ("layout/row_item_discount_0".equals(tag)) {
            return new RowItemDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMREPORT: {
          if ("layout/row_item_report_0".equals(tag)) {
            return new RowItemReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMANAGEAUDIT: {
          if ("layout/row_manage_audit_0".equals(tag)) {
            return new RowManageAuditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_manage_audit is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWNCBILLITEM: {
          if ("layout/row_ncbillitem_0".equals(tag)) {
            return new RowNcbillitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_ncbillitem is invalid. Received: " + tag);
        }
        // Three variants share one resource id: the default, landscape and sw600dp files each have
        // their own binding class, and the tag decides which one is built. Example: a view
        // inflated from layout-land carries layout-land/row_purchaseorder_log_detail_0 and gets
        // RowPurchaseorderLogDetailBindingLandImpl.
        case  LAYOUT_ROWPURCHASEORDERLOGDETAIL: {
          if ("layout/row_purchaseorder_log_detail_0".equals(tag)) {
            return new RowPurchaseorderLogDetailBindingImpl(component, view);
          }
          // Tested in the order default, land, sw600dp; each is an exact equals, so at most one
          // can match.
          if ("layout-land/row_purchaseorder_log_detail_0".equals(tag)) {
            return new RowPurchaseorderLogDetailBindingLandImpl(component, view);
          }
          if ("layout-sw600dp/row_purchaseorder_log_detail_0".equals(tag)) {
            return new RowPurchaseorderLogDetailBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_purchaseorder_log_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPURCHASEORDERMANAGEDETAIL: {
          if ("layout/row_purchaseorder_manage_detail_0".equals(tag)) {
            return new RowPurchaseorderManageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_purchaseorder_manage_detail is invalid. Received: " + tag);
        }
        // Two variants here; sw600dp is tested before the default, but since equals needs an exact
        // match, swapping the two tests would not change which class is returned.
        case  LAYOUT_ROWPURCHASEORDERRECEIVEDETAIL: {
          if ("layout-sw600dp/row_purchaseorder_receive_detail_0".equals(tag)) {
            return new RowPurchaseorderReceiveDetailBindingSw600dpImpl(component, view);
          }
          if ("layout/row_purchaseorder_receive_detail_0".equals(tag)) {
            return new RowPurchaseorderReceiveDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_purchaseorder_receive_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWRECEIVEPURCHASEORDER: {
          if ("layout/row_receive_purchaseorder_0".equals(tag)) {
            return new RowReceivePurchaseorderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_receive_purchaseorder is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWRECEIVESTOCK: {
          if ("layout/row_receive_stock_0".equals(tag)) {
            return new RowReceiveStockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_receive_stock is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWRECEIVESTOCKDETAIL: {
          if ("layout/row_receive_stock_detail_0".equals(tag)) {
            return new RowReceiveStockDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_receive_stock_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWRECEIVEDSTOCKDETAIL: {
          if ("layout/row_received_stock_detail_0".equals(tag)) {
            return new RowReceivedStockDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_received_stock_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWRECEIVEREQUISITION: {
          if ("layout/row_receiverequisition_0".equals(tag)) {
            return new RowReceiverequisitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_receiverequisition is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWREQUISITION: {
          if ("layout/row_requisition_0".equals(tag)) {
            return new RowRequisitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_requisition is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSINGLEPRODUCTMETAINFO: {
          if ("layout/row_single_product_meta_info_0".equals(tag)) {
            return new RowSingleProductMetaInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_single_product_meta_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSKUSALEREPORT: {
          if ("layout/row_sku_sale_report_0".equals(tag)) {
            return new RowSkuSaleReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_sku_sale_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSTOCK: {
          if ("layout/row_stock_0".equals(tag)) {
            return new RowStockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_stock is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSTOCKAUDIT: {
          if ("layout/row_stock_audit_0".equals(tag)) {
            return new RowStockAuditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_stock_audit is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSTORE: {
          if ("layout/row_store_0".equals(tag)) {
            return new RowStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWVENDOR: {
          if ("layout/row_vendor_0".equals(tag)) {
            return new RowVendorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_vendor is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWVENDORS: {
          if ("layout/row_vendors_0".equals(tag)) {
            // Codes 27 and 28 are separate layouts, row_vendor and row_vendors, whose tags differ
            // only by the s before _0.
            return new RowVendorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_vendors is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is unregistered: the switch has a case for each of the 28 codes,
    // and each case either returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose content is spread over several root views. Null or empty input
   * returns null before any lookup. A registered layoutId still requires a tag on the first view,
   * but the switch has no cases, so after that check this method returns null for every layoutId.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same code lookup as the single-view method; an unregistered id skips the tag check and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the other views' tags are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a view tag back to its R.layout id, returning 0 for a null or unknown tag. Tags of
   * different variants give the same id: layout/, layout-land/ and layout-sw600dp/
   * row_purchaseorder_log_detail_0 all return R.layout.row_purchaseorder_log_detail.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 here before HashMap.get is reached, even though HashMap itself accepts
    // null keys.
    if (tag == null) {
      return 0;
    }
    // The null check keeps the ternary from unboxing a missing entry, which would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id from InnerBrLookup, or null for an id
   * outside 0 to 11, since SparseArray.get returns null for a missing key; for example 3 gives
   * data and 12 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists one other mapper, the library's base adapters mapper, as a dependency; a new list and a
   * new mapper instance are created on each call, sized 1 for that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because this class shares the simple name DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the tag-to-layout table in a nested class so the JVM fills it only when getLayoutId
   * first reads it, not when the outer class loads. There are 31 tags for 28 layouts:
   * row_purchaseorder_log_detail has three and row_purchaseorder_receive_detail has two, hence the
   * capacity 31.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each key is the resource folder, a slash and the file name with _0, the same strings
      // getDataBinder compares against view tags.
      sKeys.put("layout/row_all_outlet_0", com.alnotro.yottomanager.R.layout.row_all_outlet);
      sKeys.put("layout/row_bestselling_product_0", com.alnotro.yottomanager.R.layout.row_bestselling_product);
      sKeys.put("layout/row_bestselling_product_byprice_0", com.alnotro.yottomanager.R.layout.row_bestselling_product_byprice);
      sKeys.put("layout/row_bill_0", com.alnotro.yottomanager.R.layout.row_bill);
      sKeys.put("layout/row_bill_discount_0", com.alnotro.yottomanager.R.layout.row_bill_discount);
      sKeys.put("layout/row_bill_report_0", com.alnotro.yottomanager.R.layout.row_bill_report);
      sKeys.put("layout/row_create_po_productlist_item_0", com.alnotro.yottomanager.R.layout.row_create_po_productlist_item);
      sKeys.put("layout/row_initiated_stock_audit_item_0", com.alnotro.yottomanager.R.layout.row_initiated_stock_audit_item);
      sKeys.put("layout/row_item_discount_0", com.alnotro.yottomanager.R.layout.row_item_discount);
      sKeys.put("layout/row_item_report_0", com.alnotro.yottomanager.R.layout.row_item_report);
      sKeys.put("layout/row_manage_audit_0", com.alnotro.yottomanager.R.layout.row_manage_audit);
      sKeys.put("layout/row_ncbillitem_0", com.alnotro.yottomanager.R.layout.row_ncbillitem);
      sKeys.put("layout/row_purchaseorder_log_detail_0", com.alnotro.yottomanager.R.layout.row_purchaseorder_log_detail);
      // Landscape and sw600dp tags map to the same resource id as the default tag; only
      // getDataBinder distinguishes them.
      sKeys.put("layout-land/row_purchaseorder_log_detail_0", com.alnotro.yottomanager.R.layout.row_purchaseorder_log_detail);
      sKeys.put("layout-sw600dp/row_purchaseorder_log_detail_0", com.alnotro.yottomanager.R.layout.row_purchaseorder_log_detail);
      sKeys.put("layout/row_purchaseorder_manage_detail_0", com.alnotro.yottomanager.R.layout.row_purchaseorder_manage_detail);
      // Order of puts does not matter, as each tag is a distinct key.
      sKeys.put("layout-sw600dp/row_purchaseorder_receive_detail_0", com.alnotro.yottomanager.R.layout.row_purchaseorder_receive_detail);
      sKeys.put("layout/row_purchaseorder_receive_detail_0", com.alnotro.yottomanager.R.layout.row_purchaseorder_receive_detail);
      sKeys.put("layout/row_receive_purchaseorder_0", com.alnotro.yottomanager.R.layout.row_receive_purchaseorder);
      sKeys.put("layout/row_receive_stock_0", com.alnotro.yottomanager.R.layout.row_receive_stock);
      sKeys.put("layout/row_receive_stock_detail_0", com.alnotro.yottomanager.R.layout.row_receive_stock_detail);
      sKeys.put("layout/row_received_stock_detail_0", com.alnotro.yottomanager.R.layout.row_received_stock_detail);
      sKeys.put("layout/row_receiverequisition_0", com.alnotro.yottomanager.R.layout.row_receiverequisition);
      sKeys.put("layout/row_requisition_0", com.alnotro.yottomanager.R.layout.row_requisition);
      sKeys.put("layout/row_single_product_meta_info_0", com.alnotro.yottomanager.R.layout.row_single_product_meta_info);
      sKeys.put("layout/row_sku_sale_report_0", com.alnotro.yottomanager.R.layout.row_sku_sale_report);
      sKeys.put("layout/row_stock_0", com.alnotro.yottomanager.R.layout.row_stock);
      sKeys.put("layout/row_stock_audit_0", com.alnotro.yottomanager.R.layout.row_stock_audit);
      sKeys.put("layout/row_store_0", com.alnotro.yottomanager.R.layout.row_store);
      sKeys.put("layout/row_vendor_0", com.alnotro.yottomanager.R.layout.row_vendor);
      sKeys.put("layout/row_vendors_0", com.alnotro.yottomanager.R.layout.row_vendors);
    }
  }

  /**
   * Table of binding variable ids 0 to 11 and their names, read only by convertBrIdToString; like
   * InnerLayoutIdLookup it is filled on first use, sized for its 12 entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Id 0 is _all, the name data binding uses for a change notification that covers every
      // property.
      sKeys.put(0, "_all");
      sKeys.put(1, "auditData");
      sKeys.put(2, "context");
      sKeys.put(3, "data");
      sKeys.put(4, "metaInfo");
      sKeys.put(5, "podata");
      sKeys.put(6, "receiveData");
      // requisitionData and requisitiondata differ only in case and are separate variables with
      // separate ids 7 and 8, because names are compared case-sensitively.
      sKeys.put(7, "requisitionData");
      sKeys.put(8, "requisitiondata");
      sKeys.put(9, "stockData");
      sKeys.put(10, "storeData");
      sKeys.put(11, "vendorData");
    }
  }
}
