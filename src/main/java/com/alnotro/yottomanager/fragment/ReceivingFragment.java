/*
 * Shows a paged list of incoming stock transfers for one store, fetched with Volley and shown in a
 * RecyclerView, and opens a detail screen when a row is tapped. onCreateView loads page 1 on first
 * creation, or when the "IS_PRODUCT_RECEIVED" preference is set. Otherwise it reattaches the list
 * it already holds. Scrolling past the last data row calls fetchReceiveList for the next page
 * while more data remains and no request is in flight. The response listener replaces or extends
 * the shared receiveStockList, advances currentPage and isLoading, and writes any failure text
 * into errorMessageModel, which the adapter is given.
 */
package com.alnotro.yottomanager.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.ReceiveStockListAdapter;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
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

public class ReceivingFragment extends Fragment {

    private final String TAG = this.getClass().getSimpleName();
    private SharedPreferenceController mPreference;
    private View mView;
    private AppController mAppController;
    private DashboardActivity mActivity;
    private RecyclerView mRecyclerView;
    private ReceiveStockListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One-based page number sent with the next request; it only moves forward after an ok answer
     * that reports more rows still to come.
     */
    private int currentPage;
    private int storeId;
    /**
     * Sent as the page size and also used to work out whether another page exists.
     */
    private final int PAGE_DATA_COUNT = 20;
    /**
     * The same list object is handed to each adapter built in initView, and the response listener
     * changes it in place with clear and addAll, so it is never reassigned.
     */
    private List<ReceiveStockData> receiveStockList = new ArrayList<>();
    /**
     * True while the server total is larger than the rows fetched so far; the adapter is told of
     * it through setLoading.
     */
    private boolean isLoading = true;
    /**
     * True when the next ok answer should replace the list rather than append to it; while true,
     * scroll events never start a fetch.
     */
    private boolean isInitialDataLoading = true;
    private ApiMessage errorMessageModel = new ApiMessage();
    /**
     * Set when a row opens the detail screen, so that coming back through the back stack reuses
     * the loaded list instead of fetching again.
     */
    private boolean isViewCreated;
    /** True while a page request has been sent and no answer has come back yet. */
    private boolean isPageRequestPending;


