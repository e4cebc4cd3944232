/*
 * Declares the typed holder for the row_ncbillitem layout: five public view fields that stay fixed
 * once built, a bindable OrderDetails kept in mData, and static factories that inflate or attach
 * that layout. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.row_ncbillitem and a binding component. A subclass such as RowNcbillitemBindingImpl
 * fills the fields and implements setData, and getData only returns what setData last stored.
 */
package com.alnotro.yottomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.OrderDetails;

public abstract class RowNcbillitemBinding extends ViewDataBinding {
  @NonNull
  public final TextView ncBillAmountTextView;

  @NonNull
  public final TextView ncBillIdTextView;

  @NonNull
  public final TextView ncBillNameTextView;

  @NonNull
  public final TextView ncBillQTYTextView;

  @NonNull
  public final AppCompatCheckBox ncBillStatusCheckBox;

  /**
   * Last OrderDetails given to setData, or null before any call; the subclass reads it on its next
   * binding pass, so assign it through setData, which also schedules that pass.
   */
  @Bindable
  protected OrderDetails mData;

  /**
   * Views arrive already located so the public fields can be final; RowNcbillitemBindingImpl
   * passes 0 for _localFieldCount because it observes no fields.
   */
  protected RowNcbillitemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ncBillAmountTextView, TextView ncBillIdTextView, TextView ncBillNameTextView,
      TextView ncBillQTYTextView, AppCompatCheckBox ncBillStatusCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ncBillAmountTextView = ncBillAmountTextView;
    this.ncBillIdTextView = ncBillIdTextView;
    this.ncBillNameTextView = ncBillNameTextView;
    this.ncBillQTYTextView = ncBillQTYTextView;
    this.ncBillStatusCheckBox = ncBillStatusCheckBox;
  }

  public abstract void setData(@Nullable OrderDetails data);

  @Nullable
  public OrderDetails getData() {
    return mData;
  }

  @NonNull
  public static RowNcbillitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters and the caller adds the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RowNcbillitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowNcbillitemBinding>inflateInternal(inflater, R.layout.row_ncbillitem, root, attachToRoot, component);
  }

  @NonNull
  public static RowNcbillitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RowNcbillitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowNcbillitemBinding>inflateInternal(inflater, R.layout.row_ncbillitem, null, false, component);
  }

  public static RowNcbillitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RowNcbillitemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated row_ncbillitem layout, since the result is cast to
    // this type.
    return (RowNcbillitemBinding)bind(component, view, R.layout.row_ncbillitem);
  }
}
