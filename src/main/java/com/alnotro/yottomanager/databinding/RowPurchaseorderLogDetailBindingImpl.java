/*
 * Binds one PurchaseOrderLogProduct to three text views of the log detail row: product name,
 * quantity and basic unit. setData stores the object, ORs flag 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the object lock, reads
 * the three Strings, turns nulls into empty strings and writes them. The price views, button,
 * detail layout and RecyclerView are mapped into base fields but get no bound value here, and
 * onFieldChange always returns false.
 */
package com.alnotro.yottomanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;

public class RowPurchaseorderLogDetailBindingImpl extends RowPurchaseorderLogDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.poLogProductUnitPriceStaticTextView, 4);
        sViewsWithIds.put(R.id.poLogProductUnitPriceUnitTextView, 5);
        sViewsWithIds.put(R.id.poLogProductUnitPriceTextView, 6);
        sViewsWithIds.put(R.id.poLogProductTotalPriceUnitTextView, 7);
        sViewsWithIds.put(R.id.poLogProductTotalPriceTextView, 8);
        sViewsWithIds.put(R.id.poLogMetaDetailButton, 9);
        sViewsWithIds.put(R.id.poLogmetaDetailLayout, 10);
        // The eight views without bound values get slots 4 to 11 by view id; slots 0 to 3 hold the
        // root card and the name, quantity and unit text views.
        sViewsWithIds.put(R.id.poLogProductMetaRecyclerView, 11);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowPurchaseorderLogDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array size, covering slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RowPurchaseorderLogDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: 9 is the button, 11 the
        // RecyclerView, 1 name, 2 quantity, 3 quantity unit, 8 and 7 the total price pair, 4 to 6
        // the unit price views and 10 the detail layout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.poLogProductNameTextView.setTag(null);
        this.poLogProductQuantityTextView.setTag(null);
        this.poLogProductQuantityUnitTextView.setTag(null);
        setRootTag(root);
        // The first pass then writes all three texts, as empty strings when no data has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, since any bit under mask 0x3 makes executeBindings
                // rewrite all three texts.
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
        // 3 is the id of the "data" variable
        if (3 == variableId) {
            setData((com.alnotro.yottomanager.model.PurchaseOrderLogProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alnotro.yottomanager.model.PurchaseOrderLogProduct Data) {
        this.mData = Data;
        synchronized(this) {
            // ORing keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // 3 matches the data variable id in setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, edits inside a PurchaseOrderLogProduct appear only after
        // another setData or invalidateAll.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing in one locked step lets a setData made during the pass set new
            // bits and schedule another pass.
            mDirtyFlags = 0;
        }
        // field/variable declarations
        java.lang.String dataProductQuantityOrEmpty = null;
        java.lang.String dataProductQuantity = null;
        com.alnotro.yottomanager.model.PurchaseOrderLogProduct data = mData;
        boolean dataProductQuantityNull = false;
        java.lang.String dataProductBasicUnit = null;
        boolean dataProductBasicUnitNull = false;
        java.lang.String dataProductBasicUnitOrEmpty = null;
        boolean dataProductNameNull = false;
        java.lang.String dataProductNameOrEmpty = null;
        java.lang.String dataProductName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Example: name "Rice", unit null and quantity "5" give name "Rice", quantity "5"
                // and unit ""; null data skips all reads, so all three views show "".
                if (data != null) {
                    // read data.productQuantity
                    dataProductQuantity = data.getProductQuantity();
                    // read data.productBasicUnit
                    dataProductBasicUnit = data.getProductBasicUnit();
                    // read data.productName
                    dataProductName = data.getProductName();
                }


                // read data.productQuantity == null
                dataProductQuantityNull = (dataProductQuantity) == (null);
                // read data.productBasicUnit == null
                dataProductBasicUnitNull = (dataProductBasicUnit) == (null);
                // read data.productName == null
                dataProductNameNull = (dataProductName) == (null);
            // Bits 0x4 to 0x80 only record, in the local copy, which null branch was taken; they
            // are not written back to mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataProductQuantityNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataProductBasicUnitNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataProductNameNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // read (data.productName == null) ? "" : data.productName
                dataProductNameOrEmpty = ((dataProductNameNull) ? ("") : (dataProductName));
                // read (data.productBasicUnit == null) ? "" : data.productBasicUnit
                dataProductBasicUnitOrEmpty = ((dataProductBasicUnitNull) ? ("") : (dataProductBasicUnit));
                // read (data.productQuantity == null) ? "" : data.productQuantity
                dataProductQuantityOrEmpty = ((dataProductQuantityNull) ? ("") : (dataProductQuantity));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poLogProductNameTextView, dataProductNameOrEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poLogProductQuantityTextView, dataProductQuantityOrEmpty);
            // The quantity unit view shows productBasicUnit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poLogProductQuantityUnitTextView, dataProductBasicUnitOrEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): (data.productName == null) ? "" : data.productName
        flag 3 (0x8L): (data.productName == null) ? "" : data.productName
        flag 4 (0x10L): (data.productBasicUnit == null) ? "" : data.productBasicUnit
        flag 5 (0x20L): (data.productBasicUnit == null) ? "" : data.productBasicUnit
        flag 6 (0x40L): (data.productQuantity == null) ? "" : data.productQuantity
        flag 7 (0x80L): (data.productQuantity == null) ? "" : data.productQuantity
    flag mapping end*/
}
