/*
 * Declares the public view fields and the bindable StoreModel slot for the row_store layout, plus
 * static factories that inflate that layout or bind an existing view. The overloads without a
 * component fill in DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those call inflateInternal or ViewDataBinding.bind with R.layout.row_store. Storing the model
 * and updating the views is left to the subclass through setStoreData.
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
import com.alnotro.yottomanager.model.StoreModel;

public abstract class RowStoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView storeAddressTextView;

  @NonNull
  public final TextView storeContactTextView;

  @NonNull
  public final TextView storeNameTextView;

  /**
   * Read by getStoreData; assigned by the subclass's setStoreData.
   */
  @Bindable
  protected StoreModel mStoreData;

  protected RowStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView storeAddressTextView, TextView storeContactTextView, TextView storeNameTextView) {
    // The three text views have to come from the already inflated layout; the count says how many
    // observable fields the binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.storeAddressTextView = storeAddressTextView;
    this.storeContactTextView = storeContactTextView;
    this.storeNameTextView = storeNameTextView;
  }

  /**
   * An implementation has to store the model and schedule the view update.
   */
  public abstract void setStoreData(@Nullable StoreModel storeData);

  @Nullable
  public StoreModel getStoreData() {
    return mStoreData;
  }

  @NonNull
  public static RowStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is not null, the inflated row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RowStoreBinding>inflateInternal(inflater, R.layout.row_store, root, attachToRoot, component);
  }

  @NonNull
  public static RowStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the row is not placed in any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowStoreBinding>inflateInternal(inflater, R.layout.row_store, null, false, component);
  }

  @NonNull
  public static RowStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a row_store layout.
    return (RowStoreBinding)bind(component, view, R.layout.row_store);
  }
}
