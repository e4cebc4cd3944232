/*
 * Fills one card row with a received-stock product line, copying the product id, name, quantity
 * received and unit from a ReceiveStockProductDetail into four TextViews. The constructor captures
 * the inflated views and then marks everything dirty. setData stores the model and raises a dirty
 * bit, and the binding framework later calls executeBindings, which reads those bits, calls the
 * model's getters and writes the texts. mDirtyFlags is the state shared between the setters and
 * the binding pass, and it is guarded by synchronizing on this.
 */
package com.alnotro.yottomanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RowReceivedStockDetailBindingImpl extends RowReceivedStockDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both lookup tables are null because this layout has no included layouts and no views
        // that are tracked by id alone; every view it captures carries a bound expression.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * As written in executeBindings, index 1 shows the "# id" text, 2 the product name, 3 the
     * quantity received and 4 the unit.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public RowReceivedStockDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 5 slots, one per tracked
        // view, with index 0 being the root card; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowReceivedStockDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Each setTag(null) clears the tag the layout left on the view, once the view has been
        // captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // setRootTag links the root view back to this binding, so the binding can be found from
        // the view later.
        setRootTag(root);
        // Runs last, after every view field is assigned, because it schedules a rebind that writes
        // into those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "rebind everything" and replaces the all-ones start value;
                // together with 0x1 from setData it forms the 0x3 mask that executeBindings
                // checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the "data" binding variable
        if (3 == variableId) {
            setData((com.alnotro.yottomanager.model.ReceiveStockProductDetail) variable);
        }
        else {
            // Any other id leaves the binding unchanged and returns false, so a caller setting
            // variables by id learns that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alnotro.yottomanager.model.ReceiveStockProductDetail Data) {
        // The model is stored before the dirty bit is raised, so the next pass sees it; a null
        // model is accepted and shows empty text for the name, quantity and unit.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change to listeners of bindable property 3, then schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 observable fields, so there is nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setData arriving during this pass
        // raises a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataQuantityReceived = null;
        java.lang.String dataProductUnit = null;
        com.alnotro.yottomanager.model.ReceiveStockProductDetail data = mData;
        int dataProductId = 0;
        boolean dataProductNameIsNull = false;
        boolean dataQuantityReceivedIsNull = false;
        java.lang.String stringValueOfDataProductId = null;
        boolean stringValueOfDataProductIdIsNotNull = false;
        java.lang.String dataProductName = null;
        boolean dataProductUnitIsNull = false;
        java.lang.String productIdText = null;

        // True after setData (0x1) or invalidateAll (0x2). With a null model every string stays
        // null and dataProductId stays 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.quantity_received
                    dataQuantityReceived = data.getQuantity_received();
                    // read data.product_unit
                    dataProductUnit = data.getProduct_unit();
                    // read data.product_name
                    dataProductName = data.getProduct_name();
                    // read data.product_id
                    dataProductId = data.getProduct_id();
                }

                dataQuantityReceivedIsNull = (dataQuantityReceived) == (null);
                dataProductUnitIsNull = (dataProductUnit) == (null);
                dataProductNameIsNull = (dataProductName) == (null);
                // read String.valueOf(data.product_id)
                stringValueOfDataProductId = java.lang.String.valueOf(dataProductId);
            // These bits record which side of each null test was taken; they exist only in this
            // local copy of the flags.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataQuantityReceivedIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataProductUnitIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataProductNameIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                stringValueOfDataProductIdIsNotNull = (stringValueOfDataProductId) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(stringValueOfDataProductIdIsNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // missing values are shown as empty text
        if ((dirtyFlags & 0x3L) != 0) {
            dataProductName = ((dataProductNameIsNull) ? ("") : (dataProductName));
            dataQuantityReceived = ((dataQuantityReceivedIsNull) ? ("") : (dataQuantityReceived));
            dataProductUnit = ((dataProductUnitIsNull) ? ("") : (dataProductUnit));
        }
        // String.valueOf of an int never returns null, so this bit is set on every pass that
        // reached the block above: product_id 42 gives "# 42", and a null model gives "# 0".
        if ((dirtyFlags & 0x200L) != 0) {
            productIdText = ("# " + stringValueOfDataProductId);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            productIdText = ((stringValueOfDataProductIdIsNotNull) ? (productIdText) : (""));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves a view alone when the new text equals what it
            // already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, productIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataQuantityReceived);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataProductUnit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
