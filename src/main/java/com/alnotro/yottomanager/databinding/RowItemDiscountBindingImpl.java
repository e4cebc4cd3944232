/*
 * Binds one OrderDetails to a discount row card: product name, subtotal and quantity are shown as
 * text, and two edit fields show the discounted amount and the reason and write edits back.
 * setData and invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the object's lock and pushes values into the views. Bit 0x1
 * means the data object changed; bit 0x2 means a full refresh, which also attaches the text
 * watchers that call the two inverse listeners on each edit.
 */
package com.alnotro.yottomanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.OrderDetails;

public class RowItemDiscountBindingImpl extends RowItemDiscountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The checkbox and holder layout carry no bound values, so they are found by id and placed in
     * fixed slots 6 and 7 of the bindings array, after the root card in slot 0 and the bound views
     * in slots 1 to 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.discountedItemStatusCheckBox, 6);
        sViewsWithIds.put(R.id.itemDiscountRowHolderLayout, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener itemDiscountAmountEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to Data.discountedAmount
            java.lang.String text = TextViewBindingAdapter.getTextString(itemDiscountAmountEditText);
            // Reads mData once, so the null check and the setter call act on the same object; with
            // no data bound, the edit is dropped.
            OrderDetails Data = mData;
            if (Data != null) {
                Data.setDiscountedAmount(text);
            }
        }
    };
    /**
     * Same write-back as the amount listener, for the remarks field into reason; the field's raw
     * text is stored, so an empty field stores an empty string.
     */
    private InverseBindingListener itemDiscountRemarksEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to Data.reason
            java.lang.String text = TextViewBindingAdapter.getTextString(itemDiscountRemarksEditText);
            OrderDetails Data = mData;
            if (Data != null) {
                Data.setReason(text);
            }
        }
    };
    // End Inverse Binding Event Handlers

    public RowItemDiscountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an 8-slot array, using sViewsWithIds for the
        // two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowItemDiscountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the base class stores; a layout whose views disagree
        // fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Clears the tags mapBindings used to locate the bound views.
        this.discountedItemNameTextView.setTag(null);
        this.discountedItemPriceTextView.setTag(null);
        this.discountedItemQTYTextView.setTag(null);
        this.itemDiscountAmountEditText.setTag(null);
        this.itemDiscountRemarksEditText.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; nothing is written to the views until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value becomes 0x2; that bit lies
                // inside the 0x3 mask, so every text is rebound, and it also triggers the watcher
                // setup.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left set, whether 0x1 or 0x2, means executeBindings still has work to do.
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
        // Only variable id 3 is routed to setData, with an unchecked cast; other ids return false
        // so the caller knows the value was not taken.
        if (3 == variableId) {
            setData((com.alnotro.yottomanager.model.OrderDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alnotro.yottomanager.model.OrderDetails Data) {
        this.mData = Data;
        synchronized(this) {
            // Marks only the data bit under the lock; the new values reach the views later, in
            // executeBindings, not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes made inside an OrderDetails do not refresh
        // the row until setData or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setData arriving while the views
        // are updated sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Double dataQuantity = null;
        java.lang.String dataDiscountedAmount = null;
        java.lang.String dataProduct_name = null;
        java.lang.String dataReason = null;
        com.alnotro.yottomanager.model.OrderDetails Data = mData;
        java.lang.String dataSubtotal = null;
        java.lang.String javaLangStringValueOfDataQuantity = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no data bound, every value stays null, and those nulls are what gets
                // written to the views.
                if (Data != null) {
                    // read Data.discountedAmount
                    dataDiscountedAmount = Data.getDiscountedAmount();
                    // read Data.product_name
                    dataProduct_name = Data.getProduct_name();
                    // read Data.reason
                    dataReason = Data.getReason();
                    // read Data.subtotal
                    dataSubtotal = Data.getSubtotal();
                    // read Data.quantity
                    dataQuantity = Data.getQuantity();
                }


                // read String.valueOf(Data.quantity), a missing quantity counting as 0
                javaLangStringValueOfDataQuantity = java.lang.String.valueOf(ViewDataBinding.safeUnbox(dataQuantity));
        }
        // Quantity goes through safeUnbox and String.valueOf: 2.0 shows as "2.0", and a null
        // quantity shows as "0.0".
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountedItemNameTextView, dataProduct_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountedItemPriceTextView, dataSubtotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountedItemQTYTextView, javaLangStringValueOfDataQuantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDiscountAmountEditText, dataDiscountedAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDiscountRemarksEditText, dataReason);
        }
        // Watchers are attached only on a full refresh, not on every setData; setTextWatcher
        // replaces any watcher it added to the same view before, so repeated refreshes do not
        // stack listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.itemDiscountAmountEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, itemDiscountAmountEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.itemDiscountRemarksEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, itemDiscountRemarksEditTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
