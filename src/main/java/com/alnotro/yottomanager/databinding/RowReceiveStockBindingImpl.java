/*
 * Binds one ReceiveStockData object onto a row card that shows a transaction number, source store,
 * status, receiving date and time, and an optional vehicle section. setData stores the object,
 * sets a dirty bit and asks for a rebind. executeBindings later takes and clears the dirty bits
 * under a lock, reads each getter once, turns null strings into empty text and writes all the
 * views in one pass. The constructor path maps the inflated views into nine slots, clears their
 * lookup tags and calls invalidateAll, so the first pass writes every view even before any data is
 * set.
 */
package com.alnotro.yottomanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;

public class RowReceiveStockBindingImpl extends RowReceiveStockBinding {

    /**
     * No included layouts are used, so null is handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A view that has an id but no binding expression is found by that id; the status card
        // goes to slot 8, after the tagged views in slots 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.receiveStockStatusCardView, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public RowReceiveStockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the highest index, 8, used below; the returned array is unpacked by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RowReceiveStockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slot positions: 3 source store, 8 status card, 2 status, 6
        // date, 7 time, 1 transaction id, 5 vehicle id. A local field count of 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Once a view is held in a field, the tag used to find it during mapping is cleared; the
        // status card is not cleared here because it was found by id.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.receiveStockSourceStoreTextView.setTag(null);
        this.receiveStockStatusTextView.setTag(null);
        this.sendStockDateTextView.setTag(null);
        this.sendStockTimeTextView.setTag(null);
        this.stockTransactionIdTextView.setTag(null);
        this.storeVehicleIdTextView.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view can return
        // it.
        setRootTag(root);
        // Bit 0x2 makes the first executeBindings write every view, even while mData is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR, drops any leftover bits; 0x2 alone is enough because every
            // write in executeBindings is gated on mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones start value that exists
            // until the constructor resets it.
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
            // Only variable id 3 is accepted. The cast throws ClassCastException for any other
            // type, and a null value blanks the row on the next pass.
            setData((com.alnotro.yottomanager.model.ReceiveStockData) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.alnotro.yottomanager.model.ReceiveStockData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks the data as changed; OR keeps a pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for property 3 are notified before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setData that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnotro.yottomanager.model.ReceiveStockData data = mData;
        java.lang.String dataReceiveStatus = null;
        java.lang.String dataReceivingDate = null;
        int dataTransaction_id = 0;
        java.lang.String dataVehicle_id = null;
        java.lang.String dataFromStoreName = null;
        java.lang.String dataReceivingTime = null;
        java.lang.String stringValueOfDataTransaction_id = null;
        boolean dataReceivingDateJavaLangObjectNull = false;
        boolean dataVehicle_idJavaLangObjectNotNull = false;
        boolean dataVehicle_idJavaLangObjectNull = false;
        boolean dataReceivingTimeJavaLangObjectNull = false;
        boolean stringValueOfDataTransaction_idJavaLangObjectNotNull = false;
        int dataVehicle_idViewVisibility = 0;
        java.lang.String transactionIdWithPrefix = null;
        java.lang.String receivingDateText = null;
        java.lang.String receivingTimeText = null;
        java.lang.String vehicleIdText = null;
        java.lang.String transactionIdText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With null data every getter is skipped, so the strings stay null and the transaction
            // id stays 0. The row then shows empty text and "# 0", and the vehicle section is
            // hidden.
            if (data != null) {
                // read data.receiveStatus
                dataReceiveStatus = data.getReceiveStatus();
                // read data.receivingDate
                dataReceivingDate = data.getReceivingDate();
                // read data.transaction_id
                dataTransaction_id = data.getTransaction_id();
                // read data.vehicle_id
                dataVehicle_id = data.getVehicle_id();
                // read data.from_store_name
                dataFromStoreName = data.getFrom_store_name();
                // read data.receivingTime
                dataReceivingTime = data.getReceivingTime();
            }

            // read data.receivingDate == null
            dataReceivingDateJavaLangObjectNull = (dataReceivingDate) == (null);
            // read String.valueOf(data.transaction_id)
            stringValueOfDataTransaction_id = java.lang.String.valueOf(dataTransaction_id);
            // read data.vehicle_id != null
            dataVehicle_idJavaLangObjectNotNull = (dataVehicle_id) != (null);
            // read data.vehicle_id == null
            dataVehicle_idJavaLangObjectNull = (dataVehicle_id) == (null);
            // read data.receivingTime == null
            dataReceivingTimeJavaLangObjectNull = (dataReceivingTime) == (null);
            // Each pair of bits records which side of a null test was taken: 0x400/0x800 date,
            // 0x80/0x40 vehicle present, 0x20/0x10 vehicle absent, 0x8/0x4 time, 0x200/0x100
            // transaction text. Only 0x200 is read later.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataReceivingDateJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataVehicle_idJavaLangObjectNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataVehicle_idJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataReceivingTimeJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read String.valueOf(data.transaction_id) != null
            stringValueOfDataTransaction_idJavaLangObjectNotNull = (stringValueOfDataTransaction_id) != (null);
            // read data.vehicle_id != null ? View.VISIBLE : View.GONE
            dataVehicle_idViewVisibility = (dataVehicle_idJavaLangObjectNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // String.valueOf of an int never returns null, so whenever mask 0x3 is set, this sets
            // 0x200 and the prefixed id is built.
            if((dirtyFlags & 0x3L) != 0) {
                if(stringValueOfDataTransaction_idJavaLangObjectNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // Example: transaction_id 42 gives "# 42".
        if ((dirtyFlags & 0x200L) != 0) {
            // read "# " + String.valueOf(data.transaction_id)
            transactionIdWithPrefix = ("# ") + (stringValueOfDataTransaction_id);
        }

        // Each null string becomes "", so the view shows blank text instead of being handed null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read data.receivingTime == null ? "" : data.receivingTime
            receivingTimeText = (dataReceivingTimeJavaLangObjectNull) ? ("") : (dataReceivingTime);
            // read data.vehicle_id == null ? "" : data.vehicle_id
            vehicleIdText = (dataVehicle_idJavaLangObjectNull) ? ("") : (dataVehicle_id);
            // read data.receivingDate == null ? "" : data.receivingDate
            receivingDateText = (dataReceivingDateJavaLangObjectNull) ? ("") : (dataReceivingDate);
            // read String.valueOf(data.transaction_id) != null ? "# " + String.valueOf(data.transaction_id) : ""
            transactionIdText = (stringValueOfDataTransaction_idJavaLangObjectNotNull) ? (transactionIdWithPrefix) : ("");
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The holder layout in slot 4 is VISIBLE only when vehicle_id is non-null. GONE also
            // removes the space it takes up in the card.
            this.mboundView4.setVisibility(dataVehicle_idViewVisibility);
            // Source store and status are passed as read, without the null-to-empty conversion
            // used for the other four texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveStockSourceStoreTextView, dataFromStoreName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveStockStatusTextView, dataReceiveStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendStockDateTextView, receivingDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendStockTimeTextView, receivingTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockTransactionIdTextView, transactionIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeVehicleIdTextView, vehicleIdText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
