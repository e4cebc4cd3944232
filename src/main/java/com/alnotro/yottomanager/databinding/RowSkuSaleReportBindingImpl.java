/*
 * Fills one sale report row from a SkuSaleReportItemInfo. setData stores the item, marks it dirty
 * and schedules a rebind, and executeBindings later copies eleven of the item's string values into
 * the row's TextViews. The setters and executeBindings share a long of dirty bits under the
 * object's lock: bit 0x1 means the item changed, and bit 0x2 means invalidateAll asked for a full
 * refresh. The constructor needs mapBindings to run first, since every view field comes from the
 * array it returns. It ends by invalidating, so the first pass draws the row even before any item
 * is set.
 */
package com.alnotro.yottomanager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.SkuSaleReportItemInfo;

/**
 * Concrete binding for the sale report row; mData is inherited from the abstract parent, and the
 * image view in slot 13 is handed up to it, while this class keeps the views that receive text.
 */
public class RowSkuSaleReportBindingImpl extends RowSkuSaleReportBinding  {

    /**
     * The layout has no included sub-layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that carry no binding expression; the
     * network image view has none, so it is found by id and placed in slot 13, the last of the 14
     * slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.networkImageView, 13);
    }
    // views
    @NonNull
    private final CardView mboundView0;
    /**
     * Slots 0 and 1 hold the card and its inner layout; they get no text and are kept so their
     * layout tags can be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView1;
    /**
     * Slots 2 to 12 show, in slot order, bill id, bill serial number, product name, store name,
     * quantity, unit price without tax, tax amount, unit price with tax, name, phone number and
     * recorded date.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    // dirty flag
    private long mDirtyFlags;

    /**
     * Builds the binding from an already inflated row; mapBindings walks the view tree once and
     * returns 14 slots that the private constructor casts to their view types.
     */
    public RowSkuSaleReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RowSkuSaleReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable objects are watched, which matches the
        // empty onFieldChange below.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[13]
            );
        // invalidateAll at the end overwrites this with 0x2, so the net state after construction
        // is a pending full refresh.
        this.mDirtyFlags = -1;
        mboundView0 = (CardView) bindings[0];
        // Clearing the tag removes the marker the layout put on a bound view, leaving the tag free
        // for other use.
        mboundView0.setTag(null);
        mboundView1 = (RelativeLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView10 = (TextView) bindings[10];
        mboundView10.setTag(null);
        mboundView11 = (TextView) bindings[11];
        mboundView11.setTag(null);
        mboundView12 = (TextView) bindings[12];
        mboundView12.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (TextView) bindings[6];
        mboundView6.setTag(null);
        mboundView7 = (TextView) bindings[7];
        mboundView7.setTag(null);
        mboundView8 = (TextView) bindings[8];
        mboundView8.setTag(null);
        mboundView9 = (TextView) bindings[9];
        mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first pass, so the views are written even if setData is never called; each
        // then gets empty text because mData is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds to the bits; 0x2 alone already makes executeBindings
                // rewrite every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any dirty bit is set; executeBindings clears all bits at its start, so
        // this turns false as soon as a pass begins.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id this binding answers to; any other id returns false without
        // touching the binding, so a caller can offer a variable without knowing which binding
        // accepts it.
        if (3 == variableId) {
            setData((SkuSaleReportItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable SkuSaleReportItemInfo Data) {
        // The field is written outside the lock; only the dirty bit is guarded, and
        // executeBindings reads mData after it takes its snapshot of the bits.
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending refresh: flags 0x2 become 0x3, and either bit passes the 0x3 test
            // in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that variable 3 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change is reported and nothing is rebound from here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them under one lock means a setData call made during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one item even if setData swaps mData
        // meanwhile.
        SkuSaleReportItemInfo data = mData;
        String dataUnitPriceWithoutTax = null;
        boolean dataUnitPriceWithoutTaxNull = false;
        String dataBillRecordedDate = null;
        boolean dataBillRecordedDateNull = false;
        String dataProductName = null;
        boolean dataProductNameNull = false;
        String dataQuantity = null;
        boolean dataQuantityNull = false;
        String dataStoreName = null;
        boolean dataStoreNameNull = false;
        String dataTaxAmount = null;
        boolean dataTaxAmountNull = false;
        String dataPhoneNo = null;
        boolean dataPhoneNoNull = false;
        String dataBillSerialNo = null;
        boolean dataBillSerialNoNull = false;
        String dataUnitPriceWithTax = null;
        boolean dataUnitPriceWithTaxNull = false;
        String dataBillId = null;
        String stringValueOfDataBillId = null;
        boolean stringValueOfDataBillIdNull = false;
        String dataName = null;
        boolean dataNameNull = false;

        // Either the item changed (0x1) or a full refresh was asked for (0x2); the same test gates
        // the writes below, so both blocks run together.
        if ((dirtyFlags & 0x3L) != 0) {

            // When data is null, every field stays null and takes the empty branch below.
            if (data != null) {
                dataUnitPriceWithoutTax = data.getUnitPriceWithoutTax();
                dataBillRecordedDate = data.getBillRecordedDate();
                dataProductName = data.getProductName();
                dataQuantity = data.getQuantity();
                dataStoreName = data.getStoreName();
                dataTaxAmount = data.getTaxAmount();
                dataPhoneNo = data.getPhoneNo();
                dataBillSerialNo = data.getBillSerialNo();
                dataUnitPriceWithTax = data.getUnitPriceWithTax();
                dataBillId = data.getBillId();
                dataName = data.getName();
            }

            // Each null test is kept in its own flag so the substitution step further down can
            // choose empty text per value.
            dataUnitPriceWithoutTaxNull = dataUnitPriceWithoutTax == null;
            dataBillRecordedDateNull = dataBillRecordedDate == null;
            dataProductNameNull = dataProductName == null;
            dataQuantityNull = dataQuantity == null;
            dataStoreNameNull = dataStoreName == null;
            dataTaxAmountNull = dataTaxAmount == null;
            dataPhoneNoNull = dataPhoneNo == null;
            dataBillSerialNoNull = dataBillSerialNo == null;
            dataUnitPriceWithTaxNull = dataUnitPriceWithTax == null;
            // String.valueOf of a null bill id gives the text "null", not null, so the null check
            // is made on the bill id itself and this view shows empty text.
            stringValueOfDataBillId = String.valueOf(dataBillId);
            dataNameNull = dataName == null;
            stringValueOfDataBillIdNull = dataBillId == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(dataQuantityNull) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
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
            if((dirtyFlags & 0x3L) != 0) {
                if(dataUnitPriceWithTaxNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataStoreNameNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataBillSerialNoNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataTaxAmountNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataNameNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataBillRecordedDateNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataUnitPriceWithoutTaxNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataPhoneNoNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(stringValueOfDataBillIdNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // null values are shown as empty text
                dataProductName = ((dataProductNameNull) ? "" : dataProductName);
                dataName = ((dataNameNull) ? "" : dataName);
                dataStoreName = ((dataStoreNameNull) ? "" : dataStoreName);
                dataUnitPriceWithoutTax = ((dataUnitPriceWithoutTaxNull) ? "" : dataUnitPriceWithoutTax);
                dataTaxAmount = ((dataTaxAmountNull) ? "" : dataTaxAmount);
                dataBillRecordedDate = ((dataBillRecordedDateNull) ? "" : dataBillRecordedDate);
                dataPhoneNo = ((dataPhoneNoNull) ? "" : dataPhoneNo);
                stringValueOfDataBillId = ((stringValueOfDataBillIdNull) ? "" : stringValueOfDataBillId);
                dataUnitPriceWithTax = ((dataUnitPriceWithTaxNull) ? "" : dataUnitPriceWithTax);
                dataBillSerialNo = ((dataBillSerialNoNull) ? "" : dataBillSerialNo);
                dataQuantity = ((dataQuantityNull) ? "" : dataQuantity);
        }
        // Writes all eleven views at once; there is no per-view dirty check, so a change to any
        // single value rewrites every TextView.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, dataName);
            TextViewBindingAdapter.setText(this.mboundView11, dataPhoneNo);
            TextViewBindingAdapter.setText(this.mboundView12, dataBillRecordedDate);
            TextViewBindingAdapter.setText(this.mboundView2, stringValueOfDataBillId);
            TextViewBindingAdapter.setText(this.mboundView3, dataBillSerialNo);
            TextViewBindingAdapter.setText(this.mboundView4, dataProductName);
            TextViewBindingAdapter.setText(this.mboundView5, dataStoreName);
            TextViewBindingAdapter.setText(this.mboundView6, dataQuantity);
            TextViewBindingAdapter.setText(this.mboundView7, dataUnitPriceWithoutTax);
            TextViewBindingAdapter.setText(this.mboundView8, dataTaxAmount);
            TextViewBindingAdapter.setText(this.mboundView9, dataUnitPriceWithTax);
        }
    }
}
