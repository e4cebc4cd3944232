/*
 * Shows a paged, filterable list of stock items that have a non-zero quantity, inside a
 * DashboardActivity, with category, subcategory, vendor and text-search filters. Each filter
 * change resets currentPage to 1 and sets isRefresh and isInitialDataLoading. It cancels requests
 * tagged "Stock_Request" and then calls fetchstock, which asks the activity for one page and
 * merges it into stockList through the tempstockList buffer. A scroll listener requests the next
 * page when the footer row appears, guarded by isInitialDataLoading, isLoading and isDataFetching.
 * Totals go to header views owned by the activity, and the activity's fab opens a vendor picker
 * whose vendors are also loaded through the activity.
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
import android.widget.Button;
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
 * Acts as its own listener for both spinners, the search view and clicks on the search view, its
 * close button and the fab; each callback dispatches on the view id.
 */
public class InStockFragment extends Fragment implements AdapterView.OnItemSelectedListener, SearchView.OnQueryTextListener , View.OnClickListener {

    //vendor
    private TextView selectedVendorNameTextView;
    /**
     * Name shown for the picked vendor; it is null before any pick and empty when "All Vendors"
     * (id 0) is picked, which hides the label.
     */
    private String selectedVendor;
    private String storeName;
    private AppController mAppController;
    /**
     * Page size sent with every request; it is also multiplied by currentPage to decide whether
     * the server has more rows.
     */
    private final int PAGE_DATA_COUNT = 50;
    private LinearLayoutManager linearLayoutManager;
    private final String TAG = getClass().getSimpleName();
    private View mView;
    private DashboardActivity mActivity;
    private RecyclerView mRecyclerView;
    private Spinner categorySpinner, subcategorySpinner;
    private StockAdapter mStockAdapter;
    /**
     * isLoading is true while the last response reported more pages; isRefresh makes the next
     * response replace the list instead of appending; the two Initial flags each swallow one first
     * callback.
     */
    private boolean isLoading, isRefresh, isSpinnerInitial, isQueryInitial;
    private SharedPreferenceController mPreference;
    /**
     * The same instance is handed to StockAdapter, so setting or clearing its message in the fetch
     * callbacks changes what the adapter shows without passing anything new.
     */
    private ApiMessage errorMessageModel;
    /**
     * True while the next response should start a new list. It blocks scroll paging and is cleared
     * only once a response leaves stockList non-empty.
     */
    private boolean isInitialDataLoading;
    /**
     * Set by fetchstock and cleared in both of its callbacks, or by a handler that cancels the
     * running request.
     */
    private boolean isDataFetching;
    /**
     * stockList backs the StockAdapter; tempstockList keeps the rows already loaded so each new
     * page can be appended and copied back.
     */
    private ArrayList<StockData> stockList, tempstockList;
    /**
     * categoryList holds a placeholder entry from the activity at position 0, followed by the
     * categories passed in the arguments.
     */
    private ArrayList<CustomCategoryModel> categoryList, tempCategoryList;
    private ArrayList<SubCategory> subCategoryList;
    private TextView availableStockTextView, availableStockPriceTextView;
    private SearchView searchView;
    /**
     * categoryId is the filter sent with each request (0 means no category); previousCategoryId is
     * the filter of the last merged response and is used to spot a category change; currentPage is
     * 1-based.
     */
    private int previousCategoryId, categoryId, currentPage;
    /**
     * Vendor filter sent with each request; 0 matches the "All Vendors" row.
     */
    private int selectedVendorId;
    /**
     * Makes the vendor dialog's search listener ignore one empty-text callback after the dialog
     * opens, so it does not reload the list it was just given.
     */
    private boolean initialDialogOpened;
    /**
     * Kept as strings from the last successful response so the shared header can be refilled when
     * this page becomes visible again.
     */
    private String totalStock, totalStockPrice;

