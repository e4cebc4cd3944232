/*
 * Binds one OrderDetails to the row's amount, id, name and quantity text views. setData stores the
 * object in mData, ORs flag 0x1 and requests a rebind, and invalidateAll sets flag 0x2.
 * executeBindings later takes and clears the flags under the object lock, reads the four values,
 * replaces nulls with defaults and writes the strings. The checkbox is mapped into its base field
 * but receives no value, and onFieldChange always returns false, so nothing inside the object is
 * observed.
 */
package com.alnotro.yottomanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;

public class RowNcbillitemBindingImpl extends RowNcbillitemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the checkbox has an id entry, placing it at slot 5 of the bindings array; slots 0
        // to 4 hold the root card and the four bound text views.
        sViewsWithIds.put(R.id.ncBillStatusCheckBox, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowNcbillitemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size, one slot per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowNcbillitemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 4 is amount, 1 id, 2
        // name, 3 quantity and 5 the checkbox, and 0 observed fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.ncBillAmountTextView.setTag(null);
        this.ncBillIdTextView.setTag(null);
        this.ncBillNameTextView.setTag(null);
        this.ncBillQTYTextView.setTag(null);
        setRootTag(root);
        // Makes the first pass write all four texts even if setData never runs, using the
        // null-object defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed; 0x2 alone suffices because every later step tests the
                // mask 0x3 and rewrites all four texts when either bit is set.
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
        // 3 is the id of the "data" variable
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
            // ORing keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // 3 is the same id that setVariable accepts for the data variable.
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
            // Taking and clearing the flags in one locked step means a setData arriving mid-pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable declarations
        java.lang.String dataProductName = null;
        java.lang.String dataSubtotalOrDefault = null;
        java.lang.String dataSubtotal = null;
        int dataIdInt = 0;
        com.alnotro.yottomanager.model.OrderDetails data = mData;
        // Quantity is unboxed to 0.0 when null and shown through String.valueOf, so 3.0 becomes
        // "3.0" and 2.5 becomes "2.5".
        double dataQuantityJavaLangDouble = 0.0;
        java.lang.Double dataQuantity = null;
        java.lang.String dataQuantityString = null;
        boolean dataProductNameNull = false;
        java.lang.String dataProductNameOrEmpty = null;
        boolean dataSubtotalNull = false;
        java.lang.String dataIntString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With data null all four reads are skipped, giving amount "0.0", id "0" from the
                // default int, name "" and quantity "0.0".
                if (data != null) {
                    // read data.product_name
                    dataProductName = data.getProduct_name();
                    // read data.subtotal
                    dataSubtotal = data.getSubtotal();
                    // read data.quantity
                    dataQuantity = data.getQuantity();
                    // read data.id
                    dataIdInt = data.getId();
                }


                // read data.product_name == null
                dataProductNameNull = (dataProductName) == (null);
                // read data.subtotal == null
                dataSubtotalNull = (dataSubtotal) == (null);
                // read data.quantity, 0.0 when null
                dataQuantityJavaLangDouble = androidx.databinding.ViewDataBinding.safeUnbox(dataQuantity);
                // read String.valueOf(data.id)
                dataIntString = java.lang.String.valueOf(dataIdInt);
            // Bits 0x4 to 0x20 only note, in the local copy, which null branch was taken; they are
            // not written back to mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataProductNameNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataSubtotalNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read String.valueOf(data.quantity)
                dataQuantityString = java.lang.String.valueOf(dataQuantityJavaLangDouble);
        }
        // A non-null subtotal String is shown unchanged; only null shows "0.0".
        if ((dirtyFlags & 0x3L) != 0) {

                // read (data.subtotal == null) ? "0.0" : data.subtotal
                dataSubtotalOrDefault = ((dataSubtotalNull) ? ("0.0") : (dataSubtotal));
                // read (data.product_name == null) ? "" : data.product_name
                dataProductNameOrEmpty = ((dataProductNameNull) ? ("") : (dataProductName));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Text is written only when 0x1 or 0x2 was set, and all four views are written
            // together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ncBillAmountTextView, dataSubtotalOrDefault);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ncBillIdTextView, dataIntString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ncBillNameTextView, dataProductNameOrEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ncBillQTYTextView, dataQuantityString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): (data.subtotal == null) ? "0.0" : data.subtotal
        flag 3 (0x8L): (data.subtotal == null) ? "0.0" : data.subtotal
        flag 4 (0x10L): (data.product_name == null) ? "" : data.product_name
        flag 5 (0x20L): (data.product_name == null) ? "" : data.product_name
    flag mapping end*/
}
