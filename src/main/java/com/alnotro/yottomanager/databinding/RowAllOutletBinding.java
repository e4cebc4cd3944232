/*
 * Declares the typed view holder for one outlet row: it keeps references to the row's three text
 * views (address, contact, name) and the AllOutletData item the row shows. Every static factory
 * ends at the library with the row_all_outlet layout resource, so callers get a concrete subclass
 * without naming it. A caller inflates or binds first, then passes an item to setData. The
 * subclass then writes that item's fields into the text views.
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
import com.alnotro.yottomanager.model.AllOutletData;

public abstract class RowAllOutletBinding extends ViewDataBinding {
  @NonNull
  public final TextView outletAddressTextView;

  @NonNull
  public final TextView outletContactTextView;

  @NonNull
  public final TextView outletNameTextView;

  /**
   * Bound item. It stays null until setData is first called, and setData in the subclass is the
   * only code that assigns it.
   */
  @Bindable
  protected AllOutletData mData;

  protected RowAllOutletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView outletAddressTextView, TextView outletContactTextView, TextView outletNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.outletAddressTextView = outletAddressTextView;
    this.outletContactTextView = outletContactTextView;
    this.outletNameTextView = outletNameTextView;
  }

  /**
   * Implemented by the subclass, which stores the item and schedules the text views to refresh.
   * Null is accepted and leads to placeholder texts.
   */
  public abstract void setData(@Nullable AllOutletData data);

  @Nullable
  public AllOutletData getData() {
    // Returns whatever the last setData call stored, with no copy and no recompute.
    return mData;
  }

  @NonNull
  public static RowAllOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root supplies layout parameters, and the new row is
    // attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAllOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowAllOutletBinding>inflateInternal(inflater, R.layout.row_all_outlet, root, attachToRoot, component);
  }

  @NonNull
  public static RowAllOutletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAllOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated row gets no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<RowAllOutletBinding>inflateInternal(inflater, R.layout.row_all_outlet, null, false, component);
  }

  public static RowAllOutletBinding bind(@NonNull View view) {
    // The view must be the root of a row_all_outlet layout, because the lookup is keyed on that
    // resource.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowAllOutletBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowAllOutletBinding)bind(component, view, R.layout.row_all_outlet);
  }
}
