/*
 * Keeps the three TextViews of a vendor row in step with a VendorListData. setVendorData stores
 * the object, sets dirty bit 0x1 and asks for a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings reads and clears the flags under the object lock. When either bit is set, it
 * copies the name, phone number and address into their TextViews, with null shown as an empty
 * string. mDirtyFlags is the only state shared between the setters and the binding pass, and every
 * access to it is synchronized on this.
 */
package com.alnotro.yottomanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnotro.yottomanager.R;

/**
 * Binds one VendorListData under variable id 11 for the row_vendors layout. Name, phone and
 * address are shown, with null replaced by an empty string.
 */
public class RowVendorsBindingImpl extends RowVendorsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // This container has an id but no expression. Index 4 places it in the bindings array
        // handed to the superclass.
        sViewsWithIds.put(R.id.vendorsContainerLayout, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowVendorsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of view slots: the root card at 0, three TextViews at 1 to 3 and the
        // container at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowVendorsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.poVendorAddressTextView.setTag(null);
        this.poVendorNameTextView.setTag(null);
        this.poVendorPhoneNoTextView.setTag(null);
        setRootTag(root);
        // Called at construction so the first pass fills the row, with empty strings, even if
        // setVendorData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any pending bits are replaced by 0x2, which still
                // passes the 0x3 test in executeBindings.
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
            // 11 is the vendorData variable id. Any other id returns false, so the caller knows
            // this binding did not take the variable.
            if (11 == variableId) {
                setVendorData((com.alnotro.yottomanager.model.VendorListData) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setVendorData(@Nullable com.alnotro.yottomanager.model.VendorListData VendorData) {
        this.mVendorData = VendorData;
        synchronized(this) {
            // Only the flag update is inside the lock; the field is written before it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // notifyPropertyChanged tells listeners of this binding that property 11 changed.
        // requestRebind then schedules executeBindings.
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
            // Reading and clearing under the same lock means a setter that runs during this pass
            // sets a fresh bit for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vendorDataVendorName = null;
        com.alnotro.yottomanager.model.VendorListData vendorData = mVendorData;
        java.lang.String vendorDataVendorContactNo = null;
        java.lang.String vendorDataVendorAddress = null;

        // 0x3 covers both triggers: a new vendor (0x1) and a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null vendor leaves all three strings null. They become "" below, so the row is
                // blanked rather than left showing the previous vendor.
                if (vendorData != null) {
                    // read vendorData.vendorName
                    vendorDataVendorName = vendorData.getVendorName();
                    // read vendorData.vendorContactNo
                    vendorDataVendorContactNo = vendorData.getVendorContactNo();
                    // read vendorData.vendorAddress
                    vendorDataVendorAddress = vendorData.getVendorAddress();
                }


                // read vendorData.vendorName == null
                boolean vendorDataVendorNameIsNull = (vendorDataVendorName) == (null);
                // read vendorData.vendorContactNo == null
                boolean vendorDataVendorContactNoIsNull = (vendorDataVendorContactNo) == (null);
                // read vendorData.vendorAddress == null
                boolean vendorDataVendorAddressIsNull = (vendorDataVendorAddress) == (null);
            // Bits 0x4 to 0x80 record which branch each null check took. They are set only on the
            // local copy, and nothing in this class reads them afterwards.
            if ((dirtyFlags & 0x3L) != 0) {
                if (vendorDataVendorNameIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (vendorDataVendorContactNoIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (vendorDataVendorAddressIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read vendorData.vendorName == null ? "" : vendorData.vendorName
                vendorDataVendorName = ((vendorDataVendorNameIsNull) ? ("") : (vendorDataVendorName));
                // read vendorData.vendorContactNo == null ? "" : vendorData.vendorContactNo
                vendorDataVendorContactNo = ((vendorDataVendorContactNoIsNull) ? ("") : (vendorDataVendorContactNo));
                // read vendorData.vendorAddress == null ? "" : vendorData.vendorAddress
                vendorDataVendorAddress = ((vendorDataVendorAddressIsNull) ? ("") : (vendorDataVendorAddress));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves a TextView untouched when its current text
            // already equals the new value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poVendorAddressTextView, vendorDataVendorAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poVendorNameTextView, vendorDataVendorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poVendorPhoneNoTextView, vendorDataVendorContactNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
