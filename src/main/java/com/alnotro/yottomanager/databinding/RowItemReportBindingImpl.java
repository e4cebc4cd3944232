/*
 * Fills a report row card from one ItemReportProductInfo, turning product id, name, quantity and
 * total sale into text, with fallbacks for missing values. setData and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and writes the four texts. Inside executeBindings, further bits from 0x4 upward are set on
 * a local copy to record which branch each value took; 0x20 and 0x80 decide whether the sale and
 * id strings are built. The row only reads the model; nothing flows back.
 */
package com.alnotro.yottomanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RowItemReportBindingImpl extends RowItemReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views, so all five slots of the bindings array come from the layout's
     * bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowItemReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowItemReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 1 id, 3 quantity, 4 sale, 2 name, with the root card in slot 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.reportProductIdTextView.setTag(null);
        this.reportProductQuantityTextView.setTag(null);
        this.reportProductSaleView.setTag(null);
        this.reportProductnameTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, replacing the all-ones start value; since 0x2 lies in the 0x3 mask,
                // every text is recomputed.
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
        // Only variable id 3 is taken and routed to setData; any other id returns false.
        if (3 == variableId) {
            setData((com.alnotro.yottomanager.model.ItemReportProductInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alnotro.yottomanager.model.ItemReportProductInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // Marks the data bit; the views change only when executeBindings runs after the
            // requested rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes made inside the model show only after
        // setData or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags together under the lock, so a change made during this
            // pass schedules a new pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnotro.yottomanager.model.ItemReportProductInfo Data = mData;
        java.lang.Double dataTotalSale = null;
        java.lang.String dataProductName = null;
        float dataQuantity = 0;
        int dataMenuProductId = 0;
        boolean dataTotalSaleNotNull = false;
        boolean dataProductNameNull = false;
        java.lang.String javaLangStringValueOfDataQuantity = null;
        java.lang.String javaLangStringValueOfDataMenuProductId = null;
        boolean quantityStringNull = false;
        boolean idStringNotNull = false;
        java.lang.String productNameText = null;
        java.lang.String quantityText = null;
        java.lang.String totalSaleString = null;
        java.lang.String idHashString = null;
        java.lang.String idText = null;
        java.lang.String saleText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no data, totalSale and name stay null and quantity and id stay 0, so the
                // row shows id "# 0", quantity "0.0", sale "0" and an empty name.
                if (Data != null) {
                    // read Data.totalSale
                    dataTotalSale = Data.getTotalSale();
                    // read Data.productName
                    dataProductName = Data.getProductName();
                    // read Data.quantity
                    dataQuantity = Data.getQuantity();
                    // read Data.menuProductId
                    dataMenuProductId = Data.getMenuProductId();
                }


                // read Data.totalSale != null
                dataTotalSaleNotNull = (dataTotalSale) != (null);
                // read Data.productName == null
                dataProductNameNull = (dataProductName) == (null);
                // read String.valueOf(Data.quantity)
                javaLangStringValueOfDataQuantity = java.lang.String.valueOf(dataQuantity);
                // read String.valueOf(Data.menuProductId)
                javaLangStringValueOfDataMenuProductId = java.lang.String.valueOf(dataMenuProductId);
                // Branch bits live only in the local dirtyFlags and are gone after this call; 0x20
                // marks a present totalSale and 0x10 a missing one.
                if((dirtyFlags & 0x3L) != 0) {
                    if(dataTotalSaleNotNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= dataProductNameNull ? 0x8L : 0x4L;
                }
                // read String.valueOf(Data.quantity) == null
                quantityStringNull = (javaLangStringValueOfDataQuantity) == (null);
                // read String.valueOf(Data.menuProductId) != null
                idStringNotNull = (javaLangStringValueOfDataMenuProductId) != (null);
                if((dirtyFlags & 0x3L) != 0) {
                        // String.valueOf of a float never returns null, so quantity always shows
                        // its decimal form, for example 3.0f as "3.0".
                        dirtyFlags |= quantityStringNull ? 0x200L : 0x100L;
                }
                if((dirtyFlags & 0x3L) != 0) {
                    // Likewise, String.valueOf of an int is never null, so the id always takes the
                    // "# " form built under 0x80.
                    if(idStringNotNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            productNameText = dataProductNameNull ? "" : dataProductName;
            quantityText = quantityStringNull ? "" : javaLangStringValueOfDataQuantity;
        }
        // Only built when totalSale is present, so 1500.5 becomes "1500.5"; a missing total never
        // reaches safeUnbox and shows "0" below.
        if ((dirtyFlags & 0x20L) != 0) {
            // read String.valueOf(Data.totalSale)
            totalSaleString = java.lang.String.valueOf(ViewDataBinding.safeUnbox(dataTotalSale));
        }
        // Example: a menuProductId of 12 gives "# 12".
        if ((dirtyFlags & 0x80L) != 0) {
            // read "# " + String.valueOf(Data.menuProductId)
            idHashString = "# " + javaLangStringValueOfDataMenuProductId;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            idText = idStringNotNull ? idHashString : "";
            saleText = dataTotalSaleNotNull ? totalSaleString : "0";
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // All four texts are written together whenever the data bit or the full-refresh bit
            // was set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportProductIdTextView, idText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportProductQuantityTextView, quantityText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportProductSaleView, saleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportProductnameTextView, productNameText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
