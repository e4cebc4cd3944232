/*
 * Declares the views of the stock row layout as public final fields and holds the StockData shown
 * in them, leaving setStockData to a concrete subclass. The static inflate and bind methods create
 * or attach a binding for R.layout.row_stock. The short overloads pass DataBindingUtil's default
 * binding component to the deprecated ones that take it explicitly.
 */
package com.alnotro.yottomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.StockData;

public abstract class RowStockBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView networkImageView;

  @NonNull
  public final TextView stockProductNameTextView;

  @NonNull
  public final TextView stockProductUnitTextView;

  @NonNull
  public final TextView stockQuantityTextView;

  @Bindable
  protected StockData mStockData;

  /**
   * Receives the four views already cast by the subclass from its bindings array; _localFieldCount
   * goes to the base class unchanged.
   */
  protected RowStockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView networkImageView, TextView stockProductNameTextView,
      TextView stockProductUnitTextView, TextView stockQuantityTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkImageView = networkImageView;
    this.stockProductNameTextView = stockProductNameTextView;
    this.stockProductUnitTextView = stockProductUnitTextView;
    this.stockQuantityTextView = stockQuantityTextView;
  }

  public abstract void setStockData(@Nullable StockData stockData);

  /**
   * Returns the value last given to setStockData, or null before any call.
   */
  @Nullable
  public StockData getStockData() {
    return mStockData;
  }

  @NonNull
  public static RowStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<RowStockBinding>inflateInternal(inflater, R.layout.row_stock, root, attachToRoot, bindingComponent);
  }

  /**
   * Uses no parent and does not attach, so the caller must add the root view.
   */
  @NonNull
  public static RowStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<RowStockBinding>inflateInternal(inflater, R.layout.row_stock, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from row_stock; the result is cast to this type.
   */
  @NonNull
  public static RowStockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowStockBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (RowStockBinding)bind(bindingComponent, view, R.layout.row_stock);
  }
}
