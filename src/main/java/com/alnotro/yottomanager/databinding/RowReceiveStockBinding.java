package com.alnotro.yottomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.ReceiveStockData;

/**
 * Binding for R.layout.row_receive_stock. It exposes the row's id'd views as fields and holds the
 * ReceiveStockData shown in the row.
 */
public abstract class RowReceiveStockBinding extends ViewDataBinding {
  @NonNull
  public final TextView receiveStockSourceStoreTextView;

  @NonNull
  public final CardView receiveStockStatusCardView;

  @NonNull
  public final TextView receiveStockStatusTextView;

  @NonNull
  public final TextView sendStockDateTextView;

  @NonNull
  public final TextView sendStockTimeTextView;

  @NonNull
  public final TextView stockTransactionIdTextView;

  @NonNull
  public final TextView storeVehicleIdTextView;

  /**
   * Write this only through setData. A direct write skips the dirty flag and the rebind request,
   * so the views keep showing the old values.
   */
  @Bindable
  protected ReceiveStockData mData;

  protected RowReceiveStockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView receiveStockSourceStoreTextView, CardView receiveStockStatusCardView,
      TextView receiveStockStatusTextView, TextView sendStockDateTextView,
      TextView sendStockTimeTextView, TextView stockTransactionIdTextView,
      TextView storeVehicleIdTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.receiveStockSourceStoreTextView = receiveStockSourceStoreTextView;
    this.receiveStockStatusCardView = receiveStockStatusCardView;
    this.receiveStockStatusTextView = receiveStockStatusTextView;
    this.sendStockDateTextView = sendStockDateTextView;
    this.sendStockTimeTextView = sendStockTimeTextView;
    this.stockTransactionIdTextView = stockTransactionIdTextView;
    this.storeVehicleIdTextView = storeVehicleIdTextView;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind. Null is accepted and
   * binds the row from default values.
   */
  public abstract void setData(@Nullable ReceiveStockData data);

  @Nullable
  public ReceiveStockData getData() {
    // Returns the last value passed to setData, or null if setData was never called.
    return mData;
  }

  @NonNull
  public static RowReceiveStockBinding inflate(@NonNull LayoutInflater inflater,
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
  public static RowReceiveStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.<RowReceiveStockBinding>inflateInternal(inflater, R.layout.row_receive_stock, root, attachToRoot, component);
  }

  @NonNull
  public static RowReceiveStockBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static RowReceiveStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view has no container layout params until a caller adds
    // it to one.
    return ViewDataBinding.<RowReceiveStockBinding>inflateInternal(inflater, R.layout.row_receive_stock, null, false, component);
  }

  @NonNull
  public static RowReceiveStockBinding bind(@NonNull View view) {
    // The view must be the root of an inflated row_receive_stock layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid compilation errors.
   * @param view The view for the inflated binding (should have the layout resource R.layout.row_receive_stock to match this class
   * @param component Unused DataBindingComponent instance
   * @return The inflated binding
   * @deprecated use {@link #bind(View)} instead.
   */
  @NonNull
  @Deprecated
  public static RowReceiveStockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed here. A view from another layout does not yield a
    // RowReceiveStockBinding.
    return (RowReceiveStockBinding)bind(component, view, R.layout.row_receive_stock);
  }
}
