/*
 * Shows one StockData object on the views of a stock row card. The public constructor finds the
 * views with mapBindings, passes four of them to the RowStockBinding superclass and keeps the rest
 * in its own fields, then calls invalidateAll so the first pass runs. setStockData (or setVariable
 * with id 9) stores the object and sets bit 0x1 of mDirtyFlags; invalidateAll sets bit 0x2, and
 * both ask for a rebind. executeBindings then takes and clears those bits under the object's lock.
 * If either bit is set, it copies name, unit, quantity, SKU and encriptedPrice into text views and
 * shows or hides the SKU and price views.
 */
package com.alnotro.yottomanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnotro.yottomanager.R;

public class RowStockBindingImpl extends RowStockBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot table for views that have an id but no binding expression; it is filled in the static
     * block below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Puts networkImageView in slot 7 of the bindings array, so mapBindings finds that image
        // view by its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.networkImageView, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * The RelativeLayout from slot 1 is kept only so its tag can be cleared; executeBindings never
     * writes to it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Slot 3 shows the SKU string and is set to GONE whenever isSKUPresent is false.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Slot 4 shows encriptedPrice and is set to GONE whenever isEncriptedPricePresent is false.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * The size 8 has to reach the highest slot used, 7, so that networkImageView fits; slot 0 is
     * the CardView root.
     */
    public RowStockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowStockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then the image view from slot 7 and the text views from slots
        // 2, 6 and 5, in the order the superclass constructor takes them.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Each bound view's tag is cleared once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.stockProductNameTextView.setTag(null);
        this.stockProductUnitTextView.setTag(null);
        this.stockQuantityTextView.setTag(null);
        // Links the root back to this binding, then invalidateAll marks the whole row dirty and
        // schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so a pending 0x1 bit is replaced; 0x2 still
                // falls inside the 0x3 mask, so the next pass rebinds everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the setters, so it reports true from any set or invalidate until
        // executeBindings clears the flags.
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
            // Only id 9 is accepted; any other id returns false so the caller knows the variable
            // was not taken. A non-StockData value here throws ClassCastException.
            if (9 == variableId) {
                setStockData((com.alnotro.yottomanager.model.StockData) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setStockData(@Nullable com.alnotro.yottomanager.model.StockData StockData) {
        // Null and unchanged objects are not filtered out; every call sets bit 0x1, notifies
        // listeners of property 9 and requests a rebind.
        this.mStockData = StockData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Zero observed fields were given to the superclass, so later changes inside StockData reach
     * the views only through another setStockData or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under one lock means a setter that runs after this
        // point sets its bit again and triggers another pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stockDataProductSKU = null;
        // mStockData is read once, so the whole pass uses one object even if a setter swaps it
        // meanwhile.
        com.alnotro.yottomanager.model.StockData stockData = mStockData;
        java.lang.String stockDataEncriptedPrice = null;
        java.lang.String stockDataStockQuantity = null;
        int stockDataIsEncriptedPricePresentViewVISIBLEViewGONE = 0;
        int stockDataIsSKUPresentViewVISIBLEViewGONE = 0;
        java.lang.String stockDataName = null;
        java.lang.String stockDataProduct_unit = null;
        boolean stockDataProductSKUIsNull = false;
        boolean stockDataEncriptedPriceIsNull = false;
        boolean stockDataNameIsNull = false;
        boolean stockDataProduct_unitIsNull = false;
        boolean stockDataIsEncriptedPricePresent = false;
        boolean stockDataIsSKUPresent = false;

        // Bits 0x1 (variable set) and 0x2 (invalidateAll) are the only triggers; with neither set,
        // nothing is read and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null stockData the strings stay null and both presence flags stay false,
                // so the texts fall back to "" and the SKU and price views end up GONE.
                if (stockData != null) {
                    // read stockData.productSKU
                    stockDataProductSKU = stockData.getProductSKU();
                    // read stockData.encriptedPrice
                    stockDataEncriptedPrice = stockData.getEncriptedPrice();
                    // read stockData.name
                    stockDataName = stockData.getName();
                    // read stockData.product_unit
                    stockDataProduct_unit = stockData.getProduct_unit();
                    // read stockData.isEncriptedPricePresent
                    stockDataIsEncriptedPricePresent = stockData.isEncriptedPricePresent();
                    // read stockData.isSKUPresent
                    stockDataIsSKUPresent = stockData.isSKUPresent();
                    // read stockData.stockQuantity
                    stockDataStockQuantity = stockData.getStockQuantity();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (stockDataIsEncriptedPricePresent) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (stockDataIsSKUPresent) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read stockData.productSKU == null
                stockDataProductSKUIsNull = (stockDataProductSKU) == (null);
                // read stockData.encriptedPrice == null
                stockDataEncriptedPriceIsNull = (stockDataEncriptedPrice) == (null);
                // read stockData.name == null
                stockDataNameIsNull = (stockDataName) == (null);
                // read stockData.product_unit == null
                stockDataProduct_unitIsNull = (stockDataProduct_unit) == (null);


                // read stockData.isEncriptedPricePresent ? View.VISIBLE : View.GONE
                stockDataIsEncriptedPricePresentViewVISIBLEViewGONE = ((stockDataIsEncriptedPricePresent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read stockData.isSKUPresent ? View.VISIBLE : View.GONE
                stockDataIsSKUPresentViewVISIBLEViewGONE = ((stockDataIsSKUPresent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if ((dirtyFlags & 0x3L) != 0) {
                if (stockDataProductSKUIsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (stockDataEncriptedPriceIsNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (stockDataNameIsNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (stockDataProduct_unitIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read stockData.productSKU == null ? "" : stockData.productSKU
                stockDataProductSKU = ((stockDataProductSKUIsNull) ? ("") : (stockDataProductSKU));
                // read stockData.encriptedPrice == null ? "" : stockData.encriptedPrice
                stockDataEncriptedPrice = ((stockDataEncriptedPriceIsNull) ? ("") : (stockDataEncriptedPrice));
                // read stockData.name == null ? "" : stockData.name
                stockDataName = ((stockDataNameIsNull) ? ("") : (stockDataName));
                // read stockData.product_unit == null ? "" : stockData.product_unit
                stockDataProduct_unit = ((stockDataProduct_unitIsNull) ? ("") : (stockDataProduct_unit));
        }
        // Example: name null, product_unit "kg", stockQuantity "12", isSKUPresent true and
        // productSKU null give name "", unit "kg", quantity "12", and slot 3 shows "" but stays
        // VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stockDataProductSKU);
            this.mboundView3.setVisibility(stockDataIsSKUPresentViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stockDataEncriptedPrice);
            this.mboundView4.setVisibility(stockDataIsEncriptedPricePresentViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockProductNameTextView, stockDataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockProductUnitTextView, stockDataProduct_unit);
            // stockQuantity is the one string passed through as read, with no replacement of null
            // by "".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockQuantityTextView, stockDataStockQuantity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
