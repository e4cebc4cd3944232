/*
 * Declares the typed view holder for one bill row, keeping references to its views and the
 * BillDataModel item it shows. The views are the amount, date, id, resource name, section, serial
 * and time text views, plus a void-reason group made of a LinearLayout with a label and a value
 * text view. A concrete subclass supplies setData. Every static inflate and bind factory resolves
 * to the row_bill layout through the library and returns that subclass. Callers inflate or bind
 * first, then pass a bill to setData.
 */
package com.alnotro.yottomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.BillDataModel;

public abstract class RowBillBinding extends ViewDataBinding {
  @NonNull
  public final TextView billAmountTextView;

  @NonNull
  public final TextView billDateTextView;

  @NonNull
  public final TextView billIdTextView;

  @NonNull
  public final TextView billResourceNameTextView;

  @NonNull
  public final TextView billSectionTextView;

  @NonNull
  public final TextView billSerialTextView;

  @NonNull
  public final TextView billTimeTextView;

  /**
   * Container for the reason label and text. Being a LinearLayout, it can be shown or hidden as
   * one unit.
   */
  @NonNull
  public final LinearLayout layoutVoidReason;

  @NonNull
  public final TextView reasonStaticTextView;

  @NonNull
  public final TextView reasonTextView;

  /**
   * Bound bill. It is null until setData first stores one.
   */
  @Bindable
  protected BillDataModel mData;

  /**
   * The views arrive in alphabetical order of their field names. A caller must pass them in this
   * exact order, because every parameter except layoutVoidReason has the same TextView type, so a
   * swap would still compile.
   */
  protected RowBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView billAmountTextView, TextView billDateTextView, TextView billIdTextView,
      TextView billResourceNameTextView, TextView billSectionTextView, TextView billSerialTextView,
      TextView billTimeTextView, LinearLayout layoutVoidReason, TextView reasonStaticTextView,
      TextView reasonTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billAmountTextView = billAmountTextView;
    this.billDateTextView = billDateTextView;
    this.billIdTextView = billIdTextView;
    this.billResourceNameTextView = billResourceNameTextView;
    this.billSectionTextView = billSectionTextView;
    this.billSerialTextView = billSerialTextView;
    this.billTimeTextView = billTimeTextView;
    this.layoutVoidReason = layoutVoidReason;
    this.reasonStaticTextView = reasonStaticTextView;
    this.reasonTextView = reasonTextView;
  }

  /**
   * Implemented by the subclass, which stores the bill and refreshes the row's views from it.
   */
  public abstract void setData(@Nullable BillDataModel data);

  @Nullable
  public BillDataModel getData() {
    // Returns the bill last given to setData, with no copy.
    return mData;
  }

  @NonNull
  public static RowBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. The row joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowBillBinding>inflateInternal(inflater, R.layout.row_bill, root, attachToRoot, component);
  }

  @NonNull
  public static RowBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the row is detached and has no container layout parameters.
    return ViewDataBinding.<RowBillBinding>inflateInternal(inflater, R.layout.row_bill, null, false, component);
  }

  public static RowBillBinding bind(@NonNull View view) {
    // The view must be the root of a row_bill layout, because the lookup uses that resource id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowBillBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result. The cast matches because the lookup is keyed to row_bill.
    return (RowBillBinding)bind(component, view, R.layout.row_bill);
  }
}
