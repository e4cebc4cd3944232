/*
 * Fills an outlet row's name, address and contact views from an AllOutletData item, and swaps in
 * fallback text for any missing field. One long of dirty bits, guarded by the object lock, links
 * the calls. invalidateAll sets bit 0x2 and setData sets 0x1, and each then asks the library for a
 * rebind. When executeBindings runs, it takes and clears those bits, reads the item's three
 * getters and updates the views only if either bit was set. The constructor ends with
 * invalidateAll, so a fresh row is always filled once even before any data arrives.
 */
package com.alnotro.yottomanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RowAllOutletBindingImpl extends RowAllOutletBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so the bindings array holds only the views the layout tags for binding,
        // and no extra id-only views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowAllOutletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 4 views into an array: the root card at index 0 and the three text views at
        // indices 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowAllOutletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order is not the field order: slot 2 is the address view, slot 3 the contact view
        // and slot 1 the name view. The 0 tells the base class there are no observable fields to
        // watch.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tags that were used to find each view. setRootTag then records this binding
        // on the root, so bind on the same view can return it.
        this.mboundView0.setTag(null);
        this.outletAddressTextView.setTag(null);
        this.outletContactTextView.setTag(null);
        this.outletNameTextView.setTag(null);
        setRootTag(root);
        // Forces a first pass. With no item set yet, that pass writes the fallback texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any other pending bits. Bit 0x2 alone still
                // passes the 0x3 test in executeBindings, so the views are refreshed in full.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a refresh is owed and executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id of "data"
        if (3 == variableId) {
            setData((com.alnotro.yottomanager.model.AllOutletData) variable);
        }
        else {
            // Returning false tells a generic caller that this layout has no variable with that
            // id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alnotro.yottomanager.model.AllOutletData Data) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 also sees the
        // new item.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the data variable changed. It then schedules
        // executeBindings rather than updating the views at once.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step. A setData arriving during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnotro.yottomanager.model.AllOutletData data = mData;
        java.lang.String dataPhone = null;
        java.lang.String dataUnit_name = null;
        boolean dataPhoneNull = false;
        java.lang.String dataAddress = null;
        boolean dataUnit_nameNull = false;
        boolean dataAddressNull = false;

        // 0x3 covers both the setData and invalidateAll bits. If neither is set, all three views
        // keep their current text.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item skips all three getters, so each value stays null and every view
                // gets its fallback text.
                if (data != null) {
                    // read data.phone
                    dataPhone = data.getPhone();
                    // read data.unit_name
                    dataUnit_name = data.getUnit_name();
                    // read data.address
                    dataAddress = data.getAddress();
                }


                // read data.phone == null
                dataPhoneNull = (dataPhone) == (null);
                // read data.unit_name == null
                dataUnit_nameNull = (dataUnit_name) == (null);
                // read data.address == null
                dataAddressNull = (dataAddress) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(dataPhoneNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataUnit_nameNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataAddressNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        java.lang.String dataPhoneJavaLangObjectNullString = null;
        java.lang.String dataUnit_nameJavaLangObjectNullString = null;
        java.lang.String dataAddressJavaLangObjectNullString = null;
        // Worked example: an item with phone null, unit_name "Main" and address "12 Road" gives
        // contact "contact no. not available", name "Main" and address "12 Road".
        if ((dirtyFlags & 0x3L) != 0) {
                if (dataPhoneNull) {
                    dataPhoneJavaLangObjectNullString = "contact no. not available";
                }
                else {
                    dataPhoneJavaLangObjectNullString = dataPhone;
                }
                if (dataUnit_nameNull) {
                    // A missing name shows empty text rather than a message, unlike phone and
                    // address.
                    dataUnit_nameJavaLangObjectNullString = "";
                }
                else {
                    dataUnit_nameJavaLangObjectNullString = dataUnit_name;
                }
                if (dataAddressNull) {
                    dataAddressJavaLangObjectNullString = "address not available";
                }
                else {
                    dataAddressJavaLangObjectNullString = dataAddress;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view receives either the item's value or its fallback, so setText is never
            // passed null from this path.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outletAddressTextView, dataAddressJavaLangObjectNullString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outletContactTextView, dataPhoneJavaLangObjectNullString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outletNameTextView, dataUnit_nameJavaLangObjectNullString);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
