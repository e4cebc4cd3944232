/*
 * Shows a paged, filterable list of outlet stock from which the user picks products to start a
 * stock audit, then hands the picked products to a detail screen. The category and subcategory
 * spinners, the search view, the refresh item and the reset button each set page and mode flags
 * and then call fetchstock, which asks the hosting DashboardActivity for one page of 50 rows. On
 * success the response either replaces the list or is appended to it, and the stock adapter takes
 * the place of the progress adapter. Checking a row keeps it in a TreeSet only when its audit
 * quantity and reason are filled in, and later fetches reuse those edited entries by id. The
 * floating action button copies that set into the arguments of the detail fragment.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.AuditInitiationAdapter;
import com.alnotro.yottomanager.adapter.CategoryAdapter;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.adapter.SubCategoryAdapter;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.interfaces.StockResponseListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.CustomCategoryModel;
import com.alnotro.yottomanager.model.StockCustomModel;
import com.alnotro.yottomanager.model.StockData;
import com.alnotro.yottomanager.model.StockFetchAttribute;
import com.alnotro.yottomanager.model.StockModel;
import com.alnotro.yottomanager.model.SubCategory;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Acts as its own listener for spinner selection, search text and clicks, so the fields below
 * carry state between all of these callbacks and the fetch response callback.
 */
