/*
 * Binds one PurchaseOrderLogProduct to the detail row's name, quantity and basic-unit text views,
 * with the same slot map, dirty flags and null handling as RowPurchaseorderLogDetailBindingImpl.
 * Both classes extend RowPurchaseorderLogDetailBinding, so a change made to only one of them would
 * make the same data render differently between the two. setData stores the object, ORs 0x1 and
 * requests a rebind, and invalidateAll sets 0x2. executeBindings clears the flags under the lock
 * before writing empty strings for nulls.
 */
package com.alnotro.yottomanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;

public class RowPurchaseorderLogDetailBindingLandImpl extends RowPurchaseorderLogDetailBinding {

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
        // Views that receive no bound text are located by id into slots 4 to 11; the card and the
        // three bound text views fill slots 0 to 3.
        sViewsWithIds.put(R.id.poLogProductMetaRecyclerView, 11);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowPurchaseorderLogDetailBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the highest slot, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RowPurchaseorderLogDetailBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: 9 is the button, 11 the RecyclerView, 10 the
        // detail layout, 1 to 3 the bound texts and 4 to 8 the price views.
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
        // Only the root and the three bound text views have their tags cleared; the id-mapped
        // views keep theirs.
        this.poLogProductQuantityUnitTextView.setTag(null);
        setRootTag(root);
        // Forces an initial pass, so the three views show "" until data arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough: executeBindings acts on any bit in 0x3 and always rewrites
                // all three texts together.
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
            // OR, so a pending invalidateAll bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so changes inside the object need a new setData or invalidateAll
        // to show.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The locked take-and-clear lets setData calls made during binding schedule a fresh
            // pass rather than be dropped.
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



                // Example: name null, unit "kg" and quantity null show name "", quantity "" and
                // unit "kg".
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
            // The bits set here, 0x4 to 0x80, only mark the chosen null branch in the local copy
            // and never reach mDirtyFlags.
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
        // Each null becomes "", so a missing quantity shows blank here rather than a number.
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
