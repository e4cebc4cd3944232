/*
 * Shows one stock audit row and lets the user edit two of its values in place. setAuditData stores
 * a StockData, marks it dirty and schedules a rebind; executeBindings then writes the name, unit,
 * audit quantity and audit reason into the row, reading the last two from the item's custom model.
 * On a full refresh it also attaches two text listeners to the edit texts, and these write typed
 * text back into that same custom model. The dirty bits are shared between the setter and
 * executeBindings under the object's lock, with 0x1 for a new item and 0x2 for a full refresh.
 */
package com.alnotro.yottomanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.StockCustomModel;
import com.alnotro.yottomanager.model.StockData;

public class RowStockAuditBindingImpl extends RowStockAuditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id and put in slots 6 to 9 of the bindings
     * array: check box, image, detail button and detail holder layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.auditProductSelectionCheckBox, 6);
        sViewsWithIds.put(R.id.stockAuditNetworkImageView, 7);
        sViewsWithIds.put(R.id.auditProductDetailButton, 8);
        sViewsWithIds.put(R.id.auditDetailHolderLayout, 9);
    }
    // views
    @NonNull
    private final CardView mboundView0;
    /**
     * Slots 0 and 1 hold the card and its inner layout; they are kept only so their layout tags
     * can be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView1;
    // dirty flag
    private long mDirtyFlags;

    public RowStockAuditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 10 slots; slots 2 to 5 hold the product name text, amount edit text,
        // unit text and reason edit text, the views that carry expressions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowStockAuditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass stores each cast view in its public field, so the setTag calls below can
        // go through those fields.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (AppCompatButton) bindings[8]
            , (AppCompatCheckBox) bindings[6]
            , (TextView) bindings[4]
            , (AppCompatEditText) bindings[3]
            , (AppCompatImageView) bindings[7]
            , (TextView) bindings[2]
            , (AppCompatEditText) bindings[5]
            );
        // Overwritten by invalidateAll at the end of the constructor, leaving 0x2 pending; the two
        // listener fields are initialized as soon as super returns, so they exist before that
        // first pass.
        this.mDirtyFlags = -1;
        // Only views located through layout tags have tags to clear; the id-mapped views in slots
        // 6 to 9 are left alone.
        auditedStockUnitTextView.setTag(null);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (RelativeLayout) bindings[1];
        mboundView1.setTag(null);
        stockAuditAmountEditText.setTag(null);
        stockAuditProductNameTextView.setTag(null);
        stockAuditReasonEditText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone makes the next pass rewrite all text and reattach the text listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; executeBindings clears the bits at its start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id for the audit data; any other id returns false and changes nothing.
        if (1 == variableId) {
            setAuditData((StockData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAuditData(@Nullable StockData AuditData) {
        this.mAuditData = AuditData;
        synchronized(this) {
            // OR keeps a pending 0x2, so a full refresh scheduled before this call still
            // reattaches the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes made to the custom model elsewhere reach the views
        // only on the next rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so a setAuditData call during the pass sets fresh
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of mAuditData for the whole pass, even if the setter swaps it meanwhile.
        StockData auditData = mAuditData;
        StockCustomModel auditDataCustomModel = null;
        boolean auditDataNameNull = false;
        String auditDataName = null;
        String auditDataCustomModelAuditReason = null;
        boolean auditDataProduct_unitNull = false;
        String auditDataProduct_unit = null;
        String auditDataCustomModelAuditQuantity = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (auditData != null) {
                    // read auditData.customModel
                    auditDataCustomModel = auditData.getCustomModel();
                    // read auditData.name
                    auditDataName = auditData.getName();
                    // read auditData.product_unit
                    auditDataProduct_unit = auditData.getProduct_unit();
                }

                // A missing item or missing custom model leaves quantity and reason null.
                if (auditDataCustomModel != null) {
                    // read auditData.customModel.auditQuantity
                    auditDataCustomModelAuditQuantity = auditDataCustomModel.getAuditQuantity();
                    // read auditData.customModel.auditReason
                    auditDataCustomModelAuditReason = auditDataCustomModel.getAuditReason();
                }
                // Only name and unit get null flags; quantity and reason are passed on as they
                // are, with no empty-text substitution.
                auditDataNameNull = auditDataName == null;
                auditDataProduct_unitNull = auditDataProduct_unit == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(auditDataNameNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(auditDataProduct_unitNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // null name and unit are shown as empty text
                if (auditDataNameNull) {
                    auditDataName = "";
                }
                if (auditDataProduct_unitNull) {
                    auditDataProduct_unit = "";
                }
        }
        // Runs on a new item or a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {

            // On the first pass the text is set before the listeners are attached below, so
            // filling the views does not call back into the model.
            TextViewBindingAdapter.setText(this.auditedStockUnitTextView, auditDataProduct_unit);
            TextViewBindingAdapter.setText(this.stockAuditAmountEditText, auditDataCustomModelAuditQuantity);
            TextViewBindingAdapter.setText(this.stockAuditProductNameTextView, auditDataName);
            TextViewBindingAdapter.setText(this.stockAuditReasonEditText, auditDataCustomModelAuditReason);
        }
        // Only a full refresh attaches the watchers; after a plain setAuditData (0x1) the existing
        // ones stay, and since they read mAuditData when they fire, they follow the new item.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.stockAuditAmountEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, stockAuditAmountEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.stockAuditReasonEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, stockAuditReasonEditTextandroidTextAttrChanged);
        }
    }

    /**
     * Two-way path for the amount field: reads the edit text's current string and stores it as the
     * audit quantity of the current item's custom model.
     */
    private  InverseBindingListener stockAuditAmountEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of auditData.customModel.auditQuantity
            //         is auditData.customModel.setAuditQuantity((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(stockAuditAmountEditText);
            // localize variables for thread safety
            // auditData.customModel != null
            boolean auditDataCustomModelJavaLangObjectNull = false;
            // auditData.customModel
            StockCustomModel auditDataCustomModel = null;
            // auditData != null
            boolean auditDataJavaLangObjectNull = false;
            // auditData
            StockData auditData = mAuditData;

            // When the item or its custom model is null, the typed text is dropped, since there is
            // nowhere to store it.
            auditDataJavaLangObjectNull = (auditData) != (null);
            if (auditDataJavaLangObjectNull) {

                auditDataCustomModel = auditData.getCustomModel();

                auditDataCustomModelJavaLangObjectNull = (auditDataCustomModel) != (null);
                if (auditDataCustomModelJavaLangObjectNull) {

                    // Stored as the raw string read from the view, with no parsing; typing 12
                    // stores the text "12".
                    auditDataCustomModel.setAuditQuantity(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same two-way path for the reason field, storing the edit text's string as auditReason under
     * the same null checks.
     */
    private  InverseBindingListener stockAuditReasonEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of auditData.customModel.auditReason
            //         is auditData.customModel.setAuditReason((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(stockAuditReasonEditText);
            // localize variables for thread safety
            // auditData.customModel != null
            boolean auditDataCustomModelJavaLangObjectNull = false;
            // auditData.customModel
            StockCustomModel auditDataCustomModel = null;
            // auditData != null
            boolean auditDataJavaLangObjectNull = false;
            // auditData
            StockData auditData = mAuditData;

            auditDataJavaLangObjectNull = (auditData) != (null);
            if (auditDataJavaLangObjectNull) {

                auditDataCustomModel = auditData.getCustomModel();

                auditDataCustomModelJavaLangObjectNull = (auditDataCustomModel) != (null);
                if (auditDataCustomModelJavaLangObjectNull) {

                    auditDataCustomModel.setAuditReason(callbackArg_0);
                }
            }
        }
    };

}