    /**
     * The lists are created here so that onCreate can fill categoryList from the arguments before
     * initView hands the lists to adapters. Paging starts at page 1 with isLoading true and totals
     * of "0".
     */
    public InStockFragment() {
        // Required empty public constructor
        stockList = new ArrayList<>();
        tempstockList = new ArrayList<>();
        categoryList = new ArrayList<>();
        tempCategoryList = new ArrayList<>();
        subCategoryList = new ArrayList<>();
        errorMessageModel = new ApiMessage();
        isInitialDataLoading = true;
        isLoading = true;
        isRefresh = false;
        currentPage = 1;
        isSpinnerInitial = true;
        isQueryInitial = true;
        selectedVendorId = 0;
        initialDialogOpened = false;
        totalStock = "0";
        totalStockPrice = "0";
    }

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
                    mActivity.findViewById(R.id.fab).setOnClickListener(InStockFragment.this);

                    // The label is shown only for a named vendor; "All Vendors" stores an empty
                    // name and hides it.
                    if(selectedVendor != null && !selectedVendor.isEmpty())
                    {
                        selectedVendorNameTextView.setVisibility(View.VISIBLE);
                        selectedVendorNameTextView.setText(selectedVendor);
                    }
                    else
                    {
                        selectedVendorNameTextView.setVisibility(View.GONE);
                    }

