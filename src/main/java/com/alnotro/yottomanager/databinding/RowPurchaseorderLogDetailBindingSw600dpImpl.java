/*
 * Binds one purchase order log product row. It finds the row's views in an inflated layout, keeps
 * the current PurchaseOrderLogProduct, and writes its product name, quantity and basic unit into
 * three TextViews. setData and invalidateAll set bits in mDirtyFlags and request a rebind. The
 * data binding library later calls executeBindings, which takes and clears those bits under the
 * object's lock. When bit 0x1 or 0x2 is set, it reads the three getters and pushes the values to
 * the views, turning each null into an empty string. No observable fields are watched, so only
 * another setData or invalidateAll call refreshes the views.
 */
package com.alnotro.yottomanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;

public class RowPurchaseorderLogDetailBindingSw600dpImpl extends RowPurchaseorderLogDetailBinding  {

    /**
     * Null because the layout includes no other bound layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the 12-entry bindings array. Slots 0 to 3 are not listed here;
     * they are filled from the binding tags on the root card and the three bound TextViews.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poLogProductUnitPriceStaticTextView, 4);
        sViewsWithIds.put(R.id.poLogProductUnitPriceUnitTextView, 5);
        sViewsWithIds.put(R.id.poLogProductUnitPriceTextView, 6);
        sViewsWithIds.put(R.id.poLogProductTotalPriceUnitTextView, 7);
        sViewsWithIds.put(R.id.poLogProductTotalPriceTextView, 8);
        sViewsWithIds.put(R.id.poLogMetaDetailButton, 9);
        sViewsWithIds.put(R.id.poLogmetaDetailLayout, 10);
        sViewsWithIds.put(R.id.poLogProductMetaRecyclerView, 11);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCardView;

    /**
     * Public entry point. mapBindings walks the root view once and returns 12 views, indexed by
     * sViewsWithIds and the layout's binding tags, and the private constructor unpacks them.
     */
    public RowPurchaseorderLogDetailBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot index must match both the layout and the parameter order of the base constructor.
     * A mismatch shows up as a ClassCastException here or as a view wired to the wrong field. The
     * 0 passed to super means no observable local fields are tracked.
     */
    private RowPurchaseorderLogDetailBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the binding tags on the root and the bound TextViews once mapping is done.
        // setRootTag then stores this binding on the root so it can be found from the view.
        this.rootCardView.setTag(null);
        this.poLogProductNameTextView.setTag(null);
        this.poLogProductQuantityTextView.setTag(null);
        this.poLogProductQuantityUnitTextView.setTag(null);
        setRootTag(root);
        // Forces a first bind even before any data is set, which leaves all three TextViews
        // showing empty text.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags. Bit 0x2 alone means rebind everything, and it also
     * replaces the all-ones starting value of mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set: from construction, setData or invalidateAll until
     * executeBindings clears the flags.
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
     * Only variable id 3 is accepted and routed to setData; any other id returns false and changes
     * nothing. A value of the wrong type for id 3 fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setData((com.alnotro.yottomanager.model.PurchaseOrderLogProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.alnotro.yottomanager.model.PurchaseOrderLogProduct Data) {
        // mData is stored before the flag is raised, so the pass this call requests reads the new
        // value.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed, then schedules executeBindings
        // through requestRebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable objects are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a setData that arrives during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnotro.yottomanager.model.PurchaseOrderLogProduct data = mData;
        java.lang.String mDataQuantity = null;
        java.lang.String mDataBasicUnit = null;
        java.lang.String mDataProductName = null;
        boolean mDataQuantityJavaLangObjectNull = false;
        boolean mDataBasicUnitJavaLangObjectNull = false;
        boolean mDataProductNameJavaLangObjectNull = false;
        java.lang.String mDataQuantityJavaLangStringNull = null;
        java.lang.String mDataBasicUnitJavaLangStringNull = null;
        java.lang.String mDataProductNameJavaLangStringNull = null;

        // Bit 0x1 (setData) or 0x2 (invalidateAll) means all three values are reread. When data is
        // null the getters are skipped and all three stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read Data.quantity
                    mDataQuantity = data.getProductQuantity();
                    // read Data.basic_unit
                    mDataBasicUnit = data.getProductBasicUnit();
                    // read Data.product_name
                    mDataProductName = data.getProductName();
                }


                // read (Data.quantity) == (null)
                mDataQuantityJavaLangObjectNull = (mDataQuantity) == (null);
                // read (Data.basic_unit) == (null)
                mDataBasicUnitJavaLangObjectNull = (mDataBasicUnit) == (null);
                // read (Data.product_name) == (null)
                mDataProductNameJavaLangObjectNull = (mDataProductName) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(mDataQuantityJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(mDataBasicUnitJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(mDataProductNameJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Each null value becomes "". For example, name "Rice", quantity null and unit "kg" give
        // the TextViews "Rice", "" and "kg". A null data object gives three empty strings.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (Data.quantity) == (null) ? "" : Data.quantity
                mDataQuantityJavaLangStringNull = ((mDataQuantityJavaLangObjectNull) ? ("") : (mDataQuantity));
                // read (Data.basic_unit) == (null) ? "" : Data.basic_unit
                mDataBasicUnitJavaLangStringNull = ((mDataBasicUnitJavaLangObjectNull) ? ("") : (mDataBasicUnit));
                // read (Data.product_name) == (null) ? "" : Data.product_name
                mDataProductNameJavaLangStringNull = ((mDataProductNameJavaLangObjectNull) ? ("") : (mDataProductName));
        }

        // TextViewBindingAdapter.setText compares against the current text and skips the update
        // when it is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poLogProductNameTextView, mDataProductNameJavaLangStringNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poLogProductQuantityTextView, mDataQuantityJavaLangStringNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poLogProductQuantityUnitTextView, mDataBasicUnitJavaLangStringNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
