/*
 * Declares the views and the bindable RequisitionManageModel for the row_requisition layout, with
 * static factories to inflate or bind it. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the ones that take a component. Those call
 * ViewDataBinding helpers with R.layout.row_requisition. A concrete subclass passes the seven
 * views to the constructor and implements setRequisitionData.
 */
package com.alnotro.yottomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.RequisitionManageModel;

public abstract class RowRequisitionBinding extends ViewDataBinding {
    /**
     * The three buttons (print, send and view) and the four text views are public final fields, so
     * outside code can reach them once the row is inflated.
     */
    @NonNull
    public final AppCompatButton printRequisitionButton;
    @NonNull
    public final TextView reqDestinationStoreTextView;
    @NonNull
    public final TextView requisitionIdTextView;
    @NonNull
    public final TextView requisitionNameTextView;
    @NonNull
    public final TextView requisitionValidityTextView;
    @NonNull
    public final AppCompatButton sendRequisitionButton;
    @NonNull
    public final AppCompatButton viewRequisitionButton;
    @Bindable
    protected RequisitionManageModel mRequisitionData;
    /**
     * The views arrive in the order of these parameters and are stored once; _localFieldCount goes
     * to the parent unchanged.
     */
    protected RowRequisitionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton printRequisitionButton, TextView reqDestinationStoreTextView, TextView requisitionIdTextView, TextView requisitionNameTextView, TextView requisitionValidityTextView, AppCompatButton sendRequisitionButton, AppCompatButton viewRequisitionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.printRequisitionButton = printRequisitionButton;
        this.reqDestinationStoreTextView = reqDestinationStoreTextView;
        this.requisitionIdTextView = requisitionIdTextView;
        this.requisitionNameTextView = requisitionNameTextView;
        this.requisitionValidityTextView = requisitionValidityTextView;
        this.sendRequisitionButton = sendRequisitionButton;
        this.viewRequisitionButton = viewRequisitionButton;
    }
    public abstract void setRequisitionData(@Nullable RequisitionManageModel requisitionData);
    @Nullable
    public RequisitionManageModel getRequisitionData() {
        // Returns the last model set, or null if none has been set.
        return mRequisitionData;
    }
    @NonNull
    public static RowRequisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the row is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowRequisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowRequisitionBinding>inflateInternal(inflater, R.layout.row_requisition, root, attachToRoot, component);
    }
    @NonNull
    public static RowRequisitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowRequisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached row with no parent layout parameters.
        return ViewDataBinding.<RowRequisitionBinding>inflateInternal(inflater, R.layout.row_requisition, null, false, component);
    }
    public static RowRequisitionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowRequisitionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of a row_requisition layout.
        return (RowRequisitionBinding)bind(component, view, R.layout.row_requisition);
    }
}
