/*
 * Shows one day's void bills as a RecyclerView list that loads 10 bills per page. fetchVoidBill
 * builds a FetchBillAttribute and hands it to the BillManagementFragment found by tag. That
 * fragment's BillResponseListener callback fills voidBillInfoList, updates the paging flags and
 * puts mAdapter on the RecyclerView. A scroll listener asks for the next page once the first page
 * has rows, the view has scrolled past the last bill and more bills remain. The date comes from
 * getSlecetedDate or defaults to today. For a new date, run resetDataParameter before fetching, or
 * the request keeps the old page number and appends to the old rows.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.adapter.VoidBillAdapter;
import com.alnotro.yottomanager.interfaces.BillResponseListener;
import com.alnotro.yottomanager.interfaces.DateSelectedListener;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.BillData;
import com.alnotro.yottomanager.model.BillDataModel;
import com.alnotro.yottomanager.model.FetchBillAttribute;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class VoidBillFragment extends Fragment implements DateSelectedListener {

    private final String TAG = this.getClass().getSimpleName();
    private DashboardActivity mActivity;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private VoidBillAdapter mAdapter;
    private final int DATA_COUNT = 10;
    /**
     * Page number sent in the next request, starting at 1; it moves on only after a successful
     * response that reports more bills remain.
     */
    private int CURRENT_PAGE = 1;
    /**
     * Backing list for every VoidBillAdapter built here; it is changed in place, so the adapter
     * sees new rows after notifyDataSetChanged or setAdapter.
     */
    private List<BillDataModel> voidBillInfoList = new ArrayList<>();
    /**
     * Sent as both start and end date, so each request covers a single day.
     */
    private String voidBillDate;
    private BillManagementFragment callingFragment;
    private ApiMessage errorMessageModel = new ApiMessage();
    /**
     * True until a response brings at least one bill; while true, scrolling fetches nothing and
     * each response replaces the list instead of appending.
     */
    private boolean isInitialDataLoading = true;
    /**
     * Set once any response or error has arrived, so a recreated view reattaches the existing data
     * instead of fetching again.
     */
    private boolean isViewCreated;
    /**
     * Whether the server holds more bills than the pages fetched so far; it starts true so the
     * first request is allowed.
     */
    private boolean isLoading = true;
    // true while a page request is on its way, so scrolling does not ask for the same page again
    private boolean isDataFetching;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a DashboardActivity, or this cast throws ClassCastException.
        mActivity = (DashboardActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voidbill, container, false);

        initView(view);
        // Three cases: a response already came, so reuse the data; the first request is still
        // pending, so show only progress; or nothing has started or state is being restored, so
        // reset the date to today and fetch.
        if (savedInstanceState == null && isViewCreated) {
            mAdapter.setLoading(isLoading);
            mRecyclerView.setAdapter(mAdapter);
        } else if (savedInstanceState == null && isDataFetching) {
            // The first request is still on its way; its callback puts mAdapter in place.
            mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
        } else {
            voidBillDate = getCurrentDate();
            fetchVoidBill();
        }
        return view;
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);

        mLayoutManager = new LinearLayoutManager(mActivity);


        mAdapter = new VoidBillAdapter(voidBillInfoList, errorMessageModel);


        // Requests go through this parent fragment; if it is not found, fetchVoidBill sends
        // nothing and the list stays as it is.
        callingFragment = (BillManagementFragment)
                mActivity.getSupportFragmentManager().findFragmentByTag("BILLMANAGEMENT_FRAGMENT");
        Log.i(TAG, "onCreateView calling fragment: " + callingFragment);

        if (callingFragment != null) {
            // Registers this fragment so that dates picked in the parent reach getSlecetedDate.
            callingFragment.setmCallback(VoidBillFragment.this);
        }

        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(mLayoutManager);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mAdapter != null) {
            mAdapter.setmItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    switch (view.getId()) {
                        // No break here, so retryButton falls through and both retry buttons
                        // refetch the same CURRENT_PAGE, which an error never advances.
                        case R.id.retryButton:

                        case R.id.paginationDataRetryButton:
                            fetchVoidBill();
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

                    if (isInitialDataLoading) {
                        return;
                    }

                    Log.i(TAG, "onScrolled on scroll data fetching: ");

                    // With 10 bills loaded, position 10 or later must be fully visible before a
                    // fetch starts, and only if more bills remain and no request is pending.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition()
                            >= voidBillInfoList.size() && isLoading && !isDataFetching) {
                        fetchVoidBill();
                    }
                }
            });
        }

    }

    public void fetchVoidBill() {
        Set<String> statusSet = new HashSet<>();
        statusSet.add("void");

        // Asks for page CURRENT_PAGE of DATA_COUNT bills with status void, from and to the same
        // date, with delivery, item and discount details included.
        final FetchBillAttribute fetchBillAttribute = new FetchBillAttribute("voidbill_request",
                CURRENT_PAGE, DATA_COUNT, statusSet, voidBillDate,
                voidBillDate, "delivery_details,order_items,discount_details");


        if (mRecyclerView != null) {
            // Only the first page swaps the list for a progress indicator; later pages keep the
            // loaded rows on screen.
            if (isInitialDataLoading) {
                mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
            }
        }

        if (callingFragment != null) {
            // Set before the request so repeated scroll events cannot ask for the same page again
            // until a callback clears it.
            isDataFetching = true;
            callingFragment.fetchBill(fetchBillAttribute, new BillResponseListener() {
                @Override
                public void onSuccess(BillData response, String message) {
                    isDataFetching = false;
                    ArrayList<BillDataModel> billDataModelArrayList = new ArrayList<>();
                    billDataModelArrayList.addAll(response.getBills());
                    Log.i(TAG, "onResponse downloaded bill list size: " + billDataModelArrayList.size());
                    Log.i(TAG, "onResponse total bill count: " + response.getBillCount());

                    // For example, page 2 with a bill count of 25 gives 20 < 25, so more remain;
                    // page 3 gives 30 < 25, which is false.
                    isLoading = (CURRENT_PAGE * DATA_COUNT) < response.getBillCount();
                    if (mAdapter != null) {
                        mAdapter.setLoading(isLoading);
                    }
                    Log.i(TAG, "onResponse isloading: " + isLoading);
                    errorMessageModel.setSimple_message(null);

                    // Later pages are appended, while the first page replaces the list so that a
                    // reset or refetch drops the old rows.
                    if (!isInitialDataLoading) {
                        voidBillInfoList.addAll(billDataModelArrayList);
                        if (mRecyclerView != null) {
                            if (mAdapter == null) {
                                mAdapter = new VoidBillAdapter(voidBillInfoList, errorMessageModel);
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        voidBillInfoList.clear();
                        voidBillInfoList.addAll(billDataModelArrayList);
                        if (mRecyclerView != null) {
                            mRecyclerView.setAdapter(mAdapter);
                        }
                        // An empty first page leaves the fragment in first-load mode, so scrolling
                        // stays disabled and the next fetch replaces the list again.
                        if (!voidBillInfoList.isEmpty()) {
                            isInitialDataLoading = false;
                        }
                    }

                    // The page number moves on only while more bills remain, so no request goes
                    // past the last page.
                    if (isLoading) {
                        CURRENT_PAGE++;
                    }
                    isViewCreated = true;
                }

                @Override
                public void onError(String error) {
                    isDataFetching = false;
                    // errorMessageModel is the same object given to the adapter, so the text
                    // reaches it without being passed again; CURRENT_PAGE is unchanged, so a retry
                    // asks for the same page.
                    errorMessageModel.setSimple_message(error);
                    if (mRecyclerView != null) {
                        if (!isInitialDataLoading) {
                            if (mAdapter == null) {
                                mAdapter = new VoidBillAdapter(voidBillInfoList, errorMessageModel);
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }

                        } else {
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }
                    isViewCreated = true;
                }
            });
        }
    }

    private String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // Year/month/day with slashes and ASCII digits, using the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return sdf.format(calendar.getTime());
    }

    @Override
    public void getSlecetedDate(String date, String tag) {
        /*
         * String tag carries the tag of the fragment which is calling
         * this callback method.
         */
        Log.i(TAG, "fragmentVisible: " + date);
        Log.i(TAG, "getSlecetedDate fragment tag: " + tag);
        if (date != null) {
            voidBillDate = date;
        }
    }

    /**
     * Returns paging to page 1 and first-load mode and empties the list, so the next response
     * replaces the rows; isLoading keeps its value.
     */
    public void resetDataParameter() {
        CURRENT_PAGE = 1;
        isInitialDataLoading = true;
        voidBillInfoList.clear();
    }
}
