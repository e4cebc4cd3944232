/*
 * Binds one purchase-order receive row to a PurchaseOrderReceiveProduct model and a
 * DashboardActivity. It fills text views and shows or hides the expiry-date layout and the detail
 * button. The two setters store a variable, set a dirty bit and request a rebind; executeBindings
 * then takes and clears those bits, reads the model once and writes the results into the views.
 * Text watchers copy edits of sale price, MRP and expiry date back into the model, and a click on
 * the expiry-date view passes that view and the activity to the model's updateExpirydate. The
 * dirty-flag word, guarded by synchronizing on this, is the state that setters and binding passes
 * share.
 */
package com.alnotro.yottomanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alnotro.yottomanager.R;

/**
 * Implements the click Listener interface so that one callback object can send clicks back to this
 * binding, tagged with a source id.
 */
public class RowPurchaseorderReceiveDetailBindingImpl extends RowPurchaseorderReceiveDetailBinding implements com.alnotro.yottomanager.generated.callback.OnClickListener.Listener {

    /**
     * Null because this row layout includes no nested binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array, so that views with an id but no
        // binding expression (slots 13 to 22) can still be found by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.confirmReceivePOCheckBox, 13);
        sViewsWithIds.put(R.id.receivePOItemHolderLayout, 14);
        sViewsWithIds.put(R.id.poProductMRPLayout, 15);
        sViewsWithIds.put(R.id.poProductUnitPriceLayout, 16);
        sViewsWithIds.put(R.id.poProductUnitPriceEditText, 17);
        sViewsWithIds.put(R.id.poProductTotalPriceLayout, 18);
        sViewsWithIds.put(R.id.poProductTotalPriceEditText, 19);
        sViewsWithIds.put(R.id.receivePODetailViewLayout, 20);
        sViewsWithIds.put(R.id.receivePOmetaInfoRecyclerView, 21);
        sViewsWithIds.put(R.id.receivePOMetaTableView, 22);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCardView;
    /**
     * These four views carry binding expressions but are not exposed by the parent binding, so
     * this class keeps its own references to them.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout expiryDateLayout;
    @NonNull
    private final android.widget.TextView currencyTextView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText salePriceEditText;
    // listeners
    private final android.view.View.OnClickListener mCallback10;

    /**
     * Finds all views under root and places them in an array of 23 slots, indexes 0 to 22, then
     * hands that array to the private constructor.
     */
    public RowPurchaseorderReceiveDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private RowPurchaseorderReceiveDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views that the parent binding exposes. The leading 0 is the number of
        // observable fields this binding tracks, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (com.evrencoskun.tableview.TableView) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            );
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing the tag once the view is found removes the binding marker from it, which leaves
        // the tag free for other use; each expression-bound view below is cleared the same way.
        this.rootCardView.setTag(null);
        this.expiryDateLayout = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.expiryDateLayout.setTag(null);
        this.currencyTextView = (android.widget.TextView) bindings[8];
        this.currencyTextView.setTag(null);
        this.salePriceEditText = (androidx.appcompat.widget.AppCompatEditText) bindings[9];
        this.salePriceEditText.setTag(null);
        this.poProductMRPEditText.setTag(null);
        this.poStockExpiryDateTextView.setTag(null);
        this.receivePODetailButton.setTag(null);
        this.receivePOMRPUnitTextView.setTag(null);
        this.receivePOProductNameTextView.setTag(null);
        this.receivePOQuantityEditText.setTag(null);
        this.receivePOQuantityUnitTextView.setTag(null);
        this.receivePOTotalPriceUnitTextView.setTag(null);
        this.receivePOUnitPriceUnitTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.alnotro.yottomanager.generated.callback.OnClickListener(this, 1);
        // The inverse listener fields further down are instance initializers, so they already
        // exist at this point, before the first binding pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4 instead of or-ing it in, because 0x4 alone
                // already satisfies every mask that executeBindings tests.
                mDirtyFlags = 0x4L;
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

