/*
 * Binds one ReceiveStockProductDetail onto a card row that shows the product id, product name,
 * received quantity and product unit. setData stores the object, marks a dirty bit and asks for a
 * rebind. executeBindings later copies and clears the bits under a lock, reads the four getters,
 * turns null strings into empty text and writes five TextViews in one pass. The check box, holder
 * layout and quantity edit text are exposed as fields but get no values here, so their state is
 * left to other code.
 */
package com.alnotro.yottomanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnotro.yottomanager.R;

public class RowReceiveStockDetailBindingImpl extends RowReceiveStockDetailBinding {

    /**
     * No included layouts are used, so null is handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views have ids but no binding expressions, so they are found by id into
        // slots 6, 7 and 8, after the tagged views in slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirmReceiveCheckBox, 6);
        sViewsWithIds.put(R.id.receiveItemHolderLayout, 7);
        sViewsWithIds.put(R.id.receiveStockQuantityEditText, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowReceiveStockDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RowReceiveStockDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slot positions: 3 quantity, 4 quantity unit, 6 check box, 7
        // holder layout, 2 name, 8 edit text, 5 unit, 1 id. A local field count of 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Lookup tags are cleared only on the tagged views; the three views found by id are left
        // as they are.
        this.actualTransferedQtyTextView.setTag(null);
        this.actualTransferedQtyUnitTextView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.receiveStockNameTextView.setTag(null);
        this.receiveStockUnitTextView.setTag(null);
        this.receiveStockidTextView.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view can return
        // it.
        setRootTag(root);
        // Bit 0x2 makes the first executeBindings write every bound view, even while mData is
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment drops leftover bits; 0x2 alone is enough because every write is
            // gated on mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones start value that exists
            // until the constructor resets it.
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
            // Only variable id 3 is accepted. The cast throws ClassCastException for any other
            // type, and returning false for other ids tells the caller this layout lacks them.
            setData((com.alnotro.yottomanager.model.ReceiveStockProductDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.alnotro.yottomanager.model.ReceiveStockProductDetail Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks the data as changed; OR keeps a pending 0x2. Property 3 listeners are
            // then notified.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets a setData that arrives mid-pass set fresh
            // bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnotro.yottomanager.model.ReceiveStockProductDetail data = mData;
        java.lang.String dataProduct_unit = null;
        java.lang.String dataQuantity_received = null;
        java.lang.String dataProduct_name = null;
        int dataProduct_id = 0;
        java.lang.String stringValueOfDataProduct_id = null;
        boolean dataProduct_unitJavaLangObjectNull = false;
        boolean dataProduct_nameJavaLangObjectNull = false;
        boolean dataQuantity_receivedJavaLangObjectNull = false;
        boolean stringValueOfDataProduct_idJavaLangObjectNotNull = false;
        java.lang.String productIdWithPrefix = null;
        java.lang.String productUnitText = null;
        java.lang.String productNameText = null;
        java.lang.String quantityReceivedText = null;
        java.lang.String productIdText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With null data the getters are skipped, so the row shows empty text and "# 0" for
            // the id.
            if (data != null) {
                // read data.product_unit
                dataProduct_unit = data.getProduct_unit();
                // read data.product_name
                dataProduct_name = data.getProduct_name();
                // read data.product_id
                dataProduct_id = data.getProduct_id();
                // read data.quantity_received
                dataQuantity_received = data.getQuantity_received();
            }

            // read data.product_unit == null
            dataProduct_unitJavaLangObjectNull = (dataProduct_unit) == (null);
            // read data.product_name == null
            dataProduct_nameJavaLangObjectNull = (dataProduct_name) == (null);
            // read String.valueOf(data.product_id)
            stringValueOfDataProduct_id = java.lang.String.valueOf(dataProduct_id);
            // read data.quantity_received == null
            dataQuantity_receivedJavaLangObjectNull = (dataQuantity_received) == (null);
            // Bit pairs record each null test: 0x20/0x10 unit, 0x200/0x100 name, 0x8/0x4 quantity,
            // 0x80/0x40 id text. Only 0x80 is read later.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataProduct_unitJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataProduct_nameJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataQuantity_receivedJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read String.valueOf(data.product_id) != null
            stringValueOfDataProduct_idJavaLangObjectNotNull = (stringValueOfDataProduct_id) != (null);
            // String.valueOf of an int never returns null, so whenever mask 0x3 is set, 0x80 is
            // set too.
            if((dirtyFlags & 0x3L) != 0) {
                if(stringValueOfDataProduct_idJavaLangObjectNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // Example: product_id 7 gives "# 7".
        if ((dirtyFlags & 0x80L) != 0) {
            // read "# " + String.valueOf(data.product_id)
            productIdWithPrefix = ("# ") + (stringValueOfDataProduct_id);
        }

        // A null quantity, unit or name becomes "", so the view is blanked instead of being handed
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read data.quantity_received == null ? "" : data.quantity_received
            quantityReceivedText = (dataQuantity_receivedJavaLangObjectNull) ? ("") : (dataQuantity_received);
            // read data.product_unit == null ? "" : data.product_unit
            productUnitText = (dataProduct_unitJavaLangObjectNull) ? ("") : (dataProduct_unit);
            // read data.product_name == null ? "" : data.product_name
            productNameText = (dataProduct_nameJavaLangObjectNull) ? ("") : (dataProduct_name);
            // read String.valueOf(data.product_id) != null ? "# " + String.valueOf(data.product_id) : ""
            productIdText = (stringValueOfDataProduct_idJavaLangObjectNotNull) ? (productIdWithPrefix) : ("");
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actualTransferedQtyTextView, quantityReceivedText);
            // The same unit text is written to two views, one beside the received quantity and one
            // in the unit field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actualTransferedQtyUnitTextView, productUnitText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveStockNameTextView, productNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveStockUnitTextView, productUnitText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveStockidTextView, productIdText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
