/*
 * Shows a paged list of paid bills for one date, loaded through the parent BillManagementFragment,
 * which it finds by tag and registers with so that selected dates reach getSlecetedDate.
 * onCreateView either starts from today's date and page one or, when coming back from the edit
 * screen, reuses the kept list, or reloads it if the "modifybill" preference is set.
 * fetchSettledBill asks the parent for the current page; its listener replaces the list on the
 * first load and appends on later ones. The scroll listener asks for further pages while the
 * server reports more bills, and every SettledBillAdapter built here shares the same list and
 * error model by reference.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.adapter.SettledBillAdapter;
import com.alnotro.yottomanager.interfaces.BillResponseListener;
import com.alnotro.yottomanager.interfaces.DateSelectedListener;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.BillData;
import com.alnotro.yottomanager.model.BillDataModel;
import com.alnotro.yottomanager.model.FetchBillAttribute;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SettledBillFragment extends Fragment implements DateSelectedListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Page size sent with each request and used with CURRENT_PAGE to decide whether more bills
     * remain.
     */
    private final int DATA_COUNT = 10;
    private DashboardActivity mActivity;
    /**
     * 1-based page number of the next request; it advances only after a successful response that
     * reports more bills, so a retry after an error asks for the same page again.
     */
    private int CURRENT_PAGE = 1;
    /**
     * Shared with every adapter built here, so setting or clearing its message in the response
     * listener changes what the adapter shows without handing it over again.
     */
    private ApiMessage errorMessageModel;
    private BillManagementFragment callingFragment;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SettledBillAdapter mAdapter;
    private List<BillDataModel> settledBillInfoList = new ArrayList<>();
    private SharedPreferenceController mPreference;
    /**
     * isInitialDataLoading stays true until a first non-empty page arrives; while true, responses
     * replace the list and scrolling loads nothing. isViewCreated is set once a bill is opened for
     * editing, so the next onCreateView keeps the list instead of starting over.
     */
    private boolean isInitialDataLoading = true, isViewCreated;
    /**
     * Whether the server reports more bills than the pages already loaded; it is passed to the
     * adapter and required by the scroll listener before another page is loaded.
     */
    private boolean isLoading = true;
    // true while a page request is on its way, so scrolling does not ask for the same page again
    private boolean isDataFetching;
    /**
     * Used as both the start and end date of each request, so only one day is fetched at a time.
     */
    private String settledBillDate;


    public SettledBillFragment() {
        errorMessageModel = new ApiMessage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View settledBillView = inflater.inflate(R.layout.fragment_settledbill, container, false);
        initView(settledBillView);
        // A fresh view with isViewCreated set means the user came back from EditBillFragment
        // through the back stack, and the fields still hold the earlier list and page.
        if (savedInstanceState == null && isViewCreated){
            // When the preference flag is set the bills are reloaded from page one, and the flag
            // is cleared so later returns keep the list.
            if (mPreference.getBoolean("modifybill")){
                resetDataParameter();
                mPreference.addOrUpdateBoolean("modifybill",false);
                fetchSettledBill();
            } else{
                // initView has just built a new adapter over the same list, so it only needs the
                // current loading state before being attached.
                mAdapter.setLoading(isLoading);
                mRecyclerView.setAdapter(mAdapter);
            }

        } else{
            // First creation, or recreation from saved state: the date falls back to today,
            // discarding any earlier selection.
            settledBillDate = getCurrentDate();
            resetDataParameter();
            fetchSettledBill();
        }

        return settledBillView;
    }

    private void initView(View settledBillView) {
        mRecyclerView = settledBillView.findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(mActivity);
        mAdapter = new SettledBillAdapter(settledBillInfoList, errorMessageModel);
        // Without this parent fragment fetchSettledBill sends no request and the list stays on the
        // progress adapter; registering here lets the parent's date selections reach
        // getSlecetedDate.
        callingFragment = (BillManagementFragment) mActivity
        .getSupportFragmentManager().findFragmentByTag("BILLMANAGEMENT_FRAGMENT");
        Log.i(TAG,"onCreateView calling fragment: "+callingFragment);
        if (callingFragment != null) callingFragment.setmCallback(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mAdapter != null) {
            mAdapter.SetOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    switch (view.getId()){
                        // Both retry buttons repeat the last request; CURRENT_PAGE did not advance
                        // on the failure, so the same page is asked for.
                        case R.id.retryButton:
                            fetchSettledBill();
                            break;
                        case R.id.paginationDataRetryButton:
                            fetchSettledBill();
                            break;
                        default:
                            // Any other view opens the bill at that position for editing; the list
                            // stays in the fields so it can be shown again on return.
                            BillDataModel model = settledBillInfoList.get(position);
                            EditBillFragment mEditBillFragment = new EditBillFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("CALLING_FRAGMMENT_DATA", model);
                            bundle.putString("CALLING_FRAGMENT","SETTLEDBILL_FRAGMENT");
                            mEditBillFragment.setArguments(bundle);
                            FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                            transaction.replace(R.id.dashboardMainContainer,
                            mEditBillFragment);
                            transaction.addToBackStack("EDITBILL_FRAGMENT");
                            transaction.commit();
                            // Tells onCreateView, when the back stack brings this fragment back,
                            // to reuse the loaded list.
                            isViewCreated = true;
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
                    // During the first load the progress adapter is showing and the list may be
                    // empty, so scrolling must not start paging.
                    if (isInitialDataLoading){
                        return;
                    }
                    Log.i(TAG, "onScrolled on scroll data fetching: ");
                    int lastCompletelyVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
                    // A fully visible position equal to or past the list size lies after the last
                    // bill: with 10 bills at positions 0 to 9, seeing position 10 asks for the
                    // next page, but only while more bills remain and no request is pending.
                    if (lastCompletelyVisibleItem >= settledBillInfoList.size() && isLoading && !isDataFetching){
                        fetchSettledBill();
                    }
                }
            });
        }
    }

    public void fetchSettledBill(){
        Set<String> billStatus = new HashSet<>();
        billStatus.add("paid");
        // Only bills with status "paid" for settledBillDate are requested, DATA_COUNT per page.
        FetchBillAttribute mBillAttribute = new FetchBillAttribute("settledbill_request",CURRENT_PAGE,DATA_COUNT,billStatus,settledBillDate,settledBillDate,
                "delivery_details,order_items,discount_details");
        // The progress adapter stands in until the first response puts mAdapter back.
        if (mRecyclerView != null && isInitialDataLoading){
            mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
        }
        if (callingFragment != null){
            isDataFetching = true;
            callingFragment.fetchBill(mBillAttribute, new BillResponseListener() {
                @Override
                public void onSuccess(BillData billData, String requestTag) {
                    isDataFetching = false;
                    List<BillDataModel> downloadSettledBillList = new ArrayList<>();
                    downloadSettledBillList.addAll(billData.getBills());
                    Log.i(TAG, "onResponse downloaded bill list size: "+downloadSettledBillList.size());
                    Log.i(TAG, "onResponse total bill count: "+billData.getBillCount());
                    // More pages remain while the bills covered so far are fewer than the total:
                    // page 2 with 10 per page and 25 bills gives 20 < 25, so the page moves to 3;
                    // on page 3, 30 < 25 is false and paging stops.
                    isLoading = CURRENT_PAGE*DATA_COUNT < billData.getBillCount();
                    if (mAdapter!= null) mAdapter.setLoading(isLoading);
                    Log.i(TAG, "onResponse isloading: "+isLoading);
                    // Clears an earlier error so the adapter no longer shows it.
                    errorMessageModel.setSimple_message(null);
                    // Later pages are appended; the adapter is built here only if it is missing,
                    // otherwise it is told to redraw.
                    if (!isInitialDataLoading){
                        settledBillInfoList.addAll(downloadSettledBillList);
                        if (mRecyclerView != null){
                            if (mAdapter == null) {
                                mAdapter = new SettledBillAdapter(settledBillInfoList,
                                errorMessageModel);
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        // The first load replaces the list, dropping anything added before, and
                        // swaps the progress adapter back for mAdapter.
                        settledBillInfoList.clear();
                        settledBillInfoList.addAll(downloadSettledBillList);
                        if (mRecyclerView != null) {
                            mRecyclerView.setAdapter(mAdapter);
                        }
                        // An empty first page keeps the fragment in initial-loading mode, so
                        // scrolling stays inactive and the next fetch again replaces the list.
                        if (!settledBillInfoList.isEmpty()) isInitialDataLoading = false;
                    }
                    if (isLoading) CURRENT_PAGE++;
                }

                @Override
                public void onError(String errorMessage) {
                    isDataFetching = false;
                    // The message goes into the shared model the adapter reads, so the adapter can
                    // show it without being rebuilt.
                    errorMessageModel.setSimple_message(errorMessage);
                    if (mRecyclerView != null) {
                        // Once bills are shown the adapter redraws to show the error; during the
                        // first load mAdapter replaces the progress adapter instead.
                        if (!isInitialDataLoading){
                            if (mAdapter == null) {
                                mAdapter = new SettledBillAdapter(settledBillInfoList,
                                errorMessageModel);
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }

                        } else mRecyclerView.setAdapter(mAdapter);
                    }
                }
            });

        }
    }

    private String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // Four-digit year, month and day separated by slashes with ASCII digits, in the device's
        // default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return simpleDateFormat.format(calendar.getTime());
    }


    /*
     interface implementation callback to get the date selected by the calling fragment
     */
    @Override
    public void getSlecetedDate(String selectedDate, String fragmentTag) {
         Log.i(TAG, "fragmentVisible: "+selectedDate);
         Log.i(TAG, "getSlecetedDate fragment tag: "+fragmentTag);
         // A null date keeps the previous one; the new date is only stored and takes effect at the
         // next fetchSettledBill call, nothing is fetched here.
         if (selectedDate != null){
             settledBillDate = selectedDate;
         }
    }

    /**
     * Starts paging again from page one and empties the list in place, so adapters holding the
     * list see it empty; isLoading keeps its last value until the next response.
     */
    public void resetDataParameter(){
        CURRENT_PAGE = 1;
        isInitialDataLoading = true;
        settledBillInfoList.clear();
    }
}
