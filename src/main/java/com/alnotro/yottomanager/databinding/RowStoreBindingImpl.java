/*
 * Shows one StoreModel's name, address and contact number in the three text views of a store row
 * card. The public constructor finds the four views with mapBindings, passes the text views to
 * RowStoreBinding, clears their tags and calls invalidateAll for the first pass. setStoreData (or
 * setVariable with id 10) stores the model and sets bit 0x1 of mDirtyFlags; invalidateAll sets bit
 * 0x2, and both request a rebind. executeBindings takes and clears the bits under the object's
 * lock and, if either is set, writes the three strings, with null replaced by "".
 */
package com.alnotro.yottomanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RowStoreBindingImpl extends RowStoreBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * No view is found by id alone; every slot comes from the layout's bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the CardView root, 1 the name, 2 the address and 3 the contact view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go to the constructor out of numeric order (2, 3, 1) to match its parameters:
        // address, contact, name.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.storeAddressTextView.setTag(null);
        this.storeContactTextView.setTag(null);
        this.storeNameTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces a pending 0x1 bit, but 0x2 still passes the 0x3 test, so the
                // next pass rebinds all views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Holds the same lock as the setters, so it reports true from any set or invalidate
            // until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 10 is accepted; other ids return false. A value that is not a StoreModel
            // throws ClassCastException.
            if (10 == variableId) {
                setStoreData((com.alnotro.yottomanager.model.StoreModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setStoreData(@Nullable com.alnotro.yottomanager.model.StoreModel StoreData) {
        // Each call, even with null or the same model, marks bit 0x1, notifies listeners of
        // property 10 and requests a rebind.
        this.mStoreData = StoreData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so edits inside StoreModel show only after another
        // setStoreData or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter that runs later sets its
        // bit again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String storeDataContact_number = null;
        // The model is read once, so every view in this pass shows the same object.
        com.alnotro.yottomanager.model.StoreModel storeData = mStoreData;
        java.lang.String storeDataName = null;
        java.lang.String storeDataAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all three strings null, so every text view shows "".
                if (storeData != null) {
                    // read storeData.name
                    storeDataName = storeData.getName();
                    // read storeData.address
                    storeDataAddress = storeData.getAddress();
                    // read storeData.contact_number
                    storeDataContact_number = storeData.getContact_number();
                }


                // read storeData.contact_number == null
                boolean storeDataContact_numberIsNull = (storeDataContact_number) == (null);
                // read storeData.name == null
                boolean storeDataNameIsNull = (storeDataName) == (null);
                // read storeData.address == null
                boolean storeDataAddressIsNull = (storeDataAddress) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (storeDataNameIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (storeDataAddressIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (storeDataContact_numberIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read storeData.contact_number == null ? "" : storeData.contact_number
                storeDataContact_number = ((storeDataContact_numberIsNull) ? ("") : (storeDataContact_number));
                // read storeData.name == null ? "" : storeData.name
                storeDataName = ((storeDataNameIsNull) ? ("") : (storeDataName));
                // read storeData.address == null ? "" : storeData.address
                storeDataAddress = ((storeDataAddressIsNull) ? ("") : (storeDataAddress));
        }
        // Example: name "Main", address null, contact_number "555" put "Main", "" and "555" into
        // the name, address and contact views.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeAddressTextView, storeDataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeContactTextView, storeDataContact_number);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeNameTextView, storeDataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
