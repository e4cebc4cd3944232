/*
 * Abstract binding for row_bill_report: it holds a BillReportItemInfo and exposes four TextViews
 * for bill id, serial, time and total amount. The concrete subclass passes in the views found in
 * the layout, and this class keeps them as public final fields. The static factories inflate or
 * bind row_bill_report with the default or a given component.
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

import com.alnotro.yottomanager.model.BillReportItemInfo;

public abstract class RowBillReportBinding extends ViewDataBinding {
  /**
   * The views must be passed in the order id, serial, time, total; the subclass relies on this
   * order when it pulls them from its slot array.
   */
  protected RowBillReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView reportBillIdTextView, TextView reportBillSerialTextView,
      TextView reportBillTimeTextView, TextView reportBillTotalAmountTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportBillIdTextView = reportBillIdTextView;
    this.reportBillSerialTextView = reportBillSerialTextView;
    this.reportBillTimeTextView = reportBillTimeTextView;
    this.reportBillTotalAmountTextView = reportBillTotalAmountTextView;
  }

  @Bindable
  protected BillReportItemInfo mData;

  /**
   * The four view fields are assigned once in the constructor and are public, so callers can use
   * the row's text views directly.
   */
  @NonNull
  public final TextView reportBillIdTextView;

  @NonNull
  public final TextView reportBillSerialTextView;

  @NonNull
  public final TextView reportBillTimeTextView;

  @NonNull
  public final TextView reportBillTotalAmountTextView;

  public abstract void setData(@Nullable BillReportItemInfo data);

  @Nullable
  public BillReportItemInfo getData() {
    return mData;
  }

  @NonNull
  public static RowBillReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards to the component overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBillReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the row takes layout params from the parent without
    // being added to it.
    return ViewDataBinding.<RowBillReportBinding>inflateInternal(inflater, com.alnotro.yottomanager.R.layout.row_bill_report, root, attachToRoot, component);
  }

  @NonNull
  public static RowBillReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBillReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated row has no layout params until a container adds it.
    return ViewDataBinding.<RowBillReportBinding>inflateInternal(inflater, com.alnotro.yottomanager.R.layout.row_bill_report, null, false, component);
  }

  public static RowBillReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowBillReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding for the view, so the view must come from
    // row_bill_report.
    return (RowBillReportBinding)bind(component, view, com.alnotro.yottomanager.R.layout.row_bill_report);
  }
}
