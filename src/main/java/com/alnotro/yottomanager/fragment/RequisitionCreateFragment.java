/*
 * Builds a stock requisition. The user first confirms a business type in a dialog, then browses
 * paged stock filtered by category, subcategory and search text, ticks products with a confirmed
 * quantity, and submits them with a name, destination store and validity dates as a JSON POST. All
 * loading goes through fetchstock, which hands a StockFetchAttribute to the activity's
 * fetchOutletStock. The refresh menu, both category spinners, the search listener, the scroll
 * listener, the retry buttons and the business-type dialog all call it. The flags currentPage,
 * isInitialDataLoading, isRefresh, isLoading and isDataFetching decide whether a response replaces
 * the list or is appended to it. Confirmed products live in two structures: a TreeMap keyed by
 * product id, whose values become the request payload, and a TreeSet of the StockData rows, which
 * lets entered quantities survive a refetch.
 */
package com.alnotro.yottomanager.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.BusinessTypeSpinnerAdapter;
import com.alnotro.yottomanager.adapter.CategoryAdapter;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.adapter.RequisitionProductListAdapter;
import com.alnotro.yottomanager.adapter.StoreSpinnerAdapter;
import com.alnotro.yottomanager.adapter.SubCategoryAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.interfaces.StockResponseListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.BusinessTypeData;
import com.alnotro.yottomanager.model.CustomCategoryModel;
import com.alnotro.yottomanager.model.NewRequisitionResponseModel;
import com.alnotro.yottomanager.model.RequisitionCreationModel;
import com.alnotro.yottomanager.model.RequisitionCreationProductModel;
import com.alnotro.yottomanager.model.StockCustomModel;
import com.alnotro.yottomanager.model.StockData;
import com.alnotro.yottomanager.model.StockFetchAttribute;
import com.alnotro.yottomanager.model.StockModel;
import com.alnotro.yottomanager.model.StoreModel;
import com.alnotro.yottomanager.model.SubCategory;
import com.alnotro.yottomanager.storage.SharedPreferenceController;
import com.alnotro.yottomanager.util.InputValidation;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * One object serves as the listener for every spinner (it switches on the AdapterView id), for
 * every click (it switches on the view id) and for search text changes, so adding a widget means
 * adding a case to the matching switch.
 */
