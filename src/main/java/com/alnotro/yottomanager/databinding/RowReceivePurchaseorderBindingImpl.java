/*
 * Binds a PurchaseOrderReceiveData to a receive row: status, order name, vendor name and a "#
 * "-prefixed id go into four text views. setPodata sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears those bits under the lock and, when either is present, reads
 * the four values once and writes them as text. Null values or a null podata show as "". The
 * detail button is captured but gets no values or listeners here.
 */
package com.alnotro.yottomanager.databinding;

import android.view.View;

import com.alnotro.yottomanager.R;

public class RowReceivePurchaseorderBindingImpl extends RowReceivePurchaseorderBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the detail button is found by id; the card in slot 0 and the text views in slots 1
        // to 4 are found through binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.receivePurchaseOrderDetailButton, 5);
    }
    // views
    private final androidx.cardview.widget.CardView cardView;

    public RowReceivePurchaseorderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 6 covers slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowReceivePurchaseorderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.poReceiveStatusTextView.setTag(null);
        this.receivePONameTextView.setTag(null);
        this.receivePOSenderTextView.setTag(null);
        this.receivePOTransactionIdTextView.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass binds all four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 test in executeBindings, so overwriting any pending
                // bit loses no update.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 5 is the one setPodata passes to notifyPropertyChanged; any other id makes this
        // return false to the caller.
        if (5 == variableId) {
            setPodata((com.alnotro.yottomanager.model.PurchaseOrderReceiveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPodata(com.alnotro.yottomanager.model.PurchaseOrderReceiveData Podata) {
        this.mPodata = Podata;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change can call for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock; a setPodata call during this pass
            // sets new bits and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String podataSourceVendorName = null;
        java.lang.String podataGetPoStatus = null;
        java.lang.String podataPoStatusDashDashTextViewGone = null;
        java.lang.String podataId = null;
        java.lang.String podataPurchaseOrderName = null;
        java.lang.String podataPurchaseOrderNameApostropheApostropheTextViewGone = null;
        com.alnotro.yottomanager.model.PurchaseOrderReceiveData podata = mPodata;
        java.lang.String podataSourceVendorNameApostropheApostropheTextViewGone = null;
        java.lang.String podataIdDashDashPodataIdAndroidVisibilityGore1355062 = null;
        java.lang.String podataIdEmptyAndroidVisibilityGoneAndroidVisibilityGore = null;

        // True after setPodata (0x1) or invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null podata leaves every value null, and each then becomes "" below.
                if (podata != null) {
                    // read podata.getSourceVendorName()
                    podataSourceVendorName = podata.getSourceVendorName();
                    // read podata.getPoStatus()
                    podataGetPoStatus = podata.getPoStatus();
                    // read podata.getId()
                    podataId = podata.getId();
                    // read podata.getPurchaseOrderName()
                    podataPurchaseOrderName = podata.getPurchaseOrderName();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if ((podataSourceVendorName) == (null)) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if ((podataGetPoStatus) == (null)) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // A non-null id sets 0x8, the only one of these local bits read again, and it guards
            // the "# " concatenation.
            if ((dirtyFlags & 0x3L) != 0) {
                if (podataId != null) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if ((podataPurchaseOrderName) == (null)) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (podata.getPoStatus()) == (null) ? ("") : (podata.getPoStatus())
                podataPoStatusDashDashTextViewGone = ((podataGetPoStatus) == (null) ? ("") : (podataGetPoStatus));
                // read (podata.getPurchaseOrderName()) == (null) ? ("") : (podata.getPurchaseOrderName())
                podataPurchaseOrderNameApostropheApostropheTextViewGone = ((podataPurchaseOrderName) == (null) ? ("") : (podataPurchaseOrderName));
                // read (podata.getSourceVendorName()) == (null) ? ("") : (podata.getSourceVendorName())
                podataSourceVendorNameApostropheApostropheTextViewGone = ((podataSourceVendorName) == (null) ? ("") : (podataSourceVendorName));
        }

        // Worked example: id "42" becomes "# 42". Java string concatenation would turn a null id
        // into "# null", which this guard keeps out.
        if ((dirtyFlags & 0x8L) != 0) {

                // read ("# ") + (podata.getId())
                podataIdDashDashPodataIdAndroidVisibilityGore1355062 = ("# ") + ((podataId));
        }

        // A null id, or a null podata, yields "" instead of the prefixed id.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (podata.getId()) != (null) ? ("# ") + (podata.getId()) : ("")
                podataIdEmptyAndroidVisibilityGoneAndroidVisibilityGore = ((podataId) != (null) ? (podataIdDashDashPodataIdAndroidVisibilityGore1355062) : (""));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each text is already null-coalesced, so a missing value blanks its view instead of
            // leaving its previous text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poReceiveStatusTextView, podataPoStatusDashDashTextViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivePONameTextView, podataPurchaseOrderNameApostropheApostropheTextViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivePOSenderTextView, podataSourceVendorNameApostropheApostropheTextViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivePOTransactionIdTextView, podataIdEmptyAndroidVisibilityGoneAndroidVisibilityGore);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
