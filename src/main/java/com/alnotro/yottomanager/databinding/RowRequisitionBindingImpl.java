/*
 * Binds a requisition row card's four text views to a RequisitionManageModel and shows null fields
 * as empty text. setRequisitionData stores the model, sets dirty bit 0x1 and asks for a rebind.
 * executeBindings later takes the dirty flags and clears them under the lock, reads name, id,
 * destination store and validity, and writes them to the views, prefixing the id with "# ". The
 * constructor maps eight views from the layout and calls invalidateAll, so the first pass runs
 * even if no model has been set. mDirtyFlags is shared between the setters and the binding pass
 * and is only read or changed inside synchronized(this).
 */
package com.alnotro.yottomanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnotro.yottomanager.R;

public class RowRequisitionBindingImpl extends RowRequisitionBinding {

    /**
     * The layout includes no other binding layouts, so there is nothing to pass to mapBindings
     * here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the bindings array:
     * the print, view and send buttons go to slots 5, 6 and 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.printRequisitionButton, 5);
        sViewsWithIds.put(R.id.viewRequisitionButton, 6);
        sViewsWithIds.put(R.id.sendRequisitionButton, 7);
    }
    /**
     * Slot 0 of the bindings array, the root of the row.
     */
    @NonNull
    private final androidx.cardview.widget.CardView rootCardView;
    // Dirty Flag: 0x1 = requisitionData changed, 0x2 = full rebind pending
    private long mDirtyFlags = -1L;

    public RowRequisitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots: the root card, four tagged text views in slots 1 to 4, and the
        // three buttons placed by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowRequisitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // can simply return false; the slots are cast in the order the base constructor declares
        // its views.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            );
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        // The tags on these views only let mapBindings find them, so they are cleared once the
        // slots are filled.
        this.rootCardView.setTag(null);
        this.reqDestinationStoreTextView.setTag(null);
        this.requisitionIdTextView.setTag(null);
        this.requisitionNameTextView.setTag(null);
        this.requisitionValidityTextView.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // object instead of mapping again.
        setRootTag(root);
        // Forces the first executeBindings to write every text view, even while mRequisitionData
        // is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it in; a pending 0x1 is dropped, but every test in
                // executeBindings uses the mask 0x3, so nothing is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the first pass, since the flags start at -1 with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the same id this class passes to notifyPropertyChanged for requisitionData; any
        // other id returns false and leaves the binding unchanged.
        if (7 == variableId) {
            setRequisitionData((com.alnotro.yottomanager.model.RequisitionManageModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setRequisitionData(@Nullable com.alnotro.yottomanager.model.RequisitionManageModel RequisitionData) {
        // The field is written outside the lock; executeBindings reads it only once, into a local,
        // so a single pass sees one model throughout.
        this.mRequisitionData = RequisitionData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that the variable changed, before the views
        // are rebound.
        notifyPropertyChanged(7);
        // Schedules executeBindings rather than running it now, so several setter calls in a row
        // lead to one pass.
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
            // Taking and clearing the flags in one locked step means a setter called during the
            // pass sets bits for the next pass, and those bits are not wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String requisitionDataName = null;
        java.lang.String requisitionDataRequisitionId = null;
        java.lang.String requisitionIdLabel = null;
        java.lang.String requisitionIdText = null;
        boolean requisitionDataValidityIsNull = false;
        com.alnotro.yottomanager.model.RequisitionManageModel requisitionData = mRequisitionData;
        java.lang.String requisitionDataValidity = null;
        boolean requisitionDataNameIsNull = false;
        java.lang.String requisitionDataDestinationStore = null;
        boolean requisitionDataDestinationStoreIsNull = false;
        boolean requisitionDataRequisitionIdIsNotNull = false;

        // 0x3 covers both the variable bit and the full-rebind bit, so either one triggers reading
        // the model.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model every getter result stays null, so all four views end up
                // empty.
                if (requisitionData != null) {
                    // read requisitionData.name
                    requisitionDataName = requisitionData.getName();
                    // read requisitionData.requisitionId
                    requisitionDataRequisitionId = requisitionData.getRequisitionId();
                    // read requisitionData.destinationStore
                    requisitionDataDestinationStore = requisitionData.getDestinationStore();
                    // read requisitionData.validity
                    requisitionDataValidity = requisitionData.getValidity();
                }

                // These tests run even when the model is null; in that case each IsNull flag is
                // true and the id's IsNotNull flag is false.
                requisitionDataNameIsNull = requisitionDataName == null;
                requisitionDataRequisitionIdIsNotNull = requisitionDataRequisitionId != null;
                requisitionDataDestinationStoreIsNull = requisitionDataDestinationStore == null;
                requisitionDataValidityIsNull = requisitionDataValidity == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(requisitionDataNameIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Bit 0x8 marks a non-null id and is what allows the "# " label to be built further
            // down.
            if((dirtyFlags & 0x3L) != 0) {
                if(requisitionDataRequisitionIdIsNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(requisitionDataDestinationStoreIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(requisitionDataValidityIsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // missing values are shown as empty text
        if ((dirtyFlags & 0x3L) != 0) {
            if (requisitionDataDestinationStoreIsNull) {
                requisitionDataDestinationStore = "";
            }
            if (requisitionDataNameIsNull) {
                requisitionDataName = "";
            }
            if (requisitionDataValidityIsNull) {
                requisitionDataValidity = "";
            }
        }
        // The label is built only for a non-null id, for example id "42" becomes "# 42"; a null id
        // never produces "# null".
        if ((dirtyFlags & 0x8L) != 0) {
                // read ("# ") + (requisitionData.requisitionId)
                requisitionIdLabel = ("# ") + (requisitionDataRequisitionId);
        }


        if ((dirtyFlags & 0x3L) != 0) {
            // A null id shows "" instead of the label, matching the empty-text rule for the other
            // three fields.
            requisitionIdText = (requisitionDataRequisitionIdIsNotNull) ? (requisitionIdLabel) : ("");

            // TextViewBindingAdapter.setText skips the write when the view already holds the same
            // content, so a full rebind with unchanged data does not reset the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reqDestinationStoreTextView, requisitionDataDestinationStore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requisitionIdTextView, requisitionIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requisitionNameTextView, requisitionDataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requisitionValidityTextView, requisitionDataValidity);
        }
    }
}
