/*
 * Shows the outlet's product stock in a paged list, 50 rows per request, filtered by a category or
 * subcategory spinner, by search text and by a vendor picked from a dialog. Every user action
 * follows the same path: it resets paging state, cancels any pending stock request and calls
 * fetchstock, whose callback merges the new page into the displayed list. The merged list is
 * rebuilt from the earlier rows plus the new page. The callback also updates the header totals in
 * the host activity and records whether more pages remain. Boolean flags shared by all callbacks
 * decide whether a response replaces or extends the list and whether scrolling may ask for the
 * next page.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

/**
 * Acts as its own listener for both spinners, the stock search view and its close button, and the
 * activity's floating action button while this fragment is visible.
 */
public class AllStockFragment extends Fragment implements AdapterView.OnItemSelectedListener, SearchView.OnQueryTextListener, View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Page size sent with each request and used to decide whether more pages remain: with a server
     * count of 120, pages 1 and 2 leave more (50 < 120, 100 < 120) but page 3 does not (150 < 120
     * is false).
     */
    private final int PAGE_DATA_COUNT = 50;
    private DashboardActivity mActivity;
    private View mView;
    private LinearLayoutManager linearLayoutManager;
    private SearchView searchView;
    private Spinner subcategorySpinner;
    private TextView availableStockTextView;
    private TextView availableStockPriceTextView;
    private TextView selectedVendorNameTextView;
    /**
     * Rows bound to mStockAdapter; each successful response clears it and refills it from
     * tempstockList plus the new page.
     */
    private ArrayList<StockData> stockList = new ArrayList<>();
    /**
     * Rows kept from earlier pages; after each response it is set to a copy of stockList, and it
     * is cleared whenever the list has to start over.
     */
    private ArrayList<StockData> tempstockList = new ArrayList<>();
    /**
     * Index 0 holds the entry from mActivity.addcategory(), and the argument categories follow, so
     * spinner position 0 is that leading entry; without a "categoryList" argument the list stays
     * empty.
     */
    private ArrayList<CustomCategoryModel> categoryList = new ArrayList<>();
    private ArrayList<CustomCategoryModel> tempCategoryList = new ArrayList<>();
    /**
     * Rebuilt on each category choice that has subcategories, with the entry from
     * mActivity.addsubcategory() at index 0.
     */
    private ArrayList<SubCategory> subCategoryList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private StockAdapter mStockAdapter;
    /**
     * Shared with StockAdapter: onError stores the message here and onSuccess clears it, then the
     * adapter is notified or reattached.
     */
    private ApiMessage errorMessageModel = new ApiMessage();
    /**
     * Sent with every request; when non-zero, later pages are also filtered on the client by
     * category or parent category.
     */
    private int categoryId;
    private int selectedVendorId;
    /**
     * Category of the last successful response; a mismatch with categoryId makes the next page
     * replace the list instead of extending it.
     */
    private int previousCategoryId;
    /**
     * True while the list is starting over; scroll paging is skipped, and each response replaces
     * the list. It turns false only after a non-empty response.
     */
    private boolean isInitialDataLoading = true;
    /**
     * Whether the server reports more rows than the pages loaded so far; a scroll fetch needs it
     * to be true, and currentPage only advances while it holds.
     */
    private boolean isLoading = true;
    /**
     * Makes the next response discard tempstockList instead of appending to it; every response
     * path resets it to false.
     */
    private boolean isRefresh = false;
    /**
     * One-based page for the next request; reset to 1 by every restart and advanced only after a
     * successful response that leaves more pages.
     */
    private int currentPage = 1;
    private AppController mAppController;
    private SharedPreferenceController mPreference;
    /**
     * The same flag guards both spinners, so only the first selection callback from either spinner
     * is ignored.
     */
    private boolean isSpinnerInitial = true;
    /**
     * Makes the first search text change after creation skip the fetch.
     */
    private boolean isQueryInitial = true;
    /**
     * Set again each time the vendor dialog opens; the next empty vendor-search text clears it
     * instead of refetching vendors.
     */
    private boolean initialDialogOpened = false; //to determine a dialog shown initially person not selected any vendor
    private String selectedVendor; //selected vendor name from dialog.
    /**
     * True from the start of fetchstock until its callback runs or a pending request is cancelled;
     * scroll paging waits while it is set.
     */
    private boolean isDataFetching;
    /**
     * Totals from the last response, kept as strings so the shared header views can be rewritten
     * when this fragment becomes visible again.
     */
    private String totalStock = "0";
    private String totalStockPrice = "0";

    /**
     * The header text views and the fab live in the activity and are shared, so a visible fragment
     * takes the fab and rewrites the header from its cached totals and vendor name. A hidden one
     * releases the fab. Both changes run 500 ms after the visibility change.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Removes this fragment as the fab's click listener, so fab clicks no longer
                    // open this fragment's vendor dialog.
                    mActivity.findViewById(R.id.fab).setOnClickListener(null);
                }
            }, 500);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With this fragment as listener, a fab click reaches onClick and opens the
                    // vendor dialog.
                    mActivity.findViewById(R.id.fab).setOnClickListener(AllStockFragment.this);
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        if (mActivity != null) {
            mAppController = (AppController) mActivity.getApplication();
        }
        // Arguments are optional; with no categories the category spinner adapter gets an empty
        // list.
        Bundle extras = getArguments();
        if (extras != null && extras.containsKey("categoryList")) {
            ArrayList<CustomCategoryModel> ctList = extras.getParcelableArrayList("categoryList");

            // The activity-supplied entry goes first, so position 0 in onItemSelected refers to
            // it.
            categoryList.add(mActivity.addcategory());
            categoryList.addAll(ctList);
            tempCategoryList.addAll(categoryList);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before fetchstock, because fetchstock sets the progress adapter on
        // mRecyclerView. The first fetch uses the default category 0, vendor 0 and no query.
        mView = inflater.inflate(R.layout.fragment_stockdetail, container, false);
        initView();
        fetchstock(null);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mStockAdapter is created in initView, which onCreateView runs first, so the listeners
        // are wired here once the view exists.
        if (mStockAdapter != null) {
            mStockAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    switch (view.getId()) {
                        // currentPage only advances after a successful response, so a retry asks
                        // again for the page that failed, with the current search text.
                        case R.id.retryButton:
                        case R.id.paginationDataRetryButton:
                            String querytext = searchView.getQuery().toString();
                            fetchstock(querytext);
                            break;

                        case R.id.networkImageView:
                            // The click position is used directly as an index into stockList.
                            StockData stock = stockList.get(position);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View imageView = inflater.inflate(R.layout.dialog_imageview, null);
                            final ZoomageView skuImageView = imageView.findViewById(R.id.skuImageView);
                            final ProgressWheel progressBar = imageView.findViewById(R.id.imageLoader);
                            if (stock.getImage() != null && !stock.getImage().isEmpty()) {
                                // A path not starting with "http" is joined to the stored "url"
                                // preference with no separator added, after any leading "/" is
                                // dropped, so "/img/a.png" becomes the stored value followed by
                                // "img/a.png".
                                String imgUrl = stock.getImage().startsWith("http") ? stock.getImage() : String.format("%s%s", mPreference.getString("url"), stock.getImage().startsWith("/") ? stock.getImage().substring(1) : stock.getImage());
                                Picasso.with(getActivity()).load(imgUrl).error(R.drawable.ic_image_file_filled).into(skuImageView, new Callback() {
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
                                // Without an image path, the dialog shows the same placeholder
                                // drawable Picasso uses on error.
                                skuImageView.setImageResource(R.drawable.ic_image_file_filled);
                            }
                            builder.setView(imageView);
                            builder.setTitle("Stock Image");
                            final AlertDialog dialog = builder.create();
                            dialog.show();
                            dialog.setCancelable(true);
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
                    // No paging while the list is restarting, so a scroll during a replace cannot
                    // ask for page 2 of the old data.
                    if (isInitialDataLoading)
                        return;
                    int lastCompletelyVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // Positions at or past stockList.size() lie after the last stock row, so this
                    // holds only once a row after the data is fully visible: with 50 rows,
                    // position 50 must be fully visible.
                    if (lastCompletelyVisibleItem >= stockList.size()) {
                        if (isLoading && !isDataFetching) {
                            String querytext = searchView.getQuery().toString();
                            fetchstock(querytext);
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_Refresh) {
            // Refresh keeps isInitialDataLoading unchanged, so after the first load the response
            // takes the branch that clears tempstockList because isRefresh is set, and reattaches
            // the adapter.
            currentPage = 1;
            isRefresh = true;
            fetchstock(searchView.getQuery().toString());
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        // The header totals are looked up in the activity's layout, not in this fragment's view,
        // which is why setUserVisibleHint rewrites them.
        LinearLayout stockInfoHolderLayout = mActivity.findViewById(R.id.stockInfoHolderLayout);
        LinearLayout stockPriceInfoHolderLayout = mActivity.findViewById(R.id.stockPriceInfoHolderLayout);

        availableStockTextView = stockInfoHolderLayout.findViewById(R.id.headerAvailableStockTextView);
        availableStockPriceTextView = stockPriceInfoHolderLayout.findViewById(R.id.headerStockPriceTextView);

        mRecyclerView = mView.findViewById(R.id.recyclerView);
        Spinner categorySpinner = mView.findViewById(R.id.stockcategoryListSpinner);
        selectedVendorNameTextView = mView.findViewById(R.id.selectedVendorNameTextView);

        subcategorySpinner = mView.findViewById(R.id.stocksubcategorySpinner);
        searchView = mView.findViewById(R.id.stockProductSearchView);

        EditText editText = searchView.findViewById(R.id.search_src_text);
        ImageView searchCloseButtonIMG = searchView.findViewById(R.id.search_close_btn);

        linearLayoutManager = new LinearLayoutManager(mActivity);
        editText.setTextColor(ContextCompat.getColor(mActivity, R.color.textColor));
        searchView.setOnQueryTextListener(this);
        searchView.setOnClickListener(this);
        searchCloseButtonIMG.setOnClickListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The spinner adapter gets categoryList as built in onCreate, including the leading entry.
        CategoryAdapter categoryAdapter = new CategoryAdapter(mActivity, categoryList);
        categorySpinner.setAdapter(categoryAdapter);
        // The stock adapter is only attached to the recycler when the first response or error
        // arrives; until then fetchstock shows the progress adapter.
        mStockAdapter = new StockAdapter(stockList, mActivity, errorMessageModel);

        categorySpinner.setOnItemSelectedListener(this);
        subcategorySpinner.setOnItemSelectedListener(this);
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

        // Cancels outstanding stock requests when the fragment is destroyed.
        if (mAppController != null)
            mAppController.cancelNetworkRequests("Stock_Request");
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        switch (adapterView.getId()) {
            case R.id.stockcategoryListSpinner:
                searchView.clearFocus();
                CustomCategoryModel category = categoryList.get(position);
                // categoryId is updated even for the swallowed first callback, so it takes the id
                // of the entry at the initial position.
                categoryId = category.getCategoryId();

                // A Spinner reports a selection when it is first laid out. The first callback is
                // swallowed so it does not fetch twice on top of onCreateView. Both spinners share
                // this flag.
                if (isSpinnerInitial) {
                    isSpinnerInitial = false;
                } else {
                    isInitialDataLoading = true;
                    // Cancelling clears isDataFetching, so the check below always passes and a
                    // page-1 fetch with isRefresh set always follows a category change.
                    if (isDataFetching) {
                        mAppController.cancelNetworkRequests("Stock_Request");
                        isDataFetching = false;
                    }
                    if (!isDataFetching) {
                        currentPage = 1;
                        isRefresh = true;
                        if (searchView.getQuery() != null && !searchView.getQuery().toString().isEmpty()) {
                            fetchstock(searchView.getQuery().toString());
                        } else {
                            //close search view and fetch stock
                            searchView.onActionViewCollapsed();
                            fetchstock(null);
                        }
                    }
                }

                // Position 0 hides the subcategory spinner; INVISIBLE keeps its space in the
                // layout.
                if (position == 0) {
                    subcategorySpinner.setVisibility(View.INVISIBLE);
                } else {
                    // A category without subcategories also hides the spinner; otherwise a fresh
                    // adapter is built over the rebuilt subCategoryList.
                    if (category.getSubCategory().size() > 0) {
                        subCategoryList.clear();
                        subCategoryList.add(mActivity.addsubcategory());
                        subCategoryList.addAll(category.getSubCategory());
                        subcategorySpinner.setVisibility(View.VISIBLE);
                        SubCategoryAdapter adapter = new SubCategoryAdapter(mActivity, subCategoryList);
                        subcategorySpinner.setAdapter(adapter);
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
                if (isSpinnerInitial) {
                    isSpinnerInitial = false;
                } else {
                    isInitialDataLoading = true;
                    if (isDataFetching) {
                        mAppController.cancelNetworkRequests("Stock_Request");
                        isDataFetching = false;
                    }
                    if (!isDataFetching) {
                        currentPage = 1;
                        isRefresh = true;
                        if (searchView.getQuery() != null && !searchView.getQuery().toString().isEmpty()) {
                            fetchstock(searchView.getQuery().toString());
                        } else {
                            //close search view and fetch stock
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
        adapterView.getId();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stockProductSearchView:
                // Tapping anywhere on the search view expands it, not only on its icon.
                searchView.onActionViewExpanded();
                break;

            case R.id.search_close_btn:
                EditText et = searchView.findViewById(R.id.search_src_text);
                // Clearing the text also reaches onQueryTextChange, which may already have started
                // a fetch. Any request still in flight is cancelled below before fetching again.
                et.setText("");
                searchView.setQuery("", false);
                currentPage = 1;
                isInitialDataLoading = true;
                isRefresh = true;
                if (isDataFetching) {
                    mAppController.cancelNetworkRequests("Stock_Request");
                    isDataFetching = false;
                }
                if (!isDataFetching)
                    fetchstock(null);

                break;

            case R.id.fab:
                // The progress dialog stays up until the vendor response arrives; getVendorData
                // then opens the dialog with a new list and no query.
                mActivity.showProgressDialog();
                getVendorData(true, null, null, new ArrayList<>(), null);
                break;
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView; fetching is driven only by
        // onQueryTextChange.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The first text-change callback after the fragment is created is ignored.
        if (isQueryInitial) {
            isQueryInitial = false;
        } else {
            currentPage = 1;
            isInitialDataLoading = true;
            isRefresh = true;
            // Typed text cancels any pending stock request and fetches even while busy, so the
            // newest text wins. Empty text cancels it the same way before fetching.
            if (newText != null && !newText.isEmpty()) {
                if (mAppController != null) {
                    mAppController.cancelNetworkRequests("Stock_Request");
                }
                fetchstock(newText);
            } else {
                Log.i(TAG, "fetching stock when querytext empty: ");
                if (isDataFetching) {
                    mAppController.cancelNetworkRequests("Stock_Request");
                    isDataFetching = false;
                }
                if (!isDataFetching)
                    fetchstock(null);
            }
        }
        return true;
    }

    private void openVendorListDialog(ArrayList<VendorListData> vendors) {
        // Marks the dialog as just opened, so the vendor search listener below ignores the next
        // empty text instead of refetching.
        initialDialogOpened = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AppAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vendorView = inflater.inflate(R.layout.dialog_vendors, null);
        builder.setView(vendorView);
        builder.setTitle("SELECT VENDOR");
        builder.setNegativeButton(R.string.ignore_requisition, null);
        final AlertDialog dialog = builder.create();

        //dialog views and buttons are only available after show()
        dialog.show();

        // Non-cancelable: only the negative button or picking a vendor closes it.
        dialog.setCancelable(false);
        final RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        final SearchView vendorSearchView = dialog.findViewById(R.id.vendorSearchView);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        final VendorsAdapter adapter = new VendorsAdapter(vendors);
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // vendors is the same list object the adapter was built on and getVendorData
                // refills, so position indexes what the dialog shows.
                dialog.dismiss();
                VendorListData vendor = vendors.get(position);
                selectedVendorId = vendor.getVendorId();
                // Vendor id 0 is the "All Vendors" entry added by getVendorData; choosing it
                // clears the name and hides the label, and id 0 is sent with later requests.
                selectedVendor = vendor.getVendorId() != 0 ? vendor.getVendorName() : "";
                if (vendor.getVendorId() != 0) {
                    selectedVendorNameTextView.setVisibility(View.VISIBLE);
                } else {
                    selectedVendorNameTextView.setVisibility(View.GONE);
                }
                selectedVendorNameTextView.setText(selectedVendor);
                // As with the spinners, a new vendor restarts the stock list from page 1, keeping
                // any search text or else collapsing the search view.
                if (isDataFetching) {
                    mAppController.cancelNetworkRequests("Stock_Request");
                    isDataFetching = false;
                }
                if (!isDataFetching) {
                    isInitialDataLoading = true;
                    currentPage = 1;
                    isRefresh = true;
                    if (searchView.getQuery() != null && !searchView.getQuery().toString().isEmpty()) {
                        fetchstock(searchView.getQuery().toString());
                    } else {
                        //close search view and fetch stock
                        searchView.onActionViewCollapsed();
                        fetchstock(null);
                    }
                }
            }
        });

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

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each non-empty text cancels the pending vendor request and asks again, so
                    // the newest text decides the list.
                    if (newText != null && !newText.isEmpty()) {
                        if (mAppController != null) {
                            mAppController.cancelNetworkRequests("POVendorRequest");
                        }
                        getVendorData(false, recyclerView, adapter, vendors, newText);
                    } else {
                        // Empty text refetches with "", which makes getVendorData add "All
                        // Vendors" again, except for the one empty callback right after the dialog
                        // opened.
                        if (!initialDialogOpened) {
                            getVendorData(false, recyclerView, adapter, vendors, "");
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
                    switch (view.getId()) {
                        case R.id.vendorSearchView:
                            vendorSearchView.onActionViewExpanded();
                            break;

                        case R.id.search_close_btn:
                            EditText et = vendorSearchView.findViewById(R.id.search_src_text);
                            et.setText("");
                            vendorSearchView.setQuery("", false);
                            break;
                    }
                }
            });
        }
    }

    private void getVendorData(final boolean showDialog, final RecyclerView recycler, final VendorsAdapter adapter, final ArrayList<VendorListData> vendors, String querytext) {
        // An in-dialog search swaps the dialog's adapter for a progress adapter until the response
        // or error puts the vendor adapter back.
        if (!showDialog && recycler != null && querytext != null)
            recycler.setAdapter(new RecyclerProgressBarAdapter());
        mActivity.fetchVendor(querytext, new ResponseListener<ArrayList<VendorListData>>() {
            @Override
            public void onResponseReceived(ArrayList<VendorListData> vendorList) {
                // Only the fab path showed the progress dialog, so only it hides the dialog on
                // success.
                if (showDialog)
                    mActivity.hideProgressDialog();
                // Cleared in place, so the adapter built on this same list sees the new contents
                // once reattached.
                if (vendors != null)
                    vendors.clear();
                if (!vendorList.isEmpty()) {
                    // "All Vendors" (id 0) is added when opening the dialog or for an empty
                    // search, never for a non-empty search.
                    if (showDialog || (querytext != null && querytext.isEmpty())) {
                        if (vendors != null) {
                            VendorListData allvendor = new VendorListData(0, "All Vendors");
                            vendors.add(allvendor);
                        }
                    }
                    // Sorting happens before the append, so "All Vendors" stays at index 0 and the
                    // server rows follow in their natural order.
                    Collections.sort(vendorList);
                    if (vendors != null)
                        vendors.addAll(vendorList);

                    if (showDialog) {
                        openVendorListDialog(vendors);
                    } else if (recycler != null) {
                        recycler.setAdapter(adapter);
                    }
                } else {
                    // No vendors from the fab path shows a toast and no dialog; in the dialog the
                    // adapter comes back over the now-empty list.
                    if (showDialog) {
                        Toast.makeText(mActivity, "No vendor available", Toast.LENGTH_SHORT).show();
                    } else {
                        if (recycler != null)
                            recycler.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onError(String message) {
                // Called on every error path, including in-dialog searches where no progress
                // dialog was shown by this fragment.
                mActivity.hideProgressDialog();
                if (!showDialog && recycler != null) {
                    recycler.setAdapter(adapter);
                }
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void fetchstock(String querytext) {
        // The request carries the current categoryId, page, page size and selectedVendorId, so
        // callers set those fields before calling.
        StockFetchAttribute stockFetchAttribute = new StockFetchAttribute("api/v2/stocks/get_all_product_stocks?",
                categoryId, querytext, currentPage, PAGE_DATA_COUNT, null, null, selectedVendorId);
        // Set synchronously here and cleared in the callbacks or when the request is cancelled.
        // The scroll listener skips starting a fetch while it is true.
        isDataFetching = true;

        if (mRecyclerView != null) {
            // Appending a page while more remain keeps the current rows visible; an empty list, a
            // restart or a list with no more pages shows the progress adapter instead.
            if (stockList.size() == 0 || isRefresh || !isLoading) {
                mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
            }
        }
        if (mActivity != null) {
            mActivity.fetchOutletStock(stockFetchAttribute, new StockResponseListener() {
                @Override
                public void onSuccess(StockModel stockModel, String storeId) {
                    totalStock = String.valueOf(stockModel.getTotalStock());
                    totalStockPrice = String.valueOf(stockModel.getTotalStockPrice());
                    // Totals are always cached, but the shared header is only written while this
                    // fragment is visible; otherwise setUserVisibleHint writes them later.
                    if (getUserVisibleHint()) {
                        availableStockTextView.setText(totalStock);
                        availableStockPriceTextView.setText(totalStockPrice);
                    }

                    ArrayList<StockData> arrayList = new ArrayList<>();
                    arrayList.addAll(stockModel.getStockData());
                    Log.i(TAG, "onResponse downloaded stock list size: " + arrayList.size());
                    Log.i(TAG, "onResponse totalstock count: " + stockModel.getMessages().getCount());
                    // More pages remain while the rows covered so far are fewer than the server
                    // count, e.g. page 2 with a count of 120 gives 100 < 120.
                    isLoading = (currentPage * PAGE_DATA_COUNT) < stockModel.getMessages().getCount();
                    if (mStockAdapter != null) {
                        mStockAdapter.setLoading(isLoading);
                    }
                    Log.i(TAG, "onResponse isloading: " + isLoading);

                    // Clearing the message lets the adapter drop any error row shown after an
                    // earlier failure.
                    errorMessageModel.setSimple_message(null);

                    // This branch handles page appends and refreshes after the first data has
                    // shown; the else branch handles restarts.
                    if (!isInitialDataLoading) {
                        stockList.clear();
                        // A category change or refresh discards the earlier pages, so the list
                        // starts over from this response.
                        if (categoryId != previousCategoryId || isRefresh) {
                            tempstockList.clear();
                        }

                        ArrayList<StockData> temparrayList = new ArrayList<>();
                        // With a category chosen, rows are kept only if the category or the parent
                        // category equals it, e.g. categoryId 7 keeps rows under 7 or whose parent
                        // is 7; category 0 keeps all rows.
                        if (categoryId != 0) {
                            for (StockData data : arrayList) {
                                if (categoryId == data.getProduct_category() || categoryId == data.getProduct_parent_category()) {
                                    temparrayList.add(data);
                                }
                            }
                        } else {
                            temparrayList.addAll(arrayList);
                        }
                        // New rows go after the kept rows, and tempstockList then copies the
                        // result, so the next page appends to the same sequence.
                        stockList.addAll(tempstockList);
                        stockList.addAll(temparrayList);
                        tempstockList.clear();
                        tempstockList.addAll(stockList);

                        Log.i(TAG, "onResponse category selectionstock size: " + stockList.size());
                        Log.i(TAG, "onResponse category selection tempstock size: " + tempstockList.size());

                        // The adapter is reattached when the list restarted or the list shows
                        // another adapter, which also replaces the progress adapter. Plain page
                        // appends just notify.
                        if (mRecyclerView != null && mStockAdapter != null && (categoryId != previousCategoryId || isRefresh || mRecyclerView.getAdapter() != mStockAdapter)) {
                            mRecyclerView.setAdapter(mStockAdapter);
                        } else {
                            if (mStockAdapter != null) {
                                mStockAdapter.notifyDataSetChanged();
                            }
                        }
                        // Recording the category here means the next page of the same category
                        // appends instead of restarting.
                        previousCategoryId = categoryId;
                        isRefresh = false;
                    } else {
                        stockList.clear();
                        // isInitialDataLoading is true in this branch, so tempstockList is always
                        // cleared and the response replaces the whole list, without the
                        // client-side category filter.
                        if (isRefresh || isInitialDataLoading) {
                            tempstockList.clear();
                        }

                        stockList.addAll(tempstockList);
                        stockList.addAll(arrayList);
                        tempstockList.clear();
                        tempstockList.addAll(stockList);

                        if (mRecyclerView != null && mStockAdapter != null && isInitialDataLoading) {
                            mRecyclerView.setAdapter(mStockAdapter);
                        } else {
                            if (mStockAdapter != null) {
                                mStockAdapter.notifyDataSetChanged();
                            }
                        }
                        previousCategoryId = categoryId;
                        isRefresh = false;
                        // An empty first page keeps the restart state, so scrolling cannot page
                        // and the next response also replaces the list.
                        if (!stockList.isEmpty()) {
                            isInitialDataLoading = false;
                        }
                    }
                    // The page number only moves on when more rows remain, so after the last page
                    // a further fetch repeats that page.
                    if (isLoading) {
                        currentPage++;
                    }
                    isDataFetching = false;
                }

                @Override
                public void onError(String errorMessage) {
                    // The message goes on the shared model; the adapter is notified or reattached
                    // below so it can show it.
                    errorMessageModel.setSimple_message(errorMessage);
                    if (mRecyclerView != null) {
                        if (!isInitialDataLoading) {
                            if (mStockAdapter == null) {
                                mStockAdapter = new StockAdapter(stockList, mActivity, errorMessageModel);
                                mRecyclerView.setAdapter(mStockAdapter);
                            } else {
                                mStockAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // During a restart the progress adapter is still attached, so the
                            // stock adapter replaces it to show the error.
                            mRecyclerView.setAdapter(mStockAdapter);
                        }
                    }
                    // currentPage is not advanced on failure, so a retry asks again for the same
                    // page.
                    isRefresh = false;
                    isDataFetching = false;
                }
            });
        }
    }
}