public class RequisitionCreateFragment extends Fragment implements AdapterView.OnItemSelectedListener,
        View.OnClickListener, SearchView.OnQueryTextListener {
    private final String TAG = this.getClass().getSimpleName();
    private RecyclerView mRecyclerView;
    private DashboardActivity mActivity;
    private View mView;
    /**
     * SET_FROM_DATE and SET_TO_DATE tell selectDate which text view receives the picked date.
     * PAGE_DATA_COUNT is the page size sent with each fetch, and it is also multiplied by
     * currentPage to tell whether the server has more rows.
     */
    private final int SET_FROM_DATE = 0, SET_TO_DATE = 1, PAGE_DATA_COUNT = 50;
    private RequisitionProductListAdapter mAdapter;
    /**
     * stockList is the list handed to the product adapter and is only changed in place, followed
     * by notifyDataSetChanged or setAdapter. tempstockList holds the pages loaded so far, so a new
     * page can be appended after stockList is cleared, and it is the source used to rebuild
     * stockList after a successful submission.
     */
    private ArrayList<StockData> stockList = new ArrayList<>(), tempstockList = new ArrayList<>();
    /**
     * categoryList carries the activity's prompt entry at index 0 ahead of the real categories,
     * and tempCategoryList keeps a copy of that full list so the reset button can restore it.
     */
    private ArrayList<CustomCategoryModel> categoryList = new ArrayList<>(), tempCategoryList = new ArrayList<>();
    private ArrayList<SubCategory> subCategoryList = new ArrayList<>();
    private ArrayList<StoreModel> storeList = new ArrayList<>();
    private Spinner categorySpinner, subcategorySpinner;
    private CategoryAdapter categoryAdapter;
    private AppController mAppController;
    /**
     * isFabOpen records whether the two sub-buttons are showing, for animateFAB.
     * isProductViewCreated becomes true once a business type is confirmed or a first non-empty
     * load arrives, and initView uses it to choose between showing the list and opening the
     * business-type dialog.
     */
    private boolean isFabOpen, isProductViewCreated;
    private FloatingActionButton fab, createReqFab, changeBusinessTypeFab;
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;
    private SearchView searchView;
    private EditText requisitionNameEditText;
    private TextView requisitionFromDateTextView, requisitionToDateTextView;
    private SharedPreferenceController mPreference;
    private LinearLayout reqViewHolderLayout;
    /**
     * categoryId is the filter sent with each fetch: the chosen category or subcategory id, with 0
     * for none. previousCategoryId is the filter of the last successful load and is compared with
     * categoryId to decide whether earlier pages are dropped. destinationStoreId stays 0 until a
     * real store is picked in the create dialog, and storeId is the source store taken from the
     * arguments.
     */
    private int categoryId, previousCategoryId, destinationStoreId, storeId;
    /**
     * Maps product id to the model holding its confirmed amount. Because it is a TreeMap, the
     * products list built from values() is in ascending product id order.
     */
    private TreeMap<Integer, RequisitionCreationProductModel> confirmRequisitionTreeMap = new TreeMap<>();
    /**
     * A TreeSet built without a comparator orders and matches entries through StockData's own
     * compareTo, so the remove and add calls below find rows by that ordering rather than by
     * equals.
     */
    private TreeSet<StockData> stockTreeSet = new TreeSet<>();
    private ArrayList<BusinessTypeData> businessTypeDataList = new ArrayList<>();
    /**
     * This one instance is passed to the product adapter. onError writes the message into it and
     * onSuccess clears it, and each is followed by an adapter refresh.
     */
    private ApiMessage errorMessageModel = new ApiMessage();
    /**
     * isInitialDataLoading true means the next response replaces the list rather than appending to
     * it. isDataFetching is true while a fetch is outstanding. isLoading is true while the server
     * reports more rows than the pages loaded so far. isRefresh forces the accumulated pages to be
     * discarded.
     */
    private boolean isInitialDataLoading = true, isDataFetching, isLoading = true, isRefresh = false;
    private String businessType, storeName;
    /**
     * Page number requested by the next fetch, counting from 1. It only advances after a
     * successful response that still reports more rows.
     */
    private int currentPage = 1;
    /**
     * These flags swallow the first automatic callback from the spinners and from the search view.
     * isSpinnerInitial is shared by both category spinners, so whichever spinner calls back first
     * consumes it.
     */
    private boolean isSpinnerInitial=true,isQueryInitial=true;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Each time this tab becomes visible it takes over the activity's shared fab after a 500 ms
     * post: it sets the edit icon, hides and then shows the button to show it afresh, and routes
     * its clicks to onClick here. The mActivity check guards against a hint that arrives before
     * onCreate has set the field.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (mActivity != null) {
                        fab = mActivity.findViewById(R.id.fab);
                        fab.setImageResource(R.drawable.ic_edit);
                        fab.hide();
                        fab.show();
                        fab.setOnClickListener(RequisitionCreateFragment.this);
                    }
                }
            }, 500);
        }
    }

    public RequisitionCreateFragment() {
        // Required empty public constructor
    }

    /**
     * Reads the launch arguments. The store, category and business-type lists each get a prompt
     * entry from the activity at index 0 before the passed data, which is why every spinner
     * handler treats position 0 as "nothing chosen".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        mAppController = (AppController) mActivity.getApplication();
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("storeList")) {
            Log.i(TAG, "onCreateView bundle value: " + bundle);
            ArrayList<StoreModel> tempStoreData;
            tempStoreData = bundle.getParcelableArrayList("storeList");
            storeList.add(mActivity.addStoreSelectionPrompt());
            storeList.addAll(tempStoreData);
        }
        if (bundle != null && bundle.containsKey("store_id")) {
            storeId = bundle.getInt("store_id");
        }

        if (bundle != null && bundle.containsKey("categoryList")) {
            ArrayList<CustomCategoryModel> tempCategory = bundle.getParcelableArrayList("categoryList");
            categoryList.add(mActivity.addcategory());
            categoryList.addAll(tempCategory);
            // This snapshot of the prompt plus categories is what the reset button copies back
            // into categoryList.
            tempCategoryList.clear();
            tempCategoryList.addAll(categoryList);
        }
        if (bundle != null && bundle.containsKey("BUSINESSTYPE_KEY")) {
            ArrayList<BusinessTypeData> businessTypeDataArrayList = bundle.getParcelableArrayList("BUSINESSTYPE_KEY");
            businessTypeDataList.add(mActivity.addBusinessType());
            if(businessTypeDataArrayList!=null) {
                businessTypeDataList.addAll(businessTypeDataArrayList);
            }

        }
        if (bundle != null && bundle.containsKey("store_name")) {
            storeName = bundle.getString("store_name");
        }
    }

    /**
     * Refresh goes back to page 1 and sets both isRefresh and isInitialDataLoading, so the
     * response replaces the whole list. The current search text is kept as the filter.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_Refresh) {
            currentPage = 1;
            isRefresh = true;
            isInitialDataLoading = true;
            // getQuery returns the text as typed. An empty string is passed through here, whereas
            // the spinner handlers send null when the query is empty.
            String query=searchView.getQuery().toString();
            Log.i(TAG, "!!!!!!!!!!!!!!!!!!!!!!!action_Refresh fetching stock: ");
            fetchstock(query);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * initView builds new views and a new adapter on every call. If products were already shown
     * before the view was recreated, the new adapter is attached at once over the retained
     * stockList, carrying the current isLoading value.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_create_requisition, container, false);
        initView();
        Log.i(TAG, "onCreateView :isInitialDataLoading =====" + isInitialDataLoading);
        if (savedInstanceState == null) {
            if (isProductViewCreated) {
                mAdapter.setLoading(isLoading);
                mRecyclerView.setAdapter(mAdapter);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            }

        }
        Log.i(TAG, "onCreateView after data populating:isInitialDataLoading =====" + isInitialDataLoading);
        return mView;
    }

    /**
     * Listeners go on here, after initView has created mAdapter and mRecyclerView: item clicks
     * drive product confirmation and retries, and scrolling drives pagination.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mAdapter != null) {
            mAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    // Checkbox clicks add, replace or remove a product in the confirmed map and
                    // set. The two retry buttons refetch with the current query and paging state.
                    int id = view.getId();
                    switch (id) {
                        case R.id.requisitionstockconfirmCheckBox:
                            CheckBox checkBox = (CheckBox) view;
                            // position is used directly as an index into stockList, so the
                            // adapter's rows must line up with that list.
                            StockData selectedItem = stockList.get(position);
                            /** check the edit text value if the entered value is valid or not*/
                            if (selectedItem.getCustomModel().getConfirmedrequisitionStock() == null
                                    || selectedItem.getCustomModel().getConfirmedrequisitionStock().equals("0.0")
                                    || !checkBox.isChecked()) {

                                // The toast appears only when the product was not confirmed yet.
                                // Unticking a confirmed row therefore removes it silently, while
                                // ticking a row with no quantity, or a quantity of "0.0", warns
                                // the user and confirms nothing.
                                if (!confirmRequisitionTreeMap.containsKey(selectedItem.getId())) {
                                    Toast.makeText(mActivity, "please provide required stock", Toast.LENGTH_SHORT).show();
                                }
                                confirmRequisitionTreeMap.remove(selectedItem.getId());
                                stockTreeSet.remove(selectedItem);
                                break;
                            }
                            Log.i(TAG, "onItemClicked selected item info: " + selectedItem);
                            Log.i(TAG, "onItemClicked confirm stock item receive: " + selectedItem.getCustomModel().getConfirmedrequisitionStock());
                            // A fresh model is built on every valid tick, holding the product id
                            // and the amount string exactly as the row's custom model holds it.
                            RequisitionCreationProductModel newConfirmedProductStockModel = new RequisitionCreationProductModel();
                            newConfirmedProductStockModel.setProduct_id(selectedItem.getId());
                            newConfirmedProductStockModel
                                    .setProduct_ammount(selectedItem.getCustomModel()
                                            .getConfirmedrequisitionStock());
                            // For a product already confirmed, the map entry is replaced so the
                            // latest amount wins. The set entry is removed and re-added so the set
                            // holds the current row object that findsetData will return on later
                            // fetches.
                            if (confirmRequisitionTreeMap.containsKey(selectedItem.getId())) {
                                confirmRequisitionTreeMap.remove(selectedItem.getId());
                                confirmRequisitionTreeMap.put(selectedItem.getId(), newConfirmedProductStockModel);
                                stockTreeSet.remove(selectedItem);
                                stockTreeSet.add(selectedItem);
                            } else {
                                confirmRequisitionTreeMap.put(selectedItem.getId(), newConfirmedProductStockModel);
                                stockTreeSet.add(selectedItem);
                            }
                            break;
                        // Both retry cases refetch with the current search text. currentPage was
                        // not advanced by the failed call, so the same page is requested again.
                        case R.id.retryButton:
                            String query=searchView.getQuery().toString();
                            fetchstock(query);
                            break;
                        case R.id.paginationDataRetryButton:
                            query=searchView.getQuery().toString();
                            fetchstock(query);
                            break;
                    }
                }
            });
        }
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // While the first load is running or came back empty, the list has no rows to
                    // page past, so no pagination fetch is attempted.
                    if (stockList.size() == 0 && isInitialDataLoading) {
                        //if list is empty while the initial fetch is running or has failed,
                        //stop checking for scroll.
                        return;
                    }
                    // Positions count from 0, so a position equal to stockList.size() can only be
                    // a row shown beyond the data rows. For example, 50 items fill positions 0 to
                    // 49, and position 50 becoming fully visible requests page currentPage, but
                    // only if more rows remain and no fetch is running.
                    int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastCompletelyVisibleItemPosition >= stockList.size() && isLoading && !isDataFetching) {
                        //last visible item postion is at or past the data present in list
                        //if data fetching in not started yet and still data is present on server to fetch then
                        // fetch data from server
                        Log.i(TAG, "onQueryTextChange fetch stock for  recyclerviewacroll ");
                        String query = searchView.getQuery().toString();
                        fetchstock(query);

                    }
                }
            });

        }
    }

    /**
     * Hides the keyboard, stops the fab animations, and cancels requests under the "Stock_Request"
     * tag, which is the tag every stock-fetch cancellation in this class uses.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActivity != null) {
            mActivity.hideSoftKeyboard();
        }
        if (fab != null && createReqFab != null && changeBusinessTypeFab != null) {
            fab.clearAnimation();
            createReqFab.clearAnimation();
            changeBusinessTypeFab.clearAnimation();
        }
        if (mAppController != null) {
            mAppController.cancelNetworkRequests("Stock_Request");
        }

    }

    /**
     * Finds the activity-level header, tab and fab views, and builds the category and product
     * adapters over the field lists so that later in-place list changes can be shown with a
     * notify. It shows the inventory header and hides the requisition header. Until a product view
     * exists, it hides the list area and opens the business-type dialog, and that dialog's OK
     * button is what starts the first fetch.
     */
    private void initView() {
        CoordinatorLayout extendableAppBar = mActivity.findViewById(R.id.appBarExtendedView);
        LinearLayout homeHeaderLayout = mActivity.findViewById(R.id.requisitionHeaderLayout);
        LinearLayout inventoryHeaderLinearLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        TextView headerOutletNameTextView = inventoryHeaderLinearLayout.findViewById(R.id.headerOutletNameTextView);
        TextView headerstoreNameTextView = inventoryHeaderLinearLayout.findViewById(R.id.headerstoreNameTextView);
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        reqViewHolderLayout = mView.findViewById(R.id.reqCreateViewHolderLayout);
        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);
        categorySpinner = mView.findViewById(R.id.requisitioncategoryListSpinner);
        subcategorySpinner = mView.findViewById(R.id.requisitionsubcategorySpinner);
        categoryAdapter = new CategoryAdapter(mActivity, categoryList);
        mAdapter = new RequisitionProductListAdapter(stockList, errorMessageModel);
        fab = mActivity.findViewById(R.id.fab);
        createReqFab = getActivity().findViewById(R.id.subFab1);
        changeBusinessTypeFab = getActivity().findViewById(R.id.subFab2);
        fab_open = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_backward);
        fab.setImageResource(R.drawable.ic_add);
        searchView = mView.findViewById(R.id.createREQProductSearchView);
        linearLayoutManager=new LinearLayoutManager(mActivity);
        Button resetButton = mView.findViewById(R.id.createREQProductListResetButton);
        // Reaches into the SearchView for its text field to recolor the text, and for its close
        // button to route its clicks through onClick.
        EditText editText = searchView.findViewById(R.id.search_src_text);
        ImageView clearButton = searchView.findViewById(R.id.search_close_btn);
        editText.setTextColor(ContextCompat.getColor(mActivity, R.color.textColor));
        searchView.setOnQueryTextListener(this);
        searchView.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        tabLayout.setVisibility(View.VISIBLE);
        extendableAppBar.setVisibility(View.VISIBLE);
        inventoryHeaderLinearLayout.setVisibility(View.VISIBLE);
        headerstoreNameTextView.setVisibility(View.VISIBLE);
        homeHeaderLayout.setVisibility(View.GONE);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The outlet name comes from preferences and the store name from the arguments. A missing
        // store name shows as blank rather than "null".
        headerOutletNameTextView.setText(String.format(" %s", mPreference.getString("unit_name")));
        headerstoreNameTextView.setText(String.format(" %s", storeName != null ? storeName : ""));
        categorySpinner.setAdapter(categoryAdapter);
        categorySpinner.setOnItemSelectedListener(this);
        subcategorySpinner.setOnItemSelectedListener(this);
        // Choosing a business type is the gate for a first visit; a view rebuilt after products
        // were shown goes straight to the list.
        if (!isProductViewCreated) {
            reqViewHolderLayout.setVisibility(View.GONE);
            openBusinessTypeDialog();
        } else {
            reqViewHolderLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // The main fab toggles the two sub-buttons. Their icons and click listeners are set
            // again on every toggle, because setUserVisibleHint can hand the shared fab to this
            // fragment at any time.
            case R.id.fab:
                animateFAB();
                createReqFab.setImageResource(R.drawable.ic_add);
                changeBusinessTypeFab.setImageResource(R.drawable.ic_editbusinesstype);
                createReqFab.setOnClickListener(this);
                changeBusinessTypeFab.setOnClickListener(this);
                break;
            case R.id.subFab1:
                // The create dialog opens only when at least one product is confirmed, and its
                // views are stored in fields so the date picker and the validation methods can
                // read them.
                if (!confirmRequisitionTreeMap.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AppCompatAlertDialogStyle);
                    LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View dialogView = layoutInflater.inflate(R.layout.dialog_createrequisition, null);
                    requisitionNameEditText = dialogView.findViewById(R.id.requsitionNameEditText);
                    Spinner storeListSpinner = dialogView.findViewById(R.id.requisitionStoreListSpinner);
                    requisitionFromDateTextView = dialogView.findViewById(R.id.requisitionFromDateTextView);
                    requisitionToDateTextView = dialogView.findViewById(R.id.requisitionToDateTextView);
                    requisitionFromDateTextView.setOnClickListener(this);
                    requisitionToDateTextView.setOnClickListener(this);
                    storeListSpinner.setOnItemSelectedListener(this);
                    storeListSpinner.setAdapter(new StoreSpinnerAdapter(storeList, mActivity));
                    builder.setView(dialogView);
                    builder.setTitle("NEW REQUISITION");
                    // Null listeners are passed here and real ones are attached after show(),
                    // because AlertDialog returns its buttons only once shown. Attaching them this
                    // way also stops a positive click from dismissing the dialog when validation
                    // fails.
                    builder.setPositiveButton(R.string.create_requisition, null)
                            .setNegativeButton(R.string.ignore_requisition, null);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.setCancelable(false);
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Checks run in order: name, destination store, from date, to date,
                            // then date range. The first failure shows its toast, and the dialog
                            // stays open so the user can correct it.
                            if (checkValidation()) {
                                if (destinationStoreId == 0) {
                                    Toast.makeText(mActivity, "please provide destination", Toast.LENGTH_SHORT).show();
                                } else if (requisitionFromDateTextView.getText().toString().trim().length() == 0) {
                                    Toast.makeText(mActivity, "please provide from date", Toast.LENGTH_SHORT).show();
                                } else if (requisitionToDateTextView.getText().toString().trim().length() == 0) {
                                    Toast.makeText(mActivity, "please provide to date", Toast.LENGTH_SHORT).show();
                                } else if (!validateRequisitionValidity()) {
                                    Toast.makeText(mActivity, "please provide correct requisition validity", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Assembles the request from the form, the stored source
                                    // store, unit and user ids from preferences, the chosen
                                    // business type, and the confirmed products in ascending id
                                    // order, then serializes it with Gson.
                                    RequisitionCreationModel requisitionCreationModel = new RequisitionCreationModel();
                                    requisitionCreationModel.getData().setName(requisitionNameEditText.getText().toString());
                                    requisitionCreationModel.getData().setStore_id(storeId);
                                    requisitionCreationModel.getData().setTo_store(destinationStoreId);
                                    requisitionCreationModel.getData().setUnit_id(mPreference.getInt("unit_id"));
                                    requisitionCreationModel.getData().setUser_id(mPreference.getInt("user_id"));
                                    requisitionCreationModel.getData().setValid_from(requisitionFromDateTextView.getText().toString());
                                    requisitionCreationModel.getData().setValid_till(requisitionToDateTextView.getText().toString());
                                    requisitionCreationModel.getData().setBusiness_type(businessType);
                                    requisitionCreationModel.setProducts(new ArrayList<>(confirmRequisitionTreeMap.values()));
                                    Gson gson = new Gson();
                                    String requisitionJsonRequest = gson.toJson(requisitionCreationModel);
                                    // The dialog is handed over so that createRequisition can
                                    // close it only when the server answers with status "ok".
                                    createRequisition(requisitionJsonRequest, dialog);
                                }
                            }
                        }
                    });
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mActivity != null) {
                                mActivity.hideSoftKeyboard();
                            }
                            dialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(mActivity, "please select product and required data for sending requisition ", Toast.LENGTH_SHORT).show();
                }
                break;
            // Reopening the business-type dialog also closes the sub-buttons. Confirming the
            // dialog then reloads page 1 for the new type.
            case R.id.subFab2:
                openBusinessTypeDialog();
                animateFAB();
                break;
            case R.id.requisitionFromDateTextView:
                selectDate(SET_FROM_DATE);
                break;
            case R.id.requisitionToDateTextView:
                selectDate(SET_TO_DATE);
                break;
            // Reset clears the search, loaded pages, confirmed products and category filter, and
            // puts the prompt plus categories back into the spinner. It starts no fetch, but
            // isInitialDataLoading is set so that the next response replaces the list.
            case R.id.createREQProductListResetButton:
                if (searchView != null) {
                    searchView.clearFocus();
                    searchView.onActionViewCollapsed();
                }
                stockList.clear();
                tempstockList.clear();
                confirmRequisitionTreeMap.clear();
                stockTreeSet.clear();
                isRefresh = false;
                currentPage = 1;
                categoryId = 0;
                isInitialDataLoading = true;
                categoryList.clear();
                categoryList.addAll(tempCategoryList);
                categorySpinner.setAdapter(categoryAdapter);
                break;
            case R.id.createREQProductSearchView:
                searchView.onActionViewExpanded();
                break;
        }
    }

    /**
     * Opens a calendar dialog whose minimum date is today and writes the picked day as yyyy/MM/dd
     * into the from or to field, chosen by textValue. That is the same pattern
     * validateRequisitionValidity parses. The dialog closes as soon as a date is picked.
     */
    private void selectDate(final int textValue) {
        AlertDialog.Builder dateBuilder = new AlertDialog.Builder(mActivity, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View datepickerlayout = inflater.inflate(R.layout.dialog_calenderview, null);
        MaterialCalendarView mcv = datepickerlayout.findViewById(R.id.calendarView);
        dateBuilder.setView(datepickerlayout);
        dateBuilder.setTitle("SET TENTATIVE DATE");
        final AlertDialog datepickerdialog = dateBuilder.create();
        //this code is use for disable previous dates in the material calender view
        mcv.state().edit().setMinimumDate(Calendar.getInstance().getTime()).commit();
        datepickerdialog.show();
        mcv.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                String dateString = "yyyy/MM/dd";
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateString, Locale.US);
                String dateStringValue = simpleDateFormat.format(date.getDate());
                switch (textValue) {
                    case SET_FROM_DATE:
                        requisitionFromDateTextView.setText(dateStringValue);
                        break;
                    case SET_TO_DATE:
                        requisitionToDateTextView.setText(dateStringValue);
                        break;
                }
                datepickerdialog.dismiss();
            }
        });
    }

    /**
     * Dispatches on which spinner fired. In all four spinners, index 0 is the prompt entry added
     * ahead of the real data.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        int adapterId = adapterView.getId();
        Log.i(TAG, "onItemSelected category spinner: " + stockList.size());
        switch (adapterId) {
            case R.id.requisitioncategoryListSpinner:
                // categoryId is set before the first-call check, so even the swallowed initial
                // selection records the prompt's id as the current filter.
                CustomCategoryModel customCategoryModel = categoryList.get(i);
                categoryId = customCategoryModel.getCategoryId();
                /***
                 *  skip the automatic selection of the first position (zero) of spinner at initial load
                 * */
                if(isSpinnerInitial)
                {
                    isSpinnerInitial=false;

                }
                else{
                    // A real category change starts a replacing load from page 1, after cancelling
                    // any fetch still running so that its response cannot land under the new
                    // filter.
                    isInitialDataLoading = true;
                    // A request still in flight is cancelled first, so its response cannot be
                    // shown under the new category.
                    if (isDataFetching) {
                        mAppController.cancelNetworkRequests("Stock_Request");
                        isDataFetching = false;
                    }
                    if (!isDataFetching) {
                        Log.i(TAG, "onItemSelected in category selection fetching stock: ");
                        currentPage = 1;
                        // A non-empty search is kept and combined with the new category. Otherwise
                        // the search view is collapsed and the fetch carries no text filter.
                        if (searchView.getQuery() != null && !searchView.getQuery().toString().isEmpty()) {
                            Log.i(TAG, "onQueryTextChange fetch stock for  cat searchView.getQuery() != null: ");
                            fetchstock(searchView.getQuery().toString());
                        } else {
                            Log.i(TAG, "onQueryTextChange fetch stock for  cat searchView.getQuery() = null: ");
                            searchView.onActionViewCollapsed();
                            fetchstock(null);
                        }
                    }
                }


                // The subcategory spinner appears only for a real category that has subcategories.
                // Its list is rebuilt with the activity's subcategory prompt at index 0, so
                // position 0 there maps back to the parent category.
                if (i == 0) {
                    //if user click on prompt of category spinner then should not show subcategory spinner
                    subcategorySpinner.setVisibility(View.INVISIBLE);
                } else {
                    if (customCategoryModel.getSubCategory().size() > 0) {
                        mAdapter.notifyDataSetChanged();
                        subCategoryList.clear();
                        subCategoryList.add(mActivity.addsubcategory());
                        subCategoryList.addAll(customCategoryModel.getSubCategory());
                        subcategorySpinner.setVisibility(View.VISIBLE);
                        subcategorySpinner.setAdapter(new SubCategoryAdapter(mActivity, subCategoryList));
                    } else {
                        subcategorySpinner.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            // Choosing a subcategory narrows categoryId to that subcategory's id and reloads page
            // 1 the same way a category change does, cancelling any running fetch first.
            case R.id.requisitionsubcategorySpinner:
                searchView.clearFocus();
                // "All subcategory" (id 0) goes back to the chosen category.
                categoryId = i != 0 ? subCategoryList.get(i).getSubCategoryId() : categoryList.get(categorySpinner.getSelectedItemPosition()).getCategoryId();
                //skip the automatic selection of the first position (zero) of spinner at initial load
                if(isSpinnerInitial)
                {
                    isSpinnerInitial=false;
                }
                else{isInitialDataLoading = true;
                    Log.i(TAG, "!!!!!!!!!!!!!!!!!!!!!!!onItemSelected in SUBCAT selection fetching data: ");
                    if (isDataFetching) {
                        mAppController.cancelNetworkRequests("Stock_Request");
                        isDataFetching = false;
                    }
                    if (!isDataFetching) {
                        currentPage = 1;

                        if (searchView.getQuery() != null && !searchView.getQuery().toString().isEmpty()) {
                            Log.i(TAG, "onQueryTextChange fetch stock for sub cat searchView.getQuery() != null: ");
                            fetchstock(searchView.getQuery().toString());
                        } else {
                            Log.i(TAG, "onQueryTextChange fetch stock for  sub cat searchView.getQuery() = null: ");
                            searchView.onActionViewCollapsed();
                            fetchstock(null);
                        }
                    }}
                break;
            // This spinner lives in the create dialog. Position 0 leaves destinationStoreId at 0,
            // which the positive button rejects with the "provide destination" toast.
            case R.id.requisitionStoreListSpinner:
                if (mActivity != null) {
                    mActivity.hideSoftKeyboard();
                }
                if (i == 0) {
                    destinationStoreId = 0;
                } else {
                    StoreModel store = storeList.get(i);
                    destinationStoreId = store.getId();
                }
                Log.i(TAG, "onItemSelected store spinner store id: " + destinationStoreId);
                break;
            // Position 0 sets businessType to null, which the business-type dialog's OK button
            // refuses. The value is also pushed to the adapter and sent with every later fetch.
            case R.id.businesstypeListSpinner:
                BusinessTypeData businessTypeData = businessTypeDataList.get(i);
                if (i == 0) {
                    businessType = null;
                } else {
                    businessType = businessTypeData.getBusiness_type();
                }
                if (mAdapter != null) {
                    mAdapter.setBusinessType(businessType);
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Returning false leaves submit to SearchView's default handling; fetching here is driven by
     * text changes alone.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /*
     * Called whenever the query text changes. The first call after the fragment is created is
     * ignored; later calls reset paging and fetch stock again for the new text.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        //skip the initial call at querytextchange
        if (isQueryInitial) {
            isQueryInitial= false;
        } else {
            // Every text change after the first is a refresh from page 1 that replaces the list.
            currentPage = 1;
            isInitialDataLoading = true;
            isRefresh = true;
            if (s != null && !s.isEmpty()) {
                Log.i(TAG, "onQueryTextChange fetch stock for !null: ");
                // Non-empty text cancels pending requests under "Stock_Request" and fetches at
                // once. Empty text cancels them the same way before fetching.
                mAppController.cancelNetworkRequests("Stock_Request");
                fetchstock(s);
            } else {
                Log.i(TAG, "fetching stock when querytext empty: ");
                // For empty text, a running fetch is cancelled and the unfiltered list is loaded
                // with a null filter.
                if (isDataFetching) {
                    mAppController.cancelNetworkRequests("Stock_Request");
                    isDataFetching = false;
                }
                if (!isDataFetching) {
                    Log.i(TAG, "onQueryTextChange fetch stock for null: ");
                    fetchstock(null);
                }
            }
        }
        return true;
    }

    /**
     * The only loader. It sends the current categoryId, search text, currentPage, page size and
     * businessType, then merges the response into stockList according to the paging flags.
     */
    private void fetchstock(String filterText) {
        StockFetchAttribute fetchParam = new StockFetchAttribute("api/v2/stocks/get_all_product_stocks?", categoryId, filterText,
                currentPage, PAGE_DATA_COUNT, businessType, null, 0);
        // Set before the request goes out. The scroll listener checks this flag to avoid
        // overlapping fetches; spinner and empty-query callers cancel the running request first.
        isDataFetching = true;

        // A spinner adapter takes over the list for a fresh load: empty list, refresh, first load,
        // or no more pages. For an ordinary next-page fetch the rows stay on screen while the
        // request runs.
        if (mRecyclerView != null && (stockList.size() == 0 || isRefresh || !isLoading || isInitialDataLoading)) {
            //if list is empty or a fresh load is starting
            //then we need to set progress view adpater to recyclerview
            mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
        }
        if (mActivity != null) {
            mActivity.fetchOutletStock(fetchParam, new StockResponseListener() {
                @Override
                public void onSuccess(StockModel stockModel, String query) {
                    /** items already confirmed by the user are taken from stockTreeSet
                     *  so their entered values are kept*/
                    ArrayList<StockData> tempDataList = new ArrayList<>();
                    // Each returned product that the user has confirmed is replaced by its stored
                    // row from stockTreeSet, so entered quantities and ticks survive a reload or a
                    // search.
                    for (StockData newStockData : stockModel.getStockData()) {
                        StockData oldstockdata = findsetData(newStockData.getId());
                        if (oldstockdata != null) {
                            tempDataList.add(oldstockdata);
                        } else {
                            tempDataList.add(newStockData);
                        }

                    }
                    errorMessageModel.setSimple_message(null);
                    Log.i(TAG, "onSuccess stock data count__________: " + stockModel.getMessages().getCount());
                    // For example, page 2 at 50 per page with a reported count of 120 gives 100 <
                    // 120, so more pages remain. At page 3, 150 < 120 is false, which stops
                    // pagination.
                    isLoading = (currentPage * PAGE_DATA_COUNT) < stockModel.getMessages().getCount();
                    if (mAdapter != null) {
                        mAdapter.setLoading(isLoading);
                    }
                    // Append path: the page loaded so far is rebuilt from tempstockList plus the
                    // new rows, and stockList is cleared first so the merge can be written back in
                    // place.
                    if (!isInitialDataLoading) {
                        stockList.clear();
                        //old pages are dropped when the category changed or a refresh was requested
                        if (categoryId != previousCategoryId || isRefresh) {
                            tempstockList.clear();
                        }
                        /** categoryfilteredlist is useful to display data according selected category when user search stock*/
                        ArrayList<StockData> categoryfilteredlist = new ArrayList<>();
                        // Rows are also filtered here, matching categoryId against either the
                        // product's category or its parent category, so both a top-level category
                        // id and a subcategory id select the right rows.
                        if (categoryId != 0) {
                            for (StockData stockData : tempDataList) {
                                if (categoryId == stockData.getProduct_category() ||
                                        categoryId == stockData.getProduct_parent_category()) {
                                    categoryfilteredlist.add(stockData);
                                }
                            }
                        } else {
                            categoryfilteredlist.addAll(tempDataList);
                        }
                        // Earlier pages come first, then the new rows. tempstockList then mirrors
                        // stockList, ready for the next append.
                        stockList.addAll(tempstockList);
                        stockList.addAll(categoryfilteredlist);
                        tempstockList.clear();
                        tempstockList.addAll(stockList);
                        // A restarted result set gets the adapter attached again in place of the
                        // progress adapter; a plain next page only notifies.
                        if (mRecyclerView != null && mAdapter != null && (categoryId != previousCategoryId ||
                                isRefresh)) {
                            mRecyclerView.setAdapter(mAdapter);
                        } else if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        previousCategoryId = categoryId;
                        isRefresh = false;
                    } else {
                        stockList.clear();
                        tempstockList.clear();
                        stockList.addAll(tempDataList);
                        tempstockList.addAll(stockList);
                        if (mRecyclerView != null && mAdapter != null) {
                            mRecyclerView.setAdapter(mAdapter);
                        } else if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        previousCategoryId = categoryId;
                        isRefresh = false;
                        if (!stockList.isEmpty()) {
                            isInitialDataLoading = false;
                            isProductViewCreated = true;
                        }
                    }

                    // The page number advances only when more rows remain, so after the last page
                    // it stays where it is.
                    if (isLoading) {
                        currentPage++;
                    }
                    // Cleared last, after the list is updated, so the scroll listener cannot start
                    // an overlapping fetch while the merge is in progress.
                    isDataFetching = false;
                    Log.i(TAG, "onSuccess stocklist size++++++++: " + stockList.size());
                    Log.i(TAG, "onSuccess tempDatasize___________: " + tempDataList.size());
                }

                // The message is stored for the adapter. On an append the adapter is refreshed,
                // and created if missing. On a first load the product adapter replaces the
                // progress adapter. Clearing isDataFetching lets the retry buttons and scrolling
                // fetch again.
                @Override
                public void onError(String errorMessage) {
                    errorMessageModel.setSimple_message(errorMessage);
                    if (mRecyclerView != null) {
                        if (!isInitialDataLoading) {
                            if (mAdapter == null) {
                                mAdapter = new RequisitionProductListAdapter(stockList, errorMessageModel);
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }
                    isRefresh = false;
                    isDataFetching = false;
                }
            });
        }
    }

    /**
     * Posts the JSON to the store_requisitions endpoint under the base URL from preferences, with
     * device_id and email as query parameters, behind the activity's progress dialog. On status
     * "ok" every row gets a new StockCustomModel, clearing its entered quantity, the confirmed map
     * and set are emptied, and the dialog closes. On any other status the dialog stays open.
     */
    private void createRequisition(final String requisitionJsonRequest, final AlertDialog dialog) {
        String deviceId = mPreference.getString("device_id");
        Uri.Builder uri = Uri.parse((mPreference.getString("url") + "api/v2/store_requisitions")).buildUpon();
        uri.appendQueryParameter("device_id", deviceId);
        uri.appendQueryParameter("email", mPreference.getString("USERID"));
        String Url = uri.build().toString();
        mActivity.showProgressDialog();
        Log.i(TAG, "requested url: " + Url);
        Log.i(TAG, "createRequisition data value: " + requisitionJsonRequest);
        VolleyRequestController<NewRequisitionResponseModel> requestController =
                new VolleyRequestController<NewRequisitionResponseModel>(Request.Method.POST, Url, NewRequisitionResponseModel.class, new Response.Listener<NewRequisitionResponseModel>() {
                    @Override
                    public void onResponse(NewRequisitionResponseModel response) {
                        mActivity.hideProgressDialog();
                        try {
                            Log.i(TAG, "onResponse create requisition: " + response);
                            if (response.getStatus().equals("ok")) {
                                stockList.clear();
                                for (StockData newStockData : tempstockList) {
                                    newStockData.setCustomModel(new StockCustomModel());
                                    stockList.add(newStockData);
                                }
                                confirmRequisitionTreeMap.clear();
                                stockTreeSet.clear();
                                mAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                                Toast.makeText(mActivity, response.getMessages().getSimple_message(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mActivity, "oops!error occur", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onException: ", e);
                            Toast.makeText(mActivity, "internal error occur", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mActivity.hideProgressDialog();
                        Log.e(TAG, "onErrorResponse: ", error);
                        String errorMessage = VolleyErrorHelper.getMessage(error);
                        Toast.makeText(mActivity.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }) {
                    // Sends the prepared JSON as UTF-8 bytes. It returns a null body if the string
                    // is null or the encoding cannot be found.
                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        try {
                            return requisitionJsonRequest == null ? null : requisitionJsonRequest.getBytes("utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            VolleyLog.wtf(
                                    "Unsupported Encoding while trying to get the bytes of %s using %s",
                                    requisitionJsonRequest,
                                    "utf-8");
                            return null;
                        }
                    }

                    // This replaces the request headers with only the JSON content type matching
                    // the body.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headerParams = new HashMap<>();
                        headerParams.put("Content-Type", "application/json; charset=UTF-8");
                        return headerParams;
                    }

                    @Override
                    public Request.Priority getPriority() {
                        return Request.Priority.IMMEDIATE;
                    }
                };

        // No caching, a 10 second timeout and zero retries, so Volley never resends a create
        // request on its own after a timeout.
        requestController.setShouldCache(false);
        requestController.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mAppController.addToRequestQueue(requestController, "createrequisition_request");
    }

    /**
     * A non-cancelable dialog whose spinner lists the business types with the prompt at index 0.
     * Its selection callback sets businessType through onItemSelected. OK is accepted only once a
     * type is chosen: it shows the list area, resets to a first load of page 1, fetches with the
     * current search text and marks the product view as created.
     */
    private void openBusinessTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AppCompatAlertDialogStyle);
        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_businesstype, null);
        Spinner businessTypeSpinner = dialogView.findViewById(R.id.businesstypeListSpinner);
        businessTypeSpinner.setOnItemSelectedListener(this);
        businessTypeSpinner.setAdapter(new BusinessTypeSpinnerAdapter(businessTypeDataList, getActivity()));
        builder.setView(dialogView);
        builder.setTitle("SELECT BUSINESS TYPE");
        builder.setPositiveButton(R.string.positiveButtonText, null);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (businessType != null) {
                    if (reqViewHolderLayout != null && (reqViewHolderLayout.getVisibility() == View.GONE ||
                            reqViewHolderLayout.getVisibility() == View.INVISIBLE)) {
                        reqViewHolderLayout.setVisibility(View.VISIBLE);
                    }
                    isInitialDataLoading = true;
                    currentPage = 1;
                    String query=searchView.getQuery().toString();
                    fetchstock(query);
                    isProductViewCreated = true;
                    dialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "please select business type", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Only the requisition name is checked here, through InputValidation.hasText. On failure the
     * field takes focus and the caller shows no toast.
     */
    private boolean checkValidation() {
        if (!InputValidation.hasText(requisitionNameEditText)) {
            requisitionNameEditText.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Both fields are parsed as yyyy/MM/dd. The range is valid when the to date is the same day as
     * the from date or later: from the 10th to the 12th of a month passes, equal days pass, and a
     * to date before the from date fails. Unparseable text is logged and yields false.
     */
    private boolean validateRequisitionValidity() {
        if (requisitionFromDateTextView.getText() != null && requisitionToDateTextView.getText() != null) {
            boolean isValidRequisitionDateRange = false;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
                java.util.Date dateFrom = sdf.parse(requisitionFromDateTextView.getText().toString());
                java.util.Date dateTo = sdf.parse(requisitionToDateTextView.getText().toString());
                isValidRequisitionDateRange = dateTo.after(dateFrom);
                if (dateTo.equals(dateFrom)) {
                    isValidRequisitionDateRange = true;
                }
                if (dateTo.before(dateFrom)) {
                    return isValidRequisitionDateRange;
                }
                return isValidRequisitionDateRange;
            } catch (ParseException e) {
                Log.e(TAG, "validateRequisitionValidity: ", e);
            }
        }
        return false;
    }

    /**
     * Linear scan of the confirmed rows by product id, returning null when the product is not
     * confirmed. fetchstock calls it once per returned row, so the cost grows with page size times
     * the number of confirmed rows.
     */
    private StockData findsetData(int value) {
        for (StockData stockdata : stockTreeSet) {
            if (stockdata.getId() == value) {
                return stockdata;
            }
        }
        return null;
    }

    /**
     * Toggles between two states based on isFabOpen. Closed means the main fab shows the edit icon
     * in the accent tint, with both sub-buttons hidden and unclickable. Open means the add icon in
     * red, with both sub-buttons shown and clickable. The click listeners set in onClick only take
     * effect while open.
     */
    private void animateFAB() {

        if (isFabOpen) {
            fab.startAnimation(rotate_backward);
            fab.setImageResource(R.drawable.ic_edit);
            fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.colorAccent)));
            createReqFab.startAnimation(fab_close);
            changeBusinessTypeFab.startAnimation(fab_close);
            createReqFab.hide();
            changeBusinessTypeFab.hide();
            createReqFab.setClickable(false);
            changeBusinessTypeFab.setClickable(false);
            isFabOpen = false;
            Log.i(TAG, "animateFAB close: ");

        } else {

            fab.startAnimation(rotate_forward);
            fab.setImageResource(R.drawable.ic_add);
            fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.red)));
            createReqFab.startAnimation(fab_open);
            changeBusinessTypeFab.startAnimation(fab_open);
            createReqFab.show();
            changeBusinessTypeFab.show();
            createReqFab.setClickable(true);
            changeBusinessTypeFab.setClickable(true);
            isFabOpen = true;
            Log.i(TAG, "animateFAB open: ");
        }
    }
}
