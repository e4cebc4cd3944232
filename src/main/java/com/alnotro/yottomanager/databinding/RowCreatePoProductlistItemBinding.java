/*
 * Gives typed access to the views of the row_create_po_productlist_item layout and holds the
 * VendorProduct that fills them. The static inflate and bind methods get an instance through
 * ViewDataBinding. The overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated component variants. RowCreatePoProductlistItemBindingImpl supplies setData and
 * the pass that copies product fields into six text views. The image view, meta detail button,
 * meta layout and recycler view are set once in the constructor and are never written by that
 * pass.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.VendorProduct;

public abstract class RowCreatePoProductlistItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView createPOCurrentAmountTextView;

  @NonNull
  public final TextView createPOCurrentAmountUnitTextView;

  @NonNull
  public final AppCompatButton createPOMetaDetailButton;

  @NonNull
  public final TextView createPOProductLendingPriceTextView;

  @NonNull
  public final TextView createPOProductNameTextView;

  @NonNull
  public final AppCompatImageView createPOProductNetworkImageView;

  @NonNull
  public final TextView createPORequiredAmountTextView;

  @NonNull
  public final TextView createPORequiredAmountUnitTextView;

  @NonNull
  public final LinearLayout metaDetailLayout;

  @NonNull
  public final RecyclerView productMetaRecyclerView;

  /**
   * Set only through setData, and getData returns it exactly as stored. It is null until setData
   * runs, and also after setData(null).
   */
  @Bindable
  protected VendorProduct mData;

  /**
   * Subclasses must pass the views in exactly this parameter order. The Impl constructor casts
   * binding slots 3, 4, 9, 7, 2, 8, 5, 6, 10 and 11 into these positions, in that order.
   */
  protected RowCreatePoProductlistItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView createPOCurrentAmountTextView,
      TextView createPOCurrentAmountUnitTextView, AppCompatButton createPOMetaDetailButton,
      TextView createPOProductLendingPriceTextView, TextView createPOProductNameTextView,
      AppCompatImageView createPOProductNetworkImageView, TextView createPORequiredAmountTextView,
      TextView createPORequiredAmountUnitTextView, LinearLayout metaDetailLayout,
      RecyclerView productMetaRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createPOCurrentAmountTextView = createPOCurrentAmountTextView;
    this.createPOCurrentAmountUnitTextView = createPOCurrentAmountUnitTextView;
    this.createPOMetaDetailButton = createPOMetaDetailButton;
    this.createPOProductLendingPriceTextView = createPOProductLendingPriceTextView;
    this.createPOProductNameTextView = createPOProductNameTextView;
    this.createPOProductNetworkImageView = createPOProductNetworkImageView;
    this.createPORequiredAmountTextView = createPORequiredAmountTextView;
    this.createPORequiredAmountUnitTextView = createPORequiredAmountUnitTextView;
    this.metaDetailLayout = metaDetailLayout;
    this.productMetaRecyclerView = productMetaRecyclerView;
  }

  /**
   * Implementations store the product and schedule a rebind. In
   * RowCreatePoProductlistItemBindingImpl a null product makes the name, amount and unit views
   * show empty strings.
   */
  public abstract void setData(@Nullable VendorProduct data);

  @Nullable
  public VendorProduct getData() {
    return mData;
  }

  @NonNull
  public static RowCreatePoProductlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload. With
    // attachToRoot true, the inflated row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCreatePoProductlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component variants of inflate end in inflateInternal with
    // R.layout.row_create_po_productlist_item, so every overload yields a binding for the same
    // layout.
    return ViewDataBinding.<RowCreatePoProductlistItemBinding>inflateInternal(inflater, R.layout.row_create_po_productlist_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowCreatePoProductlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCreatePoProductlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root that has no parent and no layout params
    // taken from one. The caller must add it to a container.
    return ViewDataBinding.<RowCreatePoProductlistItemBinding>inflateInternal(inflater, R.layout.row_create_po_productlist_item, null, false, component);
  }

  public static RowCreatePoProductlistItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowCreatePoProductlistItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view that is already inflated. The cast assumes the view came from
    // row_create_po_productlist_item.
    return (RowCreatePoProductlistItemBinding)bind(component, view, R.layout.row_create_po_productlist_item);
  }
}
