/*
 * Fills the four text views of a stock audit row from the bound AuditModel: product name, counted
 * stock, product unit and remarks. Each value is shown as an empty string when it is null. setData
 * sets bit 0x1 and invalidateAll sets 0x2 in mDirtyFlags under the lock, and each then requests a
 * rebind. executeBindings takes and clears the mask and, when either bit is set, reads the four
 * getters and writes the views. No model fields are observed, so edits inside an AuditModel appear
 * only after setData or invalidateAll.
 */
package com.alnotro.yottomanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RowInitiatedStockAuditItemBindingImpl extends RowInitiatedStockAuditItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is reached by id alone. mapBindings fills slot 0 with the card and slots 1 to 4
        // with the text views.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public RowInitiatedStockAuditItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots, matching the indices 0 to 4 that the private constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowInitiatedStockAuditItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0 and no view arguments, which matches the abstract
        // parent's constructor.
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
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so a new row shows empty strings even before any setData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the mask instead of ORing it, so a pending 0x1 is dropped. The 0x3
                // test in executeBindings covers both bits, so no work is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 goes to setData, and any other id returns false. A value that is not an
        // AuditModel fails the cast.
        if (3 == variableId) {
            setData((com.alnotro.yottomanager.model.AuditModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alnotro.yottomanager.model.AuditModel Data) {
        // The model is written before the flag, so the pass triggered by this bit reads the new
        // model.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock means a setData during the pass is not
            // lost. It raises a new bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnotro.yottomanager.model.AuditModel Data = mData;
        java.lang.String DataProductName = null;
        java.lang.String DataCountedStock = null;
        java.lang.String DataProductUnit = null;
        java.lang.String DataRemarks = null;
        boolean DataProductUnitIsNull = false;
        boolean DataProductNameIsNull = false;
        boolean DataRemarksIsNull = false;
        boolean DataCountedStockIsNull = false;

        // Example: product name "Sugar", counted stock "8", unit "bag" and null remarks give
        // "Sugar", "8", "bag" and "" in views 1 to 4.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Data != null) {
                    // read data.productName
                    DataProductName = Data.getProduct_name();
                    // read data.countedStock
                    DataCountedStock = Data.getCounted_stock();
                    // read data.productUnit
                    DataProductUnit = Data.getProduct_unit();
                    // read data.remarks
                    DataRemarks = Data.getRemarks();
                }

                // read data.productName == null
                DataProductNameIsNull = (DataProductName) == (null);
                // read data.remarks == null
                DataRemarksIsNull = (DataRemarks) == (null);
            // Bits 0x4 to 0x200 record the null tests in the local copy only. The name uses 0x80
            // for null and 0x40 otherwise. Remarks use 0x8 for null and 0x4 otherwise. Counted
            // stock uses 0x20 for null and 0x10 otherwise. The unit uses 0x200 for null and 0x100
            // otherwise. None of these bits is tested again.
            if((dirtyFlags & 0x3L) != 0) {
                if(DataProductNameIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read data.countedStock == null
                DataCountedStockIsNull = (DataCountedStock) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(DataRemarksIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(DataCountedStockIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read data.productUnit == null
                DataProductUnitIsNull = (DataProductUnit) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(DataProductUnitIsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Writes happen only when setData or invalidateAll marked the binding, and each null value
        // is shown as "".
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, DataProductNameIsNull? "" : DataProductName);
            TextViewBindingAdapter.setText(this.mboundView2, DataCountedStockIsNull? "" : DataCountedStock);
            TextViewBindingAdapter.setText(this.mboundView3, DataProductUnitIsNull? "" : DataProductUnit);
            TextViewBindingAdapter.setText(this.mboundView4, DataRemarksIsNull? "" : DataRemarks);
        }
    }
    /**
     * Begins with every bit set. The constructor's call to invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
