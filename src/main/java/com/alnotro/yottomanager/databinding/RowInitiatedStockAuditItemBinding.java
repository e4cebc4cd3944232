/*
 * Binds the row_initiated_stock_audit_item layout to an AuditModel. Unlike the other row bindings
 * here, it exposes no view fields. RowInitiatedStockAuditItemBindingImpl keeps its text views
 * private, so callers change the row only through setData. The inflate and bind overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to the deprecated component variants.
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

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.AuditModel;

public abstract class RowInitiatedStockAuditItemBinding extends ViewDataBinding {
  @Bindable
  protected AuditModel mData;

  /**
   * Takes no view arguments, because no views are exposed. Only the component, root and local
   * field count reach ViewDataBinding.
   */
  protected RowInitiatedStockAuditItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model and schedule a rebind. In
   * RowInitiatedStockAuditItemBindingImpl a null model makes all four texts show empty strings.
   */
  public abstract void setData(@Nullable AuditModel data);

  @Nullable
  public AuditModel getData() {
    return mData;
  }

  @NonNull
  public static RowInitiatedStockAuditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowInitiatedStockAuditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowInitiatedStockAuditItemBinding>inflateInternal(inflater, R.layout.row_initiated_stock_audit_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowInitiatedStockAuditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowInitiatedStockAuditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root unattached, and the caller
    // must add it to a container.
    return ViewDataBinding.<RowInitiatedStockAuditItemBinding>inflateInternal(inflater, R.layout.row_initiated_stock_audit_item, null, false, component);
  }

  public static RowInitiatedStockAuditItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowInitiatedStockAuditItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from row_initiated_stock_audit_item.
    return (RowInitiatedStockAuditItemBinding)bind(component, view, R.layout.row_initiated_stock_audit_item);
  }
}
