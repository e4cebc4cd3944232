/*
 * Declares the view handles and the bindable RequisitionReceiveData for the row_receiverequisition
 * layout, plus static factories that inflate or bind that layout. Each inflate or bind overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent() and forwards to the
 * overload that takes one. Those overloads call ViewDataBinding helpers with
 * R.layout.row_receiverequisition. The concrete subclass supplies the views through the
 * constructor and implements setRequisitiondata; the subclass in this document stores the model in
 * mRequisitiondata and schedules a rebind.
 */
package com.alnotro.yottomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.RequisitionReceiveData;

public abstract class RowReceiverequisitionBinding extends ViewDataBinding {
    /**
     * Every view field is final and non-null: the constructor assigns it once from the mapped
     * views, and it is never replaced.
     */
    @NonNull
    public final TextView receiveRequisitionDateTextView;
    @NonNull
    public final TextView receiveRequisitionIdTextView;
    @NonNull
    public final TextView receiveRequisitionNameTextView;
    @NonNull
    public final TextView receiveRequisitionSourceAddressTextView;
    @NonNull
    public final TextView receiveRequisitionSourceStoreTextView;
    @NonNull
    public final CardView receiveRequisitionStatusCardView;
    @NonNull
    public final TextView receiveRequisitionStatusTextView;
    @NonNull
    public final TextView receiveRequisitionTimeTextView;
    @NonNull
    public final AppCompatButton viewReceiveRequisitionButton;
    @Bindable
    protected RequisitionReceiveData mRequisitiondata;
    /**
     * _localFieldCount is passed to the parent unchanged, and the views must arrive in the order
     * of these parameters.
     */
    protected RowReceiverequisitionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView receiveRequisitionDateTextView, TextView receiveRequisitionIdTextView, TextView receiveRequisitionNameTextView, TextView receiveRequisitionSourceAddressTextView, TextView receiveRequisitionSourceStoreTextView, CardView receiveRequisitionStatusCardView, TextView receiveRequisitionStatusTextView, TextView receiveRequisitionTimeTextView, AppCompatButton viewReceiveRequisitionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.receiveRequisitionDateTextView = receiveRequisitionDateTextView;
        this.receiveRequisitionIdTextView = receiveRequisitionIdTextView;
        this.receiveRequisitionNameTextView = receiveRequisitionNameTextView;
        this.receiveRequisitionSourceAddressTextView = receiveRequisitionSourceAddressTextView;
        this.receiveRequisitionSourceStoreTextView = receiveRequisitionSourceStoreTextView;
        this.receiveRequisitionStatusCardView = receiveRequisitionStatusCardView;
        this.receiveRequisitionStatusTextView = receiveRequisitionStatusTextView;
        this.receiveRequisitionTimeTextView = receiveRequisitionTimeTextView;
        this.viewReceiveRequisitionButton = viewReceiveRequisitionButton;
    }
    public abstract void setRequisitiondata(@Nullable RequisitionReceiveData requisitiondata);
    @Nullable
    public RequisitionReceiveData getRequisitiondata() {
        // Returns the last model set, or null before any model is set or after a null one.
        return mRequisitiondata;
    }
    @NonNull
    public static RowReceiverequisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the row is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowReceiverequisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.row_receiverequisition with the given component and
        // returns the binding for its root.
        return ViewDataBinding.<RowReceiverequisitionBinding>inflateInternal(inflater, R.layout.row_receiverequisition, root, attachToRoot, component);
    }
    @NonNull
    public static RowReceiverequisitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowReceiverequisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false gives a detached row with no parent layout parameters.
        return ViewDataBinding.<RowReceiverequisitionBinding>inflateInternal(inflater, R.layout.row_receiverequisition, null, false, component);
    }
    public static RowReceiverequisitionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowReceiverequisitionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of a row_receiverequisition layout.
        return (RowReceiverequisitionBinding)bind(component, view, R.layout.row_receiverequisition);
    }
}
