/*
 * Declares the abstract binding for a SKU sale report row. It exposes networkImageView, keeps the
 * bound SkuSaleReportItemInfo in mData, and leaves setData to a subclass. The static inflate
 * methods create the row from R.layout.row_sku_sale_report, optionally inside a parent, and bind
 * wraps a view that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one.
 */
package com.alnotro.yottomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.SkuSaleReportItemInfo;

public abstract class RowSkuSaleReportBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView networkImageView;

  @Bindable
  protected SkuSaleReportItemInfo mData;

  protected RowSkuSaleReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView networkImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkImageView = networkImageView;
  }

  /**
   * Implementations must write mData, because getData reads that field.
   */
  public abstract void setData(@Nullable SkuSaleReportItemInfo data);

  @Nullable
  public SkuSaleReportItemInfo getData() {
    return mData;
  }

  public static RowSkuSaleReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSkuSaleReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent; in both cases parent supplies the
    // layout params.
    return ViewDataBinding.<RowSkuSaleReportBinding>inflateInternal(inflater, R.layout.row_sku_sale_report, parent, attachToParent, component);
  }

  public static RowSkuSaleReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSkuSaleReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is left unattached and has no layout params from a parent.
    return ViewDataBinding.<RowSkuSaleReportBinding>inflateInternal(inflater, R.layout.row_sku_sale_report, null, false, component);
  }

  public static RowSkuSaleReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSkuSaleReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes the lookup pick this layout's binding class, so the view must be the
    // root of row_sku_sale_report.
    return (RowSkuSaleReportBinding)bind(component, view, R.layout.row_sku_sale_report);
  }
}
