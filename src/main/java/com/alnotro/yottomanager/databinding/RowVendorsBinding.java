/*
 * Declares the public views and the bindable VendorListData slot for the row_vendors layout, plus
 * static factories that inflate that layout or bind an existing view. The overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those call inflateInternal or ViewDataBinding.bind with R.layout.row_vendors. A subclass
 * supplies setVendorData, which must store the model and schedule the text updates.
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

public abstract class RowVendorsBinding extends ViewDataBinding {
  @NonNull
  public final TextView poVendorAddressTextView;

  @NonNull
  public final TextView poVendorNameTextView;

  @NonNull
  public final TextView poVendorPhoneNoTextView;

  /**
   * The row's LinearLayout container; this class only exposes it.
   */
  @NonNull
  public final LinearLayout vendorsContainerLayout;

  /**
   * Returned by getVendorData; assigned through the subclass's setVendorData.
   */
  @Bindable
  protected VendorListData mVendorData;

  protected RowVendorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView poVendorAddressTextView, TextView poVendorNameTextView,
      TextView poVendorPhoneNoTextView, LinearLayout vendorsContainerLayout) {
    // All four views have to come from the already inflated row_vendors layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.poVendorAddressTextView = poVendorAddressTextView;
    this.poVendorNameTextView = poVendorNameTextView;
    this.poVendorPhoneNoTextView = poVendorPhoneNoTextView;
    this.vendorsContainerLayout = vendorsContainerLayout;
  }

  /**
   * An implementation has to keep the model and arrange for the views to refresh.
   */
  public abstract void setVendorData(@Nullable VendorListData vendorData);

  @Nullable
  public VendorListData getVendorData() {
    return mVendorData;
  }

  @NonNull
  public static RowVendorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in; the row is added to root only when attachToRoot is true
    // and root is not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVendorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RowVendorsBinding>inflateInternal(inflater, R.layout.row_vendors, root, attachToRoot, component);
  }

  @NonNull
  public static RowVendorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the row itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVendorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowVendorsBinding>inflateInternal(inflater, R.layout.row_vendors, null, false, component);
  }

  @NonNull
  public static RowVendorsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVendorsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a row_vendors layout.
    return (RowVendorsBinding)bind(component, view, R.layout.row_vendors);
  }
}
