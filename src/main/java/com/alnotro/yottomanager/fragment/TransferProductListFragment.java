/*
 * Shows a paged, filterable list of a store's stock so the user can pick products and quantities
 * to transfer, then passes the picks to a transfer detail screen. The fragment arguments supply
 * categories, vehicles, store ids, store type and business type. The spinners, the search view,
 * the refresh menu item, the retry buttons and scrolling all lead to fetchstock, which asks the
 * activity for one page and merges the reply into stockList. Checking a row stores a
 * TransferProductsInfo by stock id and keeps the StockData in a set. Fetched rows whose ids are in
 * that set are swapped for those instances. The flags isInitialDataLoading, isRefresh, isLoading
 * and isDataFetching decide whether a reply replaces or extends the list, and whether another page
 * may be requested.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.CategoryAdapter;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.adapter.SubCategoryAdapter;
import com.alnotro.yottomanager.adapter.TransferProductListAdapter;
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
import com.alnotro.yottomanager.model.TransferProductsInfo;
import com.alnotro.yottomanager.model.VehicleData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Acts as the listener for both spinners, for the search text and for clicks on the reset button,
 * the search view and the activity's floating button.
 */
@SuppressWarnings({"unused","unchecked"})
public class TransferProductListFragment extends Fragment implements AdapterView.OnItemSelectedListener,
        View.OnClickListener, SearchView.OnQueryTextListener {

    private LinearLayoutManager linearLayoutManager;
    private TransferProductListAdapter mTransferAdapter;
    private SearchView searchView;
    private final String TAG = this.getClass().getSimpleName();
    private DashboardActivity mActivity;
    private CategoryAdapter categoryAdapter;
    private int categoryId;
    private int previousCategoryId;
    private int sourceStoreId;
    private int destinationStoreId;
    private String destinationStoreType;
    private String businessType;
    private Spinner categorySpinner;
    private Spinner subcategorySpinner;
    private RecyclerView mRecyclerView;
    private SharedPreferenceController mPreference;
    private View mView;
    // Page size sent with every request. It is also multiplied by currentPage to decide whether
    // more pages remain.
    private final int PAGE_DATA_COUNT = 50;
    private AppController mAppController;
    // stockList is what the adapter is built with and what positions in click callbacks index
    // into. tempstockList keeps the rows gathered so far, so a later page can be appended after
    // them.
    private ArrayList<StockData> stockList = new ArrayList<>();
    private ArrayList<StockData> tempstockList = new ArrayList<>();
    private ArrayList<CustomCategoryModel> categoryList = new ArrayList<>();
    private ArrayList<CustomCategoryModel> tempCategoryList = new ArrayList<>();
    private ArrayList<SubCategory> subCategoryList = new ArrayList<>();
    private ArrayList<VehicleData> vehicleDataList = new ArrayList<>();
    // Keyed by stock id. Its values, in ascending id order, are what the floating button hands to
    // the detail screen.
    private TreeMap<Integer, TransferProductsInfo> transferProductsInfoTreeMap = new TreeMap<>();
    // The StockData objects of checked rows. findsetData searches it so refetched rows keep the
    // selected instance.
    private TreeSet<StockData> stockTreeSet = new TreeSet<>();
    private ApiMessage errorMessageModel = new ApiMessage();
    // True until a reply has filled stockList. While true, replies replace the list and the scroll
    // listener does nothing.
    private boolean isInitialDataLoading = true;
    // isLoading is true while the last reply reported more items than the pages fetched so far.
    // isRefresh makes the next reply restart the list instead of appending to it.
    private boolean isLoading = true, isRefresh = false;
    private int currentPage = 1;
    // Set when moving to the detail screen, so onCreateView on return reuses rows instead of
    // fetching.
    private boolean isViewCreated;
    // Each flag lets the first callback it guards go by without fetching. isSpinnerInitial is
    // shared, so only the first selection event from either spinner is skipped.
    private boolean isSpinnerInitial = true,isQueryInitial=true;
    // True from the start of fetchstock until its success or error callback runs.
    private boolean isDataFetching;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser){
            isSpinnerInitial=true;
            isQueryInitial=true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        mAppController = (AppController) mActivity.getApplication();
        Bundle mBundle = getArguments();
        if (mBundle != null && mBundle.containsKey("categoryList")) {
            ArrayList<CustomCategoryModel> categories = mBundle.getParcelableArrayList("categoryList");
            categoryList.add(mActivity.addcategory());
            categoryList.addAll(categories);
            tempCategoryList.clear();
            tempCategoryList.addAll(categoryList);
        }
        if (mBundle != null && mBundle.containsKey("vehicleList")) {
            vehicleDataList = mBundle.getParcelableArrayList("vehicleList");
        }
        if (mBundle != null && mBundle.containsKey("store_id")) {
            sourceStoreId = mBundle.getInt("store_id");
        }
        if (mBundle != null && mBundle.containsKey("destination_storeId")) {
            destinationStoreId = mBundle.getInt("destination_storeId");
        }
        if (mBundle != null && mBundle.containsKey("TYPE_OF_STORE")) {
            destinationStoreType = mBundle.getString("TYPE_OF_STORE");
        }
        if (mBundle != null && mBundle.containsKey("BUSINESSTYPE_KEY")) {
            businessType = mBundle.getString("BUSINESSTYPE_KEY");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_Refresh) {
            currentPage = 1;
            isRefresh = true;
            isInitialDataLoading = true;
            Log.i(TAG, "!!!!!!!!!!!!!!!!!!!!!!!action_Refresh fetching stock: ");
            fetchstock(searchView.getQuery().toString());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_transfer_productlist, container, false);
        initView();
        // The first creation fetches, and so does a restored view with no rows yet. Coming back
        // from the transfer detail screen (isViewCreated set by the fab) reuses the rows already
        // in stockList.
        if ((savedInstanceState == null || stockList.isEmpty()) && isViewCreated == false) {
            Log.i(TAG, "onCreateView fetching stock---------------: ");
            fetchstock(searchView.getQuery().toString());
        } else {
            mTransferAdapter.setLoading(isLoading);
            isInitialDataLoading = stockList.isEmpty();
            mRecyclerView.setAdapter(mTransferAdapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        return mView;
    }

    // Looks up the views, builds the adapters and takes over the activity's floating button and
    // tab layout. When the stored transferstatus flag is true, it resets the selection and clears
    // the flag, so the reset happens once per setting.
    private void initView() {
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        categorySpinner = mView.findViewById(R.id.transfercategoryListSpinner);
        subcategorySpinner = mView.findViewById(R.id.transfersubcategorySpinner);
        FloatingActionButton fABtn = mActivity.findViewById(R.id.fab);
        // The adapter gets the same errorMessageModel that onError fills, along with stockList.
        mTransferAdapter = new TransferProductListAdapter(stockList, mActivity, errorMessageModel, businessType);
        searchView = mView.findViewById(R.id.transferProductSearchView);
        Button btn_Reset = mView.findViewById(R.id.transferProductListResetButton);
        EditText txtSearch = searchView.findViewById(R.id.search_src_text);
        categoryAdapter = new CategoryAdapter(mActivity, categoryList);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        txtSearch.setTextColor(ContextCompat.getColor(mActivity, R.color.textColor));
        TabLayout tab_Layout = mActivity.findViewById(R.id.tabLayout);
        // The activity's tabs are hidden while this list is shown.
        tab_Layout.setVisibility(View.GONE);
        searchView.setOnQueryTextListener(this);
        searchView.setOnClickListener(this);
        btn_Reset.setOnClickListener(this);
        // The shared floating button gets a check icon and now sends clicks to this fragment,
        // where it opens the detail screen.
        fABtn.setImageResource(R.drawable.ic_check);
        fABtn.show();
        fABtn.setOnClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        categorySpinner.setAdapter(categoryAdapter);
        categorySpinner.setOnItemSelectedListener(this);
        subcategorySpinner.setOnItemSelectedListener(this);
        if (mPreference.getBoolean("transferstatus")) {
            isViewCreated = false;
            currentPage = 1;
            // Drops every selection and typed quantity and starts paging again from page 1.
            resetProductSelection();
            mPreference.addOrUpdateBoolean("transferstatus", false);
        }
        Log.i(TAG, "initViewcategory size: " + categoryList.size());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mTransferAdapter != null) {
            mTransferAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    switch (view.getId()) {
                        // A row is validated when its box is clicked, using the quantity typed
                        // into that row's custom model.
                        case R.id.transferProductSelectionCheckBox: {
                            CheckBox mCheckBox = (CheckBox) view;
                            StockData mStockData = stockList.get(position);
                            int mStockId = mStockData.getId();
                            Number productTransferQty = null;
                            // A row can only be selected once a transfer quantity has been typed.
                            // The text is parsed with a US-locale NumberFormat, so "." is the
                            // decimal separator whatever the device locale.
                            if (mStockData.getCustomModel().getTransferQuantity() != null && !mStockData.getCustomModel().getTransferQuantity().isEmpty()) {
                                try {
                                    productTransferQty = NumberFormat.getInstance(Locale.US).parse(mStockData.getCustomModel().getTransferQuantity());
                                } catch (ParseException e) {
                                    Log.e(TAG, "onItemClicked productTranfer Quantity  ParseException: ", e);
                                    Toast.makeText(mActivity, "please provide transfer stock quantity", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                                TransferProductsInfo transferProductsInfo = new TransferProductsInfo();
                                transferProductsInfo.setProduct_id(mStockData.getId());
                                transferProductsInfo.setProduct_name(mStockData.getName());
                                transferProductsInfo.setProduct_image(mStockData.getImage());
                                // The stored quantity is the parsed Number's text. For example,
                                // "4" parses to a Long and is stored as "4", while "4.5" is stored
                                // as "4.5".
                                transferProductsInfo.setQuantity(productTransferQty.toString());
                                transferProductsInfo.setProduct_unit(mStockData.getProduct_unit());
                                // Rejects zero stock, then requires stock at least equal to the
                                // quantity. For example, with stock 10, a quantity of 4.5 passes
                                // and 12 shows the toast. On failure the map and set are left
                                // unchanged.
                                if (Float.compare(mStockData.getCurrent_stock(), 0) != 0 && Float.compare(mStockData.getCurrent_stock(), productTransferQty.floatValue()) >= 0) {
                                    if (mCheckBox.isChecked()) {
                                        // Re-checking an id that is already selected replaces both
                                        // the map entry and the set element with this row's
                                        // current data.
                                        if (transferProductsInfoTreeMap.containsKey(mStockId)) {
                                            transferProductsInfoTreeMap.remove(mStockId);
                                            transferProductsInfoTreeMap.put(mStockId, transferProductsInfo);
                                            stockTreeSet.remove(mStockData);
                                            stockTreeSet.add(mStockData);
                                        } else {
                                            transferProductsInfoTreeMap.put(mStockId, transferProductsInfo);
                                            stockTreeSet.add(mStockData);
                                        }
                                    } else {
                                        // Unchecking removes the id from both collections. It does
                                        // nothing if the id was never stored.
                                        if (transferProductsInfoTreeMap.containsKey(mStockId)) {
                                            transferProductsInfoTreeMap.remove(mStockId);
                                            stockTreeSet.remove(mStockData);
                                        }
                                    }
                                } else {
                                    Toast.makeText(mActivity, "sufficient stock not available for transfer", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mActivity, "please provide transfer stock quantity", Toast.LENGTH_SHORT).show();
                            }
                            if (!transferProductsInfoTreeMap.isEmpty()) {
                                Log.i(TAG, "onItemCheck transferProductsInfoTreeMap: " + transferProductsInfoTreeMap);
                            } else {
                                Log.i(TAG, "onItemClicked transferProductsInfoTreeMap: " + transferProductsInfoTreeMap);
                            }
                            break;
                        }
                        // Both retry buttons refetch with whatever text is in the search view.
                        case R.id.retryButton: {
                            String query = searchView.getQuery().toString();
                            fetchstock(query);
                            break;
                        }
                        case R.id.paginationDataRetryButton: {
                            String query = searchView.getQuery().toString();
                            fetchstock(query);
                        }
                    }
                }
            });
        }
        if (mRecyclerView != null) {
            // Pagination is driven by scrolling. Once the last fully visible position reaches
            // stockList.size() (position 50 with 50 rows), the next page is requested. This
            // happens only while more pages remain and no request is running.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (isInitialDataLoading) {
                        return;
                    }
                    int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastCompletelyVisibleItemPosition >= stockList.size() && isLoading && !isDataFetching) {
                        Log.i(TAG, "onScrolled mRecyclerView.addOnScrollListener fetch stock: ");
                        String query = searchView.getQuery().toString();
                        fetchstock(query);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mActivity != null) {
            mActivity.hideSoftKeyboard();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAppController != null) {
            mAppController.cancelNetworkRequests("Stock_Request");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.transferProductListResetButton: {
                if (searchView != null) {
                    searchView.clearFocus();
                    searchView.onActionViewCollapsed();
                }
                stockList.clear();
                tempstockList.clear();
                transferProductsInfoTreeMap.clear();
                stockTreeSet.clear();
                isRefresh = false;
                currentPage = 1;
                categoryId = 0;
                isInitialDataLoading = true;
                categoryList.clear();
                categoryList.addAll(tempCategoryList);
                categorySpinner.setAdapter(categoryAdapter);
                break;
            }
            case R.id.transferProductSearchView: {
                searchView.onActionViewExpanded();
                break;
            }
            case R.id.fab: {
                // The selections are copied in ascending stock id order. An empty selection only
                // shows a toast.
                ArrayList<TransferProductsInfo> transferProductsInfosList = new ArrayList<>(transferProductsInfoTreeMap.values());
                if (!transferProductsInfosList.isEmpty()) {
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelableArrayList("vehicleList", vehicleDataList);
                    mBundle.putInt("store_id", sourceStoreId);
                    mBundle.putInt("destination_storeId", destinationStoreId);
                    mBundle.putString("TYPE_OF_STORE", destinationStoreType);
                    mBundle.putParcelableArrayList("CONFIRM_TRANSFERLIST", transferProductsInfosList);
                    TransferDetailFragment mTransferDetail = new TransferDetailFragment();
                    mTransferDetail.setArguments(mBundle);
                    if (mActivity != null) {
                        mActivity.getSupportFragmentManager()
                                .beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                                .replace(R.id.dashboardMainContainer, mTransferDetail, "PRODUCTLIST_FRAGMENT")
                                .addToBackStack("PRODUCTLIST_FRAGMENT")
                                .commit();
                    }
                    // These flags prepare for coming back from the detail screen. The first
                    // spinner and query callbacks are skipped, and onCreateView skips fetching
                    // because isViewCreated is set.
                    isSpinnerInitial = true;
                    isInitialDataLoading = true;
                    isQueryInitial=true;
                    isViewCreated = true;
                } else {
                    Toast.makeText(mActivity, "select product for transfer", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        int id = adapterView.getId();
        CustomCategoryModel category;
        SubCategoryAdapter mSubCategoryAdapter;
        Log.i(TAG, "onItemSelected category spinner: " + stockList.size());
        switch (id) {
            case R.id.transfercategoryListSpinner:
                category = categoryList.get(position);
                categoryId = category.getCategoryId();
                Log.i(TAG, "onItemSelected category id: " + categoryId);
                if (isSpinnerInitial) {
                    isSpinnerInitial = false;
                } else {
                    Log.i(TAG, "!!!!!!!!!!!!!!!!!!!!!!!onItemSelected in category selection fetching stock: ");
                    // A request still in flight is cancelled first, so its response cannot be
                    // shown under the new category.
                    isInitialDataLoading = true;
                    if (isDataFetching) {
                        mAppController.cancelNetworkRequests("Stock_Request");
                        isDataFetching = false;
                    }
                    if (!isDataFetching) {
                        Log.i(TAG, "onItemSelected in category selection fetching stock: ");
                        currentPage = 1;
                        if (searchView.getQuery() != null && !searchView.getQuery().toString().isEmpty()) {
                            fetchstock(searchView.getQuery().toString());
                        } else {
                            searchView.onActionViewCollapsed();
                            fetchstock(null);
                        }

                    }
                }
                // Position 0 is the entry added in onCreate, so it has no subcategories to offer.
                if (position == 0) {
                    subcategorySpinner.setVisibility(View.INVISIBLE);
                } else {
                    if ((category.getSubCategory().size()) > 0) {
                        mTransferAdapter.notifyDataSetChanged();
                        subCategoryList.clear();
                        // The subcategory list starts with the activity's added entry. So
                        // subcategory position 0 maps back to the chosen category.
                        subCategoryList.add(mActivity.addsubcategory());
                        subCategoryList.addAll(category.getSubCategory());
                        subcategorySpinner.setVisibility(View.VISIBLE);
                        mSubCategoryAdapter = new SubCategoryAdapter(mActivity, subCategoryList);
                        subcategorySpinner.setAdapter(mSubCategoryAdapter);
                    } else {
                        subcategorySpinner.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case R.id.transfersubcategorySpinner:
                searchView.clearFocus();
                // "All subcategory" (id 0) goes back to the chosen category.
                categoryId = position != 0 ? subCategoryList.get(position).getSubCategoryId() : categoryList.get(categorySpinner.getSelectedItemPosition()).getCategoryId();
                if (isSpinnerInitial) {
                    isSpinnerInitial = false;
                } else {
                    isInitialDataLoading = true;
                    Log.i(TAG, "!!!!!!!!!!!!!!!!!!!!!!!onItemSelected in SUBCAT selection fetching data: ");
                    if (isDataFetching) {
                        mAppController.cancelNetworkRequests("Stock_Request");
                        isDataFetching = false;
                    }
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

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if(isQueryInitial){
            isQueryInitial=false;
        }else{
            currentPage = 1;
            isInitialDataLoading = true;
            isRefresh = true;
            if (query != null && !query.isEmpty()) {
                // A non-empty query cancels any in-flight stock request first, so a response for
                // an older query cannot overwrite this one. An empty query cancels it the same
                // way before fetching.
                mAppController.cancelNetworkRequests("Stock_Request");
                fetchstock(query);
            } else {
                Log.i(TAG, "fetching stock when querytext empty: ");
                if (isDataFetching) {
                    mAppController.cancelNetworkRequests("Stock_Request");
                    isDataFetching = false;
                }
                if (!isDataFetching) {
                    fetchstock(null);
                }
            }
        }
        return true;
    }

    // Requests one page for the current categoryId, query, page number, page size and business
    // type.
    private void fetchstock(final String query) {
        StockFetchAttribute stockAttribute = new StockFetchAttribute("api/v2/stocks/get_all_product_stocks?", categoryId, query, currentPage, PAGE_DATA_COUNT, businessType, null, 0);
        // Cleared again in both onSuccess and onError. The spinner and empty-query paths check it
        // before starting a request.
        isDataFetching = true;
        // The recycler shows a progress adapter unless the fetch is a plain next-page load of a
        // non-empty list while more pages remain. In that case the existing rows stay visible.
        if (mRecyclerView != null && (stockList.size() == 0 || isRefresh || !isLoading || isInitialDataLoading)) {
            mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
        }
        if (mActivity != null) {
            mActivity.fetchOutletStock(stockAttribute, new StockResponseListener() {
                @Override
                public void onSuccess(StockModel mStockModel, String message) {
                    ArrayList<StockData> mstocklist = new ArrayList<>();
                    // Reuse already selected items so their transfer state is kept
                    for (StockData stockData : mStockModel.getStockData()) {
                        StockData setStockModel = findsetData(stockData.getId());
                        if (setStockModel != null) {
                            mstocklist.add(setStockModel);
                        } else {
                            mstocklist.add(stockData);
                        }
                    }
                    Log.i(TAG, "onResponse downloaded stock list size: " + mstocklist.size());
                    Log.i(TAG, "onResponse totalstock count: " + mStockModel.getMessages().getCount());
                    // For example, on page 2 with a total count of 120, 100 < 120 gives true and
                    // currentPage becomes 3. On page 3, 150 < 120 gives false, so paging stops.
                    isLoading = (currentPage * PAGE_DATA_COUNT) < mStockModel.getMessages().getCount();
                    if (mTransferAdapter != null) {
                        mTransferAdapter.setLoading(isLoading);
                    }
                    Log.i(TAG, "onResponse isloading: " + isLoading);
                    errorMessageModel.setSimple_message(null);
                    // Append path: the new page is added after the cached rows. The cache is
                    // dropped first if the category changed or a refresh was asked for. When a
                    // category is set, rows are kept only if their category or parent category
                    // matches it.
                    if (!isInitialDataLoading) {
                        Log.i(TAG, "onResponse inside !isInitialDataLoading: ");
                        stockList.clear();
                        if (categoryId != previousCategoryId || isRefresh || isInitialDataLoading) {
                            Log.i(TAG, "onResponse categoryId != previousCategoryId: ");
                            tempstockList.clear();
                        }
                        ArrayList<StockData> mstockData = new ArrayList<>();
                        if (categoryId != 0) {
                            for (StockData mstock : mstocklist) {
                                if (categoryId == mstock.getProduct_category() || categoryId == mstock.getProduct_parent_category()) {
                                    mstockData.add(mstock);
                                }
                            }
                        } else {
                            mstockData.addAll(mstocklist);
                        }
                        stockList.addAll(tempstockList);
                        stockList.addAll(mstockData);
                        tempstockList.clear();
                        tempstockList.addAll(stockList);
                        Log.i(TAG, "onResponse category selectionstock size: " + stockList.size());
                        Log.i(TAG, "onResponse category selection tempstock size: " + tempstockList.size());
                        // A category change or refresh sets the adapter again, which redraws from
                        // the top. A plain next page only notifies the adapter.
                        if (mRecyclerView != null && mTransferAdapter != null && (categoryId != previousCategoryId || isRefresh)) {
                            mRecyclerView.setAdapter(mTransferAdapter);
                            Log.i(TAG, "onResponse inside !isInitialDataLoading set new adapter: ");
                        } else {
                            if (mTransferAdapter != null) {
                                mTransferAdapter.notifyDataSetChanged();
                            }
                        }
                        // previousCategoryId is updated on both paths. This is what lets
                        // the next page detect a category change.
                        previousCategoryId = categoryId;
                        isRefresh = false;
                    } else {
                        // Replace path: the new page becomes the whole list and the cache.
                        Log.i(TAG, "onResponse inside isInitialDataLoading: ");
                        stockList.clear();
                        tempstockList.clear();
                        stockList.addAll(mstocklist);
                        tempstockList.addAll(stockList);
                        int updatedPosition;
                        Log.i(TAG, "onResponse adapter item: " + mTransferAdapter.getItemCount());
                        // The recycler normally holds the progress adapter here, set in
                        // fetchstock, so it is swapped back to the transfer adapter.
                        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                            mRecyclerView.setAdapter(mTransferAdapter);
                        } else {
                            updatedPosition = stockList.size() - mstocklist.size();
                            Log.i(TAG, "onResponse updated position: " + updatedPosition);
                            if (mTransferAdapter != null) {
                                mTransferAdapter.notifyDataSetChanged();
                            }
                        }
                        previousCategoryId = categoryId;
                        isRefresh = false;
                        // An empty result leaves isInitialDataLoading true. The scroll listener
                        // stays off, and the next reply replaces the list again.
                        if (!stockList.isEmpty()) {
                            isInitialDataLoading = false;
                        }
                    }
                    // The page number advances only while more pages remain, so a scroll after the
                    // last page refetches the same page number.
                    if (isLoading) {
                        currentPage++;
                    }
                    isDataFetching = false;
                }

                @Override
                public void onError(String message) {
                    errorMessageModel.setSimple_message(message);
                    if (mRecyclerView != null) {
                        if (!isInitialDataLoading) {
                            if (mTransferAdapter == null) {
                                mTransferAdapter = new TransferProductListAdapter(stockList, mActivity, errorMessageModel, businessType);
                                mRecyclerView.setAdapter(mTransferAdapter);
                            } else {
                                mTransferAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mRecyclerView.setAdapter(mTransferAdapter);
                        }
                    }
                    isRefresh = false;
                    isDataFetching = false;
                }
            });
        }
    }


    // Linear scan of the selected set by id. It returns null when the id is not selected.
    private StockData findsetData(int stockId) {

        for (StockData mStockData : stockTreeSet) {
            if (mStockData.getId() == stockId) {
                return mStockData;
            }
        }

        return null;
    }

    // Every cached row gets a new empty StockCustomModel, which discards typed quantities. The
    // rows are then rebuilt into stockList and copied back into the cache.
    private void resetProductSelection() {
        stockList.clear();
        transferProductsInfoTreeMap.clear();
        stockTreeSet.clear();
        StockCustomModel customModel;
        for (StockData stockData : tempstockList) {
            customModel = new StockCustomModel();
            stockData.setCustomModel(customModel);
            stockList.add(stockData);
        }
        tempstockList.clear();
        tempstockList.addAll(stockList);
    }

}
