/*
 * Binds a product meta row's quantity EditText to SingleProductMeta.reqQuantity in both
 * directions. setMetaInfo stores the model, sets dirty bit 0x1 and requests a rebind.
 * executeBindings writes getReqQuantity into the EditText and, only during a full rebind (bit
 * 0x2), attaches metaReqQuantityAttrChanged as the text watcher. Once attached, each edit makes
 * the listener read the text and pass it to setReqQuantity on the current model. mDirtyFlags is
 * read and cleared under synchronized(this), and the constructor's invalidateAll ensures the first
 * pass is a full one.
 */
package com.alnotro.yottomanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;

public class RowSingleProductMetaInfoBindingImpl extends RowSingleProductMetaInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 hold views without binding expressions; slot 1 is the tagged EditText and
        // slot 0 the root card.
        sViewsWithIds.put(R.id.metaDetailHolderLayout, 2);
        sViewsWithIds.put(R.id.metaDataSpinner, 3);
        sViewsWithIds.put(R.id.productMetaDeleteButton, 4);
        sViewsWithIds.put(R.id.productMetaAddButton, 5);
    }
    @NonNull
    private final androidx.cardview.widget.CardView rootCardView;
    // Inverse Binding Event Handlers
    private InverseBindingListener metaReqQuantityAttrChanged = new InverseBindingListener() {
        // Called after text changes once the watcher is attached; when no model is set, the typed
        // text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of mMetaInfo.reqQuantity
            //         is mMetaInfo.setReqQuantity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(metaReqQuantityEditText);
            // localize variables for thread safety
            // mMetaInfo != null
            boolean mMetaInfoJavaLangObjectNull = false;
            // mMetaInfo
            com.alnotro.yottomanager.model.SingleProductMeta mMetaInfo = RowSingleProductMetaInfoBindingImpl.this.mMetaInfo;



            // The model field is read once into a local, so the null check and the write use the
            // same object.
            mMetaInfoJavaLangObjectNull = (mMetaInfo) != (null);
            if (mMetaInfoJavaLangObjectNull) {




                // The text is stored exactly as typed; an empty field is passed as an empty
                // string, never as null.
                mMetaInfo.setReqQuantity(callbackArg_0);
            }
        }
    };

    // Dirty Flag: 0x1 = metaInfo changed, 0x2 = full rebind pending
    private long mDirtyFlags = -1L;
    public RowSingleProductMetaInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the EditText and the four views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowSingleProductMetaInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            );
        // The EditText's tag only served to find it in mapBindings, so it is cleared.
        this.metaReqQuantityEditText.setTag(null);
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCardView.setTag(null);
        setRootTag(root);
        // Needed so the first pass carries 0x2 and attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 4 is the same id setMetaInfo passes to notifyPropertyChanged; any other id returns
        // false.
        if (4 == variableId) {
            setMetaInfo((com.alnotro.yottomanager.model.SingleProductMeta) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setMetaInfo(@Nullable com.alnotro.yottomanager.model.SingleProductMeta MetaInfo) {
        this.mMetaInfo = MetaInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter called during the pass set bits for a later
            // pass.
            mDirtyFlags = 0;
        }
        com.alnotro.yottomanager.model.SingleProductMeta metaInfo = mMetaInfo;
        java.lang.String metaInfoReqQuantity = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // If the model or its quantity is null, null is written below and the field shows
                // as empty.
                if (metaInfo != null) {
                    // read metaInfo.reqQuantity
                    metaInfoReqQuantity = metaInfo.getReqQuantity();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setText skips the write when the EditText already holds the same content, which
            // leaves text the user is typing untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.metaReqQuantityEditText, metaInfoReqQuantity);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Gated on 0x2 only, so the watcher is attached on full rebinds and not again when
            // only the model changes; the three null callbacks leave before, on and after change
            // unset.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.metaReqQuantityEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, metaReqQuantityAttrChanged);
        }
    }
}