public class StockAuditInitiateFragment extends Fragment implements AdapterView.OnItemSelectedListener,
        SearchView.OnQueryTextListener, View.OnClickListener {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Page size sent with each request and used to decide whether more pages remain: with a total
     * count of 120, page 1 gives 50 < 120 (more to load) and page 3 gives 150 < 120 (done).
     */
    private final int PAGE_DATA_COUNT = 50;

    private DashboardActivity mActivity;
    private SharedPreferenceController mPreference;
    private AppController mAppController;

    private View mView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private Spinner categorySpinner, subcategorySpinner;
    private SearchView searchView;
    /**
     * The adapter gets this object at construction and the fetch callbacks update it in place, so
     * the same adapter sees the current error text without being rebuilt.
     */
    private ApiMessage errorMessageModel = new ApiMessage();

    private CategoryAdapter categoryAdapter;
    private AuditInitiationAdapter mStockAdapter;

    /**
     * While true, the next successful response replaces the list instead of appending, and the
     * scroll listener does not page. It is cleared only after a first-page response that holds at
     * least one row.
     */
    private boolean isInitialDataLoading = true;
    /**
     * True when the last response reported more rows than pages fetched so far; it starts true so
     * scrolling may page before the first count is known.
     */
    private boolean isLoading = true;
    /**
     * Forces the progress adapter while fetching and, in the append path, drops previously
     * accumulated rows.
     */
    private boolean isRefresh = false;
    /**
     * Set at the start of fetchstock and cleared in both callbacks; the scroll listener and
     * several handlers skip starting a fetch while it is set.
     */
    private boolean isDataFetching;
    /**
     * Category of the last successful response, compared with categoryId to decide whether
     * accumulated rows are dropped and the adapter is attached again.
     */
    private int previousCategoryId;
    /**
     * Page number (from 1) sent with the next request; it advances only after a success that
     * leaves more pages.
     */
    private int currentPage = 1;

    /**
     * When true, the next spinner or query callback only clears the flag and fetches nothing. Both
     * are set again when the fragment is hidden and before moving to the detail screen.
     */
    private boolean isSpinnerInitial = true;
    private boolean isQueryInitial = true;

    /**
     * stockList is the list the adapter was built over; tempstockList holds the rows accumulated
     * so far and is rebuilt from stockList after each response.
     */
    private ArrayList<StockData> stockList = new ArrayList<>();
    private ArrayList<StockData> tempstockList = new ArrayList<>();
    private ArrayList<CustomCategoryModel> categoryList = new ArrayList<>();
    /**
     * Copy of the category list taken in onCreate, restored by the reset button.
     */
    private ArrayList<CustomCategoryModel> tempCategoryList = new ArrayList<>();
    private ArrayList<SubCategory> subCategoryList = new ArrayList<>();
    /**
     * Category or subcategory id sent with each request; in the append path 0 means no local
     * category filter.
     */
    private int categoryId;
    private int storeId;
    /**
     * Products chosen for audit. Lookup and removal follow the set's ordering of StockData, not
     * list position.
     */
    private TreeSet<StockData> auditDetailTreeSet = new TreeSet<>();
    /**
     * Set after a successful fetch or when moving to the detail screen, so a later onCreateView
     * reattaches the existing rows instead of fetching again.
     */
    private boolean isViewCreated;

    public StockAuditInitiateFragment() {
    }

    /**
     * When shown, waits 500 ms and then sets up the activity's shared floating button with the add
     * icon and this fragment as listener, so its clicks reach the fab case of onClick. When
     * hidden, it re-arms the initial-event guards.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null) {
                        FloatingActionButton fab = mActivity.findViewById(R.id.fab);
                        if (fab != null) {
                            fab.show();
                            fab.setImageResource(R.drawable.ic_add);
                            fab.setOnClickListener(StockAuditInitiateFragment.this);
                        }
                    }
                }
            }, 500L);

        } else {
            isSpinnerInitial = true;
            isQueryInitial = true;
        }

    }

    /**
     * Requires a DashboardActivity host because of the cast. The category list gets a leading
     * entry from addcategory, so spinner position i is index i of categoryList. The store id is
     * only forwarded to the detail fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mActivity = (DashboardActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("categoryList")) {
            ArrayList<CustomCategoryModel> customCategoryModels = bundle.getParcelableArrayList("categoryList");
            categoryList.add(mActivity.addcategory());
            categoryList.addAll(customCategoryModels);
            tempCategoryList.addAll(categoryList);
        }
        if (bundle != null && bundle.containsKey("store_id")) {
            Log.i(TAG, "onCreateView bundle value: " + bundle);
            storeId = bundle.getInt("store_id");
        }
        mPreference = SharedPreferenceController.getInstance(mActivity);
        mAppController = (AppController) mActivity.getApplication();
    }

    /**
     * A true AUDIT_INITIATION_STATUS preference causes one resetData, and the flag is then
     * cleared. A view created again after an earlier fetch reattaches the adapter without a
     * network call; otherwise the first unfiltered page is requested.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_stockaudit, container, false);
        initView();
        if (mPreference.getBoolean("AUDIT_INITIATION_STATUS")) {
            resetData();
            mPreference.addOrUpdateBoolean("AUDIT_INITIATION_STATUS", false);
        }
        if (savedInstanceState == null && isViewCreated) {
            mStockAdapter.setLoading (isLoading);
            mRecyclerView.setAdapter(mStockAdapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        } else {
            fetchstock(null);
        }
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mActivity != null) {
            mActivity.hideSoftKeyboard();
        }
    }

    /**
     * Cancels requests under the "Stock_Request" tag, the same tag cancelled when the category or
     * query changes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAppController != null) {
            mAppController.cancelNetworkRequests("Stock_Request");
        }
    }

    /**
     * Refresh restarts at page 1 with the current query; isInitialDataLoading makes the response
     * replace the list.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_Refresh) {
            currentPage = 1;
            isRefresh = true;
            isInitialDataLoading = true;
            String query = searchView.getQuery().toString();
            Log.i(TAG, "!!!!!!!!!!!!!!!!!!!!!!!action_Refresh fetching stock: ");
            fetchstock(query);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Listeners are attached here because initView, called from onCreateView, has already created
     * the adapter and recycler view.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mStockAdapter != null)
            mStockAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    switch (view.getId()) {
                        //on retry button
                        case R.id.retryButton:
                            // currentPage advances only on success, so a retry asks again for the
                            // page that failed, with the current query.
                            String searchViewText = searchView.getQuery().toString();
                            fetchstock(searchViewText);
                            break;

                        //on pagination retry button
                        case R.id.paginationDataRetryButton:
                            searchViewText = searchView.getQuery().toString();
                            fetchstock(searchViewText);
                            break;

                        // A row joins the set only if the box is checked and both audit quantity
                        // and audit reason are non-empty.
                        case R.id.auditProductSelectionCheckBox:
                            CheckBox checkBox = (CheckBox) view;
                            StockData stockData = stockList.get(position);
                            if (stockData.getCustomModel().getAuditQuantity() != null && !stockData.getCustomModel().getAuditQuantity().isEmpty()
                                    && stockData.getCustomModel().getAuditReason() != null && !stockData.getCustomModel().getAuditReason().isEmpty()
                                    && checkBox.isChecked()) {
                                // TreeSet.add does not replace an element already present, so the
                                // old entry is removed first to store the current object.
                                if (auditDetailTreeSet.contains(stockData)) {
                                    auditDetailTreeSet.remove(stockData);
                                    auditDetailTreeSet.add(stockData);
                                } else {
                                    auditDetailTreeSet.add(stockData);
                                }
                            } else {
                                // The toast shows only when the row was not selected before;
                                // unchecking a selected row, or checking it with details cleared,
                                // removes it silently.
                                if (!auditDetailTreeSet.contains(stockData)) {
                                    Toast.makeText(mActivity, "please provide required details", Toast.LENGTH_SHORT).show();
                                }
                                auditDetailTreeSet.remove(stockData);
                            }
                            break;
                    }
                }
            });
        if (mRecyclerView != null)
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // No paging while a first page is pending or the first page came back empty.
                    if (isInitialDataLoading) {
                        return;
                    }

                    // Positions start at 0, so with 50 rows this needs position 50 or more. It can
                    // hold only when the adapter shows at least one row after the stock rows, and
                    // only while more pages remain and no fetch is running.
                    int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastVisibleItem >= stockList.size() && isLoading && !isDataFetching) {
                        String query = searchView.getQuery().toString();
                        fetchstock(query);
                    }
                }
            });
    }

    /**
     * The stock adapter wraps stockList itself, so later changes to stockList appear after a
     * notify or after the adapter is attached again.
     */
    private void initView() {
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        mStockAdapter = new AuditInitiationAdapter(stockList, mActivity, errorMessageModel);
        categorySpinner = mView.findViewById(R.id.stockAuditCategorySpinner);
        subcategorySpinner = mView.findViewById(R.id.stockAuditSubcategorySpinner);
        searchView = mView.findViewById(R.id.productSearchView);
        Button resetButton = mView.findViewById(R.id.auditResetButton);
        // Reaches into the SearchView's own text field and close button by their appcompat ids to
        // set the text colour and handle close clicks here.
        EditText searchEdit = searchView.findViewById(R.id.search_src_text);
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        categoryAdapter = new CategoryAdapter(mActivity, categoryList);
        linearLayoutManager = new LinearLayoutManager(mActivity);

        searchEdit.setTextColor(ContextCompat.getColor(mActivity, R.color.textColor));
        searchView.setOnQueryTextListener(this);
        searchView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The spinner gets its own CategoryAdapter instance; the categoryAdapter field is kept for
        // the reset button to attach.
        categorySpinner.setAdapter(new CategoryAdapter(mActivity, categoryList));
        categorySpinner.setOnItemSelectedListener(this);
        subcategorySpinner.setOnItemSelectedListener(this);
        resetButton.setOnClickListener(this);
        Log.i(TAG, "initViewcategory size: " + categoryList.size());
    }

    /**
     * Position i indexes categoryList or subCategoryList directly, because each list starts with
     * the same leading entry its spinner shows at position 0.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.stockAuditCategorySpinner:
                CustomCategoryModel categoryModel = categoryList.get(i);
                categoryId = categoryModel.getCategoryId();
                Log.i(TAG, "onItemSelected category id: " + categoryId);
                if (isSpinnerInitial) {
                    isSpinnerInitial = false;
                } else {
                    isInitialDataLoading = true;
                    Log.i(TAG, "!!!!!!!!!!!!!!!!!!!!!!!onItemSelected in category selection fetching stock: ");
                    // A fetch still in flight is cancelled so that its response cannot replace the
                    // list for the new selection.
                    mAppController.cancelNetworkRequests("Stock_Request");
                    isDataFetching = false;
                    if (!isDataFetching) {
                        currentPage = 1;
                        // A non-empty query is kept for the new category; otherwise the search
                        // view is collapsed and the page is fetched with no keyword.
                        if (searchView.getQuery() != null && !searchView.getQuery().toString().isEmpty()) {
                            fetchstock(searchView.getQuery().toString());
                        } else {
                            searchView.onActionViewCollapsed();
                            fetchstock(null);
                        }
                    }
                }
                // The all-categories position hides the subcategory spinner. Otherwise a category
                // with subcategories rebuilds subCategoryList with a leading entry from
                // addsubcategory and shows it, and one without hides the spinner.
                if (i == 0) {
                    subcategorySpinner.setVisibility(View.INVISIBLE);
                } else {
                    if (categoryModel.getSubCategory().size() > 0) {
                        mStockAdapter.notifyDataSetChanged();
                        subCategoryList.clear();
                        subCategoryList.add(mActivity.addsubcategory());
                        subCategoryList.addAll(categoryModel.getSubCategory());
                        subcategorySpinner.setVisibility(View.VISIBLE);
                        subcategorySpinner.setAdapter(new SubCategoryAdapter(mActivity, subCategoryList));
                    } else {
                        subcategorySpinner.setVisibility(View.INVISIBLE);
                    }
                }
                break;

            case R.id.stockAuditSubcategorySpinner:
                searchView.clearFocus();
                // "All subcategory" (id 0) goes back to the chosen category.
                categoryId = i != 0 ? subCategoryList.get(i).getSubCategoryId() : categoryList.get(categorySpinner.getSelectedItemPosition()).getCategoryId();
                if (isSpinnerInitial) {
                    isSpinnerInitial = false;
                } else {
                    isInitialDataLoading = true;
                    Log.i(TAG, "!!!!!!!!!!!!!!!!!!!!!!!onItemSelected in SUBCAT selection fetching data: ");
                    // Unlike the category branch, an in-flight request is not cancelled here, so
                    // while a fetch runs only categoryId changes and no new fetch starts.
                    if (!isDataFetching) {
                        currentPage = 1;
                        if (searchView.getQuery() != null && !searchView.getQuery().toString().isEmpty()) {
                            fetchstock(searchView.getQuery().toString());
                        } else {
                            searchView.onActionViewCollapsed();
                            fetchstock(null);
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Returning false leaves submit to the SearchView's default handling; fetching happens in
     * onQueryTextChange.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Every text change after the first cancels the pending request and loads page 1 for the new
     * text, or unfiltered when the text is empty. Returning true marks the change as handled.
     */
    @Override
    public boolean onQueryTextChange(String s) {

        if (isQueryInitial) {
            isQueryInitial = false;
        } else {
            currentPage = 1;
            isInitialDataLoading = true;
            isRefresh = true;
            if (s != null && !s.isEmpty()) {
                mAppController.cancelNetworkRequests("Stock_Request");
                fetchstock(s);
            } else {
                Log.i(TAG, "fetching stock when querytext empty: ");
                mAppController.cancelNetworkRequests("Stock_Request");
                isDataFetching = false;
                if (!isDataFetching) {
                    fetchstock(null);
                }
            }
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears the text, then reloads page 1 unfiltered unless a fetch is already running.
            case R.id.search_close_btn:
                EditText searchEdit = searchView.findViewById(R.id.search_src_text);
                searchEdit.setText("");
                searchView.setQuery("", false);
                currentPage = 1;
                isInitialDataLoading = true;
                isRefresh = true;
                if (!isDataFetching) {
                    fetchstock(null);
                }
                break;
            case R.id.productSearchView:
                searchView.onActionViewExpanded();
                break;
            // Clears the rows and selections, puts the original category list back, attaches the
            // category spinner's adapter again, and loads page 1 with category id 0 unless a fetch
            // is running.
            case R.id.auditResetButton:
                if (searchView != null) {
                    searchView.clearFocus();
                    searchView.onActionViewCollapsed();
                }
                stockList.clear();
                tempstockList.clear();
                auditDetailTreeSet.clear();
                isRefresh = false;
                currentPage = 1;
                categoryId = 0;
                isInitialDataLoading = true;
                categoryList.clear();
                categoryList.addAll(tempCategoryList);
                categorySpinner.setAdapter(categoryAdapter);
                Log.i(TAG, "!!!!!!!!!!!!!!!!!!!!!!!auditResetButton fetching stock: ");
                if (!isDataFetching) {
                    fetchstock(null);
                }
                break;
            case R.id.fab:
                // The set is copied into a list in set order for the bundle. If the set is empty,
                // only a toast is shown.
                ArrayList<StockData> stockDetailList = new ArrayList<>(auditDetailTreeSet);
                if (!stockDetailList.isEmpty()) {
                    StockAuditInitiationDetailFragment stockAuditInitiationDetailFragment = new StockAuditInitiationDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("CALLING_FRAGMMENT_DATA", stockDetailList);
                    bundle.putInt("store_id", storeId);
                    stockAuditInitiationDetailFragment.setArguments(bundle);

                    FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    fragmentTransaction.replace(R.id.dashboardMainContainer, stockAuditInitiationDetailFragment);
                    fragmentTransaction.addToBackStack("INITIATEAUDITDETAIL_FRAGMENT");
                    fragmentTransaction.commit();
                    // These flags make the return to this screen skip the first spinner and query
                    // events and reattach the existing rows.
                    isSpinnerInitial = true;
                    isQueryInitial = true;
                    isViewCreated = true;
                } else {
                    Toast.makeText(mActivity, "product was not choose for audit initiation", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Gives every accumulated row a new StockCustomModel, dropping entered quantities and reasons,
     * and rebuilds both lists from tempstockList.
     */
    private void resetData() {
        stockList.clear();
        auditDetailTreeSet.clear();
        for (StockData stockData : tempstockList) {
            stockData.setCustomModel(new StockCustomModel());
            stockList.add(stockData);
        }
        tempstockList.clear();
        tempstockList.addAll(stockList);
    }

    /**
     * keyWord null means no text filter; the request carries the current categoryId and
     * currentPage, so callers set those first.
     */
    private void fetchstock(String keyWord) {
        StockFetchAttribute stockFetchAttribute = new StockFetchAttribute("api/v2/stocks/get_all_product_stocks?",
                categoryId, keyWord, currentPage, PAGE_DATA_COUNT, null, null, 0);
        isDataFetching = true;
        // The progress adapter replaces the rows for an empty list, a refresh, no further pages or
        // a first-page load; when appending a page, the existing rows stay visible.
        if (mRecyclerView != null && (stockList.size() == 0 || isRefresh || !isLoading || isInitialDataLoading)) {
            mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
        }
        if (mActivity != null) {
            mActivity.fetchOutletStock(stockFetchAttribute, new StockResponseListener() {
                @Override
                public void onSuccess(StockModel stockModel, String TAG) {
                    ArrayList<StockData> responseList = new ArrayList<>();
                    for (StockData stockData : stockModel.getStockData()) {
                        // keep the locally edited entry if this product was already selected for audit
                        StockData setBeforeStockData = findsetData(stockData.getId());
                        if (setBeforeStockData != null) {
                            responseList.add(setBeforeStockData);
                        } else {
                            responseList.add(stockData);
                        }
                    }
                    Log.i(StockAuditInitiateFragment.this.TAG, "onResponse downloaded stock list size: " + responseList.size());
                    Log.i(StockAuditInitiateFragment.this.TAG, "onResponse totalstock count: " + stockModel.getMessages().getCount());
                    // For example, on page 2 with a total count of 120, 2 × 50 = 100 < 120, so
                    // isLoading stays true and page 3 comes next.
                    isLoading = (currentPage * PAGE_DATA_COUNT) < stockModel.getMessages().getCount();
                    if (mStockAdapter != null) {
                        mStockAdapter.setLoading(isLoading);
                    }
                    errorMessageModel.setSimple_message(null);
                    Log.i(StockAuditInitiateFragment.this.TAG, "onResponse isloading: " + isLoading);
                    // Append path: the new page is added after the rows accumulated in
                    // tempstockList, which are dropped first when the category changed or a
                    // refresh was asked for.
                    if (!isInitialDataLoading) {
                        stockList.clear();
                        if ((categoryId != previousCategoryId || isRefresh || isInitialDataLoading)) {
                            tempstockList.clear();
                        }

                        ArrayList<StockData> arrayList = new ArrayList<>();
                        // Local filter for the appended page: with categoryId 7, a product in
                        // category 12 whose parent category is 7 is kept; the replace path below
                        // does not filter.
                        if (categoryId != 0) {
                            for (StockData stockData : responseList) {
                                if (categoryId == stockData.getProduct_category() || categoryId == stockData.getProduct_parent_category()) {
                                    arrayList.add(stockData);
                                }
                            }
                        } else {
                            arrayList.addAll(responseList);
                        }
                        stockList.addAll(tempstockList);
                        stockList.addAll(arrayList);
                        tempstockList.clear();
                        tempstockList.addAll(stockList);
                        // The adapter is attached anew after a category change or refresh;
                        // otherwise only a data-changed notice is sent.
                        if (mRecyclerView != null && mStockAdapter != null && (categoryId != previousCategoryId || isRefresh)) {
                            mRecyclerView.setAdapter(mStockAdapter);
                        } else if (mStockAdapter != null) {
                            mStockAdapter.notifyDataSetChanged();
                        }
                        previousCategoryId = categoryId;
                        isRefresh = false;
                    } else {
                        // Replace path: the response becomes the whole list and the stock adapter
                        // takes the place of the progress adapter.
                        stockList.clear();
                        tempstockList.clear();
                        stockList.addAll(responseList);
                        tempstockList.addAll(stockList);
                        if (mRecyclerView != null && mStockAdapter != null) {
                            mRecyclerView.setAdapter(mStockAdapter);
                        } else if (mStockAdapter != null) {
                            mStockAdapter.notifyDataSetChanged();
                        }

                        previousCategoryId = categoryId;
                        isRefresh = false;
                        // With an empty first page the flag stays set, so the next response also
                        // replaces the list and scroll paging stays off.
                        if (!stockList.isEmpty()) {
                            isInitialDataLoading = false;
                        }

                    }
                    isViewCreated = true;
                    // With a total count of 120, pages 1, 2 and 3 are requested; after page 3
                    // isLoading is false and currentPage stays at 3.
                    if (isLoading) {

                        currentPage = currentPage + 1;
                    }
                    isDataFetching = false;
                }

                @Override
                public void onError(String errorMessage) {
                    errorMessageModel.setSimple_message(errorMessage);
                    if (mRecyclerView != null) {
                        if (!isInitialDataLoading) {
                            if (mStockAdapter == null) {
                                mStockAdapter = new AuditInitiationAdapter(stockList, mActivity, errorMessageModel);
                                mRecyclerView.setAdapter(mStockAdapter);
                            } else {
                                mStockAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mRecyclerView.setAdapter(mStockAdapter);
                        }

                    }
                    isRefresh = false;
                    isDataFetching = false;
                }
            });
        }
    }

    /**
     * Linear search of the selected set by product id, returning the first match or null; its cost
     * grows with the number of selected products.
     */
    private StockData findsetData(int stockId) {
        for (StockData stockData : auditDetailTreeSet) {
            if (stockData.getId() == stockId) {
                return stockData;
            }
        }

        return null;
    }
}
