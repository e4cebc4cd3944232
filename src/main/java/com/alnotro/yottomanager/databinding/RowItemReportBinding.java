/*
 * Declares the views and the bound ItemReportProductInfo of a report row, plus static factories
 * that inflate the row_item_report layout or bind an existing view of it. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which do the
 * work. Filling the views through setData is left to a subclass.
 */
package com.alnotro.yottomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.ItemReportProductInfo;

public abstract class RowItemReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView reportProductIdTextView;

  @NonNull
  public final TextView reportProductQuantityTextView;

  @NonNull
  public final TextView reportProductSaleView;

  @NonNull
  public final TextView reportProductnameTextView;

  /**
   * Holds the last value passed to setData; getData returns it, or null before any call.
   */
  @Bindable
  protected  ItemReportProductInfo mData;

  /**
   * Receives views already looked up by a subclass; this class only stores them.
   */
  protected RowItemReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView reportProductIdTextView, TextView reportProductQuantityTextView,
      TextView reportProductSaleView, TextView reportProductnameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportProductIdTextView = reportProductIdTextView;
    this.reportProductQuantityTextView = reportProductQuantityTextView;
    this.reportProductSaleView = reportProductSaleView;
    this.reportProductnameTextView = reportProductnameTextView;
  }

  public abstract void setData( ItemReportProductInfo Data);

  public  ItemReportProductInfo getData() {
    return mData;
  }

  /**
   * The parent supplies layout parameters; attachToRoot decides whether the row is also added to
   * it.
   */
  @NonNull
  public static RowItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowItemReportBinding>inflateInternal(inflater, R.layout.row_item_report, root, attachToRoot, component);
  }

  @NonNull
  public static RowItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and the row is not attached, so the caller must place the binding's root
    // view itself.
    return ViewDataBinding.<RowItemReportBinding>inflateInternal(inflater, R.layout.row_item_report, null, false, component);
  }

  public static RowItemReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from row_item_report; the cast assumes the view really comes
   * from that layout.
   */
  @Deprecated
  public static RowItemReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowItemReportBinding)bind(component, view, R.layout.row_item_report);
  }
}
