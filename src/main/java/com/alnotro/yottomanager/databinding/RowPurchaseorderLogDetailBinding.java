/*
 * Declares the typed holder for the row_purchaseorder_log_detail layout: eleven public view
 * fields, among them a button, a RecyclerView and a LinearLayout, a bindable
 * PurchaseOrderLogProduct kept in mData, and static factories that inflate or attach that layout.
 * Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.row_purchaseorder_log_detail. The two subclasses shown fill the fields and implement
 * setData, binding text into three of the views. getData returns what setData last stored.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.PurchaseOrderLogProduct;

public abstract class RowPurchaseorderLogDetailBinding extends ViewDataBinding {
  /**
   * This button, the RecyclerView, the LinearLayout and the price text views receive no bound
   * value from either subclass shown.
   */
  @NonNull
  public final AppCompatButton poLogMetaDetailButton;

  @NonNull
  public final RecyclerView poLogProductMetaRecyclerView;

  @NonNull
  public final TextView poLogProductNameTextView;

  @NonNull
  public final TextView poLogProductQuantityTextView;

  @NonNull
  public final TextView poLogProductQuantityUnitTextView;

  @NonNull
  public final TextView poLogProductTotalPriceTextView;

  @NonNull
  public final TextView poLogProductTotalPriceUnitTextView;

  @NonNull
  public final TextView poLogProductUnitPriceStaticTextView;

  @NonNull
  public final TextView poLogProductUnitPriceTextView;

  @NonNull
  public final TextView poLogProductUnitPriceUnitTextView;

  @NonNull
  public final LinearLayout poLogmetaDetailLayout;

  /**
   * Last object passed to setData, or null before any call; the subclasses read it on the next
   * binding pass, so set it through setData or setVariable with id 3 so that a rebind is
   * scheduled.
   */
  @Bindable
  protected PurchaseOrderLogProduct mData;

  /**
   * Views arrive already located so the fields can be final; both subclasses pass 0 for
   * _localFieldCount because they observe no fields.
   */
  protected RowPurchaseorderLogDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton poLogMetaDetailButton,
      RecyclerView poLogProductMetaRecyclerView, TextView poLogProductNameTextView,
      TextView poLogProductQuantityTextView, TextView poLogProductQuantityUnitTextView,
      TextView poLogProductTotalPriceTextView, TextView poLogProductTotalPriceUnitTextView,
      TextView poLogProductUnitPriceStaticTextView, TextView poLogProductUnitPriceTextView,
      TextView poLogProductUnitPriceUnitTextView, LinearLayout poLogmetaDetailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.poLogMetaDetailButton = poLogMetaDetailButton;
    this.poLogProductMetaRecyclerView = poLogProductMetaRecyclerView;
    this.poLogProductNameTextView = poLogProductNameTextView;
    this.poLogProductQuantityTextView = poLogProductQuantityTextView;
    this.poLogProductQuantityUnitTextView = poLogProductQuantityUnitTextView;
    this.poLogProductTotalPriceTextView = poLogProductTotalPriceTextView;
    this.poLogProductTotalPriceUnitTextView = poLogProductTotalPriceUnitTextView;
    this.poLogProductUnitPriceStaticTextView = poLogProductUnitPriceStaticTextView;
    this.poLogProductUnitPriceTextView = poLogProductUnitPriceTextView;
    this.poLogProductUnitPriceUnitTextView = poLogProductUnitPriceUnitTextView;
    this.poLogmetaDetailLayout = poLogmetaDetailLayout;
  }

  /**
   * Implementations store the object, mark flag 0x1 and request a rebind that rewrites the name,
   * quantity and unit texts.
   */
  public abstract void setData(@Nullable PurchaseOrderLogProduct data);

  @Nullable
  public PurchaseOrderLogProduct getData() {
    return mData;
  }

  @NonNull
  public static RowPurchaseorderLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters and the caller adds the returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RowPurchaseorderLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowPurchaseorderLogDetailBinding>inflateInternal(inflater, R.layout.row_purchaseorder_log_detail, root, attachToRoot, component);
  }

  @NonNull
  public static RowPurchaseorderLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RowPurchaseorderLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached, without parent-derived layout
    // parameters.
    return ViewDataBinding.<RowPurchaseorderLogDetailBinding>inflateInternal(inflater, R.layout.row_purchaseorder_log_detail, null, false, component);
  }

  public static RowPurchaseorderLogDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RowPurchaseorderLogDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of an inflated row_purchaseorder_log_detail layout, since the result
    // is cast to this type.
    return (RowPurchaseorderLogDetailBinding)bind(component, view, R.layout.row_purchaseorder_log_detail);
  }
}
