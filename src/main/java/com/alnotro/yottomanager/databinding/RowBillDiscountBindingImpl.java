/*
 * Shows one OrderDetails line in a card: product name, quantity and subtotal in three TextViews.
 * The constructor maps 4 views, keeps all of them itself, then invalidates so the first pass fills
 * every view. setData stores the model, sets bit 0x1 and asks for a rebind. executeBindings takes
 * and clears the flags under lock, reads the model once, fills defaults for nulls and writes the
 * three texts.
 */
package com.alnotro.yottomanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RowBillDiscountBindingImpl extends RowBillDiscountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id; all four slots are filled from the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public RowBillDiscountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the card root in slot 0 and the three text views in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowBillDiscountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes no view arguments, so every mapped view is held in a private field
        // here.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // With no model set, the first pass shows an empty name, quantity "0.0" from unboxing
        // null, and subtotal "0.0" from the null default.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 marks everything for rewrite; any bit in 0x3 makes executeBindings
                // write all three views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding has no child bindings, so pending means only a nonzero own flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id of data
        if (3 == variableId) {
            setData((com.alnotro.yottomanager.model.OrderDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alnotro.yottomanager.model.OrderDetails Data) {
        // The field is set outside the lock; only the flag update is synchronized.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable ever reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step lets a concurrent setData set a new bit
        // that triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnotro.yottomanager.model.OrderDetails data = mData;
        java.lang.String dataProduct_name = null;
        java.lang.String dataSubtotal = null;
        java.lang.Double dataQuantity = null;
        boolean dataProduct_nameIsNull = false;
        boolean dataSubtotalIsNull = false;
        java.lang.String dataQuantityText = null;

        // When neither bit 0x1 nor 0x2 is set, nothing is read or written and the views keep their
        // text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.product_name
                    dataProduct_name = data.getProduct_name();
                    // read data.subtotal
                    dataSubtotal = data.getSubtotal();
                    // read data.quantity
                    dataQuantity = data.getQuantity();
                }

                dataProduct_nameIsNull = (dataProduct_name) == (null);
                dataSubtotalIsNull = (dataSubtotal) == (null);
                // read String.valueOf(data.quantity), a null quantity reads as 0.0
                dataQuantityText = java.lang.String.valueOf(ViewDataBinding.safeUnbox(dataQuantity));
            // Bits 0x4 to 0x20 record the null test results for this pass only; they stay in the
            // local copy.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataProduct_nameIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataSubtotalIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                    // read (data.product_name == null) ? "" : data.product_name
                    dataProduct_name = ((dataProduct_nameIsNull) ? ("") : (dataProduct_name));
                    // read (data.subtotal == null) ? "0.0" : data.subtotal
                    dataSubtotal = ((dataSubtotalIsNull) ? ("0.0") : (dataSubtotal));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataProduct_name);
            // A quantity of 2.5 shows as "2.5" and 3.0 as "3.0", because String.valueOf on a
            // double always keeps a decimal part.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataQuantityText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataSubtotal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
