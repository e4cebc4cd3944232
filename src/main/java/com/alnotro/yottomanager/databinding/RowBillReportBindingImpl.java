/*
 * Shows one BillReportItemInfo as a report row in a card: bill id, serial number, time and total
 * amount. The constructor maps 5 views, passes four to RowBillReportBinding, keeps the card, then
 * invalidates so the first pass fills every view. setData stores the model, sets bit 0x1 and asks
 * for a rebind. executeBindings takes and clears the flags under lock, reads the model once,
 * formats id and amount as text and writes the four views.
 */
package com.alnotro.yottomanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RowBillReportBindingImpl extends RowBillReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all five slots come from the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowBillReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the card in slot 0 and four text views in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowBillReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is passed as the time view and slot 3 as the total, so argument order differs
        // from slot order. Swapping them would put the time in the amount view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.reportBillIdTextView.setTag(null);
        this.reportBillSerialTextView.setTag(null);
        this.reportBillTimeTextView.setTag(null);
        this.reportBillTotalAmountTextView.setTag(null);
        setRootTag(root);
        // With no model, the first pass shows "# 0" for the id, an empty serial, a null time and
        // "0.0" as the amount.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any bit in 0x3 makes executeBindings rewrite all four views, so assigning 0x2
                // loses no pending work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No child bindings exist, so only this binding's own flags decide the result.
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
            setData((com.alnotro.yottomanager.model.BillReportItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alnotro.yottomanager.model.BillReportItemInfo Data) {
        // The model is assigned outside the lock; only the dirty bit is synchronized.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags inside the lock means a setData during the rest of this pass sets a
        // new bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnotro.yottomanager.model.BillReportItemInfo data = mData;
        java.lang.String dataBilltime = null;
        java.lang.String dataBillSerialNo = null;
        int dataBillId = 0;
        float dataBillAmount = 0f;
        boolean dataBillSerialNoIsNull = false;
        java.lang.String stringValueOfDataBillId = null;
        java.lang.String stringValueOfDataBillAmount = null;
        boolean stringValueOfDataBillIdIsNotNull = false;
        boolean stringValueOfDataBillAmountIsNull = false;
        java.lang.String billIdWithPrefix = null;
        java.lang.String billIdText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // For a null model the locals stay null, 0 and 0f, which then give the default
                // texts.
                if (data != null) {
                    // read data.billtime
                    dataBilltime = data.getBilltime();
                    // read data.billSerialNo
                    dataBillSerialNo = data.getBillSerialNo();
                    // read data.billId
                    dataBillId = data.getBillId();
                    // read data.billAmount
                    dataBillAmount = data.getBillAmount();
                }

                dataBillSerialNoIsNull = (dataBillSerialNo) == (null);
                // read String.valueOf(data.billId)
                stringValueOfDataBillId = java.lang.String.valueOf(dataBillId);
                // read String.valueOf(data.billAmount)
                stringValueOfDataBillAmount = java.lang.String.valueOf(dataBillAmount);
            if((dirtyFlags & 0x3L) != 0) {
                if(dataBillSerialNoIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // String.valueOf never returns null for an int or a float, so the id always gets
                // its prefix and the amount is always the float's own text. For example,
                // billAmount 12.5f shows "12.5" and billId 42 shows "# 42".
                stringValueOfDataBillIdIsNotNull = (stringValueOfDataBillId) != (null);
                stringValueOfDataBillAmountIsNull = (stringValueOfDataBillAmount) == (null);
            // Bits 0x4 to 0x80 hold this pass's test results in the local copy only; 0x80 alone
            // gates building the prefixed id below.
            if((dirtyFlags & 0x3L) != 0) {
                if(stringValueOfDataBillIdIsNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(stringValueOfDataBillAmountIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {

                // read "# " + String.valueOf(data.billId)
                billIdWithPrefix = ("# " + stringValueOfDataBillId);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                    // read (data.billSerialNo == null) ? "" : data.billSerialNo
                    dataBillSerialNo = ((dataBillSerialNoIsNull) ? ("") : (dataBillSerialNo));
                    // read (String.valueOf(data.billAmount) == null) ? "0.0" : String.valueOf(data.billAmount)
                    stringValueOfDataBillAmount = ((stringValueOfDataBillAmountIsNull) ? ("0.0") : (stringValueOfDataBillAmount));
                    billIdText = ((stringValueOfDataBillIdIsNotNull) ? (billIdWithPrefix) : (""));
        }
        else {
                    // This branch runs only when neither bit 0x1 nor 0x2 is set, and the write
                    // block below is skipped then too, so these nulls never reach a view.
                    dataBillSerialNo = null;
                    stringValueOfDataBillAmount = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportBillIdTextView, billIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportBillSerialTextView, dataBillSerialNo);
            // The bill time is passed through unchanged, so a null billtime reaches setText as
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportBillTimeTextView, dataBilltime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportBillTotalAmountTextView, stringValueOfDataBillAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
