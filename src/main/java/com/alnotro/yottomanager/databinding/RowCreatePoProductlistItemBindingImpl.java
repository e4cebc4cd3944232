/*
 * Fills the product row's text views from the bound VendorProduct and tracks pending work in a bit
 * mask. setData sets bit 0x1 and invalidateAll sets 0x2 in mDirtyFlags under the object's lock,
 * and each then requests a rebind. executeBindings later takes and clears the mask, reads the
 * product's name, unit, current stock, purchase price and confirmed required stock, replaces most
 * nulls with empty strings and writes six text views. Higher bits are set only in the pass's local
 * copy, to record which side of each null test was taken. No fields are observed, so a change
 * inside a VendorProduct shows only after setData or invalidateAll is called again.
 */
package com.alnotro.yottomanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alnotro.yottomanager.R;

public class RowCreatePoProductlistItemBindingImpl extends RowCreatePoProductlistItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with only an id get fixed slots 8 to 11 in the array built by mapBindings. Slots 0
        // to 7 hold the root card, the inner relative layout and the six expression-bound text
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.createPOProductNetworkImageView, 8);
        sViewsWithIds.put(R.id.createPOMetaDetailButton, 9);
        sViewsWithIds.put(R.id.metaDetailLayout, 10);
        sViewsWithIds.put(R.id.productMetaRecyclerView, 11);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public RowCreatePoProductlistItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns 12 slots, indices 0 to 11, which the private
        // constructor casts one by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RowCreatePoProductlistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The casts must follow the parameter
        // order of RowCreatePoProductlistItemBinding's constructor, so slot 7 (lending price)
        // comes before slot 2 (name).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        // Each view fed by an expression has its tag set to null after lookup. The id-only views
        // in slots 8 to 11 keep their tags.
        this.createPOCurrentAmountTextView.setTag(null);
        this.createPOCurrentAmountUnitTextView.setTag(null);
        this.createPOProductLendingPriceTextView.setTag(null);
        this.createPOProductNameTextView.setTag(null);
        this.createPORequiredAmountTextView.setTag(null);
        this.createPORequiredAmountUnitTextView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view. invalidateAll then schedules the first pass, so a
        // new row shows values, or empty strings, without an explicit setData.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the mask instead of ORing it, which drops a pending 0x1. No work is
                // lost, because every write in executeBindings is guarded by the 0x3 mask, which
                // covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setData or invalidateAll, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted, and it is forwarded to setData. Any other id returns
        // false and leaves the binding unchanged. A value of another type throws
        // ClassCastException at the cast.
        if (3 == variableId) {
            setData((com.alnotro.yottomanager.model.VendorProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alnotro.yottomanager.model.VendorProduct Data) {
        // The field is written before the flag, so a pass that sees bit 0x1 reads the new product.
        // notifyPropertyChanged(3) then informs listeners on this binding, and finally a rebind is
        // requested.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observed field can mark the binding dirty. With zero local fields
        // there is nothing to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and zeroed under the lock. A setData that arrives mid-pass therefore
        // raises a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnotro.yottomanager.model.VendorProduct Data = mData;
        boolean DataVendorProductNameIsNull = false;
        boolean DataVendorProductBasicUnitIsNull = false;
        boolean DataVendorProductCurrentStockIsNull = false;
        boolean DataConfirmedrequiredStockIsNull = false;
        boolean DataConfirmedrequiredStockIsNotNull = false;
        java.lang.String DataVendorProductName = null;
        java.lang.String DataPurchasePrice = null;
        java.lang.String DataVendorProductBasicUnit = null;
        java.lang.String DataVendorProductCurrentStock = null;
        com.alnotro.yottomanager.model.CustomCreatePOModel DataCustomCreatePOData = null;
        java.lang.String DataCustomCreatePODataConfirmedrequiredStock = null;
        java.lang.String DataVendorProductNameOrEmpty = null;
        java.lang.String DataVendorProductCurrentStockOrEmpty = null;
        java.lang.String DataConfirmedrequiredStockOrEmpty = null;
        java.lang.String DataVendorProductBasicUnitOrEmpty = null;
        java.lang.String RequiredAmountUnit = null;

        // Bit 0x1 or 0x2 triggers every read. When Data is null, all read values stay null, and
        // each text except the price falls back to an empty string below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Data != null) {
                    // read data.vendorProductName
                    DataVendorProductName = Data.getVendorProductName();
                    // read data.vendorProductBasicUnit
                    DataVendorProductBasicUnit = Data.getVendorProductBasicUnit();
                    // read data.vendorProductCurrentStock
                    DataVendorProductCurrentStock = Data.getVendorProductCurrentStock();
                    // read data.purchasePrice
                    DataPurchasePrice = Data.getPurchasePrice();
                    // read data.customCreatePOData
                    DataCustomCreatePOData = Data.getCustomCreatePOData();
                }

                // read data.vendorProductName == null
                DataVendorProductNameIsNull = (DataVendorProductName) == (null);
                // read data.vendorProductBasicUnit == null
                DataVendorProductBasicUnitIsNull = (DataVendorProductBasicUnit) == (null);
                // read data.vendorProductCurrentStock == null
                DataVendorProductCurrentStockIsNull = (DataVendorProductCurrentStock) == (null);
            // The bits added here record which side of each null test was taken. For the name,
            // 0x20 means null and 0x10 means not. For the unit, 0x8 means null and 0x4 means not.
            // For the current stock, 0x800 means null and 0x400 means not. The confirmed stock
            // uses two pairs: 0x80 not null or 0x40 null, and 0x200 null or 0x100 not null. Only
            // 0x4 and 0x80 are tested again below.
            if((dirtyFlags & 0x3L) != 0) {
                if(DataVendorProductNameIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Inside this block a 0x3 bit is already set, so this 0x83 test always passes.
            if((dirtyFlags & 0x83L) != 0) {
                if(DataVendorProductBasicUnitIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(DataVendorProductCurrentStockIsNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // With a null product this object stays null. The confirmed required stock is then
                // null too, so both the required amount and its unit show empty.
                if (DataCustomCreatePOData != null) {
                    // read data.customCreatePOData.confirmedrequiredStock
                    DataCustomCreatePODataConfirmedrequiredStock = DataCustomCreatePOData.getConfirmedrequiredStock();
                }

                // read data.customCreatePOData.confirmedrequiredStock != null
                DataConfirmedrequiredStockIsNotNull = (DataCustomCreatePODataConfirmedrequiredStock) != (null);
                // read data.customCreatePOData.confirmedrequiredStock == null
                DataConfirmedrequiredStockIsNull = (DataCustomCreatePODataConfirmedrequiredStock) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(DataConfirmedrequiredStockIsNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(DataConfirmedrequiredStockIsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Example: name "Rice", current stock "12" and confirmed stock "5" pass through unchanged.
        // Any of these that is null becomes "".
        if ((dirtyFlags & 0x3L) != 0) {
                DataVendorProductNameOrEmpty = ((DataVendorProductNameIsNull) ? ("") : (DataVendorProductName));
                DataConfirmedrequiredStockOrEmpty = ((DataConfirmedrequiredStockIsNull) ? ("") : (DataCustomCreatePODataConfirmedrequiredStock));
                DataVendorProductCurrentStockOrEmpty = ((DataVendorProductCurrentStockIsNull) ? ("") : (DataVendorProductCurrentStock));
        }
        // Bit 0x4 was set only when the first unit read was non-null. The getter is called a
        // second time only in that case, and the second value feeds the unit texts.
        if ((dirtyFlags & 0x4L) != 0 && Data != null) {
                // read data.vendorProductBasicUnit
                DataVendorProductBasicUnit = Data.getVendorProductBasicUnit();
        }
        // Reached whenever a 0x3 bit is set, because 0x83 includes those bits. A null unit gives
        // "" for the current amount unit.
        if ((dirtyFlags & 0x83L) != 0) {
                DataVendorProductBasicUnitOrEmpty = ((DataVendorProductBasicUnitIsNull) ? ("") : (DataVendorProductBasicUnit));
            // Example: unit "kg" with confirmed stock "5" puts "kg" beside the required amount.
            // Unit "kg" with a null confirmed stock puts "" there, while the current amount unit
            // still shows "kg".
            if ((dirtyFlags & 0x3L) != 0) {
                // the unit beside the required amount is shown only once a required stock is confirmed
                RequiredAmountUnit = ((DataConfirmedrequiredStockIsNotNull) ? (DataVendorProductBasicUnitOrEmpty) : (""));
            }
        }
        // All six texts are written together, and only when setData or invalidateAll marked the
        // binding. The purchase price skips the empty-string fallback, so a null price reaches the
        // adapter as null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.createPOCurrentAmountTextView, DataVendorProductCurrentStockOrEmpty);
            TextViewBindingAdapter.setText(this.createPOCurrentAmountUnitTextView, DataVendorProductBasicUnitOrEmpty);
            TextViewBindingAdapter.setText(this.createPOProductLendingPriceTextView, DataPurchasePrice);
            TextViewBindingAdapter.setText(this.createPOProductNameTextView, DataVendorProductNameOrEmpty);
            TextViewBindingAdapter.setText(this.createPORequiredAmountTextView, DataConfirmedrequiredStockOrEmpty);
            TextViewBindingAdapter.setText(this.createPORequiredAmountUnitTextView, RequiredAmountUnit);
        }
    }
    /**
     * Starts with every bit set. The constructor's call to invalidateAll overwrites it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
