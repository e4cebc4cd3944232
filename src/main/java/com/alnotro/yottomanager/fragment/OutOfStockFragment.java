/*
 * Shows a paged list of stock items whose current stock is zero. The rows come from the hosting
 * DashboardActivity and can be narrowed by a category or subcategory spinner, a search box, and a
 * vendor picked in a dialog that the activity's floating action button opens. Each filter change
 * after the first spinner and query events resets currentPage to 1, sets isRefresh and calls
 * fetchstock. fetchstock swaps in a progress adapter, requests one page of PAGE_DATA_COUNT rows,
 * keeps only the zero-stock rows and stores them in stockList. Scrolling past the data requests
 * the next page while the server count says more rows exist. The flags isInitialDataLoading,
 * isRefresh, isLoading and isDataFetching are shared by every handler and decide whether a
 * response replaces or extends the list and whether another fetch may start.
 */
package com.alnotro.yottomanager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jsibbold.zoomage.ZoomageView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.CategoryAdapter;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.adapter.StockAdapter;
import com.alnotro.yottomanager.adapter.SubCategoryAdapter;
import com.alnotro.yottomanager.adapter.VendorsAdapter;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.interfaces.ResponseListener;
import com.alnotro.yottomanager.interfaces.StockResponseListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.CustomCategoryModel;
import com.alnotro.yottomanager.model.StockData;
import com.alnotro.yottomanager.model.StockFetchAttribute;
import com.alnotro.yottomanager.model.StockModel;
import com.alnotro.yottomanager.model.SubCategory;
import com.alnotro.yottomanager.model.VendorListData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the listener for both spinners, the stock search view and clicks on the activity's fab,
 * the search view and its close button, so onItemSelected and onClick branch on the view id.
 */
