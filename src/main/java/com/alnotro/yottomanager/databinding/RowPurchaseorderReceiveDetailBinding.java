/*
 * Declares the typed holder for the row_purchaseorder_receive_detail layout. It holds public final
 * references to the layout's nineteen views and two bindable variables: the
 * PurchaseOrderReceiveProduct in mReceiveData and the DashboardActivity in mContext. The views
 * include editable fields (three wrapped in TextInputLayouts), a confirm checkbox, a TableView and
 * a RecyclerView. The static inflate and bind factories create or attach the binding using that
 * layout id. Both setters are abstract, so how values reach the views is up to the subclass those
 * factories return.
 */
package com.alnotro.yottomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.google.android.material.textfield.TextInputLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct;

public abstract class RowPurchaseorderReceiveDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox confirmReceivePOCheckBox;

  @NonNull
  public final AppCompatEditText poProductMRPEditText;

  @NonNull
  public final TextInputLayout poProductMRPLayout;

  @NonNull
  public final AppCompatEditText poProductTotalPriceEditText;

  @NonNull
  public final TextInputLayout poProductTotalPriceLayout;

  @NonNull
  public final AppCompatEditText poProductUnitPriceEditText;

  @NonNull
  public final TextInputLayout poProductUnitPriceLayout;

  /**
   * Typed as an AppCompatEditText despite its TextView suffix; go by the type when casting or
   * calling methods on it.
   */
  @NonNull
  public final AppCompatEditText poStockExpiryDateTextView;

  @NonNull
  public final AppCompatButton receivePODetailButton;

  @NonNull
  public final LinearLayout receivePODetailViewLayout;

  @NonNull
  public final LinearLayout receivePOItemHolderLayout;

  @NonNull
  public final TextView receivePOMRPUnitTextView;

  /**
   * TableView comes from the com.evrencoskun.tableview library, not the platform, so its API
   * differs from RecyclerView's.
   */
  @NonNull
  public final TableView receivePOMetaTableView;

  @NonNull
  public final TextView receivePOProductNameTextView;

  @NonNull
  public final AppCompatEditText receivePOQuantityEditText;

  @NonNull
  public final TextView receivePOQuantityUnitTextView;

  @NonNull
  public final TextView receivePOTotalPriceUnitTextView;

  @NonNull
  public final TextView receivePOUnitPriceUnitTextView;

  @NonNull
  public final RecyclerView receivePOmetaInfoRecyclerView;

  /**
   * Holds the row's product for the subclass to read when binding. It is null until a value is
   * stored.
   */
  @Bindable
  protected PurchaseOrderReceiveProduct mReceiveData;

  /**
   * A strong reference to the activity, so the activity stays reachable for as long as this
   * binding holds it.
   */
  @Bindable
  protected DashboardActivity mContext;

  /**
   * Takes the nineteen views already located by the subclass, in exactly this parameter order, and
   * stores each one. _localFieldCount is passed on so ViewDataBinding knows how many observable
   * fields to track.
   */
  protected RowPurchaseorderReceiveDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox confirmReceivePOCheckBox,
      AppCompatEditText poProductMRPEditText, TextInputLayout poProductMRPLayout,
      AppCompatEditText poProductTotalPriceEditText, TextInputLayout poProductTotalPriceLayout,
      AppCompatEditText poProductUnitPriceEditText, TextInputLayout poProductUnitPriceLayout,
      AppCompatEditText poStockExpiryDateTextView, AppCompatButton receivePODetailButton,
      LinearLayout receivePODetailViewLayout, LinearLayout receivePOItemHolderLayout,
      TextView receivePOMRPUnitTextView, TableView receivePOMetaTableView,
      TextView receivePOProductNameTextView, AppCompatEditText receivePOQuantityEditText,
      TextView receivePOQuantityUnitTextView, TextView receivePOTotalPriceUnitTextView,
      TextView receivePOUnitPriceUnitTextView, RecyclerView receivePOmetaInfoRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmReceivePOCheckBox = confirmReceivePOCheckBox;
    this.poProductMRPEditText = poProductMRPEditText;
    this.poProductMRPLayout = poProductMRPLayout;
    this.poProductTotalPriceEditText = poProductTotalPriceEditText;
    this.poProductTotalPriceLayout = poProductTotalPriceLayout;
    this.poProductUnitPriceEditText = poProductUnitPriceEditText;
    this.poProductUnitPriceLayout = poProductUnitPriceLayout;
    this.poStockExpiryDateTextView = poStockExpiryDateTextView;
    this.receivePODetailButton = receivePODetailButton;
    this.receivePODetailViewLayout = receivePODetailViewLayout;
    this.receivePOItemHolderLayout = receivePOItemHolderLayout;
    this.receivePOMRPUnitTextView = receivePOMRPUnitTextView;
    this.receivePOMetaTableView = receivePOMetaTableView;
    this.receivePOProductNameTextView = receivePOProductNameTextView;
    this.receivePOQuantityEditText = receivePOQuantityEditText;
    this.receivePOQuantityUnitTextView = receivePOQuantityUnitTextView;
    this.receivePOTotalPriceUnitTextView = receivePOTotalPriceUnitTextView;
    this.receivePOUnitPriceUnitTextView = receivePOUnitPriceUnitTextView;
    this.receivePOmetaInfoRecyclerView = receivePOmetaInfoRecyclerView;
  }

  /**
   * Abstract. Whether the views refresh after a new product is set depends on the subclass's
   * implementation.
   */
  public abstract void setReceiveData(@Nullable PurchaseOrderReceiveProduct ReceiveData);

  /**
   * Returns the last stored product, or null before one is stored.
   */
  @Nullable
  public PurchaseOrderReceiveProduct getReceiveData() {
    return mReceiveData;
  }

  /**
   * Abstract, like setReceiveData. The subclass decides how the activity is stored and used.
   */
  public abstract void setContext(@Nullable DashboardActivity Context);

  /**
   * Returns the stored activity, or null if none has been set.
   */
  @Nullable
  public DashboardActivity getContext() {
    return mContext;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static RowPurchaseorderReceiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id to inflateInternal, which inflates the row and returns its binding, or
   * attaches the row to root when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static RowPurchaseorderReceiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowPurchaseorderReceiveDetailBinding>inflateInternal(inflater, R.layout.row_purchaseorder_receive_detail, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent; the caller must add the root view to a hierarchy.
   */
  @NonNull
  public static RowPurchaseorderReceiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowPurchaseorderReceiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowPurchaseorderReceiveDetailBinding>inflateInternal(inflater, R.layout.row_purchaseorder_receive_detail, null, false, component);
  }

  /**
   * view must be the root of a row_purchaseorder_receive_detail layout. The result of
   * ViewDataBinding.bind is cast to this type.
   */
  @NonNull
  public static RowPurchaseorderReceiveDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowPurchaseorderReceiveDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RowPurchaseorderReceiveDetailBinding)bind(component, view, R.layout.row_purchaseorder_receive_detail);
  }
}
