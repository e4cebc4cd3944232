/*
 * Declares the abstract binding for a product meta row. It exposes the spinner, detail layout,
 * quantity EditText and the add and delete buttons as final fields, and keeps the bound
 * SingleProductMeta in mMetaInfo. The static inflate methods create the row from
 * R.layout.row_single_product_meta_info, and bind wraps a view that already exists. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads
 * that take one. setMetaInfo is left abstract; the Impl subclass stores the value and schedules a
 * rebind.
 */
package com.alnotro.yottomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.SingleProductMeta;

public abstract class RowSingleProductMetaInfoBinding extends ViewDataBinding {
  @NonNull
  public final Spinner metaDataSpinner;

  @NonNull
  public final LinearLayout metaDetailHolderLayout;

  @NonNull
  public final EditText metaReqQuantityEditText;

  @NonNull
  public final ImageButton productMetaAddButton;

  @NonNull
  public final ImageButton productMetaDeleteButton;

  @Bindable
  protected SingleProductMeta mMetaInfo;

  protected RowSingleProductMetaInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner metaDataSpinner, LinearLayout metaDetailHolderLayout,
      EditText metaReqQuantityEditText, ImageButton productMetaAddButton,
      ImageButton productMetaDeleteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.metaDataSpinner = metaDataSpinner;
    this.metaDetailHolderLayout = metaDetailHolderLayout;
    this.metaReqQuantityEditText = metaReqQuantityEditText;
    this.productMetaAddButton = productMetaAddButton;
    this.productMetaDeleteButton = productMetaDeleteButton;
  }

  /**
   * Implementations must store the value in mMetaInfo, because getMetaInfo returns that field.
   */
  public abstract void setMetaInfo(@Nullable SingleProductMeta metaInfo);

  @Nullable
  public SingleProductMeta getMetaInfo() {
    return mMetaInfo;
  }

  public static RowSingleProductMetaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the new root is added to parent; in both cases parent supplies the
    // layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSingleProductMetaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for its root.
    return ViewDataBinding.<RowSingleProductMetaInfoBinding>inflateInternal(inflater, R.layout.row_single_product_meta_info, parent, attachToParent, component);
  }

  public static RowSingleProductMetaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSingleProductMetaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is not attached and gets no layout params from a parent.
    return ViewDataBinding.<RowSingleProductMetaInfoBinding>inflateInternal(inflater, R.layout.row_single_product_meta_info, null, false, component);
  }

  public static RowSingleProductMetaInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSingleProductMetaInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the layout id is passed so that the
    // matching binding class is chosen.
    return (RowSingleProductMetaInfoBinding)bind(component, view, R.layout.row_single_product_meta_info);
  }
}
