/*
 * Declares the binding type for the row_receive_purchaseorder layout. It holds public references
 * to the row's four text views and its detail button, the bindable podata value, and static
 * factories. Each inflate and bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated sibling, which hands the layout id to
 * ViewDataBinding. A subclass supplies setPodata and the code that moves podata into the views.
 */
package com.alnotro.yottomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.PurchaseOrderReceiveData;

public abstract class RowReceivePurchaseorderBinding extends ViewDataBinding {
    public final TextView poReceiveStatusTextView;
    public final TextView receivePONameTextView;
    public final TextView receivePOSenderTextView;
    public final TextView receivePOTransactionIdTextView;
    public final AppCompatButton receivePurchaseOrderDetailButton;
    /**
     * Bindable, so observers can be told of changes to it through notifyPropertyChanged; getPodata
     * returns it as last set.
     */
    @Bindable
    protected PurchaseOrderReceiveData mPodata;

    protected RowReceivePurchaseorderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView poReceiveStatusTextView, TextView receivePONameTextView, TextView receivePOSenderTextView,
        TextView receivePOTransactionIdTextView, AppCompatButton receivePurchaseOrderDetailButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.poReceiveStatusTextView = poReceiveStatusTextView;
        this.receivePONameTextView = receivePONameTextView;
        this.receivePOSenderTextView = receivePOSenderTextView;
        this.receivePOTransactionIdTextView = receivePOTransactionIdTextView;
        this.receivePurchaseOrderDetailButton = receivePurchaseOrderDetailButton;
    }

    public abstract void setPodata(PurchaseOrderReceiveData podata);

    public PurchaseOrderReceiveData getPodata() {
        return mPodata;
    }

    public static RowReceivePurchaseorderBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowReceivePurchaseorderBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.row_receive_purchaseorder, optionally into root, and returns the
        // binding tied to the new views.
        return ViewDataBinding.<RowReceivePurchaseorderBinding>inflateInternal(inflater, R.layout.row_receive_purchaseorder, root, attachToRoot, component);
    }

    public static RowReceivePurchaseorderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowReceivePurchaseorderBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a parent itself.
        return ViewDataBinding.<RowReceivePurchaseorderBinding>inflateInternal(inflater, R.layout.row_receive_purchaseorder, null, false, component);
    }

    public static RowReceivePurchaseorderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowReceivePurchaseorderBinding bind(View view, Object component) {
        // Binds a view that was already inflated; the cast assumes the view came from this layout.
        return (RowReceivePurchaseorderBinding)bind(component, view, R.layout.row_receive_purchaseorder);
    }
}
