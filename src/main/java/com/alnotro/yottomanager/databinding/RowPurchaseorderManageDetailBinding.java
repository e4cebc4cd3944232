/*
 * Declares the typed holder for the row_purchaseorder_manage_detail layout. It holds public final
 * references to the layout's seven views, the bindable PurchaseOrderItem in mData, and static
 * factories that inflate or bind that layout. The factories hand the layout id to
 * ViewDataBinding.inflateInternal or bind. setData is abstract, so a subclass stores the item and
 * updates the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.PurchaseOrderItem;

public abstract class RowPurchaseorderManageDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout MangePOmetaDetailLayout;

  @NonNull
  public final AppCompatButton managePOMetaDetailButton;

  @NonNull
  public final RecyclerView managepoProductMetaRecyclerView;

  @NonNull
  public final TextView poIdTextView;

  @NonNull
  public final TextView poProductNameTextView;

  @NonNull
  public final TextView poQuantityTextView;

  @NonNull
  public final TextView poQuantityUnitTextView;

  /**
   * Read by the subclass when binding. Change it through setData: in
   * RowPurchaseorderManageDetailBindingImpl, a direct assignment raises no dirty flag, so the
   * views stay as they were.
   */
  @Bindable
  protected PurchaseOrderItem mData;

  /**
   * Receives views already located and cast by the subclass, in this parameter order.
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected RowPurchaseorderManageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout MangePOmetaDetailLayout,
      AppCompatButton managePOMetaDetailButton, RecyclerView managepoProductMetaRecyclerView,
      TextView poIdTextView, TextView poProductNameTextView, TextView poQuantityTextView,
      TextView poQuantityUnitTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.MangePOmetaDetailLayout = MangePOmetaDetailLayout;
    this.managePOMetaDetailButton = managePOMetaDetailButton;
    this.managepoProductMetaRecyclerView = managepoProductMetaRecyclerView;
    this.poIdTextView = poIdTextView;
    this.poProductNameTextView = poProductNameTextView;
    this.poQuantityTextView = poQuantityTextView;
    this.poQuantityUnitTextView = poQuantityUnitTextView;
  }

  public abstract void setData(@Nullable PurchaseOrderItem Data);

  /**
   * Returns the last stored item, or null until one is stored.
   */
  @Nullable
  public PurchaseOrderItem getData() {
    return mData;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil. When attachToRoot is false, root
   * only supplies layout parameters and the row is not added to it.
   */
  @NonNull
  public static RowPurchaseorderManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowPurchaseorderManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowPurchaseorderManageDetailBinding>inflateInternal(inflater, R.layout.row_purchaseorder_manage_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy.
   */
  @NonNull
  public static RowPurchaseorderManageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowPurchaseorderManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowPurchaseorderManageDetailBinding>inflateInternal(inflater, R.layout.row_purchaseorder_manage_detail, null, false, component);
  }

  /**
   * view must be the root of a row_purchaseorder_manage_detail layout. The result of
   * ViewDataBinding.bind is cast to this type.
   */
  @NonNull
  public static RowPurchaseorderManageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowPurchaseorderManageDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RowPurchaseorderManageDetailBinding)bind(component, view, R.layout.row_purchaseorder_manage_detail);
  }
}