public class OutOfStockFragment extends Fragment implements AdapterView.OnItemSelectedListener,
        SearchView.OnQueryTextListener, View.OnClickListener {

    private final String TAG = getClass().getSimpleName();

    /**
     * Page size sent with every stock request; together with currentPage it also decides whether
     * more pages remain.
     */
    private final int PAGE_DATA_COUNT = 50;
    private DashboardActivity mActivity;
    private Spinner subcategorySpinner;
    private RecyclerView mRecyclerView;
    /**
     * Rows the StockAdapter displays; rebuilt on every successful fetch from tempstockList plus
     * the rows of the new page.
     */
    private ArrayList<StockData> stockList = new ArrayList<>();
    /**
     * Copy of stockList after the last successful fetch, so the pages gathered so far survive
     * stockList.clear(); emptied when a refresh or a category change starts a new list.
     */
    private ArrayList<StockData> tempstockList = new ArrayList<>();
    private StockAdapter mStockAdapter;
    /**
     * Index 0 holds the entry from mActivity.addcategory(), followed by the categories passed in
     * the arguments; spinner positions index straight into this list.
     */
    private ArrayList<CustomCategoryModel> categoryList = new ArrayList<>(); // categoryspinner
    private ArrayList<CustomCategoryModel> tempCategoryList = new ArrayList<>();
    private AppController mAppController;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Placeholder from mActivity.addsubcategory() at index 0, then the selected category's
     * subcategories; rebuilt each time a category that has subcategories is chosen.
     */
    private ArrayList<SubCategory> subCategoryList = new ArrayList<>();
    /**
     * Given to StockAdapter; onError stores the error text here and onSuccess clears it.
     */
    private ApiMessage errorMessageModel = new ApiMessage();
    /**
     * True while the next response should start the list over rather than append a page, and while
     * true the scroll listener fetches nothing. Cleared only after a first-load response that
     * leaves stockList non-empty.
     */
    private boolean isInitialDataLoading = true;
    /**
     * Whether the server reports rows beyond the pages fetched so far; starts true so the first
     * load counts as having more.
     */
    private boolean isLoading = true;
    /**
     * True from the start of fetchstock until one of its callbacks runs; while set,
     * scroll-triggered fetches do not start.
     */
    private boolean isDataFetching;
    /**
     * Makes the next successful response drop the rows gathered so far; both fetch callbacks clear
     * it.
     */
    private boolean isRefresh = false;
    /**
     * 1-based page for the next request; advanced after a success only while isLoading holds.
     */
    private int currentPage = 1;
    /**
     * Shared by both spinners, so only the first selection callback from either of them is
     * skipped.
     */
    private boolean isSpinnerInitial = true;
    private boolean isQueryInitial = true;
    /**
     * 0 matches the All Vendors row that getVendorData inserts with id 0, and is sent as the
     * vendor filter until a vendor is picked.
     */
    private int selectedVendorId = 0;
    private String selectedVendor;
    private SharedPreferenceController mPreference;
    private TextView selectedVendorNameTextView;
    /**
     * Set when the vendor dialog opens, so that the first empty-text change from the dialog's
     * search view does not reload the vendor list.
     */
    private boolean initialDialogOpened = false;
    private TextView availableStockTextView;
    private TextView availableStockPriceTextView;
    /**
     * Id sent with each stock request and used to filter paged results; holds a subcategory id
     * once one is selected.
     */
    private int categoryId;
    /**
     * Category id at the last successful response; a differing categoryId makes the next paged
     * response start a new list.
     */
    private int previousCategoryId;
    private SearchView searchView;
    /**
     * Header totals from the last response, kept as strings so setUserVisibleHint can write them
     * back into the shared header views.
     */
    private String totalStock = "0";
    private String totalStockPrice = "0";
    private View mView;

    /**
     * The fab and the header text views belong to the activity and are shared with other pages. On
     * becoming hidden, this fragment detaches itself as the fab listener. On becoming visible, it
     * reattaches itself and rewrites the vendor label and both header totals. Both steps run 500
     * ms later through a new Handler bound to the calling thread's Looper.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mActivity.findViewById(R.id.fab).setOnClickListener(null);
                }
            }, 500);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mActivity.findViewById(R.id.fab).setOnClickListener(OutOfStockFragment.this);
                    if (selectedVendor != null && !selectedVendor.isEmpty()) {
                        selectedVendorNameTextView.setVisibility(View.VISIBLE);
                        selectedVendorNameTextView.setText(selectedVendor);
                    } else {
                        selectedVendorNameTextView.setVisibility(View.GONE);
                    }
                    availableStockTextView.setText(totalStock);
                    availableStockPriceTextView.setText(totalStockPrice);
                }
            }, 500);
        }
    }

    /**
     * Casts the host to DashboardActivity, which later code relies on for fetching, progress
     * dialogs and the category and subcategory placeholders. When the arguments carry a
     * categoryList, the addcategory() placeholder goes first, so spinner position 0 is that entry
     * and the real categories start at position 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);

        if (mActivity != null) {
            mAppController = (AppController) mActivity.getApplication();
        }

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("categoryList")) {

            ArrayList<CustomCategoryModel> categoryModelArrayList = bundle.getParcelableArrayList("categoryList");
            categoryList.add(mActivity.addcategory());
            this.categoryList.addAll(categoryModelArrayList);
            tempCategoryList.addAll(categoryList);
        }
    }

    /**
     * initView must run before fetchstock, because fetchstock swaps the recycler's adapter. The
     * first fetch has no query, page 1 and isInitialDataLoading still true, so its response
     * replaces the list rather than appending to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_stockdetail, container, false);
        initView();
        fetchstock(null);
        Log.i(TAG, "initViewcategory size: " + categoryList.size());
        return mView;
    }

    /**
     * Wires item clicks and paging onto the adapter and recycler that initView created in
     * onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mStockAdapter != null) {

            mStockAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View v, final int position) {
                    switch (v.getId()) {
                        // Shows the tapped row's image in a zoomable dialog. A path that does not
                        // start with "http" is joined to the base url stored under "url" in
                        // preferences after one leading slash is dropped. A base ending in a slash
                        // plus a path starting with one therefore gives a single slash.
                        case R.id.networkImageView:
                            final StockData stockData = stockList.get(position);
                            AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                            LayoutInflater inflaterr = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View convertViewLay = inflaterr.inflate(R.layout.dialog_imageview, null);
                            ZoomageView skuImageView = convertViewLay.findViewById(R.id.skuImageView);
                            final ProgressWheel progressBar = convertViewLay.findViewById(R.id.imageLoader);

                            if (stockData.getImage() != null && !stockData.getImage().isEmpty()) {
                                String url = stockData.getImage().startsWith("http") ? stockData.getImage() :
                                        String.format("%s%s", mPreference.getString("url"),
                                                stockData.getImage().startsWith("/") ? stockData.getImage().substring(1) : stockData.getImage());
                                // On load failure Picasso shows the placeholder drawable, and both
                                // callbacks hide the loader wheel either way.
                                Picasso.with(getActivity())
                                        .load(url)
                                        .error(R.drawable.ic_image_file_filled)
                                        .into(skuImageView, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                if (progressBar != null) {
                                                    progressBar.setVisibility(View.GONE);
                                                }
                                            }

                                            @Override
                                            public void onError() {
                                                if (progressBar != null) {
                                                    progressBar.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                            } else {
                                skuImageView.setImageResource(R.drawable.ic_image_file_filled);
                            }
                            builderSingle.setView(convertViewLay);
                            builderSingle.setTitle("Stock Image");
                            AlertDialog alertDialog = builderSingle.create();
                            alertDialog.show();
                            alertDialog.setCancelable(true);
                            break;

                        // Both retry buttons refetch with the current query but reset neither
                        // currentPage nor isRefresh, so the page that failed is requested again.
                        case R.id.paginationDataRetryButton:
                            String queryText = searchView.getQuery().toString();
                            fetchstock(queryText);
                            break;
                        case R.id.retryButton:
                            String queryTxt = searchView.getQuery().toString();
                            fetchstock(queryTxt);
                            break;
                    }
                }
            });
        }

        if (mRecyclerView != null) {
            // A fetch starts only once the first load has produced rows, more rows exist and no
            // fetch is running. The last fully visible position is compared with stockList.size().
            // With 50 rows the check passes at position 50, which exists only if the adapter shows
            // a row after the data. The value -1, returned when nothing is fully visible, never
            // passes.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    super.onScrolled(rv, dx, dy);

                    if (isInitialDataLoading) {
                        return;
                    }

                    int lastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                    if (lastItem >= stockList.size() && isLoading && !isDataFetching) {
                        String queryText = searchView.getQuery().toString();
                        fetchstock(queryText);
                    }
                }
            });
        }
    }

    /**
     * Refresh restarts at page 1 with isRefresh set, so the response replaces the rows gathered so
     * far, keeping the current query and filters.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_Refresh) {
            currentPage = 1;
            isRefresh = true;
            fetchstock(searchView.getQuery().toString());
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The two header text views are looked up in the activity's layout, not in mView, so they are
     * shared beyond this fragment. mStockAdapter receives stockList and errorMessageModel, which
     * fetchstock later changes in place before notifying the adapter.
     */
    private void initView() {
        LinearLayout stockInfoHolderLayout = mActivity.findViewById(R.id.stockInfoHolderLayout);
        LinearLayout stockPriceInfoHolderLayout = mActivity.findViewById(R.id.stockPriceInfoHolderLayout);
        availableStockTextView = stockInfoHolderLayout.findViewById(R.id.headerAvailableStockTextView);
        availableStockPriceTextView = stockPriceInfoHolderLayout.findViewById(R.id.headerStockPriceTextView);

        mRecyclerView = mView.findViewById(R.id.recyclerView);
        final Spinner categorySpinner = mView.findViewById(R.id.stockcategoryListSpinner);
        selectedVendorNameTextView = mView.findViewById(R.id.selectedVendorNameTextView);
        subcategorySpinner = mView.findViewById(R.id.stocksubcategorySpinner);
        searchView = mView.findViewById(R.id.stockProductSearchView);
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        ImageView searchCloseButton = searchView.findViewById(R.id.search_close_btn);
        linearLayoutManager = new LinearLayoutManager(mActivity);

        // The search field is reached through the SearchView's internal search_src_text id to set
        // its text colour; the close button found the same way is routed to onClick.
        searchEditText.setTextColor(ContextCompat.getColor(mActivity, R.color.textColor));
        searchView.setOnQueryTextListener(this);
        searchView.setOnClickListener(this);

        //Initial recyclerView setup
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        CategoryAdapter categoryAdapter = new CategoryAdapter(mActivity, categoryList);
        // Apply the adapter to the spinner
        categorySpinner.setAdapter(categoryAdapter);
        mStockAdapter = new StockAdapter(stockList, mActivity, errorMessageModel);
        mRecyclerView.setAdapter(mStockAdapter);

        //Spinner and search close button listeners
        categorySpinner.setOnItemSelectedListener(this);
        subcategorySpinner.setOnItemSelectedListener(this);
        searchCloseButton.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mActivity != null)
            mActivity.hideSoftKeyboard();
    }

    /**
     * Cancels requests under the tag that this fragment cancels before every restarted stock
     * fetch.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAppController != null) {
            mAppController.cancelNetworkRequests("Stock_Request");
        }
    }

    /**
     * Each category change after the skipped first event cancels a running stock fetch, resets to
     * page 1 with isRefresh set and refetches. An empty query also collapses the search view, and
     * the fetch is then made without a query.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.stockcategoryListSpinner:
                CustomCategoryModel data = categoryList.get(position);
                categoryId = data.getCategoryId();
                Log.i(TAG, "onItemSelected category data: " + data);
                Log.i(TAG, "onItemSelected category id: " + categoryId);

                if (isSpinnerInitial) {
                    isSpinnerInitial = false;
                } else {
                    isInitialDataLoading = true;
                    // Cancelling by tag leaves no callback to clear isDataFetching, so it is
                    // cleared by hand and the check below then passes.
                    if (isDataFetching) {
                        mAppController.cancelNetworkRequests("Stock_Request");
                        isDataFetching = false;
                    }
                    if (!isDataFetching) {
                        Log.i(TAG, "onItemSelected in category selection fetching stock: ");
                        currentPage = 1;
                        isRefresh = true;

                        if (searchView.getQuery() == null || searchView.getQuery().toString().isEmpty()) {
                            searchView.onActionViewCollapsed();
                            fetchstock(null);
                        } else {
                            fetchstock(searchView.getQuery().toString());
                        }
                    }
                }
                // Position 0 is the placeholder category, which hides the subcategory spinner.
                // Other categories show it only when they have subcategories, with the
                // addsubcategory() placeholder at its index 0 and a new adapter each time.
                if (position == 0) {
                    subcategorySpinner.setVisibility(View.INVISIBLE);
                } else {
                    if (data.getSubCategory().size() > 0) {
                        mStockAdapter.notifyDataSetChanged();
                        subCategoryList.clear();
                        subCategoryList.add(mActivity.addsubcategory());
                        subCategoryList.addAll(data.getSubCategory());
                        subcategorySpinner.setVisibility(View.VISIBLE);
                        SubCategoryAdapter subCat = new SubCategoryAdapter(mActivity, subCategoryList);
                        subcategorySpinner.setAdapter(subCat);
                    } else {
                        subcategorySpinner.setVisibility(View.INVISIBLE);
                    }
                }
                break;

            case R.id.stocksubcategorySpinner:
                searchView.clearFocus();
                // "All subcategory" (id 0) goes back to the chosen category.
                categoryId = position != 0 ? subCategoryList.get(position).getSubCategoryId()
                        : categoryList.get(((Spinner) mView.findViewById(R.id.stockcategoryListSpinner)).getSelectedItemPosition()).getCategoryId();

                // This flag is shared with the category spinner, so a subcategory event is skipped
                // only if the category spinner has not yet used it up.
                if (isSpinnerInitial) {
                    isSpinnerInitial = false;
                } else {
                    // A subcategory change refetches from page 1 with the subcategory, vendor and
                    // query.
                    isInitialDataLoading = true;
                    Log.i(TAG, "!!!!!!!!!!!!!!!!!!!!!!!onItemSelected in SUBCAT selection fetching data: ");
                    if (isDataFetching) {
                        mAppController.cancelNetworkRequests("Stock_Request");
                        isDataFetching = false;
                    }
                    if (!isDataFetching) {
                        currentPage = 1;
                        isRefresh = true;

                        if (searchView.getQuery() == null || searchView.getQuery().toString().isEmpty()) {
                            searchView.onActionViewCollapsed();
                            fetchstock(null);
                        } else {
                            fetchstock(searchView.getQuery().toString());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        parent.getId();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Shows the activity's progress dialog and loads every vendor into a new list;
            // getVendorData hides the progress dialog and opens the selection dialog when the list
            // comes back.
            case R.id.fab:
                mActivity.showProgressDialog();
                getVendorData(true, null, null, new ArrayList<VendorListData>(), null);
                break;
            case R.id.search_close_btn:
                EditText et = searchView.findViewById(R.id.search_src_text);
                et.setText("");
                searchView.setQuery("", false); //Clear the query
                // Clearing the search resets to page 1 and replaces the list. A fetch already
                // running is cancelled first.
                currentPage = 1;
                isInitialDataLoading = true;
                isRefresh = true;
                if (isDataFetching) {
                    mAppController.cancelNetworkRequests("Stock_Request");
                    isDataFetching = false;
                }
                if (!isDataFetching) {
                    fetchstock(null);
                }
                break;
            case R.id.stockProductSearchView:
                searchView.onActionViewExpanded();
                break;
        }
    }

    /**
     * Returning false leaves submit to the SearchView's default handling; fetching is driven by
     * each text change instead.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The first text change after the fragment is created is ignored.
        if (isQueryInitial) {
            isQueryInitial = false;
        } else {
            // Every later change restarts from page 1 with isRefresh and isInitialDataLoading set,
            // so the response replaces the list.
            currentPage = 1;
            isInitialDataLoading = true;
            isRefresh = true;
            if (newText == null || newText.isEmpty()) {
                Log.i(TAG, "fetching stock when querytext empty: ");
                if (isDataFetching) {
                    mAppController.cancelNetworkRequests("Stock_Request");
                    isDataFetching = false;
                }
                if (!isDataFetching) {
                    fetchstock(null);
                }
            } else {
                // A non-empty query cancels pending "Stock_Request" calls and fetches even if one
                // is in flight. Empty text cancels them the same way before fetching.
                if (mAppController != null) {
                    mAppController.cancelNetworkRequests("Stock_Request");
                }
                fetchstock(newText);
            }
        }
        return true;
    }

    /**
     * The vendors list is the same object that getVendorData fills and refills, so a tapped
     * position indexes the rows currently shown. The dialog is not cancelable, and its negative
     * button only dismisses it. findViewById and getButton are called after show(), once the
     * dialog's content and buttons exist.
     */
    private void openVendorListDialog(final ArrayList<VendorListData> vendors) {
        initialDialogOpened = true;
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(mActivity, R.style.AppAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertViewLay = inflater.inflate(R.layout.dialog_vendors, null);
        builderSingle.setView(convertViewLay);
        builderSingle.setTitle("SELECT VENDOR");
        builderSingle.setNegativeButton(R.string.ignore_requisition, null);
        final AlertDialog dialog = builderSingle.create();
        dialog.show();
        dialog.setCancelable(false);
        final RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        final SearchView vendorSearchView = dialog.findViewById(R.id.vendorSearchView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        final VendorsAdapter vendorsAdapter = new VendorsAdapter(vendors);
        recyclerView.setAdapter(vendorsAdapter);
        vendorsAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View v, int position) {
                dialog.dismiss();
                VendorListData data = vendors.get(position);
                selectedVendorId = data.getVendorId();
                // Vendor id 0 is the All Vendors row: the name is cleared, the label is hidden and
                // 0 is sent as the vendor filter.
                selectedVendor = data.getVendorId() != 0 ? data.getVendorName() : "";
                if (data.getVendorId() != 0) {
                    selectedVendorNameTextView.setVisibility(View.VISIBLE);
                } else {
                    selectedVendorNameTextView.setVisibility(View.GONE);
                }
                selectedVendorNameTextView.setText(selectedVendor);

                // The stock list is refetched from page 1 for the chosen vendor. A fetch already
                // running is cancelled first.
                if (isDataFetching) {
                    mAppController.cancelNetworkRequests("Stock_Request");
                    isDataFetching = false;
                }
                if (!isDataFetching) {
                    isInitialDataLoading = true;
                    currentPage = 1;
                    isRefresh = true;

                    if (searchView.getQuery() == null || searchView.getQuery().toString().isEmpty()) {
                        searchView.onActionViewCollapsed();
                        fetchstock(null);
                    } else {
                        fetchstock(searchView.getQuery().toString());
                    }
                }
            }
        });
        // Only dismisses the dialog; the selected vendor and the stock list stay as they were.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (vendorSearchView != null) {
            vendorSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                // Non-empty text cancels any pending request tagged "POVendorRequest" and reloads
                // the vendors matching it. Empty text reloads the full list with an empty query,
                // which also restores the All Vendors row. The exception is the first empty change
                // after the dialog opens, which only clears initialDialogOpened.
                @Override
                public boolean onQueryTextChange(String newText) {

                    if (newText != null && !newText.isEmpty()) {
                        if (mAppController != null) {
                            mAppController.cancelNetworkRequests("POVendorRequest");
                        }
                        getVendorData(false, recyclerView, vendorsAdapter, vendors, newText);
                    } else {
                        if (!initialDialogOpened) {
                            getVendorData(false, recyclerView, vendorsAdapter, vendors, "");
                        } else {
                            initialDialogOpened = false;
                        }
                    }

                    return true;
                }
            });

            vendorSearchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Clearing the query here goes through onQueryTextChange with empty text,
                    // which reloads the full vendor list.
                    switch (view.getId()) {
                        case R.id.search_close_btn:
                            EditText et = vendorSearchView.findViewById(R.id.search_src_text);
                            et.setText("");
                            vendorSearchView.setQuery("", false); //Clear the query
                            break;
                        case R.id.vendorSearchView:
                            vendorSearchView.onActionViewExpanded();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Serves two callers. The fab passes initialLoading true, no RecyclerView and a fresh list;
     * the activity's progress dialog covers the wait and a non-empty result opens the dialog. The
     * dialog's search passes the shown list; its recycler shows a progress adapter until the
     * response puts vendorsAdapter back. The response refills vendors in place, so the adapter and
     * click handler see the new rows.
     */
    private void getVendorData(final boolean initialLoading, final RecyclerView recyclerView, final VendorsAdapter vendorsAdapter,
                               final ArrayList<VendorListData> vendors, final String queryText) {

        if (!initialLoading) {

            if (recyclerView != null && queryText != null) {
                RecyclerProgressBarAdapter recyclerProgressBarAdapter = new RecyclerProgressBarAdapter();
                recyclerView.setAdapter(recyclerProgressBarAdapter);
            }
        }

        mActivity.fetchVendor(queryText, new ResponseListener<ArrayList<VendorListData>>() {
            @Override
            public void onResponseReceived(ArrayList<VendorListData> response) {
                if (initialLoading) {
                    mActivity.hideProgressDialog();
                }

                if (vendors != null) {
                    vendors.clear();
                }

                if (!response.isEmpty()) {

                    // All Vendors with id 0 heads the list only for the first load or an empty
                    // query, not for a non-empty search result.
                    if (initialLoading || (queryText != null && queryText.isEmpty())) {
                        if (vendors != null) {
                            vendors.add(new VendorListData(0, "All Vendors"));
                        }
                    }

                    // Uses VendorListData's natural ordering, which Collections.sort requires it
                    // to provide as a Comparable.
                    Collections.sort(response);
                    if (vendors != null) {
                        vendors.addAll(response);
                    }

                    if (initialLoading) {
                        openVendorListDialog(vendors);
                    } else {
                        if (recyclerView != null) {
                            recyclerView.setAdapter(vendorsAdapter);
                        }
                    }
                } else {

                    // An empty first load only shows a toast and opens no dialog. An empty search
                    // result shows the adapter over the already cleared list, so the dialog lists
                    // nothing.
                    if (initialLoading) {
                        Toast.makeText(mActivity, "No vendor available", Toast.LENGTH_SHORT).show();
                    } else {
                        if (recyclerView != null) {
                            recyclerView.setAdapter(vendorsAdapter);
                        }
                    }
                }
            }

            @Override
            public void onError(String message) {
                // The progress dialog is hidden on every error, including search errors where it
                // was never shown; a search also gets its adapter back in place of the progress
                // adapter.
                mActivity.hideProgressDialog();
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                if (!initialLoading && recyclerView != null) {
                    recyclerView.setAdapter(vendorsAdapter);
                }
            }
        });
    }

    /**
     * Requests one page from the in_out_stock endpoint with categoryId, the query, currentPage,
     * PAGE_DATA_COUNT and selectedVendorId, then keeps only rows whose current stock equals 0.
     * Depending on isInitialDataLoading, isRefresh and whether categoryId changed, the response
     * either starts the list over or is added after the rows in tempstockList.
     */
    private void fetchstock(final String queryText) {
        String isexpired = "2";
        StockFetchAttribute stockFetchAttribute = new StockFetchAttribute("api/v2/stocks/in_out_stock?", categoryId,
                queryText, currentPage, PAGE_DATA_COUNT, null, isexpired, selectedVendorId);
        // This is set before the request. Until onSuccess or onError clears it, the scroll
        // listener will not start another fetch.
        isDataFetching = true;

        if (mRecyclerView != null) {
            // The progress adapter replaces the list for a first load, a refresh or when no pages
            // remain; during normal paging the list stays in view.
            if (stockList.size() == 0 || isRefresh || !isLoading) {
                RecyclerProgressBarAdapter recyclerProgressBarAdapter = new RecyclerProgressBarAdapter();
                mRecyclerView.setAdapter(recyclerProgressBarAdapter);
            }
        }
        if (mActivity != null) {
            mActivity.fetchOutletStock(stockFetchAttribute, new StockResponseListener() {
                @Override
                public void onSuccess(StockModel stockModel, String nextUrl) {
                    List<StockData> outOfStockDataList = new ArrayList<>();
                    if (!stockModel.getStockData().isEmpty()) {
                        for (StockData data : stockModel.getStockData()) {
                            // Float.compare returns 0 only for an equal value, so a row with a
                            // current stock of 0.5 is dropped and only rows at exactly zero are
                            // kept.
                            if (Float.compare(data.getCurrent_stock(), 0) == 0) {
                                outOfStockDataList.add(data);
                            }
                        }
                    }

                    Log.i(TAG, "onResponse downloaded stock list size: " + outOfStockDataList.size());
                    Log.i(TAG, "onResponse totalstock count: " + stockModel.getMessages().getCount());
                    // The count is the server's total before the zero-stock filter. With 50 rows
                    // per page and a count of 120: page 1 gives 50 < 120, page 2 gives 100 < 120,
                    // and page 3 gives 150 < 120, which is false, so paging stops after three
                    // pages.
                    isLoading = (currentPage * PAGE_DATA_COUNT) < stockModel.getMessages().getCount();
                    if (mStockAdapter != null) {
                        mStockAdapter.setLoading(isLoading);
                    }
                    errorMessageModel.setSimple_message(null);
                    Log.i(TAG, "onResponse isloading: " + isLoading);

                    // The totals are saved even while the page is hidden. They are written to the
                    // shared header views only when this page is visible; otherwise
                    // setUserVisibleHint writes them later.
                    totalStock = String.valueOf(stockModel.getTotalStock());
                    totalStockPrice = String.valueOf(stockModel.getTotalStockPrice());
                    if (getUserVisibleHint()) {
                        availableStockTextView.setText(totalStock);
                        availableStockPriceTextView.setText(totalStockPrice);
                    }

                    // Paging branch: rows from earlier pages come from tempstockList unless
                    // categoryId changed since the last success or a refresh was asked for. With a
                    // non-zero id, new rows are kept only where it matches the row's category or
                    // parent category; id 0 keeps all of them.
                    if (!isInitialDataLoading) {
                        stockList.clear();

                        if (categoryId != previousCategoryId || isRefresh) {
                            tempstockList.clear();
                        }

                        ArrayList<StockData> filteredOutOfStockList = new ArrayList<>();

                        if (categoryId != 0) {
                            for (StockData data : outOfStockDataList) {
                                if (categoryId == data.getProduct_category() || categoryId == data.getProduct_parent_category()) {
                                    filteredOutOfStockList.add(data);
                                }
                            }
                            stockList.addAll(tempstockList);
                            stockList.addAll(filteredOutOfStockList);
                        } else {
                            stockList.addAll(tempstockList);
                            stockList.addAll(outOfStockDataList);
                        }

                        // The merged list is copied back so the next page can be appended after
                        // another stockList.clear().
                        tempstockList.clear();
                        tempstockList.addAll(stockList);

                        // The StockAdapter is set again when the list restarts or a progress
                        // adapter is still in place; otherwise it is only notified of the changed
                        // rows.
                        if (mRecyclerView != null && mStockAdapter != null && (categoryId != previousCategoryId || isRefresh || mRecyclerView.getAdapter() != mStockAdapter)) {
                            mRecyclerView.setAdapter(mStockAdapter);
                        } else if (mStockAdapter != null) {
                            mStockAdapter.notifyDataSetChanged();
                        }

                        previousCategoryId = categoryId;
                        isRefresh = false;

                    } else {
                        // First-load branch: isInitialDataLoading is true here, so tempstockList
                        // is always cleared and the list is rebuilt from this response alone,
                        // without the category filter of the paging branch.
                        stockList.clear();

                        if (isRefresh || isInitialDataLoading) {
                            tempstockList.clear();
                        }
                        stockList.addAll(tempstockList);
                        stockList.addAll(outOfStockDataList);

                        tempstockList.clear();
                        tempstockList.addAll(stockList);

                        if (mRecyclerView != null && mStockAdapter != null && isInitialDataLoading) {
                            mRecyclerView.setAdapter(mStockAdapter);
                        } else if (mStockAdapter != null) {
                            mStockAdapter.notifyDataSetChanged();
                        }

                        previousCategoryId = categoryId;
                        isRefresh = false;

                        // An empty first page leaves isInitialDataLoading true, so the scroll
                        // listener still fetches nothing and the next response is again treated as
                        // a first load.
                        if (!stockList.isEmpty()) {
                            isInitialDataLoading = false;
                        }
                    }

                    // currentPage advances only while more rows exist; once the last page is
                    // reached, a later fetch asks for that same page again.
                    if (isLoading) {
                        currentPage = currentPage + 1;
                    }
                    // Cleared last, because the vendor and search-close handlers skip fetching
                    // while this is true.
                    isDataFetching = false;
                }

                @Override
                public void onError(String error) {
                    // currentPage is not advanced, so a retry requests the same page. During a
                    // first load the StockAdapter is put back in place of the progress adapter.
                    // Otherwise the existing adapter is notified, or one is created if none
                    // exists, over the unchanged stockList.
                    errorMessageModel.setSimple_message(error);
                    if (mRecyclerView != null) {
                        if (!isInitialDataLoading) {
                            if (mStockAdapter == null) {
                                mStockAdapter = new StockAdapter(stockList, mActivity, errorMessageModel);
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
}
