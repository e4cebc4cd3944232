/*
 * Lists one store's debit stock transfers, fetched a page at a time, and opens
 * TransferDebitDetailFragment for a tapped row. fetchdebitTransactionList builds the request from
 * preferences and currentPage. Its Volley callbacks update the list, currentPage, isLoading (more
 * pages remain), isInitialDataLoading (the next answer replaces the list), isFetching (a request
 * is running) and errorMessageModel, which the adapter shows. Scrolling past the loaded rows
 * requests the next page, and refresh starts again from page 1. After the first successful load, a
 * recreated view reuses the kept list instead of fetching again.
 */
package com.alnotro.yottomanager.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.adapter.TransferDebitAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.DebitTransferResponse;
import com.alnotro.yottomanager.model.ReceiveStockData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.List;

public class TransferDebitFragment extends Fragment {

    private final String TAG = getClass().getSimpleName();
    private View mView;
    private DashboardActivity mActivity;
    private RecyclerView mRecyclerView;
    private TransferDebitAdapter mAdapter;
    private SharedPreferenceController mPreference;
    private LinearLayoutManager linearLayoutManager;
    private int storeId;
    private String storeName;
    private AppController mAppController;
    /**
     * Sent as the page size, and also used to work out whether more pages remain.
     */
    private final int PAGE_DATA_COUNT = 20;
    private List<ReceiveStockData> debitTransactionList = new ArrayList<>();
    /**
     * True while the server reports more rows than have been requested; it is handed to the
     * adapter and gates scroll paging.
     */
    private boolean isLoading = true;
    /**
     * While true, the next ok answer replaces the list rather than appending, and scroll paging is
     * ignored.
     */
    private boolean isInitialDataLoading = true;
    /**
     * The 1-based page requested next; it advances only after an ok answer that leaves more rows.
     */
    private int currentPage = 1;
    /**
     * The same instance is given to each adapter; a null simple message means there is no error to
     * show.
     */
    private ApiMessage errorMessageModel = new ApiMessage();
    /**
     * Set after the first ok answer, so a later onCreateView reuses the kept list.
     */
    private boolean isViewCreated;
    /**
     * Blocks scroll paging from starting a second request while one is running.
     */
    private boolean isFetching;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Cast here so initView and the click handler can use DashboardActivity; any other host
        // activity throws ClassCastException.
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        mAppController = (AppController) mActivity.getApplication();
        Bundle getArgs = getArguments();

        if (getArgs != null && getArgs.containsKey("store_id")) {
            storeId = getArgs.getInt("store_id");
        }

        if (getArgs != null && getArgs.containsKey("store_name")) {
            storeName = getArgs.getString("store_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_transferdebit, container, false);
        Log.i(TAG, "onCreateView of TransferDebitFragment: ");
        initView();

        // Only the first view fetches data; a recreated view, for example after returning from the
        // detail screen, gets the fresh adapter over the kept list.
        if (!isViewCreated) {
            fetchdebitTransactionList();
        } else {
            mAdapter.setLoading(isLoading);
            mRecyclerView.setAdapter(mAdapter);
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView has already run initView, so the adapter it created gets the listener.
        if (mAdapter != null) {
            mAdapter.SetOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View v, int position) {

                    // Both retry buttons refetch the current page, using the current replace or
                    // append mode.
                    if (v.getId() != R.id.retryButton && v.getId() != R.id.paginationDataRetryButton) {

                        // Position indexes debitTransactionList directly. Any row that is not a
                        // retry button maps to the same index.
                        ReceiveStockData mDebitStockData = debitTransactionList.get(position);
                        Bundle mBundle = new Bundle();
                        // These keys are the ones TransferDebitDetailFragment reads in onCreate.
                        mBundle.putInt("store_id", storeId);
                        mBundle.putParcelable("debitProductList", mDebitStockData);
                        TransferDebitDetailFragment transferCreditDetailFragment = new TransferDebitDetailFragment();
                        transferCreditDetailFragment.setArguments(mBundle);

                        // Added to the back stack, so back returns here and recreates this view
                        // with the kept list.
                        mActivity.getSupportFragmentManager()
                                .beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                                .replace(R.id.dashboardMainContainer, transferCreditDetailFragment)
                                .addToBackStack("DEBITTRANSACTIONDETAIL_FRAGMENT")
                                .commit();
                    } else {
                        fetchdebitTransactionList();
                    }

                }
            });
        }

