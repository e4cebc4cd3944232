/*
 * Fills a best-selling row's name and value views from an OutletMostSellingProductByQuantity item.
 * The value view shows the product quantity. A lock-guarded long of dirty bits joins the calls:
 * invalidateAll sets 0x2, setData sets 0x1, and both request a rebind. executeBindings consumes
 * the bits, reads the name and quantity, replaces a null with empty text and writes both views.
 * The constructor calls invalidateAll, so a new row is filled once even with no item.
 */
package com.alnotro.yottomanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RowBestsellingProductBindingImpl extends RowBestsellingProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With both null, the bindings array holds only the views tagged for binding.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowBestsellingProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers 3 views: the card at index 0, the name view at 1 and the value view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowBestsellingProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.soldProductNameTextView.setTag(null);
        // Clears the lookup tags. setRootTag then marks the root with this binding so a later bind
        // on the root finds it.
        this.soldProductValueTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2. That bit alone still passes the 0x3 mask,
                // so both views are rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero bits mean a refresh is pending that executeBindings has not yet taken.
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
            setData((com.alnotro.yottomanager.model.OutletMostSellingProductByQuantity) variable);
        }
        else {
            // false signals that the variable id does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alnotro.yottomanager.model.OutletMostSellingProductByQuantity Data) {
        // Stored before the bit is set, so a pass that sees 0x1 reads the new item.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that the data variable changed, then schedules the refresh rather
        // than running it now.
        notifyPropertyChanged(3);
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
            // Reading and zeroing the bits together means an update made mid-pass is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnotro.yottomanager.model.OutletMostSellingProductByQuantity data = mData;
        java.lang.String dataProductQuantity = null;
        java.lang.String dataProductName = null;
        boolean dataProductNameNull = false;
        boolean dataProductQuantityNull = false;

        // When neither bit 0x1 nor 0x2 is set, the views are left untouched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both values null, so both views end up empty.
                if (data != null) {
                    // read data.productQuantity
                    dataProductQuantity = data.getProductQuantity();
                    // read data.productName
                    dataProductName = data.getProductName();
                }


                // read data.productName == null
                dataProductNameNull = (dataProductName) == (null);
                // read data.productQuantity == null
                dataProductQuantityNull = (dataProductQuantity) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(dataProductNameNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataProductQuantityNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        java.lang.String dataProductNameJavaLangObjectNullString = null;
        java.lang.String dataProductQuantityJavaLangObjectNullString = null;
        // Example: name "Tea" with quantity null gives "Tea" and empty text. A null item gives
        // empty text in both views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (dataProductNameNull) {
                    dataProductNameJavaLangObjectNullString = "";
                }
                else {
                    dataProductNameJavaLangObjectNullString = dataProductName;
                }
                if (dataProductQuantityNull) {
                    dataProductQuantityJavaLangObjectNullString = "";
                }
                else {
                    dataProductQuantityJavaLangObjectNullString = dataProductQuantity;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The quantity arrives as a String and is shown as is, with no number formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.soldProductNameTextView, dataProductNameJavaLangObjectNullString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.soldProductValueTextView, dataProductQuantityJavaLangObjectNullString);
        }
    }
    /**
     * The all-ones start value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
