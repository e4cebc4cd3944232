/*
 * Shows one BillDataModel in a card row: bill fields go into TextViews, and two sections are shown
 * or hidden. The constructor maps 13 views from the root. It passes ten of them to RowBillBinding,
 * keeps three itself, then calls invalidateAll so the first pass fills every view. setData stores
 * the model, sets dirty bit 0x1 and asks for a rebind. executeBindings later takes and clears the
 * flags under the instance lock, reads the model once, swaps null strings for defaults and writes
 * all views. Bit 0x1 (data changed) and bit 0x2 (invalidate all) both cause a full write, because
 * every step tests the mask 0x3.
 */
package com.alnotro.yottomanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;

public class RowBillBindingImpl extends RowBillBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This maps R.id.reasonStaticTextView to slot 12, so mapBindings finds that view by its id
        // and the superclass receives it in that slot.
        sViewsWithIds.put(R.id.reasonStaticTextView, 12);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView7;

    public RowBillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, slots 0 to 12, so every index read in the
        // private constructor must stay in that range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RowBillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, not slot order; slot
        // 6 goes to the amount view and slot 1 to the id view. A swap would put text in the wrong
        // view without any error. The 0 means no observable local fields, which fits onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        // Each mapped view's tag is cleared once mapping is done, so the views no longer carry the
        // layout's binding markers.
        this.billAmountTextView.setTag(null);
        this.billDateTextView.setTag(null);
        this.billIdTextView.setTag(null);
        this.billResourceNameTextView.setTag(null);
        this.billSectionTextView.setTag(null);
        this.billSerialTextView.setTag(null);
        this.billTimeTextView.setTag(null);
        this.layoutVoidReason.setTag(null);
        // The root card, the LinearLayout in slot 3 and the TextView in slot 7 are not exposed by
        // the superclass, so they are kept here. mboundView3 gets the resource-name visibility and
        // mboundView7 the discount text.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.reasonTextView.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil find the binding again from the
        // root view.
        setRootTag(root);
        // The first pass then fills every view even if setData is never called. With a null model,
        // billId stays 0, so the id view shows "# 0", the reason text is "reason not available"
        // and both optional sections are GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 rather than ORing it. Any bit in 0x3 already forces a full
                // write, so no pending change is skipped.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // changes in a row are merged into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover dirty bit counts as pending; this binding includes no child bindings,
            // so nothing else is checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id of data
        if (3 == variableId) {
            setData((com.alnotro.yottomanager.model.BillDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alnotro.yottomanager.model.BillDataModel Data) {
        // The model is assigned outside the lock; the lock guards only mDirtyFlags.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observables are registered (local field count 0), so there is never a field change to
     * handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setData that arrives during the
        // rest of this method sets a new bit. That schedules another pass, so the change is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnotro.yottomanager.model.BillDataModel data = mData;
        java.lang.String dataSectionName = null;
        java.lang.String dataBillDate = null;
        java.lang.String dataBillSerialNo = null;
        java.lang.String dataBillRemarks = null;
        int dataBillId = 0;
        java.lang.String dataResourceName = null;
        java.lang.String dataBillTime = null;
        java.lang.String dataAmount = null;
        java.lang.String dataTotalDiscount = null;
        boolean dataSectionNameIsNull = false;
        boolean dataBillSerialNoIsNull = false;
        boolean dataBillRemarksIsNull = false;
        boolean dataBillRemarksIsNotNull = false;
        boolean dataResourceNameIsNotNull = false;
        boolean dataTotalDiscountIsNull = false;
        java.lang.String stringValueOfDataBillId = null;
        boolean stringValueOfDataBillIdIsNotNull = false;
        int dataBillRemarksVisibility = 0;
        int dataResourceNameVisibility = 0;
        java.lang.String billIdWithPrefix = null;
        java.lang.String billIdText = null;
        java.lang.String reasonText = null;

        // Locals keep their null or 0 starting values when the model is null, so the null branches
        // below then apply to every field.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.sectionName
                    dataSectionName = data.getSectionName();
                    // read data.billDate
                    dataBillDate = data.getBillDate();
                    // read data.billSerialNo
                    dataBillSerialNo = data.getBillSerialNo();
                    // read data.billRemarks
                    dataBillRemarks = data.getBillRemarks();
                    // read data.billId
                    dataBillId = data.getBillId();
                    // read data.resourceName
                    dataResourceName = data.getResourceName();
                    // read data.billTime
                    dataBillTime = data.getBillTime();
                    // read data.amount
                    dataAmount = data.getAmount();
                    // read data.totalDiscount
                    dataTotalDiscount = data.getTotalDiscount();
                }

                dataSectionNameIsNull = (dataSectionName) == (null);
                dataBillSerialNoIsNull = (dataBillSerialNo) == (null);
                dataBillRemarksIsNull = (dataBillRemarks) == (null);
                dataBillRemarksIsNotNull = (dataBillRemarks) != (null);
                // read String.valueOf(data.billId)
                stringValueOfDataBillId = java.lang.String.valueOf(dataBillId);
                dataResourceNameIsNotNull = (dataResourceName) != (null);
                dataTotalDiscountIsNull = (dataTotalDiscount) == (null);
            // Bits from 0x4 upward record which side of each null test was taken. They exist only
            // in the local copy and never reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataSectionNameIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataBillSerialNoIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataBillRemarksIsNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataBillRemarksIsNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataResourceNameIsNotNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataTotalDiscountIsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read (data.billRemarks != null) ? View.VISIBLE : View.GONE
                dataBillRemarksVisibility = ((dataBillRemarksIsNotNull) ? (View.VISIBLE) : (View.GONE));
                // String.valueOf on an int never returns null, so this test is always true in this
                // method and the id text always carries the prefix.
                stringValueOfDataBillIdIsNotNull = (stringValueOfDataBillId) != (null);
                // read (data.resourceName != null) ? View.VISIBLE : View.GONE
                dataResourceNameVisibility = ((dataResourceNameIsNotNull) ? (View.VISIBLE) : (View.GONE));
            if((dirtyFlags & 0x3L) != 0) {
                if(stringValueOfDataBillIdIsNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        // 0x800 is set just when the id string was non-null in this pass, so the prefixed text is
        // built only then.
        if ((dirtyFlags & 0x800L) != 0) {

                // read "# " + String.valueOf(data.billId)
                billIdWithPrefix = ("# " + stringValueOfDataBillId);
        }

            if ((dirtyFlags & 0x3L) != 0) {

                    // read data.sectionName, empty when null
                    dataSectionName = ((dataSectionNameIsNull) ? ("") : (dataSectionName));
                    // read data.billSerialNo, empty when null
                    dataBillSerialNo = ((dataBillSerialNoIsNull) ? ("") : (dataBillSerialNo));
                    // read data.totalDiscount, empty when null
                    dataTotalDiscount = ((dataTotalDiscountIsNull) ? ("") : (dataTotalDiscount));
                    // read data.billRemarks, with a default text when null
                    reasonText = ((dataBillRemarksIsNull) ? ("reason not available") : (dataBillRemarks));
                    // For billId 42 this yields "# 42"; the empty-string branch is reached only if
                    // the id string is null.
                    billIdText = ((stringValueOfDataBillIdIsNotNull) ? (billIdWithPrefix) : (""));
            }
        // Amount, date, time and resource name go to setText unchanged, so a null in the model
        // reaches the view as null and is not replaced by a default.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billAmountTextView, dataAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billDateTextView, dataBillDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billIdTextView, billIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billResourceNameTextView, dataResourceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billSectionTextView, dataSectionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billSerialTextView, dataBillSerialNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billTimeTextView, dataBillTime);
            // The void-reason layout is shown only when billRemarks is non-null. The resource-name
            // row in slot 3 is shown only when resourceName is non-null.
            this.layoutVoidReason.setVisibility(dataBillRemarksVisibility);
            this.mboundView3.setVisibility(dataResourceNameVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataTotalDiscount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonTextView, reasonText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
