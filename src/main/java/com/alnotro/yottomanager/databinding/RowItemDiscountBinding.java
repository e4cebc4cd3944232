/*
 * Gives typed access to seven views of the row_item_discount layout: three TextViews, a check box,
 * two EditTexts and a LinearLayout. It also holds the OrderDetails returned by getData. setData is
 * abstract, so the concrete subclass decides how the views are filled. Because the check box and
 * edit texts are public final fields, code holding the binding can read them or attach listeners
 * to them directly. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated component variants.
 */
package com.alnotro.yottomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.OrderDetails;

public abstract class RowItemDiscountBinding extends ViewDataBinding {
  @NonNull
  public final TextView discountedItemNameTextView;

  @NonNull
  public final TextView discountedItemPriceTextView;

  @NonNull
  public final TextView discountedItemQTYTextView;

  @NonNull
  public final AppCompatCheckBox discountedItemStatusCheckBox;

  @NonNull
  public final EditText itemDiscountAmountEditText;

  @NonNull
  public final EditText itemDiscountRemarksEditText;

  @NonNull
  public final LinearLayout itemDiscountRowHolderLayout;

  /**
   * Null until setData stores a value. getData returns whatever is stored, including null.
   */
  @Bindable
  protected OrderDetails mData;

  /**
   * Subclasses must pass the seven views in this parameter order. Each view is stored once here
   * and never reassigned.
   */
  protected RowItemDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView discountedItemNameTextView, TextView discountedItemPriceTextView,
      TextView discountedItemQTYTextView, AppCompatCheckBox discountedItemStatusCheckBox,
      EditText itemDiscountAmountEditText, EditText itemDiscountRemarksEditText,
      LinearLayout itemDiscountRowHolderLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discountedItemNameTextView = discountedItemNameTextView;
    this.discountedItemPriceTextView = discountedItemPriceTextView;
    this.discountedItemQTYTextView = discountedItemQTYTextView;
    this.discountedItemStatusCheckBox = discountedItemStatusCheckBox;
    this.itemDiscountAmountEditText = itemDiscountAmountEditText;
    this.itemDiscountRemarksEditText = itemDiscountRemarksEditText;
    this.itemDiscountRowHolderLayout = itemDiscountRowHolderLayout;
  }

  /**
   * Abstract, so the concrete subclass decides how the OrderDetails is copied into the views and
   * when a rebind is scheduled.
   */
  public abstract void setData(@Nullable OrderDetails data);

  @Nullable
  public OrderDetails getData() {
    return mData;
  }

  @NonNull
  public static RowItemDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default binding component and delegates to the four-argument overload. With
    // attachToRoot true, the inflated row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowItemDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowItemDiscountBinding>inflateInternal(inflater, R.layout.row_item_discount, root, attachToRoot, component);
  }

  @NonNull
  public static RowItemDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowItemDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives an unattached root that has no layout params
    // from a parent.
    return ViewDataBinding.<RowItemDiscountBinding>inflateInternal(inflater, R.layout.row_item_discount, null, false, component);
  }

  public static RowItemDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowItemDiscountBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from row_item_discount, because the cast assumes the returned
    // binding is of this type.
    return (RowItemDiscountBinding)bind(component, view, R.layout.row_item_discount);
  }
}
