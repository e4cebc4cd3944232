/*
 * Declares the public views and the bindable VendorListData slot for the row_vendor layout, plus
 * static factories that inflate that layout or bind an existing view. The overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those call inflateInternal or ViewDataBinding.bind with R.layout.row_vendor. The subclass's
 * setVendorData stores the model and drives the update of the three text views.
 */
package com.alnotro.yottomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.VendorListData;

public abstract class RowVendorBinding extends ViewDataBinding {
  @NonNull
  public final TextView poVendorAddressTextView;

  @NonNull
  public final TextView poVendorNameTextView;

  @NonNull
  public final TextView poVendorPhoneNoTextView;

  /**
   * The LinearLayout container of the row; this class exposes it but writes no data into it.
   */
  @NonNull
  public final LinearLayout vendorListContainerLayout;

  /**
   * Returned by getVendorData; assigned by the subclass's setVendorData.
   */
  @Bindable
  protected VendorListData mVendorData;

  protected RowVendorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView poVendorAddressTextView, TextView poVendorNameTextView,
      TextView poVendorPhoneNoTextView, LinearLayout vendorListContainerLayout) {
    // All four views have to come from the already inflated row_vendor layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.poVendorAddressTextView = poVendorAddressTextView;
    this.poVendorNameTextView = poVendorNameTextView;
    this.poVendorPhoneNoTextView = poVendorPhoneNoTextView;
    this.vendorListContainerLayout = vendorListContainerLayout;
  }

  /**
   * An implementation has to store the model and schedule the view update.
   */
  public abstract void setVendorData(@Nullable VendorListData vendorData);

  @Nullable
  public VendorListData getVendorData() {
    return mVendorData;
  }

  @NonNull
  public static RowVendorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in; root and attachToRoot decide whether the new row joins
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVendorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RowVendorBinding>inflateInternal(inflater, R.layout.row_vendor, root, attachToRoot, component);
  }

  @NonNull
  public static RowVendorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent view group and without attaching the row.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVendorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowVendorBinding>inflateInternal(inflater, R.layout.row_vendor, null, false, component);
  }

  @NonNull
  public static RowVendorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVendorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a row_vendor layout.
    return (RowVendorBinding)bind(component, view, R.layout.row_vendor);
  }
}
