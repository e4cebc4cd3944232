/*
 * Binds one purchase-order receive row to a PurchaseOrderReceiveProduct and a DashboardActivity.
 * The constructor maps the inflated views, wires the click callback and calls invalidateAll, so
 * the first pass binds everything. Setters record change bits in mDirtyFlags under the object lock
 * and request a rebind. executeBindings snapshots and clears those bits, reads the product once,
 * and pushes text and visibility into the views. Edits to the sale price, MRP and expiry views
 * flow back into the product through three InverseBindingListener fields. A click on the expiry
 * view calls updateExpirydate with the current context.
 */
package com.alnotro.yottomanager.databinding;

import android.view.View;

import androidx.databinding.InverseBindingListener;

import com.alnotro.yottomanager.R;

/**
 * Implements the click callback interface so the single OnClickListener built with source id 1 can
 * hand clicks back to _internalCallbackOnClick.
 */
public class RowPurchaseorderReceiveDetailBindingSw600dpImpl extends RowPurchaseorderReceiveDetailBinding implements com.alnotro.yottomanager.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 12 to 22 of the bindings array; the lower slots are found through
     * their binding tags while mapBindings walks the view tree.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.confirmReceivePOCheckBox, 12);
        sViewsWithIds.put(R.id.receivePOItemHolderLayout, 13);
        sViewsWithIds.put(R.id.receivePOQuantityEditText, 14);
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
    private final androidx.cardview.widget.CardView cardView;
    /**
     * Views the parent type does not expose; expiryDateLayout, currencyTextView and
     * salePriceEditText receive values in executeBindings, while cardView only has its tag
     * cleared.
     */
    private final com.google.android.material.textfield.TextInputLayout expiryDateLayout;
    private final android.widget.TextView currencyTextView;
    private final androidx.appcompat.widget.AppCompatEditText salePriceEditText;
    /**
     * Created once in the constructor and attached to the expiry view only on a full pass, when
     * bit 0x4 is set.
     */
    private final android.view.View.OnClickListener expiryDateClickListener;

    public RowPurchaseorderReceiveDetailBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 23 covers slots 0 through 22, the highest index put into
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private RowPurchaseorderReceiveDetailBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, so no observable fields are tracked, which is why
        // onFieldChange simply returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (com.evrencoskun.tableview.TableView) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // Binding tags are cleared once the views are captured; the slots found by id are not
        // touched here.
        this.cardView.setTag(null);
        this.expiryDateLayout = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.expiryDateLayout.setTag(null);
        this.currencyTextView = (android.widget.TextView) bindings[5];
        this.currencyTextView.setTag(null);
        this.salePriceEditText = (androidx.appcompat.widget.AppCompatEditText) bindings[6];
        this.salePriceEditText.setTag(null);
        this.poProductMRPEditText.setTag(null);
        this.poStockExpiryDateTextView.setTag(null);
        this.receivePODetailButton.setTag(null);
        this.receivePOMRPUnitTextView.setTag(null);
        this.receivePOProductNameTextView.setTag(null);
        this.receivePOQuantityUnitTextView.setTag(null);
        this.receivePOTotalPriceUnitTextView.setTag(null);
        this.receivePOUnitPriceUnitTextView.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        this.expiryDateClickListener = new com.alnotro.yottomanager.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4 so the first executeBindings pass binds every value and attaches the
        // watchers and click listener. The three InverseBindingListener fields are already
        // non-null here, because Java runs instance field initializers right after super returns
        // and before the rest of this body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: bit 0x4 alone passes both the 0x6 and the 0x4 tests in
                // executeBindings, so dropping pending bits loses no view update.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a setter or invalidateAll has run since executeBindings last
        // cleared the flags.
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
        // Ids 2 and 6 are the ones the two setters pass to notifyPropertyChanged; any other id
        // makes this return false to the caller. A value of the wrong type fails the cast with
        // ClassCastException.
        if (2 == variableId) {
            setContext((com.alnotro.yottomanager.activity.DashboardActivity) variable);
        }
        else if (6 == variableId) {
            setReceiveData((com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContext(com.alnotro.yottomanager.activity.DashboardActivity Context) {
        // executeBindings never tests bit 0x1, so a new context changes no view; it is only read
        // when the expiry view is clicked.
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding, then schedules a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setReceiveData(com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct ReceiveData) {
        // Bit 0x2 falls inside the 0x6 mask, so the next pass re-reads every product value.
        this.mReceiveData = ReceiveData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields whose change could call for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter running during this pass
        // sets fresh bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String salePriceAndroidTextProductSyncReceiveData1 = null;
        // Read once so the whole pass works from a single product even if setReceiveData runs
        // meanwhile.
        com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct receiveData = mReceiveData;
        java.lang.String currencyReceiveData = null;
        java.lang.String productNameReceiveData = null;
        int expiryStatusReceiveDataGoneVisibleHM612 = 0;
        boolean sizeStatusReceiveData = false;
        java.lang.String expiryDateReceiveData = null;
        boolean colorStatusReceiveData = false;
        java.lang.String productBasicUnitReceiveData = null;
        java.lang.String currencyApostropheReceiveDataCurrencyApostropheEmptyCurrencyAndroidTextReceiveDataCurrencyApostropheReceiveDataCurrencyElvisVisibleGoneApostropheGM600BB = null;
        java.lang.String productNameEmptyProductNameReceiveDataElvisVisibleGoneEmptyProductNameAndroidTextReceiveDataProductNameApostropheReceiveDataProductNameElvisVisibleGoneApostropheBS5698GM600BB = null;
        boolean expiryStatusReceiveData = false;
        java.lang.String productMRPReceiveData = null;
        java.lang.String productBasicUnitEmptyProductBasicUnitReceiveDataElvisVisibleGoneEmptyProductBasicUnitAndroidTextReceiveDataProductBasicUnitApostropheReceiveDataProductBasicUnitElvisVisibleGoneApostropheBS5698GM600BB = null;
        int receivePODetailButtonAndroidVisibilitySizeStatusReceiveDataVisibleGone = 0;

        // True after setReceiveData (0x2) or invalidateAll (0x4); a context-only change (0x1)
        // skips all of this.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null product every local keeps its default. The name, unit and currency
                // views then show "", the three editable views get null text, and both the expiry
                // layout and the detail button become GONE.
                if (receiveData != null) {
                    // read receiveData.isSizeStatus()
                    sizeStatusReceiveData = receiveData.isSizeStatus();
                    // read receiveData.getSalePrice()
                    salePriceAndroidTextProductSyncReceiveData1 = receiveData.getSalePrice();
                    // read receiveData.isExpiryStatus()
                    expiryStatusReceiveData = receiveData.isExpiryStatus();
                    // read receiveData.getCurrency()
                    currencyReceiveData = receiveData.getCurrency();
                    // read receiveData.getProductName()
                    productNameReceiveData = receiveData.getProductName();
                    // read receiveData.getProductMRP()
                    productMRPReceiveData = receiveData.getProductMRP();
                    // read receiveData.getExpiryDate()
                    expiryDateReceiveData = receiveData.getExpiryDate();
                    // read receiveData.getProductBasicUnit()
                    productBasicUnitReceiveData = receiveData.getProductBasicUnit();
                }
            // These extra bits live only in the local copy and record which branch each condition
            // took; of them, only 0x200 is consulted later.
            if ((dirtyFlags & 0x6L) != 0) {
                if (sizeStatusReceiveData) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        // sizeStatus false sets 0x200, which is what makes the block below read
                        // isColorStatus.
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (expiryStatusReceiveData) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read expiryStatus ? View.VISIBLE : View.GONE
                expiryStatusReceiveDataGoneVisibleHM612 = ((expiryStatusReceiveData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read currency == null ? "" : currency
                currencyApostropheReceiveDataCurrencyApostropheEmptyCurrencyAndroidTextReceiveDataCurrencyApostropheReceiveDataCurrencyElvisVisibleGoneApostropheGM600BB = ((currencyReceiveData) == (null) ? ("") : (currencyReceiveData));

                // read productName == null ? "" : productName
                productNameEmptyProductNameReceiveDataElvisVisibleGoneEmptyProductNameAndroidTextReceiveDataProductNameApostropheReceiveDataProductNameElvisVisibleGoneApostropheBS5698GM600BB = ((productNameReceiveData) == (null) ? ("") : (productNameReceiveData));
            if ((dirtyFlags & 0x6L) != 0) {
                if ((currencyReceiveData) == (null)) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if ((productNameReceiveData) == (null)) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // read productBasicUnit == null ? "" : productBasicUnit
                productBasicUnitEmptyProductBasicUnitReceiveDataElvisVisibleGoneEmptyProductBasicUnitAndroidTextReceiveDataProductBasicUnitApostropheReceiveDataProductBasicUnitElvisVisibleGoneApostropheBS5698GM600BB = ((productBasicUnitReceiveData) == (null) ? ("") : (productBasicUnitReceiveData));
            if ((dirtyFlags & 0x6L) != 0) {
                if ((productBasicUnitReceiveData) == (null)) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        // isColorStatus is read only when sizeStatus was false, since a true sizeStatus already
        // decides the button's visibility.
        if ((dirtyFlags & 0x200L) != 0) {

                if (receiveData != null) {
                    // read receiveData.isColorStatus()
                    colorStatusReceiveData = receiveData.isColorStatus();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // read sizeStatus ? true : colorStatus
                if (sizeStatusReceiveData) {
                    // Worked cases: sizeStatus true gives VISIBLE without reading the color flag.
                    // sizeStatus false with colorStatus true also gives VISIBLE, and both false
                    // give GONE.
                    colorStatusReceiveData = true;
                }
            if ((dirtyFlags & 0x6L) != 0) {
                if (colorStatusReceiveData) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read (sizeStatus || colorStatus) ? View.VISIBLE : View.GONE
                receivePODetailButtonAndroidVisibilitySizeStatusReceiveDataVisibleGone = ((colorStatusReceiveData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written only when product data or a full invalidation is pending.
        if ((dirtyFlags & 0x6L) != 0) {

            // The expiry layout is shown only when isExpiryStatus is true; otherwise it is GONE
            // and takes no space.
            this.expiryDateLayout.setVisibility(expiryStatusReceiveDataGoneVisibleHM612);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currencyTextView, currencyApostropheReceiveDataCurrencyApostropheEmptyCurrencyAndroidTextReceiveDataCurrencyApostropheReceiveDataCurrencyElvisVisibleGoneApostropheGM600BB);
            // Sale price, MRP and expiry date go in as returned, so a null value empties the view,
            // while currency, name and unit were first turned from null into "". The adapter skips
            // the write when the text already matches, which keeps a value that came from the
            // user's own edit from being rewritten.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.salePriceEditText, salePriceAndroidTextProductSyncReceiveData1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poProductMRPEditText, productMRPReceiveData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.poStockExpiryDateTextView, expiryDateReceiveData);
            this.receivePODetailButton.setVisibility(receivePODetailButtonAndroidVisibilitySizeStatusReceiveDataVisibleGone);
            // The same coalesced currency string labels currencyTextView and the MRP, total price
            // and unit price unit views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivePOMRPUnitTextView, currencyApostropheReceiveDataCurrencyApostropheEmptyCurrencyAndroidTextReceiveDataCurrencyApostropheReceiveDataCurrencyElvisVisibleGoneApostropheGM600BB);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivePOProductNameTextView, productNameEmptyProductNameReceiveDataElvisVisibleGoneEmptyProductNameAndroidTextReceiveDataProductNameApostropheReceiveDataProductNameElvisVisibleGoneApostropheBS5698GM600BB);
            // The product's basic unit, or "" when it is null, labels the quantity field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivePOQuantityUnitTextView, productBasicUnitEmptyProductBasicUnitReceiveDataElvisVisibleGoneEmptyProductBasicUnitAndroidTextReceiveDataProductBasicUnitApostropheReceiveDataProductBasicUnitElvisVisibleGoneApostropheBS5698GM600BB);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivePOTotalPriceUnitTextView, currencyApostropheReceiveDataCurrencyApostropheEmptyCurrencyAndroidTextReceiveDataCurrencyApostropheReceiveDataCurrencyElvisVisibleGoneApostropheGM600BB);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivePOUnitPriceUnitTextView, currencyApostropheReceiveDataCurrencyApostropheEmptyCurrencyAndroidTextReceiveDataCurrencyApostropheReceiveDataCurrencyElvisVisibleGoneApostropheGM600BB);
        }
        // Bit 0x4 comes only from invalidateAll, so watchers and the click listener are attached
        // on full passes, not on every product change.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the after-change hook is given: salePriceTextAttrChanged runs after each change
            // to this view's text and copies it into the product.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.salePriceEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, salePriceTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.poProductMRPEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, productMRPTextAttrChanged);
            // Clicks on the expiry view go through expiryDateClickListener to
            // _internalCallbackOnClick.
            this.poStockExpiryDateTextView.setOnClickListener(this.expiryDateClickListener);
            // A TextWatcher also fires on text set in code, so any change to the expiry text,
            // including one written by executeBindings, is passed back to setExpiryDate.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.poStockExpiryDateTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, expiryDateTextAttrChanged);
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
        boolean receiveDataJavaLangObjectNull = false;



        // sourceId is not checked because expiryDateClickListener, with id 1, is the only callback
        // this binding creates; with no product set the click does nothing.
        receiveDataJavaLangObjectNull = (receiveData) != (null);
        if (receiveDataJavaLangObjectNull) {




            // Passes the clicked view and the context as it stands at click time, which is still
            // null if setContext was never called.
            receiveData.updateExpirydate(callbackArg_0, context);
        }
    }
    /**
     * Reads salePriceEditText's text after each change and writes it into the current product;
     * with no product set, the text is read and dropped.
     */
    private InverseBindingListener salePriceTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of receiveData.salePrice
            // localize variables for thread safety
            // receiveData != null
            boolean receiveDataSalePriceJavaLangObjectNull = false;
            // receiveData
            com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct receiveData = mReceiveData;
            // androidTextProductSyncReceiveDataSalePrice
            java.lang.String androidTextProductSyncReceiveDataSalePrice = null;
            // androidx.databinding.adapters.TextViewBindingAdapter.getTextString(salePriceEditText)
            androidTextProductSyncReceiveDataSalePrice = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(salePriceEditText);



            receiveDataSalePriceJavaLangObjectNull = (receiveData) != (null);
            if (receiveDataSalePriceJavaLangObjectNull) {




                // The text is passed as a string just as it appears in the view, with no parsing
                // here.
                receiveData.setSalePrice(androidTextProductSyncReceiveDataSalePrice);
            }
        }
    };
    /**
     * Same pattern as salePriceTextAttrChanged, for poProductMRPEditText and setProductMRP.
     */
    private InverseBindingListener productMRPTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of receiveData.productMRP
            // localize variables for thread safety
            // androidTextProductReceiveDataProductMRP
            java.lang.String androidTextProductReceiveDataProductMRP = null;
            // receiveData
            com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct receiveData = mReceiveData;
            // receiveData != null
            boolean receiveDataProductMRPJavaLangObjectNull = false;
            // androidx.databinding.adapters.TextViewBindingAdapter.getTextString(poProductMRPEditText)
            androidTextProductReceiveDataProductMRP = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(poProductMRPEditText);



            receiveDataProductMRPJavaLangObjectNull = (receiveData) != (null);
            if (receiveDataProductMRPJavaLangObjectNull) {




                receiveData.setProductMRP(androidTextProductReceiveDataProductMRP);
            }
        }
    };
    /**
     * Same pattern again, for poStockExpiryDateTextView and setExpiryDate.
     */
    private InverseBindingListener expiryDateTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of receiveData.expiryDate
            // localize variables for thread safety
            // receiveData != null
            boolean receiveDataExpiryDateJavaLangObjectNull = false;
            // androidTextProductReceiveDataExpiryDate
            java.lang.String androidTextProductReceiveDataExpiryDate = null;
            // receiveData
            com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct receiveData = mReceiveData;
            // androidx.databinding.adapters.TextViewBindingAdapter.getTextString(poStockExpiryDateTextView)
            androidTextProductReceiveDataExpiryDate = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(poStockExpiryDateTextView);



            receiveDataExpiryDateJavaLangObjectNull = (receiveData) != (null);
            if (receiveDataExpiryDateJavaLangObjectNull) {




                receiveData.setExpiryDate(androidTextProductReceiveDataExpiryDate);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
