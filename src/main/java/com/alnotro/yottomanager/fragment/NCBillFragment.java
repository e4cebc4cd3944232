/*
 * Shows a paged list of bills with status "no_charge" for one date, which is today unless a date
 * has been passed in through getSlecetedDate. Requests go through the parent
 * BillManagementFragment, found by its fragment tag, which answers with a BillResponseListener.
 * Pages of ten either replace the list (first page) or are appended, and a scroll listener asks
 * for the next page when the end is reached and more remain. Four flags steer this:
 * isInitialDataLoading marks the first page as pending or empty, isLoading means the server has
 * more, isDataFetching means a request is in flight, and isViewCreated means a callback has
 * arrived. A date change only stores the date; callers must call resetDataParameter and then
 * fetchNCBill to reload.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.NCBillAdapter;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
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

public class NCBillFragment extends Fragment implements DateSelectedListener {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Page size sent with every request and used to tell whether more pages remain.
     */
    private final int DATA_COUNT = 10;
    private RecyclerView mRecyclerView;
    private NCBillAdapter mAdapter;
    private DashboardActivity mActivity;
    /**
     * One-based page number of the next request; it advances only after a successful page that
     * leaves more on the server.
     */
    private int CURRENT_PAGE = 1;
    /**
     * Set after any callback, so a later view re-creation reattaches the existing list instead of
     * fetching again.
     */
    private boolean isViewCreated;
    private List<BillDataModel> ncBillInfoList;
    private LinearLayoutManager mLayoutManager;
    private String ncBillDate;
    private BillManagementFragment callingFragment;
    private ApiMessage errorMessageModel;
    private boolean isInitialDataLoading;
    private boolean isLoading;
    // true while a page request is on its way, so scrolling does not ask for the same page again
    private boolean isDataFetching;

    /**
     * The list and error model are created once and shared by every adapter built on them, so
     * callbacks change what each adapter shows.
     */
    public NCBillFragment() {
        ncBillInfoList = new ArrayList<>();
        errorMessageModel = new ApiMessage();
        isInitialDataLoading = true;
        isLoading = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (DashboardActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view     =   inflater.inflate(R.layout.fragment_nc,container,false);
        initView(view);

        // Three cases: data or an error already arrived, so the adapter is reattached; the first
        // request is still pending, so a progress adapter is shown; otherwise (including restored
        // state) the date resets to today and fetching starts.
        if(savedInstanceState == null && this.isViewCreated){
            mAdapter.setLoading(isLoading);
            mRecyclerView.setAdapter(mAdapter);

        }else if(savedInstanceState == null && isDataFetching){
            // The first request is still on its way; its callback puts mAdapter in place.
            mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
        }else {
            ncBillDate = getCurrentDate();
            fetchNCBill();
        }
        return view;
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(mActivity);
        // A new adapter is built for each view, but it wraps the same list and error model, so
        // earlier pages stay visible.
        mAdapter = new NCBillAdapter(ncBillInfoList,errorMessageModel);
        if(ncBillDate == null){
            ncBillDate  =   getCurrentDate();
        }
        // If the parent is not found, fetchNCBill sends nothing and only the progress adapter is
        // shown.
        callingFragment = (BillManagementFragment) mActivity.getSupportFragmentManager().findFragmentByTag("BILLMANAGEMENT_FRAGMENT");
        Log.i(TAG,"onCreateView calling fragment: "+callingFragment);
        if(callingFragment != null){
            callingFragment.setmCallback(this);
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both retry buttons repeat the same page, because CURRENT_PAGE is not advanced after an
        // error.
        if(mAdapter   !=  null) {
            mAdapter.setmItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    int id = view.getId();
                    switch(id)  {
                        case R.id.paginationDataRetryButton:
                            fetchNCBill();
                            break;
                        case R.id.retryButton:
                            fetchNCBill();
                            break;
                    }
                }
            });
        }
        if(mRecyclerView!=null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Paging by scroll stays off until a non-empty first page has arrived.
                    if(isInitialDataLoading){
                        return;
                    }
                    Log.i(TAG, "onScrolled on scroll data fetching: ");
                    // With 10 bills at positions 0 to 9, a fully visible position 10 means a row
                    // after the last bill is in view; a fetch starts then only if more remain and
                    // none is in flight.
                    int lastPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
                    int listSize = ncBillInfoList.size();
                    if (lastPosition >= listSize && isLoading && !isDataFetching) {
                        fetchNCBill();
                    }
                }
            });
        }
    }


    public void fetchNCBill(){
        Set<String> billStatus  =   new HashSet<>();
        billStatus.add("no_charge");

        // The same date is used as start and end, so the request covers one day; the page number
        // and page size drive paging.
        FetchBillAttribute ncBillRequestModel    =   new FetchBillAttribute(
                "ncbill_request",
                CURRENT_PAGE,
                DATA_COUNT,
                billStatus,
                ncBillDate,
                ncBillDate,
                "delivery_details,order_items,discount_details"
        );
        if(mRecyclerView != null){
            // The progress adapter replaces the list only for the first page; later pages keep the
            // current rows in view.
            if(isInitialDataLoading){
                mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());// ProgressBar dummy data
            }
        }
        if(callingFragment != null){
            isDataFetching = true;
            callingFragment.fetchBill(ncBillRequestModel, new BillResponseListener() {
                @Override
                public void onSuccess(BillData billData, String key) {
                    isDataFetching = false;
                    List<BillDataModel> downloadedBillsList    =   new ArrayList<>();
                    downloadedBillsList.addAll(billData.getBills());
                    Log.i(TAG, "onResponse downloaded bill list size: "+downloadedBillsList.size());
                    Log.i(TAG, "onResponse total bill count: "+billData.getBillCount());

                    // Example: with 25 bills, page 2 gives 20 < 25, so more remain; page 3 gives
                    // 30 < 25, false, which ends paging.
                    isLoading = ((CURRENT_PAGE*DATA_COUNT) < billData.getBillCount());
                    if(mAdapter != null) {
                        mAdapter.setLoading(isLoading);
                    }
                    Log.i(TAG, "onResponse isloading: "+isLoading);
                    // A successful page clears any stored error so the adapter stops showing it.
                    errorMessageModel.setSimple_message(null);
                    // Later pages are appended; the first page replaces whatever the list held.
                    if(!isInitialDataLoading){
                        ncBillInfoList.addAll(downloadedBillsList);
                        if(mRecyclerView != null){
                            if(mAdapter == null){
                                mAdapter = new NCBillAdapter(ncBillInfoList,errorMessageModel);
                                mRecyclerView.setAdapter(mAdapter);
                            }else{
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }else{
                        ncBillInfoList.clear();
                        ncBillInfoList.addAll(downloadedBillsList);
                        if(mRecyclerView != null){
                            mRecyclerView.setAdapter(mAdapter);
                        }
                        // An empty first page keeps isInitialDataLoading true, so scroll paging
                        // stays off and the next fetch shows the progress view again.
                        if(!ncBillInfoList.isEmpty()){
                            isInitialDataLoading = false;
                        }
                    }
                    if(isLoading){
                        CURRENT_PAGE++;
                    }
                    isViewCreated = true;
                }

                @Override
                public void onError(String errorMessage) {
                    isDataFetching = false;
                    // The message goes into the shared model, and the adapter shows it in place of
                    // or after the list.
                    errorMessageModel.setSimple_message(errorMessage);
                    if(mRecyclerView != null){
                        if(!isInitialDataLoading){
                            if(mAdapter == null){
                                mAdapter = new NCBillAdapter(ncBillInfoList,errorMessageModel);
                                mRecyclerView.setAdapter(mAdapter);
                            }else{
                                mAdapter.notifyDataSetChanged();
                            }
                        }else{
                            // show error message on recyclerview
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }
                    isViewCreated = true;
                }

            });
        }
    }

    /**
     * Formats today as year/month/day with slashes, using the device's default time zone and US
     * locale digits.
     */
    private String getCurrentDate(){

        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return simpleDate.format(c.getTime());
    }
    @Override
    public void getSlecetedDate(String date , String fragmentTag) {
        Log.i(getClass().getSimpleName(),"fragmentVisible: "+date);
        Log.i(getClass().getSimpleName(), "getSlecetedDate fragment tag: "+fragmentTag);
        if(date!=null){
            ncBillDate  =   date;
        }
    }

    /**
     * Clears paging state and the list without notifying the adapter or fetching, so it must be
     * followed by fetchNCBill.
     */
    public void resetDataParameter(){
        CURRENT_PAGE = 1;
        isInitialDataLoading = true;
        ncBillInfoList.clear();
    }
}
