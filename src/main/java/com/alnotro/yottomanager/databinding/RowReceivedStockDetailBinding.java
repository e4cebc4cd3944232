package com.alnotro.yottomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.ReceiveStockProductDetail;

/**
 * Binding for R.layout.row_received_stock_detail. It exposes no view fields, and data is its only
 * variable.
 */
public abstract class RowReceivedStockDetailBinding extends ViewDataBinding {
  @Bindable
  protected ReceiveStockProductDetail mData;

  protected RowReceivedStockDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and rebind. Null is accepted.
   */
  public abstract void setData(@Nullable ReceiveStockProductDetail data);

  @Nullable
  public ReceiveStockProductDetail getData() {
    // Returns the last value passed to setData, or null if setData was never called.
    return mData;
  }

  @NonNull
  public static RowReceivedStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compilation errors.
   * @param inflater The LayoutInflater used to inflate the binding layout
   * @param root The root viewGroup that the layout should be inflated into
   * @param attachToRoot Whether the inflated hierarchy should be attached to root parameter
   * @param component Unused DataBindingComponent instance
   * @return The inflated binding
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static RowReceivedStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.<RowReceivedStockDetailBinding>inflateInternal(inflater, R.layout.row_received_stock_detail, root, attachToRoot, component);
  }

  @NonNull
  public static RowReceivedStockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compilation errors.
   * @param inflater The LayoutInflater used to inflate the binding layout
   * @param component Unused DataBindingComponent instance
   * @return The inflated binding
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static RowReceivedStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view has no container layout params until it is added
    // to one.
    return ViewDataBinding.<RowReceivedStockDetailBinding>inflateInternal(inflater, R.layout.row_received_stock_detail, null, false, component);
  }

  @NonNull
  public static RowReceivedStockDetailBinding bind(@NonNull View view) {
    // The view must be the root of an inflated row_received_stock_detail layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compilation errors.
   * @param view The view for the inflated binding (should have the layout resource R.layout.row_received_stock_detail to match this class
   * @param component Unused DataBindingComponent instance
   * @return The inflated binding
   * @deprecated use {@link #bind(View)} instead.
   */
  @NonNull
  @Deprecated
  public static RowReceivedStockDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed here. A view from another layout does not yield this
    // binding type.
    return (RowReceivedStockDetailBinding)bind(component, view, R.layout.row_received_stock_detail);
  }
}
