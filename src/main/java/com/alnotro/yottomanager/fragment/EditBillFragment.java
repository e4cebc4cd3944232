/*
 * Lets a manager change one bill: a bill-wide or per-item discount, a void, a no-charge (NC)
 * marking, or an unpaid marking, and sends the change to the server with a PUT. onCreate reads the
 * bill and the calling screen's tag from the arguments. initView wires four mutually exclusive
 * switches, each of which unlocks its own reason fields and action button. The discount and NC
 * sections each rebuild a two-page ViewPager of child fragments, and the shared pagerItem picks
 * bill-level or item-level handling in onClick. onClick builds a JSON body into mRequestBody and
 * calls sendUpdatedBill, which updates the header and pops the back stack when the server answers
 * "ok".
 */
package com.alnotro.yottomanager.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.ViewPagerAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.model.BillDataModel;
import com.alnotro.yottomanager.model.BillDiscountModel;
import com.alnotro.yottomanager.model.BillDiscountUpdateModel;
import com.alnotro.yottomanager.model.BillItemDiscount;
import com.alnotro.yottomanager.model.BillItemUpdateModel;
import com.alnotro.yottomanager.model.BillStatusUpdateModel;
import com.alnotro.yottomanager.model.BillUpdateResponseModel;
import com.alnotro.yottomanager.model.Order;
import com.alnotro.yottomanager.model.OrderDetails;
import com.alnotro.yottomanager.storage.SharedPreferenceController;
import com.alnotro.yottomanager.util.AnimationUtil;
import com.alnotro.yottomanager.util.InputValidation;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EditBillFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Bill being edited, taken from the arguments in onCreate; initView, the pager setup methods
     * and sendUpdatedBill all dereference it, so it must be present before the view is built.
     */
    private BillDataModel billData;
    private DashboardActivity mActivity;
    /**
     * Tag of the screen that opened this one; only "SETTLEDBILL_FRAGMENT" shows the unpaid
     * section, and initView calls equalsIgnoreCase on it without a null check.
     */
    private String callingFragmentTag;
    private View mView;
    private ImageButton billDiscountButton, billVoidButton, billNCButton, billUnpaidButton;
    private EditText billdiscountEditText, billdiscountReasonEditText, billVoidReasonEditText, billncReasonEditText, billUnPaidReasonEditText;
    private SharedPreferenceController mPreference;
    private AppController mAppController;
    private TextView headerBillIdTextView, headerBillAmountTextView, headerBillStatusTextView, headerBillDiscountTextView;
    /**
     * JSON built by onClick just before sendUpdatedBill; the request's getBody reads this field
     * when Volley asks for the body, not when the request is created.
     */
    private String mRequestBody;
    /**
     * Per-item discount or NC entries keyed by an Integer, so values() comes out in ascending key
     * order; each pager setup replaces it with an empty map, and setUpdateItemMap puts in the map
     * that onClick sends for item-level requests.
     */
    private TreeMap<Integer, BillItemDiscount> updateItemMap = new TreeMap<>();
    /**
     * Flat list of every order's detail lines, refilled by each pager setup and handed to the
     * child fragments; its size is the item count shown in the NC section.
     */
    private ArrayList<OrderDetails> itemList = new ArrayList<>();
    /**
     * Selected page of whichever pager last set it: 0 means whole-bill action, 1 means item-level
     * action; the discount and NC cases share this one field.
     */
    private int pagerItem;


    /**
     * Runs before onCreateView, so billData and callingFragmentTag are ready for initView; a
     * missing key leaves the field null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment gets no onPrepareOptionsMenu callback, and the refresh item
        // would stay visible.
        setHasOptionsMenu(true);
        mActivity = (DashboardActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("CALLING_FRAGMMENT_DATA")) {
            Log.i(TAG, "onCreateView bundle value: " + bundle);
            billData = bundle.getParcelable("CALLING_FRAGMMENT_DATA");
        }
        if (bundle != null && bundle.containsKey("CALLING_FRAGMENT")) {
            callingFragmentTag = bundle.getString("CALLING_FRAGMENT");
        }
        // The controller's request queue and the preference store are used later by
        // sendUpdatedBill.
        mAppController = (AppController) mActivity.getApplication();
        mPreference = SharedPreferenceController.getInstance(mActivity);
    }

    /**
     * initView must run first because it assigns the header TextViews filled in below; each header
     * value gets a leading space, e.g. bill id 42 becomes " 42".
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_edit_bill, container, false);
        Log.i(TAG, "onCreateView of table DetalFragment bundle value: " + billData);
        Log.i(TAG, "onCreateView parent fragment tag: " + callingFragmentTag);
        initView();
        if (billData != null) {
            headerBillIdTextView.setText(String.format(" %s", String.valueOf(billData.getBillId())));
            headerBillAmountTextView.setText(String.format(" %s", billData.getBillGrandTotal()));
            headerBillStatusTextView.setText(String.format(" %s", billData.getBillStatus()));
            headerBillDiscountTextView.setText(String.format(" %s", billData.getBillDiscount()));
        }
        return mView;
    }

    /**
     * Hides the activity's refresh action while a bill is being edited; findItem assumes the menu
     * defines action_Refresh.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_Refresh).setVisible(false);
    }

    /**
     * Looks up views in two places: the header, FAB and tab bar belong to the activity's layout,
     * the switches, buttons and fields to this fragment's view. Everything starts locked, and only
     * a switch turned on unlocks its own fields and button.
     */
    private void initView() {
        LinearLayout reportInfoLayout = mActivity.findViewById(R.id.repotInfoLayout);
        LinearLayout editBillInfoLayout = mActivity.findViewById(R.id.editBillInfoLayout);
        NestedScrollView editBillHolder = mView.findViewById(R.id.editBillHolder);
        headerBillIdTextView = editBillInfoLayout.findViewById(R.id.headerBillIDTextView);
        headerBillAmountTextView = editBillInfoLayout.findViewById(R.id.headerBillAmountTextView);
        headerBillStatusTextView = editBillInfoLayout.findViewById(R.id.headerBillStatusTextView);
        headerBillDiscountTextView = editBillInfoLayout.findViewById(R.id.headerBillDiscountTextView);
        FloatingActionButton fab = mActivity.findViewById(R.id.fab);
        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);
        TextView billUnpaidHeaderTextView = mView.findViewById(R.id.billUnpaidHeaderTextView);
        CardView billUnpaidCardView = mView.findViewById(R.id.billUnpaidCardView);
        SwitchCompat billDiscountSwitch = mView.findViewById(R.id.billDiscountSwitch);
        SwitchCompat voidBillSwitch = mView.findViewById(R.id.voidBillSwitch);
        SwitchCompat billNCSwitch = mView.findViewById(R.id.billNCSwitch);
        SwitchCompat billUnpaidSwitch = mView.findViewById(R.id.billUnpaidSwitch);

        billDiscountButton = mView.findViewById(R.id.billDiscountButton);
        billVoidButton = mView.findViewById(R.id.billVoidButton);
        billNCButton = mView.findViewById(R.id.billNCButton);
        billUnpaidButton = mView.findViewById(R.id.billUnpaidButton);

        billdiscountEditText = mView.findViewById(R.id.billdiscountEditText);
        billdiscountReasonEditText = mView.findViewById(R.id.billdiscountReasonEditText);
        billVoidReasonEditText = mView.findViewById(R.id.billVoidReasonEditText);
        billncReasonEditText = mView.findViewById(R.id.billncReasonEditText);
        billUnPaidReasonEditText = mView.findViewById(R.id.billUnPaidReasonEditText);
        billDiscountSwitch.setOnCheckedChangeListener(this);
        voidBillSwitch.setOnCheckedChangeListener(this);
        billNCSwitch.setOnCheckedChangeListener(this);
        billUnpaidSwitch.setOnCheckedChangeListener(this);
        //set the button click listener
        billDiscountButton.setOnClickListener(this);
        billVoidButton.setOnClickListener(this);
        billNCButton.setOnClickListener(this);
        billUnpaidButton.setOnClickListener(this);
        //set enable and disable some button
        billDiscountButton.setEnabled(false);
        // The NC reason field is not disabled here; its enabled state is first set by the NC
        // switch handler.
        billVoidButton.setEnabled(false);
        billNCButton.setEnabled(false);
        billUnpaidButton.setEnabled(false);
        billdiscountEditText.setEnabled(false);
        billdiscountReasonEditText.setEnabled(false);
        billVoidReasonEditText.setEnabled(false);
        billUnPaidReasonEditText.setEnabled(false);

        // The FAB and report bar belong to the activity's shared layout, so they are hidden while
        // this screen is shown and the edit-bill header is shown instead.
        fab.hide();
        reportInfoLayout.setVisibility(View.GONE);
        editBillInfoLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        // Tags other than these two leave the unpaid section at its layout default.
        if (callingFragmentTag.equalsIgnoreCase("SETTLEDBILL_FRAGMENT")) {
            billUnpaidHeaderTextView.setVisibility(View.VISIBLE);
            billUnpaidCardView.setVisibility(View.VISIBLE);
        } else if (callingFragmentTag.equalsIgnoreCase("UNSETTLEDBILL_FRAGMENT")) {
            //unpaid option is hidden for unsettled bills
            billUnpaidHeaderTextView.setVisibility(View.GONE);
            billUnpaidCardView.setVisibility(View.GONE);
        }
        // A bill already void or no_charge gets its whole edit area disabled recursively, so none
        // of its switches can be used.
        if (billData.getBillStatus().equals("void") | billData.getBillStatus().equals("no_charge")) {
            enableDisableView(editBillHolder, false);
        }
    }

    /**
     * Keeps at most one action switch on: turning one on calls setChecked(false) on the others.
     * Each of those calls that actually changes a switch re-enters this method with isChange false
     * before the outer case finishes, so the outer case's state, pagerItem included, can be
     * overwritten by the nested one. Whatever the direction, each case also makes the other
     * sections' reason fields non-focusable.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChange) {
        int viewId = compoundButton.getId();
        // Switches are looked up again on each call because initView keeps them only as locals.
        SwitchCompat billDiscountSwitch = mView.findViewById(R.id.billDiscountSwitch);
        SwitchCompat voidBillSwitch = mView.findViewById(R.id.voidBillSwitch);
        SwitchCompat billNCSwitch = mView.findViewById(R.id.billNCSwitch);
        SwitchCompat billUnpaidSwitch = mView.findViewById(R.id.billUnpaidSwitch);
        LinearLayout billNCItemHolderLayout = mView.findViewById(R.id.billNCItemHolderLayout);
        LinearLayout discountItemHolderLayout = mView.findViewById(R.id.discountItemHolderLayout);
        switch (viewId) {
            case R.id.billDiscountSwitch:
                TabLayout discountBillTabLayout = mView.findViewById(R.id.discountBilltabLayout);
                ViewPager discountPager = mView.findViewById(R.id.discountBillViewpager);
                // Removes any page listener added by an earlier toggle, so listeners do not pile
                // up each time the switch flips.
                discountPager.clearOnPageChangeListeners();
                setupDiscountViewPager(discountPager);
                discountBillTabLayout.setupWithViewPager(discountPager);
                // Read right after a fresh adapter is set; a nested setChecked(false) on the NC
                // switch below can still overwrite it.
                pagerItem = discountPager.getCurrentItem();
                if (isChange) {
                    // The unpaid switch is only reset when its section is shown, which is the
                    // settled-bill case.
                    voidBillSwitch.setChecked(false);
                    billNCSwitch.setChecked(false);
                    if (billUnpaidSwitch.getVisibility() == View.VISIBLE) {
                        billUnpaidSwitch.setChecked(false);
                    }
                    if (billNCItemHolderLayout.getVisibility() == View.VISIBLE) {
                        AnimationUtil.collapse(billNCItemHolderLayout);
                    }
                    billdiscountEditText.setEnabled(true);
                    billdiscountReasonEditText.setEnabled(true);
                    billDiscountButton.setEnabled(true);
                    billdiscountEditText.setFocusableInTouchMode(true);
                    billdiscountReasonEditText.setFocusableInTouchMode(true);
                    // Page 0 is "BILL DISCOUNT" and needs the amount and reason fields; page 1 is
                    // "ITEM DISCOUNT", whose entries arrive via setUpdateItemMap, so those fields
                    // are hidden there.
                    discountPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            Log.i(TAG, "onPageSelected pager position: " + discountPager.getCurrentItem());
                            pagerItem = discountPager.getCurrentItem();
                            if (pagerItem == 0) {
                                billdiscountEditText.setVisibility(View.VISIBLE);
                                billdiscountReasonEditText.setVisibility(View.VISIBLE);
                            } else {
                                billdiscountEditText.setVisibility(View.GONE);
                                billdiscountReasonEditText.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    AnimationUtil.expand(discountItemHolderLayout);

                } else {
                    // Turning the switch off restores the fields to visible and empty, with errors
                    // cleared, so the next time it is turned on starts clean even if page 1 had
                    // hidden them.
                    billdiscountEditText.setVisibility(View.VISIBLE);
                    billdiscountReasonEditText.setVisibility(View.VISIBLE);
                    billdiscountEditText.setEnabled(false);
                    billdiscountReasonEditText.setEnabled(false);
                    billDiscountButton.setEnabled(false);
                    if (billdiscountEditText.getText() != null) {
                        billdiscountEditText.getText().clear();
                    }
                    if (billdiscountReasonEditText.getText() != null) {
                        billdiscountReasonEditText.getText().clear();
                    }
                    billdiscountEditText.setFocusable(false);
                    billdiscountReasonEditText.setFocusable(false);
                    //removing error message
                    billdiscountEditText.setError(null);
                    billdiscountReasonEditText.setError(null);
                    AnimationUtil.collapse(discountItemHolderLayout);
                }
                // These focus changes run whether the switch went on or off, so only this
                // section's fields can take focus.
                if (billncReasonEditText.getVisibility() == View.VISIBLE) {
                    billncReasonEditText.setEnabled(false);
                    billncReasonEditText.setFocusable(false);
                }
                if (billUnpaidSwitch.getVisibility() == View.VISIBLE) {
                    billUnPaidReasonEditText.setFocusable(false);
                }
                billVoidReasonEditText.setFocusable(false);
                break;
            case R.id.voidBillSwitch:
                // Void has no pager; it only needs a reason, so turning it on unlocks just that
                // field and the void button.
                if (isChange) {
                    billDiscountSwitch.setChecked(false);
                    billNCSwitch.setChecked(false);
                    if (billUnpaidSwitch.getVisibility() == View.VISIBLE) {
                        billUnpaidSwitch.setChecked(false);
                    }
                    if (billNCItemHolderLayout.getVisibility() == View.VISIBLE) {
                        AnimationUtil.collapse(billNCItemHolderLayout);
                    }
                    billVoidReasonEditText.setEnabled(true);
                    billVoidButton.setEnabled(true);
                    billVoidReasonEditText.setFocusableInTouchMode(true);
                } else {
                    // Clearing text and error on switch-off means a later void starts with an
                    // empty reason.
                    billVoidButton.setEnabled(false);
                    billVoidReasonEditText.setEnabled(false);
                    if (billVoidReasonEditText.getText() != null) {
                        billVoidReasonEditText.getText().clear();
                    }
                    billVoidReasonEditText.setFocusable(false);
                    //removing error message
                    billVoidReasonEditText.setError(null);
                }
                if (billncReasonEditText.getVisibility() == View.VISIBLE) {
                    billncReasonEditText.setFocusable(false);
                }
                if (billUnpaidSwitch.getVisibility() == View.VISIBLE) {
                    billUnPaidReasonEditText.setFocusable(false);
                }
                billdiscountEditText.setFocusable(false);
                billdiscountReasonEditText.setFocusable(false);
                break;
            // Mirrors the discount case with the NC pager: page 0 is "BILL NC" (reason field plus
            // the deducted amount, which is the whole grand total), page 1 is "ITEM NC".
            case R.id.billNCSwitch:
                TextView billTotalItemsTextView = mView.findViewById(R.id.billTotalItemsTextView);
                TextView billStatusTextView = mView.findViewById(R.id.billStatusTextView);
                TextView billDeductedAmountTextView = mView.findViewById(R.id.billDeductedAmountTextView);
                TabLayout ncBillTabLayout = mView.findViewById(R.id.ncbilltabLayout);
                ViewPager pager = mView.findViewById(R.id.ncBillViewpager);
                // The pager is rebuilt on every toggle, which also resets updateItemMap and
                // refills itemList through setupncViewPager.
                pager.clearOnPageChangeListeners();
                setupncViewPager(pager);
                ncBillTabLayout.setupWithViewPager(pager);
                pagerItem = pager.getCurrentItem();
                if (isChange) {
                    billDiscountSwitch.setChecked(false);
                    voidBillSwitch.setChecked(false);
                    if (billUnpaidSwitch.getVisibility() == View.VISIBLE) {
                        billUnpaidSwitch.setChecked(false);
                    }
                    billNCButton.setEnabled(true);
                    // The reason field is only unlocked when visible, i.e. when the page-0 layout
                    // is showing.
                    if (billncReasonEditText.getVisibility() == View.VISIBLE) {
                        billncReasonEditText.setEnabled(true);
                        billncReasonEditText.setFocusableInTouchMode(true);
                    }
                    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            Log.i(TAG, "onPageSelected pager position: " + pager.getCurrentItem());
                            pagerItem = pager.getCurrentItem();
                            if (pagerItem == 0) {
                                billncReasonEditText.setVisibility(View.VISIBLE);
                                billDeductedAmountTextView.setText(String.format(" %s", billData.getBillGrandTotal()));
                            } else {
                                billncReasonEditText.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    AnimationUtil.expand(billNCItemHolderLayout);
                    //This code for bill nc section
                    if (pagerItem == 0) {
                        billDeductedAmountTextView.setText(String.format(" %s", billData.getBillGrandTotal()));
                    }
                    // itemList was just refilled by setupncViewPager, e.g. two orders with 3 and 2
                    // detail lines give " 5".
                    billTotalItemsTextView.setText(String.format(" %s", String.valueOf(itemList.size())));
                    billStatusTextView.setText(String.format(" %s", billData.getBillStatus()));
                } else {
                    if (billUnpaidSwitch.getVisibility() == View.VISIBLE) {
                        billUnPaidReasonEditText.setFocusable(false);
                    }
                    billNCButton.setEnabled(false);
                    // Made visible first so the reset below also reaches a field that the item
                    // page had hidden.
                    billncReasonEditText.setVisibility(View.VISIBLE);
                    if (billncReasonEditText.getVisibility() == View.VISIBLE) {
                        billncReasonEditText.setEnabled(false);
                        billncReasonEditText.setFocusable(false);
                        billncReasonEditText.getText().clear();
                    }
                    AnimationUtil.collapse(billNCItemHolderLayout);
                    billTotalItemsTextView.setText(" ");
                    billStatusTextView.setText(" ");
                    billDeductedAmountTextView.setText(" ");
                    //removing error message
                    billncReasonEditText.setError(null);
                }
                billdiscountEditText.setFocusable(false);
                billdiscountReasonEditText.setFocusable(false);
                billVoidReasonEditText.setFocusable(false);
                break;
            case R.id.billUnpaidSwitch:
                // Unpaid needs only a reason, like void; this case never touches the unpaid
                // switch's own visibility, since the switch can only be used when its section is
                // shown.
                if (isChange) {
                    billDiscountSwitch.setChecked(false);
                    voidBillSwitch.setChecked(false);
                    billNCSwitch.setChecked(false);
                    if (billNCItemHolderLayout.getVisibility() == View.VISIBLE) {
                        AnimationUtil.collapse(billNCItemHolderLayout);
                    }
                    billUnPaidReasonEditText.setEnabled(true);
                    billUnpaidButton.setEnabled(true);
                    billUnPaidReasonEditText.setFocusableInTouchMode(true);
                } else {
                    billUnPaidReasonEditText.setEnabled(false);
                    billUnpaidButton.setEnabled(false);
                    if (billUnPaidReasonEditText.getText() != null) {
                        billUnPaidReasonEditText.getText().clear();
                    }
                    billUnPaidReasonEditText.setFocusable(false);
                    //removing error message
                    billUnPaidReasonEditText.setError(null);
                }
                if (billncReasonEditText.getVisibility() == View.VISIBLE) {
                    billncReasonEditText.setFocusable(false);
                }
                billdiscountEditText.setFocusable(false);
                billdiscountReasonEditText.setFocusable(false);
                billVoidReasonEditText.setFocusable(false);
                break;
        }
    }

    /**
     * Each button turns the form into a JSON body in mRequestBody and calls sendUpdatedBill;
     * validation failures or an empty item map stop before any request is made.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.billDiscountButton:
                Log.i(TAG, "onClick discount button clicked: ");
                // pagerItem 1 sends the item map; 0 validates and sends one bill-wide discount.
                // Any other value does nothing.
                switch (pagerItem) {
                    case 1:
                        if (!updateItemMap.isEmpty()) {
                            // Shadows the itemList field; the body holds the map's values in
                            // ascending key order.
                            ArrayList<BillItemDiscount> itemList = new ArrayList<>(updateItemMap.values());
                            BillItemUpdateModel updateModel = new BillItemUpdateModel();
                            updateModel.setBillItemDiscounts(itemList);
                            mRequestBody = new Gson().toJson(updateModel);
                            Log.i(TAG, "for bill item discount Click request body: " + mRequestBody);
                            //send bill status request to server
                            sendUpdatedBill();
                        } else {
                            Toast.makeText(mActivity, "please select item for discount", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 0:
                        // Only the discount amount and discount reason are checked; the amount
                        // must also pass the grand-total check in checkValidation.
                        if (checkValidation(true, false, false, false)) {
                            BillDiscountUpdateModel discountRequest = new BillDiscountUpdateModel();
                            List<BillDiscountModel> mList = new ArrayList<>();
                            ArrayList<String> valueList = new ArrayList<>(1);
                            // valueList is empty, so size() is 0 and the loop body runs exactly
                            // once (i = 0, 0 <= 0), giving a single discount entry.
                            for (int i = 0; i <= valueList.size(); i++) {
                                BillDiscountModel discountModel = new BillDiscountModel();
                                discountModel.setDiscount_amount(billdiscountEditText.getText().toString());
                                discountModel.setRemarks(billdiscountReasonEditText.getText().toString());
                                mList.add(discountModel);
                            }
                            discountRequest.setBill_discounts_attributes(mList);
                            mRequestBody = new Gson().toJson(discountRequest);
                            Log.i(TAG, "on discount Click request body: " + mRequestBody);
                            sendUpdatedBill();
                        }
                        break;
                }
                break;
            case R.id.billVoidButton:
                Log.i(TAG, "onClick void button clicked: ");
                // Only the void reason is required; the body carries that reason with status
                // "void".
                if (checkValidation(false, true, false, false)) {
                    BillStatusUpdateModel voidRequest = new BillStatusUpdateModel();
                    voidRequest.setRemarks(billVoidReasonEditText.getText().toString());
                    voidRequest.setStatus("void");
                    mRequestBody = new Gson().toJson(voidRequest);
                    Log.i(TAG, "on void Click request body: " + mRequestBody);
                    //send bill status request to server
                    sendUpdatedBill();
                }
                break;
            case R.id.billNCButton:
                Log.i(TAG, "onClick Nc button clicked: ");
                // Same page split as the discount button: 0 marks the whole bill no_charge, 1
                // sends the selected items.
                switch (pagerItem) {
                    case 0:
                        if (checkValidation(false, false, true, false)) {
                            BillStatusUpdateModel ncRequest = new BillStatusUpdateModel();
                            ncRequest.setRemarks(billncReasonEditText.getText().toString());
                            ncRequest.setStatus("no_charge");
                            mRequestBody = new Gson().toJson(ncRequest);
                            Log.i(TAG, "for bill NC Click request body: " + mRequestBody);
                            //send bill status request to server
                            sendUpdatedBill();
                        }
                        break;
                    case 1:
                        Log.i(TAG, "onClick nc itemmap value: " + updateItemMap);
                        // Item NC uses the same BillItemUpdateModel body as item discount; what
                        // the entries mean depends on what the item fragment put into the map.
                        if (!updateItemMap.isEmpty()) {
                            ArrayList<BillItemDiscount> itemList = new ArrayList<>(updateItemMap.values());
                            BillItemUpdateModel updateModel = new BillItemUpdateModel();
                            updateModel.setBillItemDiscounts(itemList);
                            mRequestBody = new Gson().toJson(updateModel);
                            Log.i(TAG, "for bill item NC Click request body: " + mRequestBody);
                            //send bill status request to server
                            sendUpdatedBill();
                        } else {
                            Toast.makeText(mActivity, "please select item for nc", Toast.LENGTH_SHORT).show();
                        }
                        break;

                }
                break;
            case R.id.billUnpaidButton:
                Log.i(TAG, "onClick unpaid button clicked: ");
                // Only reachable from the settled-bill screen, where the unpaid section is shown;
                // the body sets status "unpaid" with the reason.
                if (checkValidation(false, false, false, true)) {
                    BillStatusUpdateModel unpaidRequest = new BillStatusUpdateModel();
                    unpaidRequest.setRemarks(billUnPaidReasonEditText.getText().toString());
                    unpaidRequest.setStatus("unpaid");
                    mRequestBody = new Gson().toJson(unpaidRequest);
                    Log.i(TAG, "on unpaid Click request body: " + mRequestBody);
                    //send bill status request to server
                    sendUpdatedBill();
                }
                break;
        }
    }

    /**
     * Only calls through to the superclass; the activity reference is taken in onCreate instead.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Rebuilds the discount pager from billData: clears earlier item choices, flattens each
     * order's detail lines into itemList tagged with their order id, and gives both child
     * fragments the same list. The order of addFragment calls fixes page 0 as bill discount and
     * page 1 as item discount, which onClick and the page listener rely on.
     */
    private void setupDiscountViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // A new empty map, not a clear, so a map handed in earlier through setUpdateItemMap is
        // dropped rather than emptied.
        updateItemMap = new TreeMap<>();
        itemList.clear();
        // Assumes every order has a non-null detail list; each detail line is changed in place
        // with its order id before being shared.
        for (Order order : billData.getOrders()) {
            List<OrderDetails> details = order.getOrder_details();
            for (OrderDetails orderDetails : details) {
                orderDetails.setOrderId(order.getId());
                itemList.add(orderDetails);
            }
        }
        BillDiscountFragment mBillFragment = new BillDiscountFragment();
        ItemDiscountFragment mItemdiscountFragment = new ItemDiscountFragment();
        // One Bundle serves both pages, so both child fragments receive the same itemList
        // reference.
        Bundle mBundle = new Bundle();
        mBundle.putParcelableArrayList("CALLING_FRAGMMENT_DATA", itemList);
        mBillFragment.setArguments(mBundle);
        mItemdiscountFragment.setArguments(mBundle);
        // The titles become the tab labels once setupWithViewPager links the tabs.
        adapter.addFragment(mBillFragment, "BILL DISCOUNT");
        adapter.addFragment(mItemdiscountFragment, "ITEM DISCOUNT");
        viewPager.setAdapter(adapter);

    }

    /**
     * Same build as the discount pager but with the NC child fragments; page 0 is bill NC and page
     * 1 is item NC, matching the NC handling in onClick and onCheckedChanged.
     */
    private void setupncViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        updateItemMap = new TreeMap<>();
        itemList.clear();
        for (Order order : billData.getOrders()) {
            List<OrderDetails> details = order.getOrder_details();
            for (OrderDetails orderDetails : details) {
                orderDetails.setOrderId(order.getId());
                itemList.add(orderDetails);
            }
        }
        BillNCFragment mBillFragment = new BillNCFragment();
        ItemNCFragment mItemNCFragment = new ItemNCFragment();
        Bundle mBundle = new Bundle();
        mBundle.putParcelableArrayList("CALLING_FRAGMMENT_DATA", itemList);
        mBillFragment.setArguments(mBundle);
        mItemNCFragment.setArguments(mBundle);
        adapter.addFragment(mBillFragment, "BILL NC");
        adapter.addFragment(mItemNCFragment, "ITEM NC");
        viewPager.setAdapter(adapter);
    }

     /*
     ------------BILL STATUS MANAGEMENT SECTION-------------
     * */

    private void sendUpdatedBill() {
        // Sends mRequestBody as a PUT for this bill. The URL is the stored base url plus
        // "api/v2/bills/" and the bill id, with email and device_id added as query parameters,
        // e.g. id 42 gives base + "api/v2/bills/42?email=…&device_id=…". The auth token goes in
        // the Authorization header.
        String deviceId = mPreference.getString("device_id");
        String host_user_id = mPreference.getString("USERID");
        String auth_token = mPreference.getString("auth_token");
        String billId = String.valueOf(billData.getBillId());
        // Plain concatenation, so the stored base url must already end with a slash.
        String URL = mPreference.getString("url") + "api/v2/bills/" + billId;
        Uri.Builder uri = Uri.parse(URL).buildUpon();
        uri.appendQueryParameter("email", host_user_id);
        uri.appendQueryParameter("device_id", deviceId);
        String url = uri.build().toString();
        Log.i(TAG, "bill update request url@@@@@@@: " + url);
        // The progress dialog is hidden in both the success and error listeners, so every finished
        // request closes it.
        mActivity.showProgressDialog();
        StringRequest updatedBillRequest = new StringRequest(Request.Method.PUT, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mActivity.hideProgressDialog();
                try {
                    Log.i(TAG, "billUpdate success onResponse: " + response);
                    Gson gson = new Gson();
                    BillUpdateResponseModel responseModel = gson.fromJson(response, BillUpdateResponseModel.class);
                    // The message is read before the status check, so a response missing messages
                    // fails in the catch below rather than showing a toast.
                    String message = responseModel.getMessages().getSimple_message();
                    // Only "ok" counts as success; any other status shows the server's message and
                    // leaves the screen open for another try.
                    if (responseModel.getStatus().equals("ok")) {
                        headerBillAmountTextView.setText(responseModel.getData().getGrand_total());
                        headerBillDiscountTextView.setText(responseModel.getData().getDiscount());
                        headerBillStatusTextView.setText(responseModel.getData().getStatus());
                        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                        // Sets a "modifybill" flag in preferences before leaving; other code can
                        // read it after the pop.
                        mPreference.addOrUpdateBoolean("modifybill", true);
                        mActivity.getSupportFragmentManager().popBackStack();
                    } else {
                        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Catches parse errors and missing response fields, so a bad body shows a
                    // generic toast instead of crashing.
                    Toast.makeText(mActivity, "Internal error occur", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mActivity.hideProgressDialog();
                // The user-facing text comes from VolleyErrorHelper; the raw error is only logged.
                String errorMsg = VolleyErrorHelper.getMessage(error);
                Log.i(TAG, "updaterequest onErrorResponse: " + error);
                Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // Encodes the JSON as UTF-8; a null body sends a PUT with no content.
                    return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    Log.e(TAG, "Unsupported Encoding while trying to get the bytes of %s using %s utf-8: ");
                    return null;
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The stored token is sent as the whole Authorization value, with no scheme prefix
                // added.
                params.put("Authorization", auth_token);
                params.put("Content-Type", "application/json; charset=UTF-8");
                return params;
            }

            @Override
            public Priority getPriority() {
                // Asks the queue to run this update ahead of lower-priority requests.
                return Priority.IMMEDIATE;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };


        // A PUT that changes a bill must reach the server each time, so no cached response is
        // used.
        updatedBillRequest.setShouldCache(false);
        // A 10 s timeout and no retry, so a slow answer never sends the update twice.
        updatedBillRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag lets the app controller find or cancel this request by name.
        mAppController.addToRequestQueue(updatedBillRequest, "sendUpdatedBillRequest");
    }

    /**
     * Each flag turns on checks for one action's fields. All enabled checks run even after a
     * failure, so isValid ends false if any fails and focus lands on the last failing field; for
     * discount, the amount is checked for text first and only then against the bill's grand total.
     */
    private boolean checkValidation(boolean discount, boolean void_bill, boolean nc_bill, boolean unpaid_bill) {
        boolean isValid = true;
        if (discount) {
            if (!InputValidation.hasText(billdiscountEditText)) {
                isValid = false;
                billdiscountEditText.requestFocus();
            } else if (!InputValidation.isvalidDiscount(billdiscountEditText, billData.getBillGrandTotal())) {
                isValid = false;
                billdiscountEditText.requestFocus();
            }
            // Checked on its own, so an empty reason fails even when the amount is valid.
            if (!InputValidation.hasText(billdiscountReasonEditText)) {
                isValid = false;
                billdiscountReasonEditText.requestFocus();
            }
        }
        if (void_bill) {
            if (!InputValidation.hasText(billVoidReasonEditText)) {
                isValid = false;
                billVoidReasonEditText.requestFocus();
            }
        }
        if (nc_bill) {
            if (!InputValidation.hasText(billncReasonEditText)) {
                isValid = false;
                billncReasonEditText.requestFocus();
            }
        }
        if (unpaid_bill) {
            if (!InputValidation.hasText(billUnPaidReasonEditText)) {
                isValid = false;
                billUnPaidReasonEditText.requestFocus();
            }
        }
        // true only when every check for the chosen flags passed; with all flags false it returns
        // true.
        return isValid;
    }


    /**
     * Sets the state on the view and then, depth first, on every descendant, since disabling a
     * ViewGroup alone does not disable its children.
     */
    private void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int idx = 0; idx < group.getChildCount(); idx++) {
                enableDisableView(group.getChildAt(idx), enabled);
            }
        }
    }

    /**
     * Public entry for item-level choices; each pager setup replaces updateItemMap with an empty
     * map, so a map passed here is only sent if set after the latest setup.
     */
    public void setUpdateItemMap(TreeMap<Integer, BillItemDiscount> updateItemMap) {
        this.updateItemMap = updateItemMap;
    }

}
