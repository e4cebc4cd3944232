/*
 * Declares the typed view holder for a best-selling product row ranked by price. It has the same
 * two text views, product name and value, and binds an OutletMostSellingProductByPrice item. Each
 * static inflate and bind factory resolves to the row_bestselling_product_byprice layout through
 * the library and returns the concrete subclass. Callers inflate or bind, then hand the item to
 * setData.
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
import com.alnotro.yottomanager.model.OutletMostSellingProductByPrice;

public abstract class RowBestsellingProductBypriceBinding extends ViewDataBinding {
  @NonNull
  public final TextView soldProductNameTextView;

  @NonNull
  public final TextView soldProductValueTextView;

  /**
   * Bound item. It is null until setData runs, and only the subclass's setData writes it.
   */
  @Bindable
  protected OutletMostSellingProductByPrice mData;

  protected RowBestsellingProductBypriceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView soldProductNameTextView, TextView soldProductValueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.soldProductNameTextView = soldProductNameTextView;
    this.soldProductValueTextView = soldProductValueTextView;
  }

  /**
   * The subclass stores the item and schedules the refresh. Null gives both views empty text.
   */
  public abstract void setData(@Nullable OutletMostSellingProductByPrice data);

  @Nullable
  public OutletMostSellingProductByPrice getData() {
    // Returns the last item passed to setData, unchanged.
    return mData;
  }

  @NonNull
  public static RowBestsellingProductBypriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The row is added to root only when attachToRoot is true,
    // and root otherwise serves only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBestsellingProductBypriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowBestsellingProductBypriceBinding>inflateInternal(inflater, R.layout.row_bestselling_product_byprice, root, attachToRoot, component);
  }

  @NonNull
  public static RowBestsellingProductBypriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBestsellingProductBypriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the row is not attached and gets no container layout parameters.
    return ViewDataBinding.<RowBestsellingProductBypriceBinding>inflateInternal(inflater, R.layout.row_bestselling_product_byprice, null, false, component);
  }

  public static RowBestsellingProductBypriceBinding bind(@NonNull View view) {
    // The view must be the root of a row_bestselling_product_byprice layout, because the lookup
    // uses that resource.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowBestsellingProductBypriceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast matches because the lookup is tied to this specific layout id.
    return (RowBestsellingProductBypriceBinding)bind(component, view, R.layout.row_bestselling_product_byprice);
  }
}