                    // Refills the shared header from the cached totals, because while this page
                    // was hidden the header may have held other values.
                    availableStockTextView.setText(totalStock);
                    availableStockPriceTextView.setText(totalStockPrice);
                }
            }, 500);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast requires the hosting activity to be a DashboardActivity; its helper methods are
        // used throughout for fetching, dialogs and placeholders.
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);

        if (mActivity != null) {
            mAppController = (AppController) mActivity.getApplication();
        }

        Bundle bundle = getArguments();

        if (bundle != null) {
            if (bundle.containsKey("categoryList")) {
                ArrayList<CustomCategoryModel> categoryListFromActivity = bundle.getParcelableArrayList("categoryList");
                // The placeholder from addcategory() must sit at index 0, because onItemSelected
                // treats position 0 as having no subcategories and hides the subcategory spinner.
                categoryList.add(mActivity.addcategory());
                categoryList.addAll(categoryListFromActivity);
                tempCategoryList.addAll(categoryList);
            }

            if (bundle.containsKey("store_name")) {
                storeName = bundle.getString("store_name");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_stockdetail, container, false);
        // Views and adapters must be bound before the first fetch. That fetch runs with categoryId
        // 0, no query and isInitialDataLoading true, so its response fills the list through the
        // initial branch of fetchstock.
        initView();
        fetchstock(null);

        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created in initView, so the click listener can only be attached once the
        // view exists.
        if (mStockAdapter != null) {
            mStockAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    switch (view.getId()) {
                        case R.id.networkImageView:
                            // The clicked position is used directly as an index into stockList,
                            // the list the adapter was built with.
                            final StockData mStockItem = stockList.get(position);


                            AlertDialog.Builder skuImageAlertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);

                            LayoutInflater skuImagelayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            View skuImageDialogView = skuImagelayoutInflater.inflate(R.layout.dialog_imageview, null);

                            ZoomageView skuImageView = skuImageDialogView.findViewById(R.id.skuImageView);

                            final ProgressWheel progressWheel = skuImageDialogView.findViewById(R.id.imageLoader);


                            if (mStockItem.getImage() != null && !mStockItem.getImage().isEmpty()) {
                                String skuImage;
                                String storeURL = mStockItem.getImage();

                                // relative image paths are resolved against the stored base url
                                if (!storeURL.startsWith("http")) {
                                    // A leading slash is dropped before the relative path is
                                    // appended to the stored "url" preference. For example, with
                                    // base B, "/img/a.png" becomes B followed by "img/a.png".
                                    if (mStockItem.getImage().startsWith("/")) {
                                        storeURL = mStockItem.getImage().substring(1);
                                    }

                                    skuImage = String.format("%s%s", mPreference.getString("url"), storeURL);
                                } else {
                                    skuImage = storeURL;
                                }
                                // Both callbacks hide the loader wheel; on failure Picasso shows
                                // the error drawable in place of the image.
                                Picasso.with(getActivity())
                                        .load(skuImage)
                                        .error(R.drawable.ic_image_file_filled)
                                        .into(skuImageView, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                if (progressWheel != null) {
                                                    progressWheel.setVisibility(View.GONE);
                                                }
                                            }

                                            @Override
                                            public void onError() {
                                                if (progressWheel != null) {
                                                    progressWheel.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                            } else {
                                // Items without an image path get the placeholder drawable, and no
                                // loader callback runs.
                                skuImageView.setImageResource(R.drawable.ic_image_file_filled);
                            }


                            skuImageAlertDialogBuilder.setView(skuImageDialogView);
                            skuImageAlertDialogBuilder.setTitle("Stock Image");
                            final AlertDialog skuImageAlertDialog = skuImageAlertDialogBuilder.create();
                            skuImageAlertDialog.show();
                            skuImageAlertDialog.setCancelable(true);

                            break;
                        // Both retry buttons refetch with the current query and leave currentPage
                        // unchanged, so the page that failed is requested again.
                        case R.id.retryButton: {
                            String query = searchView.getQuery().toString();
                            fetchstock(query);
                        }
                        break;
                        case R.id.paginationDataRetryButton:
                            String query = searchView.getQuery().toString();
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

                    // While a new list is pending, scrolling must not request page 2 of the old
                    // one.
                    if (isInitialDataLoading) {
                        return;
                    }

                    // load the next page once the footer becomes visible
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= stockList.size() && isLoading && !isDataFetching) {
                        String query = searchView.getQuery().toString();
                        fetchstock(query);
                    }
                }
            });
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh restarts at page 1 and sets isRefresh, so the response discards the rows already
        // loaded; unlike the filter handlers, it does not cancel a running request.
        if (item.getItemId() == R.id.action_Refresh) {
            currentPage = 1;
            isRefresh = true;
            fetchstock(searchView.getQuery().toString());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds views, builds the adapters and wires the listeners; the stock adapter is not attached
     * yet, because fetchstock first shows a progress adapter and attaches this one when the
     * response arrives.
     */
    private void initView() {

        // The two header layouts are looked up on the activity, not on mView, so they must exist
        // in the activity's layout.
        LinearLayout availableStockInfoHolderLayout = mActivity.findViewById(R.id.stockInfoHolderLayout);
        LinearLayout availableStockPriceInfoHolderLayout = mActivity.findViewById(R.id.stockPriceInfoHolderLayout);

        availableStockTextView = availableStockInfoHolderLayout.findViewById(R.id.headerAvailableStockTextView);
        availableStockPriceTextView = availableStockPriceInfoHolderLayout.findViewById(R.id.headerStockPriceTextView);

        mRecyclerView = mView.findViewById(R.id.recyclerView);
        categorySpinner = mView.findViewById(R.id.stockcategoryListSpinner);
        subcategorySpinner = mView.findViewById(R.id.stocksubcategorySpinner);
        selectedVendorNameTextView = mView.findViewById(R.id.selectedVendorNameTextView);
        searchView = mView.findViewById(R.id.stockProductSearchView);


        // These are the AppCompat SearchView's own inner text field and close button; the close
        // button is routed to onClick so that clearing the search also reloads the list.
        EditText searchText = searchView.findViewById(R.id.search_src_text);
        ImageView searchView_close_btn = searchView.findViewById(R.id.search_close_btn);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        searchText.setTextColor(ContextCompat.getColor(mActivity, R.color.textColor));

        searchView.setOnQueryTextListener(this);
        searchView.setOnClickListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);


        // categoryList must already be filled by onCreate, since the spinner adapter reads it from
        // here on.
        categorySpinner.setAdapter(new CategoryAdapter(mActivity, categoryList));

        mStockAdapter = new StockAdapter(stockList, mActivity, errorMessageModel);


        categorySpinner.setOnItemSelectedListener(this);
        subcategorySpinner.setOnItemSelectedListener(this);

        searchView_close_btn.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mActivity != null) {
            // Hides any keyboard left open by the search views when this page's view is torn down.
            mActivity.hideSoftKeyboard();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mAppController != null) {
            // Cancels any stock page request with the tag that the filter handlers also cancel.
            mAppController.cancelNetworkRequests("Stock_Request");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.stockcategoryListSpinner:
                searchView.clearFocus();
                // Positions match categoryList indexes, so position 0 is the placeholder entry,
                // whose category id is then sent as the filter.
                CustomCategoryModel selectedCategory = categoryList.get(position);
                categoryId = selectedCategory.getCategoryId();
                Log.i(TAG, "onItemSelected category data: " + selectedCategory);
                Log.i(TAG, "onItemSelected category id: " + categoryId);
                // The first selection event, raised when a spinner gets its adapter, is swallowed
                // so it does not repeat the fetch already made in onCreateView. Both spinners
                // share this flag.
                if (isSpinnerInitial) {
                    isSpinnerInitial = false;
                } else {
                    isInitialDataLoading = true;
                    // A fetch still running is cancelled first, so its response cannot be shown
                    // under the new category.
                    if (isDataFetching) {
                        mAppController.cancelNetworkRequests("Stock_Request");
                        isDataFetching = false;
                    }
                    if (!isDataFetching) {
                        Log.i(TAG, "onItemSelected in category selection fetching stock: ");
                        currentPage = 1;
                        isRefresh = true;
                        if (searchView.getQuery() != null && !searchView.getQuery().toString().isEmpty()) {
                            fetchstock(searchView.getQuery().toString());
                        } else {
                            searchView.onActionViewCollapsed();
                            fetchstock(null);
                        }
                    }
                }
                // Position 0 is the placeholder, so no subcategory choice is offered.
                if (position == 0) {
                    subcategorySpinner.setVisibility(View.INVISIBLE);
                } else {
                    if (selectedCategory.getSubCategory().size() > 0) {
                        mStockAdapter.notifyDataSetChanged();
                        subCategoryList.clear();
                        // The subcategory list is rebuilt with the activity's placeholder at index
                        // 0, which the subcategory branch below maps back to the parent category.
                        subCategoryList.add(mActivity.addsubcategory());
                        subCategoryList.addAll(selectedCategory.getSubCategory());
                        subcategorySpinner.setVisibility(View.VISIBLE);
                        subcategorySpinner.setAdapter(new SubCategoryAdapter(mActivity, subCategoryList));
                    } else {
                        subcategorySpinner.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case R.id.stocksubcategorySpinner:
                searchView.clearFocus();
                // "All subcategory" (id 0) goes back to the chosen category.
                categoryId = position != 0 ? subCategoryList.get(position).getSubCategoryId()
                        : categoryList.get(categorySpinner.getSelectedItemPosition()).getCategoryId();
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
                            searchView.onActionViewCollapsed();
                            fetchstock(null);
                        }
                    }
                }

                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        switch (parent.getId()) {

            case R.id.stockcategoryListSpinner:


                break;
            case R.id.stocksubcategorySpinner:
                break;

            default:
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap anywhere on the search view expands it, so the field opens on a tap instead of
            // only on its icon.
            case R.id.stockProductSearchView:
                searchView.onActionViewExpanded();
                break;
            case R.id.search_close_btn:
                EditText searchText = searchView.findViewById(R.id.search_src_text);
                searchText.setText("");
                // Clearing the text also reaches onQueryTextChange, which may already have started
                // a fetch. Any request still in flight is cancelled below before fetching again.
                searchView.setQuery("", false);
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
            // The progress dialog is hidden in the vendor callback; initialLoading true makes a
            // successful response open the vendor dialog.
            case R.id.fab:
                mActivity.showProgressDialog();
                getVendorData(true, null, null, new ArrayList<>(), null);
                break;
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {

        // The first text-change callback after the fragment is created is ignored, so it does
        // not trigger a reload.
        if (isQueryInitial) {
            isQueryInitial = false;
        } else {
            // Any text change restarts at page 1 as a fresh list.
            currentPage = 1;
            isInitialDataLoading = true;
            isRefresh = true;
            if (text != null && !text.isEmpty()) {
                // A non-empty query cancels requests tagged "Stock_Request" and fetches at once,
                // even if another fetch is running. Clearing the text cancels them the same way
                // before fetching.
                if (mAppController != null) {
                    mAppController.cancelNetworkRequests("Stock_Request");
                }
                fetchstock(text);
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

    /**
     * Builds the vendor picker around vendorDataList, which getVendorData later refills in place
     * when the dialog's search text changes, so the same adapter keeps showing the current
     * results.
     */
    private void openVendorListDialog(final ArrayList<VendorListData> vendorDataList) {
        initialDialogOpened = true;
        AlertDialog.Builder vendorListAlertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.AppAlertDialogStyle);
        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_vendors, null);
        vendorListAlertDialogBuilder.setView(view);
        vendorListAlertDialogBuilder.setTitle("SELECT VENDOR");
        vendorListAlertDialogBuilder.setNegativeButton(R.string.ignore_requisition, null);

        final AlertDialog vendorListAlertDialog = vendorListAlertDialogBuilder.create();
        // The dialog must be shown before findViewById and getButton can return its content views
        // and button, which is why the setup below comes after show().
        vendorListAlertDialog.show();
        vendorListAlertDialog.setCancelable(false);
        final RecyclerView recyclerView = vendorListAlertDialog.findViewById(R.id.recyclerView);
        final SearchView vendorSearchView = vendorListAlertDialog.findViewById(R.id.vendorSearchView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        final VendorsAdapter adapter = new VendorsAdapter(vendorDataList);
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                vendorListAlertDialog.dismiss();
                VendorListData selectedVendor = vendorDataList.get(position);
                selectedVendorId = selectedVendor.getVendorId();
                // Picking the id-0 "All Vendors" row clears the vendor filter and stores an empty
                // name.
                InStockFragment.this.selectedVendor = selectedVendor.getVendorId() != 0 ? selectedVendor.getVendorName() : "";
                if (selectedVendor.getVendorId() != 0) {
                    selectedVendorNameTextView.setVisibility(View.VISIBLE);
                } else {
                    selectedVendorNameTextView.setVisibility(View.GONE);
                }
                selectedVendorNameTextView.setText(InStockFragment.this.selectedVendor);
                // A fetch still running is cancelled first, so its response cannot be shown for
                // the new vendor.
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
                        searchView.onActionViewCollapsed();
                        fetchstock(null);
                    }
                }
            }
        });

        Button negativeButton = vendorListAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);


        // The negative button only closes the dialog; the vendor filter stays as it was.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vendorListAlertDialog.dismiss();
            }
        });

        if (vendorSearchView != null) {

            vendorSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String text) {

                    // Each non-empty query cancels the pending vendor request and reloads the list
                    // filtered by the text.
                    if (text != null && !text.isEmpty()) {
                        if (mAppController != null) {
                            mAppController.cancelNetworkRequests("POVendorRequest");
                        }
                        getVendorData(false, recyclerView, adapter, vendorDataList, text);
                    } else {
                        // Clearing the text reloads with "" so that "All Vendors" comes back,
                        // except for the one empty callback swallowed after opening.
                        if (!initialDialogOpened) {
                            getVendorData(false, recyclerView, adapter, vendorDataList, "");
                        } else {
                            initialDialogOpened = false;
                        }

                    }
                    return true;
                }
            });


            // Taps on the dialog's search view expand it; the close-button case is handled here
            // too.
            vendorSearchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.vendorSearchView:
                            vendorSearchView.onActionViewExpanded();
                            break;
                        case R.id.search_close_btn:
                            EditText searchText = vendorSearchView.findViewById(R.id.search_src_text);
                            searchText.setText("");
                            vendorSearchView.setQuery("", false);
                            break;
                    }
                }
            });

        }


    }

    /**
     * Runs in two modes. With initialLoading true (from the fab, with a null text and no
     * recycler), a successful response opens the dialog. Otherwise the dialog's recycler shows a
     * progress adapter until the response refills vendorDataList and the vendor adapter is
     * attached again.
     */
    private void getVendorData(final boolean initialLoading, RecyclerView recyclerView, VendorsAdapter adapter, final ArrayList<VendorListData> vendorDataList, String text) {
        if (!initialLoading) {
            if (recyclerView != null) {
                // Calls from the dialog always pass non-null text, so the progress adapter is
                // shown for every dialog search.
                if (text != null) {
                    recyclerView.setAdapter(new RecyclerProgressBarAdapter());
                }

            }

        }

        mActivity.fetchVendor(text, new ResponseListener<ArrayList<VendorListData>>() {
            @Override
            public void onResponseReceived(ArrayList<VendorListData> vendorList) {
                if (initialLoading) {
                    mActivity.hideProgressDialog();
                }
                if (vendorDataList != null) {
                    // The list is cleared before the empty check, so a search with no match leaves
                    // the dialog list empty.
                    vendorDataList.clear();
                }
                if (!vendorList.isEmpty()) {
                    // The id-0 "All Vendors" row is added only to unfiltered results, the first
                    // load or an empty search, so a text search never offers it.
                    if (initialLoading || (text != null && text.isEmpty())) {
                        if (vendorDataList != null) {
                            vendorDataList.add(new VendorListData(0, "All Vendors"));
                        }
                    }

                    // Only the fetched vendors are sorted, by VendorListData's own ordering, so
                    // the "All Vendors" row added before them stays first.
                    Collections.sort(vendorList);

                    if (vendorDataList != null) {
                        vendorDataList.addAll(vendorList);
                    }


                    if (initialLoading) {
                        openVendorListDialog(vendorDataList);
                    } else {
                        if (recyclerView != null) {
                            recyclerView.setAdapter(adapter);
                        }
                    }
                } else {
                    // With no vendors on the first load, the dialog is not opened and a toast is
                    // shown instead.
                    if (initialLoading) {
                        Toast.makeText(mActivity, "No vendor available", Toast.LENGTH_SHORT).show();
                    } else {
                        if (recyclerView != null) {
                            recyclerView.setAdapter(adapter);
                        }
                    }

                }
            }

            @Override
            public void onError(String msg) {
                // On failure, the dialog's recycler gets its vendor adapter back so it does not
                // stay on the progress view.
                mActivity.hideProgressDialog();
                if (!initialLoading && recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }

                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void fetchstock(String query) {
        // Builds the request from the current filters: categoryId, query (null for none),
        // currentPage, page size and selectedVendorId.
        StockFetchAttribute stockFetchAttribute = new StockFetchAttribute("api/v2/stocks/in_out_stock?", categoryId, query, currentPage, PAGE_DATA_COUNT, null, "1", selectedVendorId);
        // Set before the request starts and cleared in both callbacks. The scroll listener checks
        // it to avoid starting overlapping fetches; spinner, vendor, clear-search and empty-query
        // handlers cancel the running request instead.
        isDataFetching = true;
        if (mRecyclerView != null) {

            // During ordinary paging, with rows loaded, no refresh and more pages left, the stock
            // adapter stays so loaded rows remain visible. Otherwise the list is replaced by a
            // progress adapter until the response arrives.
            if (stockList.size() == 0 || isRefresh || !isLoading) {
                mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
            }
        }

        if (mActivity != null) {
            mActivity.fetchOutletStock(stockFetchAttribute, new StockResponseListener() {
                @Override
                public void onSuccess(StockModel stockModelFromDB, String message) {

                    // Totals are cached even while hidden, so setUserVisibleHint can show them
                    // later.
                    totalStock = String.valueOf(stockModelFromDB.getTotalStock());
                    totalStockPrice = String.valueOf(stockModelFromDB.getTotalStockPrice());
                    // The header is shared, so it is written only when this page is the visible
                    // one.
                    if (getUserVisibleHint()) {
                        availableStockTextView.setText(totalStock);
                        availableStockPriceTextView.setText(totalStockPrice);
                    }


                    List<StockData> stockDataList = new ArrayList<>();

                    if (!stockModelFromDB.getStockData().isEmpty()) {
                        // keep only items that are actually in stock
                        for (StockData stockData : stockModelFromDB.getStockData()) {
                            // Keeps any non-zero quantity, including negative values; rows with
                            // exactly zero stock are dropped.
                            if (Float.compare(stockData.getCurrent_stock(), 0) != (0)) {
                                stockDataList.add(stockData);
                            }

                        }

                    }
                    Log.i(TAG, "onResponse downloaded stock list size: " + stockDataList.size());
                    Log.i(TAG, "onResponse totalstock count: " + stockModelFromDB.getMessages().getCount());


                    // Uses the server's total count, not the filtered row count. For example, with
                    // 50 per page and a count of 120, page 2 gives 100 < 120, so more remain; page
                    // 3 gives 150, so paging stops.
                    isLoading = currentPage * PAGE_DATA_COUNT < stockModelFromDB.getMessages().getCount();

                    if (mStockAdapter != null) {
                        mStockAdapter.setLoading(isLoading);
                    }
                    Log.i(TAG, "onResponse isloading: " + isLoading);

                    // A successful page removes any error message the adapter was showing.
                    errorMessageModel.setSimple_message(null);


                    // Paging and refresh path: the new page is appended to earlier pages unless
                    // the category changed or a refresh was asked for, in which case the buffer is
                    // dropped first.
                    if (!isInitialDataLoading) {

                        stockList.clear();
                        if (categoryId != previousCategoryId || isRefresh) {
                            tempstockList.clear();
                        }

                        ArrayList<StockData> queryResults = new ArrayList<>();
                        // A non-zero category is also filtered on the client, keeping rows whose
                        // own or parent category matches; id 0 keeps every row.
                        if (categoryId != 0) {
                            for (StockData stockData : stockDataList) {
                                if (categoryId == stockData.getProduct_category() || categoryId == stockData.getProduct_parent_category()) {
                                    queryResults.add(stockData);
                                }

                            }
                        } else {
                            queryResults.addAll(stockDataList);

                        }

                        // For example, with 50 rows buffered and page 2 returning 40 in-stock
                        // rows, stockList ends with 90, and the buffer is reset to match it for
                        // the next page.
                        stockList.addAll(tempstockList);
                        stockList.addAll(queryResults);
                        tempstockList.clear();
                        tempstockList.addAll(stockList);

                        // The adapter is re-attached when the list was replaced or a progress
                        // adapter is showing; otherwise it is notified in place, which keeps the
                        // scroll position.
                        if (mRecyclerView != null && mStockAdapter != null && (categoryId != previousCategoryId || isRefresh || mRecyclerView.getAdapter() != mStockAdapter)) {
                            mRecyclerView.setAdapter(mStockAdapter);
                        } else if (mStockAdapter != null) {
                            mStockAdapter.notifyDataSetChanged();
                        }
                        previousCategoryId = categoryId;
                        isRefresh = false;
                    } else {
                        // Initial path: the buffer is cleared whenever this branch runs, so the
                        // list becomes this page alone, with no client-side category filter.
                        stockList.clear();
                        if (isRefresh || isInitialDataLoading) {
                            tempstockList.clear();
                        }
                        stockList.addAll(tempstockList);
                        stockList.addAll(stockDataList);
                        tempstockList.clear();
                        tempstockList.addAll(stockList);
                        if (mRecyclerView != null && mStockAdapter != null && isInitialDataLoading) {

                            mRecyclerView.setAdapter(mStockAdapter);
                        } else if (mStockAdapter != null) {
                            mStockAdapter.notifyDataSetChanged();

                        }
                        previousCategoryId = categoryId;
                        isRefresh = false;

                        // An empty page leaves isInitialDataLoading true, so scroll paging stays
                        // blocked and the next response again starts a new list.
                        if (!stockList.isEmpty()) {
                            isInitialDataLoading = false;
                        }
                    }


                    // The page advances only after a success with more rows left, so a retry after
                    // an error asks for the same page.
                    if (isLoading) {
                        currentPage++;
                    }

                    isDataFetching = false;
                }

                @Override
                public void onError(String errorMessage) {
                    // The message goes into the model the adapter shares, so the adapter can show
                    // it with the retry buttons handled in onViewCreated.
                    errorMessageModel.setSimple_message(errorMessage);
                    if (mRecyclerView != null) {

                        // After the first list is on screen, the existing adapter is refreshed so
                        // rows already loaded stay visible; before that, the stock adapter
                        // replaces the progress adapter to show the error.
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
                    // isInitialDataLoading and currentPage are left as they were, so a retry goes
                    // through the same merge branch with the same page.
                    isRefresh = false;
                    isDataFetching = false;
                }
            });
        }
    }
}
