/*
 * Abstract binding for the row_bill_discount layout, holding one OrderDetails variable and giving
 * static ways to inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones. Those hand the layout id to
 * ViewDataBinding, and the concrete subclass supplies setData.
 */
package com.alnotro.yottomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.model.OrderDetails;

public abstract class RowBillDiscountBinding extends ViewDataBinding {
  protected RowBillDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected OrderDetails mData;

  public abstract void setData(@Nullable OrderDetails data);

  @Nullable
  public OrderDetails getData() {
    return mData;
  }

  @NonNull
  public static RowBillDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBillDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater semantics apply: with a parent and attachToRoot false, the row gets the
    // parent's layout params but is not added to it.
    return ViewDataBinding.<RowBillDiscountBinding>inflateInternal(inflater, com.alnotro.yottomanager.R.layout.row_bill_discount, root, attachToRoot, component);
  }

  @NonNull
  public static RowBillDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBillDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated row gets no layout params from a container until it is added to
    // one.
    return ViewDataBinding.<RowBillDiscountBinding>inflateInternal(inflater, com.alnotro.yottomanager.R.layout.row_bill_discount, null, false, component);
  }

  public static RowBillDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowBillDiscountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which concrete binding to build for this view, so the
    // view must come from row_bill_discount.
    return (RowBillDiscountBinding)bind(component, view, com.alnotro.yottomanager.R.layout.row_bill_discount);
  }
}
