/*
 * Declares the views of the stock audit row layout as public final fields and holds the StockData
 * shown in them, leaving setAuditData to a concrete subclass. The static inflate and bind methods
 * create or attach a binding for R.layout.row_stock_audit. The short overloads pass
 * DataBindingUtil's default binding component to the deprecated overloads that take it explicitly.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.StockData;

public abstract class RowStockAuditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout auditDetailHolderLayout;

  @NonNull
  public final AppCompatButton auditProductDetailButton;

  @NonNull
  public final AppCompatCheckBox auditProductSelectionCheckBox;

  @NonNull
  public final TextView auditedStockUnitTextView;

  @NonNull
  public final AppCompatEditText stockAuditAmountEditText;

  @NonNull
  public final AppCompatImageView stockAuditNetworkImageView;

  @NonNull
  public final TextView stockAuditProductNameTextView;

  @NonNull
  public final AppCompatEditText stockAuditReasonEditText;

  @Bindable
  protected StockData mAuditData;

  /**
   * The subclass passes each view already cast from its slot in the bindings array;
   * _localFieldCount tells the base class how many observable fields the binding watches.
   */
  protected RowStockAuditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout auditDetailHolderLayout, AppCompatButton auditProductDetailButton,
      AppCompatCheckBox auditProductSelectionCheckBox, TextView auditedStockUnitTextView,
      AppCompatEditText stockAuditAmountEditText, AppCompatImageView stockAuditNetworkImageView,
      TextView stockAuditProductNameTextView, AppCompatEditText stockAuditReasonEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auditDetailHolderLayout = auditDetailHolderLayout;
    this.auditProductDetailButton = auditProductDetailButton;
    this.auditProductSelectionCheckBox = auditProductSelectionCheckBox;
    this.auditedStockUnitTextView = auditedStockUnitTextView;
    this.stockAuditAmountEditText = stockAuditAmountEditText;
    this.stockAuditNetworkImageView = stockAuditNetworkImageView;
    this.stockAuditProductNameTextView = stockAuditProductNameTextView;
    this.stockAuditReasonEditText = stockAuditReasonEditText;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setAuditData(@Nullable StockData auditData);

  /**
   * Returns whatever setAuditData stored last, or null before the first call.
   */
  @Nullable
  public StockData getAuditData() {
    return mAuditData;
  }

  /**
   * root and attachToRoot follow LayoutInflater; with true, the inflated row is added to root.
   */
  @NonNull
  public static RowStockAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowStockAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<RowStockAuditBinding>inflateInternal(inflater, R.layout.row_stock_audit, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static RowStockAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowStockAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<RowStockAuditBinding>inflateInternal(inflater, R.layout.row_stock_audit, null, false, bindingComponent);
  }

  /**
   * Binds to a view already inflated from row_stock_audit and casts the result to this type.
   */
  @NonNull
  public static RowStockAuditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowStockAuditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (RowStockAuditBinding)bind(bindingComponent, view, R.layout.row_stock_audit);
  }
}