    // variable ids: 2 = context, 6 = receiveData
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The cast throws ClassCastException if a known id is given a value of the wrong type.
        boolean variableSet = true;
        if (2 == variableId) {
            setContext((com.alnotro.yottomanager.activity.DashboardActivity) variable);
        }
        else if (6 == variableId) {
            setReceiveData((com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id;
            // nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 marks context. No view write in executeBindings depends on it, because the click
     * handler reads mContext only when the click happens.
     */
    @Override
    public void setContext(@Nullable com.alnotro.yottomanager.activity.DashboardActivity Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x2 marks receiveData. Together with 0x4 it forms the 0x6 mask that gates reading the
     * model and writing every displayed value.
     */
    @Override
    public void setReceiveData(@Nullable com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct ReceiveData) {
        this.mReceiveData = ReceiveData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means that a setter running during this pass
        // sets fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String receiveDataCurrency = null;
        boolean receiveDataColorStatus = false;
        boolean receiveDataProductNameEmpty = false;
        java.lang.String receiveDataProductMRP = null;
        boolean receiveDataCurrencyEmpty = false;
        boolean receiveDataSizeStatus = false;
        boolean receiveDataExpiryStatus = false;
        java.lang.String receiveDataExpiryDate = null;
        java.lang.String receiveDataSalePrice = null;
        int receiveDataExpiryStatusViewVISIBLEViewGONE = 0;
        java.lang.String receiveDataProductBasicUnit = null;
        boolean receiveDataProductBasicUnitEmpty = false;
        int receiveDataColorStatusViewVISIBLEViewGONE = 0;
        java.lang.String receiveDataCurrencyEmptyReceiveDataCurrency = null;
        java.lang.String receiveDataProductBasicUnitEmptyReceiveDataProductBasicUnit = null;
        java.lang.String receiveDataProductName = null;
        com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct receiveData = mReceiveData;
        boolean receiveDataSizeStatusReceiveDataColorStatus = false;
        java.lang.String receiveDataProductNameEmptyReceiveDataProductName = null;

        // If receiveData is null, every local keeps its default. The unit and name labels then get
        // empty strings, the sale price, MRP and date views get null, and both the expiry layout
        // and the detail button become GONE.
        if ((dirtyFlags & 0x6L) != 0) {
                    if (receiveData != null) {
                        // read receiveData.sizeStatus
                        receiveDataSizeStatus = receiveData.isSizeStatus();
                        // read receiveData.salePrice
                        receiveDataSalePrice = receiveData.getSalePrice();
                        // read receiveData.expiryStatus
                        receiveDataExpiryStatus = receiveData.isExpiryStatus();
                        // read receiveData.currency
                        receiveDataCurrency = receiveData.getCurrency();
                        // read receiveData.productName
                        receiveDataProductName = receiveData.getProductName();
                        // read receiveData.productMRP
                        receiveDataProductMRP = receiveData.getProductMRP();
                        // read receiveData.expiryDate
                        receiveDataExpiryDate = receiveData.getExpiryDate();
                        // read receiveData.productBasicUnit
                        receiveDataProductBasicUnit = receiveData.getProductBasicUnit();
                    }
                // These extra bits record which branch each condition took. Bit 0x200 is set when
                // sizeStatus is false, and it decides below whether colorStatus is read.
                if((dirtyFlags & 0x6L) != 0) {
                    if(receiveDataSizeStatus) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(receiveDataExpiryStatus) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    // read receiveData.expiryStatus ? View.VISIBLE : View.GONE
                    receiveDataExpiryStatusViewVISIBLEViewGONE = ((receiveDataExpiryStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // read (receiveData.currency) == (null)
                    receiveDataCurrencyEmpty = (receiveDataCurrency) == (null);
                    // read (receiveData.productName) == (null)
                    receiveDataProductNameEmpty = (receiveDataProductName) == (null);
                    // read (receiveData.productBasicUnit) == (null)
                    receiveDataProductBasicUnitEmpty = (receiveDataProductBasicUnit) == (null);
                // A null currency, product name or basic unit is replaced with an empty string in
                // the next step, so those labels never receive null.
                if((dirtyFlags & 0x6L) != 0) {
                    if(receiveDataCurrencyEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(receiveDataProductNameEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(receiveDataProductBasicUnitEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }

        // The currency string fills four views: the currency label and the MRP, total-price and
        // unit-price unit labels.
        if ((dirtyFlags & 0x6L) != 0) {
                // read (receiveData.currency) == (null) ? "" : receiveData.currency
                receiveDataCurrencyEmptyReceiveDataCurrency = ((receiveDataCurrencyEmpty) ? ("") : (receiveDataCurrency));
                // read (receiveData.productName) == (null) ? "" : receiveData.productName
                receiveDataProductNameEmptyReceiveDataProductName = ((receiveDataProductNameEmpty) ? ("") : (receiveDataProductName));
                // read (receiveData.productBasicUnit) == (null) ? "" : receiveData.productBasicUnit
                receiveDataProductBasicUnitEmptyReceiveDataProductBasicUnit = ((receiveDataProductBasicUnitEmpty) ? ("") : (receiveDataProductBasicUnit));
        }

        // colorStatus is only needed when sizeStatus is false
        if ((dirtyFlags & 0x200L) != 0) {
                if (receiveData != null) {
                    // read receiveData.colorStatus
                    receiveDataColorStatus = receiveData.isColorStatus();
                }
        }

            // The detail button is shown when sizeStatus or colorStatus is true. With sizeStatus
            // false and colorStatus true, bit 0x200 is set, colorStatus is read as true and the
            // button is VISIBLE. With both false it is GONE. With sizeStatus true, colorStatus is
            // never read and the button is VISIBLE.
            if((dirtyFlags & 0x6L) != 0) {

                    // read receiveData.sizeStatus ? true : receiveData.colorStatus
                    receiveDataSizeStatusReceiveDataColorStatus = ((receiveDataSizeStatus) ? (true) : (receiveDataColorStatus));
                if((dirtyFlags & 0x6L) != 0) {
                    if(receiveDataSizeStatusReceiveDataColorStatus) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read (receiveData.sizeStatus ? true : receiveData.colorStatus) ? View.VISIBLE : View.GONE
                    receiveDataColorStatusViewVISIBLEViewGONE = ((receiveDataSizeStatusReceiveDataColorStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // Runs only on a model change or a full refresh; a change to context alone (0x1) writes
        // nothing here.
        if ((dirtyFlags & 0x6L) != 0) {
            this.expiryDateLayout.setVisibility(receiveDataExpiryStatusViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.currencyTextView, receiveDataCurrencyEmptyReceiveDataCurrency);
            // Sale price, MRP and expiry date are passed through unchanged, with no empty-string
            // substitution, unlike the currency, name and unit labels.
            TextViewBindingAdapter.setText(this.salePriceEditText, receiveDataSalePrice);
            TextViewBindingAdapter.setText(this.poProductMRPEditText, receiveDataProductMRP);
            TextViewBindingAdapter.setText(this.poStockExpiryDateTextView, receiveDataExpiryDate);
            this.receivePODetailButton.setVisibility(receiveDataColorStatusViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.receivePOMRPUnitTextView, receiveDataCurrencyEmptyReceiveDataCurrency);
            TextViewBindingAdapter.setText(this.receivePOProductNameTextView, receiveDataProductNameEmptyReceiveDataProductName);
            TextViewBindingAdapter.setText(this.receivePOQuantityUnitTextView, receiveDataProductBasicUnitEmptyReceiveDataProductBasicUnit);
            TextViewBindingAdapter.setText(this.receivePOTotalPriceUnitTextView, receiveDataCurrencyEmptyReceiveDataCurrency);
            TextViewBindingAdapter.setText(this.receivePOUnitPriceUnitTextView, receiveDataCurrencyEmptyReceiveDataCurrency);
        }
        // Watchers and the click listener are attached only on a full refresh (0x4), not on every
        // model change. In the first pass the text above is set before the watchers are attached,
        // so the initial fill is not copied back into the model.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.salePriceEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, salePriceEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.poProductMRPEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, poProductMRPEditTextandroidTextAttrChanged);
            // This callback was created with source id 1, and clicks on the view end up in
            // _internalCallbackOnClick.
            this.poStockExpiryDateTextView.setOnClickListener(mCallback10);
            TextViewBindingAdapter.setTextWatcher(this.poStockExpiryDateTextView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, poStockExpiryDateTextViewandroidTextAttrChanged);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // receiveData
        com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct receiveData = mReceiveData;
        // context
        com.alnotro.yottomanager.activity.DashboardActivity context = mContext;
        // receiveData != null
        boolean receiveDataJavaLangObjectNull = (receiveData) != (null);
        // The fields are copied into locals, so the model and activity used are the ones current
        // at click time. A null model means the click is ignored, while a null context is passed
        // on as is. The sourceId is not checked; mCallback10 is the only callback this class
        // creates.
        if (receiveDataJavaLangObjectNull) {
            receiveData.updateExpirydate(callbackArg_0, context);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener salePriceEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change in the sale-price field and copies the current text into the
        // model. If no model is set, the edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of receiveData.salePrice
            //         is receiveData.setSalePrice((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(salePriceEditText);
            // localize variables for thread safety
            // receiveData
            com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct receiveData = mReceiveData;
            // receiveData != null
            boolean receiveDataJavaLangObjectNull = (receiveData) != (null);
            if (receiveDataJavaLangObjectNull) {
                receiveData.setSalePrice(callbackArg_0);
            }
        }
    };
    /**
     * Follows the same pattern for the MRP field, writing the text through setProductMRP.
     */
    private androidx.databinding.InverseBindingListener poProductMRPEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of receiveData.productMRP
            //         is receiveData.setProductMRP((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(poProductMRPEditText);
            // localize variables for thread safety
            // receiveData
            com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct receiveData = mReceiveData;
            // receiveData != null
            boolean receiveDataJavaLangObjectNull = (receiveData) != (null);
            if (receiveDataJavaLangObjectNull) {
                receiveData.setProductMRP(callbackArg_0);
            }
        }
    };
    /**
     * Follows the same pattern for the expiry-date view, so any text placed in it, including text
     * set by code, reaches the model through setExpiryDate.
     */
    private androidx.databinding.InverseBindingListener poStockExpiryDateTextViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of receiveData.expiryDate
            //         is receiveData.setExpiryDate((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(poStockExpiryDateTextView);
            // localize variables for thread safety
            // receiveData
            com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct receiveData = mReceiveData;
            // receiveData != null
            boolean receiveDataJavaLangObjectNull = (receiveData) != (null);
            if (receiveDataJavaLangObjectNull) {
                receiveData.setExpiryDate(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener receivePOQuantityEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of receiveData.productMRP
            //         is receiveData.setProductMRP((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(receivePOQuantityEditText);
            // localize variables for thread safety
            // receiveData
            com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct receiveData = mReceiveData;
            // receiveData != null
            boolean receiveDataJavaLangObjectNull = (receiveData) != (null);
            if (receiveDataJavaLangObjectNull) {
                receiveData.setProductMRP(callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