    public ReceivingFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast requires the host to be DashboardActivity; any other host throws
        // ClassCastException here.
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        mAppController = (AppController) mActivity.getApplication();
        Bundle bundle = this.getArguments();
        // Without a "store_id" argument, storeId stays 0 and 0 is sent to the server.
        if (bundle != null && bundle.containsKey("store_id")) {
            storeId = bundle.getInt("store_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_receiving, container, false);
        initView();
        if (!isViewCreated) {
            currentPage = 1;
            isInitialDataLoading = true;
            fetchReceiveList();
        } else if (mPreference.getBoolean("IS_PRODUCT_RECEIVED")) {
            currentPage = 1;
            isInitialDataLoading = true;
            fetchReceiveList();
        } else {
            // This path keeps the fields that the fragment instance retained while its view was
            // gone, and puts the new adapter back over them without a request.
            mAdapter.setLoading(isLoading);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        return mView;
    }

    private void initView() {
        FloatingActionButton fab = mActivity.findViewById(R.id.fab);
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        fab.hide();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter is built each time the view is created, but it always wraps the same list
        // and error model.
        mAdapter = new ReceiveStockListAdapter(mActivity, receiveStockList, errorMessageModel);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mAdapter != null) {
            mAdapter.SetOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    int id = view.getId();
                    Log.i(TAG, "onItemClicked id: " + id);
                    // A retry repeats the fetch with the current page and mode, so a failed first
                    // load asks for page 1 again and a failed later load asks for the same page.
                    if (id == R.id.retryButton || id == R.id.paginationDataRetryButton) {
                        fetchReceiveList();
                    } else {
                        ReceiveStockData data = receiveStockList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("receiveProductList", data);
                        ReceiveStockDetailFragment receiveDetailFragment = new ReceiveStockDetailFragment();
                        receiveDetailFragment.setArguments(bundle);
                        mActivity.getSupportFragmentManager().beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                                .replace(R.id.dashboardMainContainer, receiveDetailFragment)
                                .addToBackStack("RECEIVEDETAIL_FRAGMENT")
                                .commit();
                        isViewCreated=true;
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
                    // Holds only when a fully visible position is at or past the data count; for
                    // example, with 20 rows it needs position 20 to be fully visible.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= receiveStockList.size()) {
                        // The pending flag stops repeated scroll callbacks from sending several
                        // requests for the same page.
                        if (isLoading && !isPageRequestPending) {
                            fetchReceiveList();
                        }

                    }
                }
            });
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_Refresh:
                // A refresh restarts at page 1 in replace mode, so the answer clears the old rows
                // instead of appending to them.
                currentPage = 1;
                isInitialDataLoading = true;
                fetchReceiveList();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void fetchReceiveList() {
        String deviceId = mPreference.getString("device_id");
        String store_id = String.valueOf(storeId);

        Uri uri = Uri.parse(mPreference.getString("url") + "api/v2/stock_transfers?");
        Uri.Builder uriBuilder = uri.buildUpon();
        uriBuilder.appendQueryParameter("store_id", store_id);
        uriBuilder.appendQueryParameter("device_id", deviceId);
        uriBuilder.appendQueryParameter("transfer_type", "credit");
        // appendQueryParameter adds a second pair rather than replacing the first, so both status
        // values are sent.
        uriBuilder.appendQueryParameter("status[]", "20");
        uriBuilder.appendQueryParameter("status[]", "30");
        uriBuilder.appendQueryParameter("page", String.valueOf(currentPage));
        uriBuilder.appendQueryParameter("count", String.valueOf(PAGE_DATA_COUNT));
        String requestUrl = uriBuilder.build().toString();
        Log.i(TAG, "onResponse request url: " + requestUrl);
        // Set before the request is queued and cleared first thing in both listeners, so it covers
        // exactly the time in flight.
        isPageRequestPending = true;
        if (mRecyclerView != null) {
            // The spinner adapter takes over when nothing is loaded yet, or when no further page
            // was expected (for example a refresh after the last page); during a normal next-page
            // load the rows stay on screen.
            if (receiveStockList.size() == 0 || !isLoading) {
                mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
            }
        }
        VolleyRequestController<DebitTransferResponse> request = new VolleyRequestController<DebitTransferResponse>(requestUrl, DebitTransferResponse.class, new Response.Listener<DebitTransferResponse>() {
            @Override
            public void onResponse(DebitTransferResponse response) {
                isPageRequestPending = false;
                try {
                    if (response.getStatus().equals("ok")) {
                        List<ReceiveStockData> receiveStockDataList = response.getData().getTransferData();
                        // An ok answer clears any message left over from an earlier error.
                        errorMessageModel.setSimple_message(null);
                        // For example, on page 2 with a server count of 45, 40 < 45 keeps loading
                        // and currentPage becomes 3; on page 3, 60 < 45 fails, so paging stops.
                        isLoading = (currentPage * PAGE_DATA_COUNT) < response.getData().getCount();
                        if (mAdapter != null) {
                            mAdapter.setLoading(isLoading);
                        }
                        if (!isInitialDataLoading) {
                            receiveStockList.addAll(receiveStockDataList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            receiveStockList.clear();
                            receiveStockList.addAll(receiveStockDataList);
                            // Setting the adapter here replaces the spinner adapter shown during
                            // the first load.
                            mRecyclerView.setAdapter(mAdapter);
                            isInitialDataLoading = false;
                        }
                        if (isLoading) {
                            currentPage++;
                        }
                        mPreference.addOrUpdateBoolean("IS_PRODUCT_RECEIVED", false);
                    } else {
                        // On a non-ok status the list and page stay as they were, and the adapter
                        // is reattached so that it can pick up the server's message.
                        errorMessageModel.setSimple_message(response.getMessages().getSimple_message());
                        mRecyclerView.setAdapter(mAdapter);
                    }
                } catch (Exception e) {
                    // Any exception while reading the answer, such as a missing field, ends up as
                    // a generic message rather than escaping the listener.
                    Log.e(TAG, "onResponse: ", e);
                    errorMessageModel.setSimple_message("internal error occur");
                    mRecyclerView.setAdapter(mAdapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                isPageRequestPending = false;
                // This path covers network and HTTP failures; the readable text comes from
                // VolleyErrorHelper.
                String errorMessage = VolleyErrorHelper.getMessage(volleyError);
                Log.e(TAG, "request onErrorResponse: " + errorMessage);
                errorMessageModel.setSimple_message(errorMessage);
                mRecyclerView.setAdapter(mAdapter);
            }
        }) {
            @Override
            public Request.Priority getPriority() {
                // Asks the Volley queue to run this request ahead of lower-priority requests.
                return Request.Priority.IMMEDIATE;
            }
        };
        // Caching is off, so every fetch, including a retry, goes to the server.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mAppController.addToRequestQueue(request, "receive_request");
    }

}
