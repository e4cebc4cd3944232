/*
 * Lists one store's credit stock transfers for the current day, loaded from the server page by
 * page, and opens the detail screen for a tapped row. fetchReceiveList builds the request from
 * preference values and currentPage. Its callbacks either replace the list (first load, refresh or
 * retry after a failed first load) or append to it, then record whether more pages remain. The
 * flags isInitialDataLoading, isPageRequestPending and isLoading are shared by the scroll
 * listener, the refresh item, the retry buttons and those callbacks, and together decide when
 * another page may be requested. A true IS_PRODUCT_RECEIVED preference makes the list reload when
 * the view is created again, and each successful load sets it back to false.
 */
package com.alnotro.yottomanager.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import com.google.android.material.tabs.TabLayout;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ReceivedStockFragment extends Fragment {
    private final String TAG = getClass().getSimpleName();
    private View mView;
    private DashboardActivity mActivity;
    private SharedPreferenceController mPreference;
    private RecyclerView mRecyclerView;
    private ReceiveStockListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * currentPage is the next page to request. It is 0 until the first view creation starts a
     * load.
     */
    private int storeId, currentPage;
    private final int PAGE_DATA_COUNT = 20;
    private List<ReceiveStockData> receiveStockList = new ArrayList<>();
    private AppController mAppController;
    /**
     * isLoading means the server reports more rows than the pages loaded so far.
     * isInitialDataLoading means the next answer replaces the list instead of appending to it.
     * isPageRequestPending covers the time a request is in flight. isViewCreated is set once a row
     * has been opened.
     */
    private boolean isLoading = true, isInitialDataLoading, isViewCreated, isPageRequestPending;
    /**
     * The adapter receives this same instance, so the messages the callbacks write into it are
     * held by the object the adapter was given.
     */
    private ApiMessage errorMessageModel = new ApiMessage();

    public ReceivedStockFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        mAppController = (AppController) mActivity.getApplication();
        Bundle mBundle = getArguments();
        if (mBundle != null && mBundle.containsKey("store_id")) {
            storeId = mBundle.getInt("store_id");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_receiving, container, false);
        initView();
        // A fresh instance has currentPage 0 and loads page 1. When the view is rebuilt from the
        // back stack, the fields survive and isViewCreated is true, so this branch is skipped. A
        // true IS_PRODUCT_RECEIVED flag then forces a reload; otherwise the kept list is shown
        // again with no request.
        if (currentPage == 0 || (savedInstanceState == null && !isViewCreated)) {
            currentPage = 1;
            isInitialDataLoading = true;
            fetchReceiveList();
        } else if (mPreference.getBoolean("IS_PRODUCT_RECEIVED")) {
            currentPage = 1;
            isInitialDataLoading = true;
            fetchReceiveList();
        } else {
            // initView made a new adapter over the kept list, so it is attached here with the last
            // known paging state.
            mAdapter.setLoading(isLoading);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        return mView;
    }

    private void initView() {
        // These views belong to the activity and are shared with other screens, so this list
        // screen sets their state each time its view is created: button hidden, tabs and inventory
        // header shown, receiving header hidden.
        CoordinatorLayout coordinatorLayout = mActivity.findViewById(R.id.appBarExtendedView);
        LinearLayout receivingHeaderLayout = mActivity.findViewById(R.id.receivingHeaderLayout);
        LinearLayout inventoryHeaderLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);
        FloatingActionButton floatingActionButton = mActivity.findViewById(R.id.fab);
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        linearLayoutManager=new LinearLayoutManager(mActivity);
        floatingActionButton.hide();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ReceiveStockListAdapter(mActivity, receiveStockList, errorMessageModel); // set the tabLayout visible
        tabLayout.setVisibility(View.VISIBLE);
        coordinatorLayout.setVisibility(View.VISIBLE);
        inventoryHeaderLayout.setVisibility(View.VISIBLE);
        receivingHeaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mAdapter != null) {
            mAdapter.SetOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    int itemId = view.getId();
                    Log.i(TAG, "onItemClicked id: " + itemId);
                    switch (itemId) {
                        // Both retry buttons repeat the request with the current page and flags. A
                        // failed first load therefore stays a replacing load, and a failed page
                        // load keeps appending.
                        case R.id.retryButton:
                        case R.id.paginationDataRetryButton:
                            fetchReceiveList();
                            break;
                        default:
                            // Any other clicked view opens the transfer at that position, passing
                            // the transfer and the store id in the arguments the detail screen
                            // reads.
                            ReceiveStockData productList = receiveStockList.get(position);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("receiveProductList", productList);
                            bundle.putInt("store_id", storeId);
                            ReceivedStockDetailFragment receivedStockDetailFragment = new ReceivedStockDetailFragment();
                            receivedStockDetailFragment.setArguments(bundle);
                            // The detail screen replaces this fragment in the dashboard container
                            // and goes on the back stack. Back then returns to this same instance
                            // with its fields intact.
                            mActivity.getSupportFragmentManager().beginTransaction()
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                                    .replace(R.id.dashboardMainContainer,
                                            receivedStockDetailFragment)
                                    .addToBackStack("RECEIVEDETAIL_FRAGMENT")
                                    .commit();
                            // Read by onCreateView to keep the current list, rather than reload
                            // it, when this view is rebuilt.
                            isViewCreated=true;
                            break;
                    }
                }
            });
        }

        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int lastCompletelyVisibleItemPosition;
                    // No paging while the first page or another page is still being loaded.
                    if(isInitialDataLoading || isPageRequestPending) return;
                        // The last fully visible position reaching the list size means the view
                        // has moved past the last data row. With 20 rows loaded, position 20
                        // requests the next page and position 19 does not. A page is only asked
                        // for while isLoading says more remain.
                        lastCompletelyVisibleItemPosition=linearLayoutManager.findLastCompletelyVisibleItemPosition();

                    if (lastCompletelyVisibleItemPosition >= receiveStockList.size() && isLoading) {
                        fetchReceiveList();
                    }
                }
            });
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_Refresh) {
            // Refresh starts again at page 1 as a replacing load, so the answer replaces the
            // current rows instead of adding to them.
            currentPage = 1;
            isInitialDataLoading = true;
            fetchReceiveList();
        }
        return super.onOptionsItemSelected(item);
    }

    private void fetchReceiveList() {
        String deviceId = mPreference.getString("device_id");
        String storeIdString = String.valueOf(storeId);
        // The base URL comes from preferences and is joined directly with the endpoint path.
        String mUrl = mPreference.getString("url") + "api/v2/stock_transfers?";
        Uri.Builder mBuilder = Uri.parse(mUrl).buildUpon();
        mBuilder.appendQueryParameter("store_id", storeIdString);
        mBuilder.appendQueryParameter("device_id", deviceId);
        mBuilder.appendQueryParameter("transfer_type", "credit");
        mBuilder.appendQueryParameter("status[]", "100");
        // from_date and to_date are both today, so only transfers of the current day are
        // requested.
        mBuilder.appendQueryParameter("from_date", getCurrentDate());
        mBuilder.appendQueryParameter("to_date", getCurrentDate());
        mBuilder.appendQueryParameter("page", String.valueOf(currentPage));
        mBuilder.appendQueryParameter("count", String.valueOf(PAGE_DATA_COUNT));
        String requestUrl = mBuilder.build().toString();
        Log.i(TAG, "onResponse request url: " + requestUrl);
        // The progress adapter replaces the list when there are no rows yet or no further pages.
        // While paging onward, the current rows stay on screen.
        if (mRecyclerView != null && (receiveStockList.size() == 0 || !isLoading)) {
            RecyclerProgressBarAdapter progressBarAdapter = new RecyclerProgressBarAdapter();
            mRecyclerView.setAdapter(progressBarAdapter);
        }
        VolleyRequestController<DebitTransferResponse> request = new VolleyRequestController<DebitTransferResponse>(requestUrl, DebitTransferResponse.class,
                new Response.Listener<DebitTransferResponse>() {
                    @Override
                    public void onResponse(DebitTransferResponse response) {
                        // Cleared first, on success and error alike, so later scrolls or retries
                        // can send a new request.
                        isPageRequestPending = false;
                        try {
                            if (response.getStatus().equals("ok")) {
                                List<ReceiveStockData> list = response.getData().getTransferData();
                                // An ok answer clears any earlier error text.
                                errorMessageModel.setSimple_message(null);
                                // isLoading is true while the rows covered so far are fewer than
                                // the server's total. With a count of 45: page 1 gives 20 < 45,
                                // page 2 gives 40 < 45, and page 3 gives 60 < 45, false, so paging
                                // stops.
                                isLoading = currentPage * PAGE_DATA_COUNT < response.getData().getCount();
                                if (mAdapter != null) {
                                    mAdapter.setLoading(isLoading);
                                }
                                // A page load appends and redraws. A first load or refresh clears
                                // the list, refills it and attaches the adapter in place of the
                                // progress adapter.
                                if (!isInitialDataLoading) {
                                    receiveStockList.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    receiveStockList.clear();
                                    receiveStockList.addAll(list);
                                    mRecyclerView.setAdapter(mAdapter);
                                    isInitialDataLoading = false;
                                }
                                // currentPage moves on only while more pages remain. Once the end
                                // is reached it stays on the last page loaded.
                                if (isLoading) {
                                    currentPage++;
                                }
                                // Clears the reload request, so coming back from a detail screen
                                // reuses this list until the flag is set true again.
                                mPreference.addOrUpdateBoolean("IS_PRODUCT_RECEIVED", false);
                            } else {
                                //on api error
                                errorMessageModel.setSimple_message(response.getMessages().getSimple_message());
                                // Reattaching the adapter replaces any progress adapter.
                                // isInitialDataLoading stays as it was, so scroll paging stays off
                                // after a failed first load until a retry succeeds.
                                mRecyclerView.setAdapter(mAdapter);
                            }
                        } catch (Exception e) {
                            // internal error
                            Log.e(TAG, "onResponse: ", e);
                            // An exception while handling the answer, for example a null part of
                            // the response, is shown as this fixed message.
                            errorMessageModel.setSimple_message("internal error occur");
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        isPageRequestPending = false;
                        // Network and HTTP failures are turned into a message by VolleyErrorHelper
                        // and handled like an API error.
                        String errorMessage = VolleyErrorHelper.getMessage(error);
                        Log.e(TAG, "request onErrorResponse: " + errorMessage);
                        errorMessageModel.setSimple_message(errorMessage);
                        mRecyclerView.setAdapter(mAdapter);

                    }
                }) {
            @Override
            public Priority getPriority() {
                // Asks the queue to run this request ahead of lower-priority requests.
                return Priority.IMMEDIATE;
            }
        };

        // Responses are never cached, and each try times out after 5 seconds, with Volley's
        // default retry count and backoff.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(
                (int) TimeUnit.SECONDS.toMillis(5),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Set before queueing, so the scroll listener stays quiet until one of the callbacks
        // clears it.
        isPageRequestPending = true;
        mAppController.addToRequestQueue(request, "received_request");
    }

    private String getCurrentDate() {
        String date = "";
        Date d = Calendar.getInstance().getTime();
        // Year, month and day separated by slashes. Locale.US keeps the digits ASCII whatever the
        // device language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        date = dateFormat.format(d);
        return date;
    }
}
