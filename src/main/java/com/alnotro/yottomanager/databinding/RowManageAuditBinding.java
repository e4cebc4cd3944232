/*
 * Declares the views and the bound ManageInitiatedAuditData of an audit row, plus static factories
 * that inflate the row_manage_audit layout or bind an existing view of it. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which do the
 * inflating or binding. Filling the views through setData is left to a subclass.
 */
package com.alnotro.yottomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.ManageInitiatedAuditData;

public abstract class RowManageAuditBinding extends ViewDataBinding {
  @NonNull
  public final TextView auditDateTextView;

  @NonNull
  public final TextView auditIdTextView;

  @NonNull
  public final TextView auditResponsibleUserNameTextView;

  /**
   * The status card and the detail button are public like the text views but receive no bound
   * values.
   */
  @NonNull
  public final CardView auditStatusCardView;

  @NonNull
  public final TextView auditStatusTextView;

  @NonNull
  public final TextView auditTimeTextView;

  @NonNull
  public final FloatingActionButton manageAuditDetailButton;

  /**
   * Holds the last value passed to setData, returned by getData; null until it is set.
   */
  @Bindable
  protected  ManageInitiatedAuditData mData;

  /**
   * Views arrive already looked up by the subclass constructor, in this parameter order.
   */
  protected RowManageAuditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView auditDateTextView, TextView auditIdTextView, TextView auditResponsibleUserNameTextView,
      CardView auditStatusCardView, TextView auditStatusTextView, TextView auditTimeTextView,
      FloatingActionButton manageAuditDetailButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auditDateTextView = auditDateTextView;
    this.auditIdTextView = auditIdTextView;
    this.auditResponsibleUserNameTextView = auditResponsibleUserNameTextView;
    this.auditStatusCardView = auditStatusCardView;
    this.auditStatusTextView = auditStatusTextView;
    this.auditTimeTextView = auditTimeTextView;
    this.manageAuditDetailButton = manageAuditDetailButton;
  }

  public abstract void setData( ManageInitiatedAuditData Data);

  public  ManageInitiatedAuditData getData() {
    return mData;
  }

  /**
   * Inflates using the given parent's layout parameters; attachToRoot decides whether the row is
   * also added to it.
   */
  @NonNull
  public static RowManageAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowManageAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowManageAuditBinding>inflateInternal(inflater, R.layout.row_manage_audit, root, attachToRoot, component);
  }

  @NonNull
  public static RowManageAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowManageAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must place the binding's root view where it is
    // needed.
    return ViewDataBinding.<RowManageAuditBinding>inflateInternal(inflater, R.layout.row_manage_audit, null, false, component);
  }

  public static RowManageAuditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowManageAuditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from row_manage_audit.
    return (RowManageAuditBinding)bind(component, view, R.layout.row_manage_audit);
  }
}
