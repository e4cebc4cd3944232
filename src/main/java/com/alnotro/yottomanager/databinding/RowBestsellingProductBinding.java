/*
 * Declares the typed view holder for a best-selling product row ranked by quantity. It keeps the
 * product name and value text views plus the OutletMostSellingProductByQuantity item shown. All
 * the static inflate and bind factories resolve, through the library, to the
 * row_bestselling_product layout and return the concrete subclass. The normal order is to inflate
 * or bind first, then call setData.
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
import com.alnotro.yottomanager.model.OutletMostSellingProductByQuantity;

public abstract class RowBestsellingProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView soldProductNameTextView;

  @NonNull
  public final TextView soldProductValueTextView;

  /**
   * Bound item. It stays null until setData first stores one, and only the subclass's setData
   * assigns it.
   */
  @Bindable
  protected OutletMostSellingProductByQuantity mData;

  protected RowBestsellingProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView soldProductNameTextView, TextView soldProductValueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.soldProductNameTextView = soldProductNameTextView;
    this.soldProductValueTextView = soldProductValueTextView;
  }

  /**
   * The subclass stores the item and schedules the two text views to refresh. A null item yields
   * empty texts.
   */
  public abstract void setData(@Nullable OutletMostSellingProductByQuantity data);

  @Nullable
  public OutletMostSellingProductByQuantity getData() {
    // Returns the item last passed to setData, with no copy.
    return mData;
  }

  @NonNull
  public static RowBestsellingProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. root is used for layout parameters, and the
    // row is attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBestsellingProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowBestsellingProductBinding>inflateInternal(inflater, R.layout.row_bestselling_product, root, attachToRoot, component);
  }

  @NonNull
  public static RowBestsellingProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBestsellingProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is neither attached nor given layout parameters from a
    // container.
    return ViewDataBinding.<RowBestsellingProductBinding>inflateInternal(inflater, R.layout.row_bestselling_product, null, false, component);
  }

  public static RowBestsellingProductBinding bind(@NonNull View view) {
    // The view must be the root of a row_bestselling_product layout, because the lookup uses that
    // resource id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowBestsellingProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this type. The cast holds because the lookup is tied to this
    // row's layout.
    return (RowBestsellingProductBinding)bind(component, view, R.layout.row_bestselling_product);
  }
}
