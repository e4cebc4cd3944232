/*
 * Implements the manage-detail row binding. It maps the inflated card's views and keeps the
 * current PurchaseOrderItem. On each rebind it writes the item's id, product name, quantity and
 * basic unit into four TextViews, and shows or hides the meta detail button. setData and
 * invalidateAll raise bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock; when 0x1 or 0x2 is among them, it rereads every getter and
 * pushes all five values. Nothing observable is watched, so changes inside the item appear only
 * after another setData or invalidateAll.
 */
package com.alnotro.yottomanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;

public class RowPurchaseorderManageDetailBindingImpl extends RowPurchaseorderManageDetailBinding  {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the layout and the recycler view are found by id, at slots 6 and 7. Slots 0 to 5 hold
     * the root card, the four TextViews and the button, found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.MangePOmetaDetailLayout, 6);
        sViewsWithIds.put(R.id.managepoProductMetaRecyclerView, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCardView;

    /**
     * mapBindings fills an 8-slot array from the root in one pass, and the private constructor
     * unpacks it.
     */
    public RowPurchaseorderManageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order must match the base constructor's parameters: 6 is the layout, 5 the button, 7
     * the recycler, and 1 to 4 the id, name, quantity and unit TextViews. A wrong index shows up
     * as a ClassCastException or a swapped view.
     */
    private RowPurchaseorderManageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The button's tag is cleared along with the other bound views because its visibility is
        // bound.
        this.managePOMetaDetailButton.setTag(null);
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCardView.setTag(null);
        this.poIdTextView.setTag(null);
        this.poProductNameTextView.setTag(null);
        this.poQuantityTextView.setTag(null);
        this.poQuantityUnitTextView.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll then schedules the first
        // pass, which runs with null data.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, replacing the all-ones starting flags with just the full-rebind bit
     * 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction, setData or invalidateAll until executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3 maps to setData; other ids return false. A value for id 3 that is not a
     * PurchaseOrderItem throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setData((com.alnotro.yottomanager.model.PurchaseOrderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alnotro.yottomanager.model.PurchaseOrderItem Data) {
        // The new item is stored before the flag is raised, so the pass this call requests reads
        // it.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding about property 3, then schedules the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Returns false because, with zero local fields, nothing is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags together means a setData during this pass raises fresh
        // bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Data_purchaseOrderProductIdJavaLangObjectNullPoIdTextViewAndroidStringPoNumberDataPurchaseOrderProductId = null;
        int androidViewViewGONEAndroidViewViewVISIBLEDataIsAssignedAttribute = 0;
        java.lang.String DataPurchaseOrderQuantity = null;
        com.alnotro.yottomanager.model.PurchaseOrderItem Data = mData;
        boolean DataPurchaseOrderBasicUnitJavaLangObjectNull = false;
        boolean DataIsAssignedAttribute = false;
        java.lang.String DataPurchaseOrderProductName = null;
        java.lang.String DataPurchaseOrderBasicUnit = null;
        java.lang.String DataPurchaseOrderProductId = null;
        java.lang.String DataPurchaseOrderBasicUnitJavaLangStringNull = null;
        boolean DataPurchaseOrderProductNameJavaLangObjectNull = false;
        boolean DataPurchaseOrderQuantityJavaLangObjectNull = false;
        java.lang.String DataPurchaseOrderProductNameJavaLangStringNull = null;
        java.lang.String DataPurchaseOrderProductIdJavaLangObjectNull = null;
        java.lang.String DataPurchaseOrderQuantityJavaLangStringNull = null;

        // Either bit 0x1 or 0x2 causes every field to be reread. With null Data the getters are
        // skipped, so the strings stay null and isAssignedAttribute stays false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Data != null) {
                    // read Data.purchaseOrderProductId
                    DataPurchaseOrderProductId = Data.getPurchaseOrderProductId();
                    // read Data.purchaseOrderBasicUnit
                    DataPurchaseOrderBasicUnit = Data.getPurchaseOrderBasicUnit();
                    // read Data.isAssignedAttribute
                    DataIsAssignedAttribute = Data.isAssignedAttribute();
                    // read Data.purchaseOrderProductName
                    DataPurchaseOrderProductName = Data.getPurchaseOrderProductName();
                    // read Data.purchaseOrderQuantity
                    DataPurchaseOrderQuantity = Data.getPurchaseOrderQuantity();
                }
            // Bits 0x100 and 0x200, and 0x4 to 0x80 below, record in the local copy which way each
            // test went. They are never written back to mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(DataIsAssignedAttribute) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read String.valueOf(Data.purchaseOrderProductId)
                DataPurchaseOrderProductIdJavaLangObjectNull = java.lang.String.valueOf(DataPurchaseOrderProductId);
                // read (Data.purchaseOrderBasicUnit) == (null)
                DataPurchaseOrderBasicUnitJavaLangObjectNull = (DataPurchaseOrderBasicUnit) == (null);
                // read Data.isAssignedAttribute ? View.VISIBLE : View.GONE
                androidViewViewGONEAndroidViewViewVISIBLEDataIsAssignedAttribute = ((DataIsAssignedAttribute) ? (View.VISIBLE) : (View.GONE));
                // read (Data.purchaseOrderProductName) == (null)
                DataPurchaseOrderProductNameJavaLangObjectNull = (DataPurchaseOrderProductName) == (null);
                // read (Data.purchaseOrderQuantity) == (null)
                DataPurchaseOrderQuantityJavaLangObjectNull = (DataPurchaseOrderQuantity) == (null);

                if((dirtyFlags & 0x3L) != 0) {
                    if(DataPurchaseOrderBasicUnitJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(DataPurchaseOrderProductNameJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(DataPurchaseOrderQuantityJavaLangObjectNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // read "# " + String.valueOf(Data.purchaseOrderProductId)
            Data_purchaseOrderProductIdJavaLangObjectNullPoIdTextViewAndroidStringPoNumberDataPurchaseOrderProductId = "# " + DataPurchaseOrderProductIdJavaLangObjectNull;
        }

        // Each null name, quantity or unit becomes "". For example, name "Rice", quantity "5" and
        // unit null give "Rice", "5" and "".
        if ((dirtyFlags & 0x3L) != 0) {

                // read (Data.purchaseOrderBasicUnit) == (null) ? "" : Data.purchaseOrderBasicUnit
                DataPurchaseOrderBasicUnitJavaLangStringNull = ((DataPurchaseOrderBasicUnitJavaLangObjectNull) ? ("") : (DataPurchaseOrderBasicUnit));
                // read (Data.purchaseOrderProductName) == (null) ? "" : Data.purchaseOrderProductName
                DataPurchaseOrderProductNameJavaLangStringNull = ((DataPurchaseOrderProductNameJavaLangObjectNull) ? ("") : (DataPurchaseOrderProductName));
                // read (Data.purchaseOrderQuantity) == (null) ? "" : Data.purchaseOrderQuantity
                DataPurchaseOrderQuantityJavaLangStringNull = ((DataPurchaseOrderQuantityJavaLangObjectNull) ? ("") : (DataPurchaseOrderQuantity));
        }

        // setText skips any TextView whose text is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            // When isAssignedAttribute is true the button is VISIBLE. When it is false, or Data is
            // null, the button is GONE and takes no space in the layout.
            this.managePOMetaDetailButton.setVisibility(androidViewViewGONEAndroidViewViewVISIBLEDataIsAssignedAttribute);
            // The id text is "# " plus String.valueOf(id). Id "17" shows "# 17". Because
            // String.valueOf renders null as "null", a null id or null Data shows "# null".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poIdTextView, Data_purchaseOrderProductIdJavaLangObjectNullPoIdTextViewAndroidStringPoNumberDataPurchaseOrderProductId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poProductNameTextView, DataPurchaseOrderProductNameJavaLangStringNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poQuantityTextView, DataPurchaseOrderQuantityJavaLangStringNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poQuantityUnitTextView, DataPurchaseOrderBasicUnitJavaLangStringNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
