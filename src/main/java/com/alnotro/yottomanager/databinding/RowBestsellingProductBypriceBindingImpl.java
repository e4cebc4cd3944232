/*
 * Fills a by-price best-selling row from an OutletMostSellingProductByPrice item, writing the
 * product name and, in the value view, the total sale. A lock-guarded long of dirty bits joins the
 * calls. invalidateAll sets 0x2, setData sets 0x1, and each requests a rebind. executeBindings
 * takes and clears the bits, reads both getters, turns a null into empty text and writes both
 * views. Because the constructor calls invalidateAll, a new row gets one pass even without data.
 */
package com.alnotro.yottomanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RowBestsellingProductBypriceBindingImpl extends RowBestsellingProductBypriceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both null, so only the views tagged for binding are mapped.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowBestsellingProductBypriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 3 views: the card at index 0, the name view at 1 and the value view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowBestsellingProductBypriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, consistent with onFieldChange never requesting a rebind.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.soldProductNameTextView.setTag(null);
        this.soldProductValueTextView.setTag(null);
        // Removes the lookup tags. setRootTag lets a later bind on this root return this same
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, which passes the 0x3 mask, so both views are
                // rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while bits remain that executeBindings has not yet cleared.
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
            setData((com.alnotro.yottomanager.model.OutletMostSellingProductByPrice) variable);
        }
        else {
            // false tells a generic caller that this layout lacks the requested variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alnotro.yottomanager.model.OutletMostSellingProductByPrice Data) {
        // Assigned before the bit is set, so a pass triggered by 0x1 sees this item.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the data variable, then schedules rather than runs the view
        // update.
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
            // Swapping the bits out under the lock keeps a concurrent setData from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnotro.yottomanager.model.OutletMostSellingProductByPrice data = mData;
        java.lang.String dataTotalSale = null;
        java.lang.String dataProductName = null;
        boolean dataTotalSaleNull = false;
        boolean dataProductNameNull = false;

        // If neither bit is set, both views keep their text.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item skips both getters, leaving both views empty.
                if (data != null) {
                    // read data.totalSale
                    dataTotalSale = data.getTotalSale();
                    // read data.productName
                    dataProductName = data.getProductName();
                }


                // read data.totalSale == null
                dataTotalSaleNull = (dataTotalSale) == (null);
                // read data.productName == null
                dataProductNameNull = (dataProductName) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(dataTotalSaleNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataProductNameNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        java.lang.String dataProductNameJavaLangObjectNullString = null;
        java.lang.String dataTotalSaleJavaLangObjectNullString = null;
        // Example: name "Rice" with totalSale "450" shows both as given. A totalSale of null shows
        // empty text instead.
        if ((dirtyFlags & 0x3L) != 0) {
                if (dataProductNameNull) {
                    dataProductNameJavaLangObjectNullString = "";
                }
                else {
                    dataProductNameJavaLangObjectNullString = dataProductName;
                }
                if (dataTotalSaleNull) {
                    dataTotalSaleJavaLangObjectNullString = "";
                }
                else {
                    dataTotalSaleJavaLangObjectNullString = dataTotalSale;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.soldProductNameTextView, dataProductNameJavaLangObjectNullString);
            // The total sale is a String and is shown without formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.soldProductValueTextView, dataTotalSaleJavaLangObjectNullString);
        }
    }
    /**
     * Replaced by 0x2 from the constructor's invalidateAll before any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