        if (mRecyclerView != null) {

            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (isInitialDataLoading) {
                        return;
                    }

                    // Despite its name, this is the last fully visible position; with 20 data rows
                    // at positions 0 to 19, only an item at position 20 or later meets the check
                    // below.
                    int totalItemCount = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (totalItemCount >= debitTransactionList.size() && isLoading && !isFetching) {
                        fetchdebitTransactionList();
                    }
                }
            });
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.action_Refresh);
        // Refresh is shown on this list, and the detail screen hides it again.
        menuItem.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_Refresh) {
            // Refresh restarts at page 1 and makes the next answer replace the list.
            currentPage = 1;
            isInitialDataLoading = true;
            fetchdebitTransactionList();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new adapter on each call over the same list and error model, so data survives view
     * recreation.
     */
    private void initView() {
        // Show the extended header layout
        CoordinatorLayout mAppBarExtend = mActivity.findViewById(R.id.appBarExtendedView);
        LinearLayout debitTransactionHeaderLayout = mActivity.findViewById(R.id.debitTransactionHeaderLayout);
        LinearLayout mHeaderLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        TextView outletNameTV = mHeaderLayout.findViewById(R.id.headerOutletNameTextView);
        TextView storeNameTV = mHeaderLayout.findViewById(R.id.headerstoreNameTextView);

        // The print button is hidden on the list
        FloatingActionButton fab = mActivity.findViewById(R.id.fab);

        mRecyclerView = mView.findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mAdapter = new TransferDebitAdapter(mActivity, debitTransactionList, errorMessageModel);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The print button belongs to the detail screen, so it is hidden here.
        fab.hide();
        debitTransactionHeaderLayout.setVisibility(View.GONE);
        mAppBarExtend.setVisibility(View.VISIBLE);
        mHeaderLayout.setVisibility(View.VISIBLE);
        storeNameTV.setVisibility(View.VISIBLE);

        outletNameTV.setText(String.format(" %s", mPreference.getString("unit_name")));
        // A missing store name shows as a blank.
        storeNameTV.setText(String.format(" %s", storeName != null ? storeName : ""));

    }

    /**
     * Builds the request for currentPage, for example page=3&count=20, and both status[] values
     * are appended, so the server receives two status filters.
     */
    private void fetchdebitTransactionList() {

        String deviceId = mPreference.getString("device_id");
        String mStoreId = String.valueOf(storeId);
        // The stored base URL is joined directly to the path, so it must end with a slash.
        Uri.Builder mBuilder = Uri.parse(mPreference.getString("url") + "api/v2/stock_transfers?").buildUpon();
        mBuilder.appendQueryParameter("store_id", mStoreId);
        mBuilder.appendQueryParameter("device_id", deviceId);
        mBuilder.appendQueryParameter("transfer_type", "debit");
        mBuilder.appendQueryParameter("status[]", "20");
        mBuilder.appendQueryParameter("status[]", "30");
        mBuilder.appendQueryParameter("page", String.valueOf(currentPage));
        mBuilder.appendQueryParameter("count", String.valueOf(PAGE_DATA_COUNT));
        String requestUrl = mBuilder.build().toString();

        Log.i(TAG, "fetchdebitTransactionList request url: " + requestUrl);
        isFetching = true;
        // Adding progress Bar Adapter
        if (mRecyclerView != null && (debitTransactionList.size() == 0 || !isLoading)) {
            mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
        }

        VolleyRequestController<DebitTransferResponse> request = new VolleyRequestController<DebitTransferResponse>(
                requestUrl,
                DebitTransferResponse.class,
                new Response.Listener<DebitTransferResponse>() {
                    @Override
                    public void onResponse(DebitTransferResponse response) {
                        isFetching = false;
                        try {
                            if (response.getStatus().equals("ok")) {

                                List<ReceiveStockData> mListData = response.getData().getTransferData();
                                // An ok answer clears any earlier error message.
                                errorMessageModel.setSimple_message(null);

                                // Compares the rows requested so far with the server's total: on
                                // page 2 with a count of 45, 40 < 45 keeps paging, and page 3
                                // gives 60, which stops it.
                                int currentListCount = currentPage * PAGE_DATA_COUNT;
                                isLoading = currentListCount < response.getData().getCount();

                                if (mAdapter != null) {
                                    mAdapter.setLoading(isLoading);
                                }

                                // Paging appends to the list, while the first load or a refresh
                                // clears it before adding rows.
                                if (!isInitialDataLoading) {
                                    debitTransactionList.addAll(mListData);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    debitTransactionList.clear();
                                    debitTransactionList.addAll(mListData);

                                    // Puts the real adapter back in place of the progress adapter
                                    // after the first load.
                                    mRecyclerView.setAdapter(mAdapter);

                                    isInitialDataLoading = false;
                                }

                                // The page does not advance after the last page, so a later fetch
                                // requests that page again.
                                if (isLoading) {
                                    currentPage++;
                                }

                                isViewCreated = true;

                            } else {

                                // A non-ok answer only sets the message; the flags stay as they
                                // were, so a retry requests the same page.
                                errorMessageModel.setSimple_message(response.getMessages().getSimple_message());
                                mRecyclerView.setAdapter(mAdapter);
                            }

                        } catch (Exception e) {

                            Log.e(TAG, "onResponse: ", e);
                            // A malformed answer, such as missing fields, shows a generic message
                            // instead of crashing.
                            errorMessageModel.setSimple_message("internal error occur");
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                isFetching = false;
                // Network and HTTP errors are turned into a readable message for the adapter.
                String message = VolleyErrorHelper.getMessage(volleyError);
                Log.e(TAG, "request onErrorResponse: " + message);
                errorMessageModel.setSimple_message(message);
                mRecyclerView.setAdapter(mAdapter);
            }
        }

        ) {

            @Override
            public Request.Priority getPriority() {
                return Request.Priority.IMMEDIATE;
            }
        };

        // Caching is off so that refresh and retry reach the server; the timeout is 5000 ms, with
        // Volley's default retries and backoff.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mAppController.addToRequestQueue(request, "debitTransaction_request");
    }
}
