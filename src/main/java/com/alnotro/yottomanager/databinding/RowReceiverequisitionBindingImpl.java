/*
 * Binds one received-requisition card, writing seven strings from a RequisitionReceiveData (date,
 * id, name, store address, source store, status and time) into seven TextViews. The status card
 * and the view button are only captured, for outside code to use. The constructor maps ten views,
 * hands nine of them to the parent class in its parameter order and marks everything dirty.
 * setRequisitiondata stores the model and raises bit 0x1. executeBindings later takes the dirty
 * bits under a lock, reads the getters, turns null strings into empty text and prefixes the id
 * with "# ".
 */
package com.alnotro.yottomanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;

public class RowReceiverequisitionBindingImpl extends RowReceiverequisitionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The status card and the button have ids but no bound expression, so they are listed here
        // with their slots in the bindings array, 8 and 9; the root takes slot 0 and the seven
        // bound text views take slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.receiveRequisitionStatusCardView, 8);
        sViewsWithIds.put(R.id.viewReceiveRequisitionButton, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowReceiverequisitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array: the root, seven text views, the card and the
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowReceiverequisitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parent's parameter order: date is slot 6, id 1, name 2,
        // address 5, source store 4, card 8, status 3, time 7 and button 9.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared on the root and the seven bound text views; the card and the button,
        // which are found by id, are left as they are.
        this.receiveRequisitionDateTextView.setTag(null);
        this.receiveRequisitionIdTextView.setTag(null);
        this.receiveRequisitionNameTextView.setTag(null);
        this.receiveRequisitionSourceAddressTextView.setTag(null);
        this.receiveRequisitionSourceStoreTextView.setTag(null);
        this.receiveRequisitionStatusTextView.setTag(null);
        this.receiveRequisitionTimeTextView.setTag(null);
        setRootTag(root);
        // Called after every field is set, because it schedules a rebind that writes into the text
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind and replaces the all-ones start value; 0x1 from
                // setRequisitiondata is the other half of the 0x3 mask checked in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, whether from a setter or from full invalidation, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the "requisitiondata" binding variable
        if (8 == variableId) {
            setRequisitiondata((com.alnotro.yottomanager.model.RequisitionReceiveData) variable);
        }
        else {
            // Any other id leaves the binding unchanged and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRequisitiondata(@Nullable com.alnotro.yottomanager.model.RequisitionReceiveData Requisitiondata) {
        // The field is written outside the lock and before the dirty bit is raised; a null model
        // is accepted and makes every bound text view show empty text.
        this.mRequisitiondata = Requisitiondata;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change to listeners of bindable property 8, then schedules a rebind instead
        // of binding at once.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 observable fields, so no field change can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means that a model set during this pass raises a
        // new bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnotro.yottomanager.model.RequisitionReceiveData requisitiondata = mRequisitiondata;
        java.lang.String dataTime = null;
        java.lang.String dataFromStore = null;
        java.lang.String dataDate = null;
        java.lang.String dataStoreAddress = null;
        java.lang.String dataRequisitionId = null;
        java.lang.String dataStatus = null;
        java.lang.String dataName = null;
        boolean dataTimeIsNull = false;
        boolean dataFromStoreIsNull = false;
        boolean dataDateIsNull = false;
        boolean dataStoreAddressIsNull = false;
        boolean dataRequisitionIdIsNotNull = false;
        boolean dataStatusIsNull = false;
        boolean dataNameIsNull = false;
        java.lang.String requisitionIdText = null;

        // Runs after setRequisitiondata (0x1) or invalidateAll (0x2). A null model leaves all
        // seven strings null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (requisitiondata != null) {
                    // read requisitiondata.from_store
                    dataFromStore = requisitiondata.getFrom_store();
                    // read requisitiondata.store_address
                    dataStoreAddress = requisitiondata.getStore_address();
                    // read requisitiondata.date
                    dataDate = requisitiondata.getDate();
                    // read requisitiondata.name
                    dataName = requisitiondata.getName();
                    // read requisitiondata.requisitionId
                    dataRequisitionId = requisitiondata.getRequisitionId();
                    // read requisitiondata.status
                    dataStatus = requisitiondata.getStatus();
                    // read requisitiondata.time
                    dataTime = requisitiondata.getTime();
                }

                dataFromStoreIsNull = (dataFromStore) == (null);
                dataStoreAddressIsNull = (dataStoreAddress) == (null);
                dataDateIsNull = (dataDate) == (null);
                dataNameIsNull = (dataName) == (null);
                // The id is tested for non-null rather than null, because a present id gets a "# "
                // prefix while a missing one becomes empty text.
                dataRequisitionIdIsNotNull = (dataRequisitionId) != (null);
                dataStatusIsNull = (dataStatus) == (null);
                dataTimeIsNull = (dataTime) == (null);
            // Each pair of bits records which side of a null test was taken; the bits exist only
            // in this local copy of the flags.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataFromStoreIsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataStoreAddressIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataDateIsNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataNameIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataRequisitionIdIsNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataStatusIsNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataTimeIsNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // missing values are shown as empty text
        if ((dirtyFlags & 0x3L) != 0) {
            dataStoreAddress = ((dataStoreAddressIsNull) ? ("") : (dataStoreAddress));
            dataName = ((dataNameIsNull) ? ("") : (dataName));
            dataFromStore = ((dataFromStoreIsNull) ? ("") : (dataFromStore));
            dataStatus = ((dataStatusIsNull) ? ("") : (dataStatus));
            dataTime = ((dataTimeIsNull) ? ("") : (dataTime));
            dataDate = ((dataDateIsNull) ? ("") : (dataDate));
        }
        // Bit 0x20 was set only when the id is non-null, so an id of "17" gives "# 17". A null id
        // never reaches the concatenation, so the text is never "# null".
        if ((dirtyFlags & 0x20L) != 0) {
            requisitionIdText = ("# " + dataRequisitionId);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            requisitionIdText = ((dataRequisitionIdIsNotNull) ? (requisitionIdText) : (""));
        }
        // All seven views are written together whenever the model or a full invalidation was
        // flagged; setText leaves a view alone when its text is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveRequisitionDateTextView, dataDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveRequisitionIdTextView, requisitionIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveRequisitionNameTextView, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveRequisitionSourceAddressTextView, dataStoreAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveRequisitionSourceStoreTextView, dataFromStore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveRequisitionStatusTextView, dataStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveRequisitionTimeTextView, dataTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
