/*
 * Shows a paged list of unpaid and cash-on-delivery bills for one date, which starts as today.
 * Requests go through the parent BillManagementFragment, found by tag, and that parent also
 * receives this fragment as its date callback. Each response fills the list that the adapter
 * shares, and scrolling to the end asks for the next page of 10 while more bills remain. The
 * scroll listener and the response callbacks share the paging state: CURRENT_PAGE,
 * isInitialDataLoading, isLoading and isDataFetching. Tapping a bill opens the edit screen, and
 * coming back rebuilds the view, which then either reloads or reuses the kept list.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.adapter.UnSettledBillAdapter;
import com.alnotro.yottomanager.application.AppController;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class UnsettledBillFragment extends Fragment implements DateSelectedListener {
    private final String TAG = getClass().getSimpleName();
    private DashboardActivity mActivity;
    private RecyclerView mRecyclerView;
    private UnSettledBillAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private SharedPreferenceController mPreference;
    private BillManagementFragment callingFragment;
    /**
     * Page size sent with every request; it is also used to work out whether more bills remain.
     */
    private final int DATA_COUNT = 10;
    /**
     * Next page to request; it starts at 1 and moves forward only after a success that leaves more
     * bills.
     */
    private int CURRENT_PAGE = 1;
    /**
     * Sent as both the start and end date of each request, so one day is fetched; replaced by
     * getSlecetedDate.
     */
    private String unsettledBillDate;
    /**
     * Set when a bill opens the edit screen, and read in onCreateView when the view is built again
     * for this instance.
     */
    private boolean isViewCreated;

    /**
     * The same list object is handed to every adapter, so adding to it and calling
     * notifyDataSetChanged updates the rows; it is only ever cleared and refilled, never replaced.
     */
    private List<BillDataModel> unsettledBillInfoList = new ArrayList<>();
    /**
     * True until a first page with at least one bill arrives; while it is true, scrolling is
     * ignored and a request shows the progress adapter.
     */
    private boolean isInitialDataLoading = true;

    /**
     * Whether the server holds more bills than the pages already loaded; it is passed to the
     * adapter through setLoading.
     */
    private boolean isLoading = true;
    // true while a page request is on its way, so scrolling does not ask for the same page again
    private boolean isDataFetching;


    public UnsettledBillFragment() {
        // Required empty public constructor
    }

    /**
     * Shared with the adapter: onError sets its message and onSuccess clears it.
     */
    private ApiMessage errorMessageModel = new ApiMessage();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be a DashboardActivity.
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_unsettledbill, container, false);


        // Runs before the branch below, which needs the adapter, the recycler view and the parent
        // fragment that initView sets.
        initView(view);

        Log.i(TAG, "onCreateView savedInstanceState: "+savedInstanceState);
        Log.i(TAG, "onCreateView isviewcreated: "+isViewCreated);
        // No saved state and a view made before means a return from the edit screen. If
        // "modifybill" is set, the list reloads from page 1; the flag is left for the settled tab,
        // re-created after this one, which clears it. Otherwise the kept list is shown again.
        if (savedInstanceState==null && isViewCreated) {
            if (mPreference.getBoolean("modifybill")) {
                resetDataParameter();
                fetchUnSettledBill();
            } else {
                mAdapter.setLoading(isLoading);
                mRecyclerView.setAdapter(mAdapter);
            }
        } else {
            // On a first creation or a restore from saved state, the date goes back to today and
            // the list loads from page 1.
            unsettledBillDate = getCurrentDate();
            resetDataParameter();
            fetchUnSettledBill();
        }



        return view;
    }

    private void initView(View view) {

        this.mRecyclerView = view.findViewById(R.id.recyclerView);
        // A new adapter is made for every view, but it wraps the kept list, so bills loaded before
        // still show on return.
        mAdapter = new UnSettledBillAdapter(unsettledBillInfoList, errorMessageModel);
        this.mLayoutManager = new LinearLayoutManager(mActivity);
        AppController appController = (AppController) mActivity.getApplication();


        if (mActivity != null) {
            // If no fragment has this tag, callingFragment stays null and fetchUnSettledBill sends
            // no request.
            callingFragment = (BillManagementFragment) mActivity.getSupportFragmentManager().findFragmentByTag("BILLMANAGEMENT_FRAGMENT");
        }
     Log.i(TAG, "onCreateView calling fragment: " + callingFragment);

        if (callingFragment != null) {
            // Registers this fragment for the parent's date callback, so a picked date reaches
            // getSlecetedDate.
            callingFragment.setmCallback(this);
        }

        appController.setCurrentFragmentTag("UNSETTLEDBILL_FRAGMENT");

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated unsettled bill: ");

        if (mAdapter != null) {
            // Set on the adapter that initView has just made during onCreateView.
            mAdapter.SetOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View v, int pos) {
                    switch (v.getId()) {
                        // Both retry buttons request CURRENT_PAGE again; a failure never advances
                        // it, so the failed page is the one asked for.
                        case R.id.paginationDataRetryButton:
                            fetchUnSettledBill();
                            break;
                        case R.id.retryButton:
                            fetchUnSettledBill();
                            break;
                        default:
                            BillDataModel model = unsettledBillInfoList.get(pos);
                            Log.i(TAG, "onItemClicked: " + model);
                            EditBillFragment editBillFragment = new EditBillFragment();


                            Bundle bundle = new Bundle();
                            // The chosen bill and the name of this screen go to the edit screen as
                            // its arguments.
                            bundle.putParcelable("CALLING_FRAGMMENT_DATA", model);
                            bundle.putString("CALLING_FRAGMENT", "UNSETTLEDBILL_FRAGMENT");

                            editBillFragment.setArguments(bundle);

                            FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
                            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                            transaction.replace(R.id.dashboardMainContainer, editBillFragment);
                            // Adding to the back stack means Back returns here, and that return
                            // builds this fragment's view again.
                            transaction.addToBackStack("EDITBILL_FRAGMENT");
                            transaction.commit();
                            // Lets onCreateView tell a return from the edit screen apart from a
                            // first creation.
                            isViewCreated=true;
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

                    // No paging happens until a first non-empty page has loaded.
                    if (isInitialDataLoading) return;

                    Log.i(TAG, "onScrolled on scroll data fetching: ");

                            // load the next page once the list end is fully visible
                            int lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
                            // A position below the list size means a bill row is still the last
                            // fully visible row; for example, with 10 bills, positions 0 to 9
                            // return here and only position 10 or beyond continues.
                            if (lastVisibleItem < unsettledBillInfoList.size()) return;
                            // isLoading is false once every page has loaded, and isDataFetching
                            // blocks a second request while one is still pending.
                            if (isLoading && !isDataFetching) fetchUnSettledBill();



                }
            });
        }



    }


    public void fetchUnSettledBill() {
        Set<String> unsettledOrderStatusFilters = new HashSet<>();
        unsettledOrderStatusFilters.add("unpaid");
        unsettledOrderStatusFilters.add("cod");

        // The same date is passed as both bounds of the range.
        FetchBillAttribute fetchBillAttribute = new FetchBillAttribute("unsettledbill_request", CURRENT_PAGE, DATA_COUNT, unsettledOrderStatusFilters, unsettledBillDate, unsettledBillDate, "delivery_details,order_items,discount_details");

        if (mRecyclerView != null) {
            // The spinner adapter replaces the list only on a first load; later pages keep the
            // current rows on screen.
            if (isInitialDataLoading) mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
        }

        if (callingFragment != null) {
            // Set before the request and cleared in both callbacks; if there is no parent, no
            // request is made and the flags stay as they are.
            isDataFetching = true;
            callingFragment.fetchBill(fetchBillAttribute, new BillResponseListener() {
                @Override
                public void onSuccess(BillData billData, String tag) {
                    isDataFetching = false;
                    List<BillDataModel> billDataList = new ArrayList<>();
                    billDataList.addAll(billData.getBills());
                    Log.i(TAG, "onResponse downloaded bill list size: " + billDataList.size());
                    Log.i(TAG, "onResponse total bill count: " + billData.getBillCount());

                    // For example, with a total of 25 bills, page 1 gives 10 < 25 and more remain,
                    // while page 3 gives 30 < 25, so loading stops.
                    isLoading = (CURRENT_PAGE * DATA_COUNT) < billData.getBillCount();

                    if (mAdapter != null) mAdapter.setLoading(isLoading);
                    Log.i(TAG, "onResponse isloading: " + isLoading);
                    errorMessageModel.setSimple_message(null);

                    // Later pages are appended to the rows already shown.
                    if (!isInitialDataLoading) {
                        unsettledBillInfoList.addAll(billDataList);
                        if (mRecyclerView != null) {
                            if (mAdapter == null) {
                                mAdapter = new UnSettledBillAdapter(unsettledBillInfoList, errorMessageModel);
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A first page replaces the list contents, and the bill adapter then takes
                        // the place of the progress adapter.
                        unsettledBillInfoList.clear();
                        unsettledBillInfoList.addAll(billDataList);
                        if (mRecyclerView != null) mRecyclerView.setAdapter(mAdapter);
                        // An empty first page leaves the first-load mode on, so scrolling stays
                        // ignored; since the total is then 0, isLoading is false and the page
                        // stays at 1.
                        if (!unsettledBillInfoList.isEmpty()) isInitialDataLoading = false;
                    }
                    // In the 25-bill example, the page moves to 2 after page 1 and stays at 3
                    // after the last page.
                    if (isLoading) CURRENT_PAGE = CURRENT_PAGE + 1;
                }

                @Override
                public void onError(String errorMsg) {
                    isDataFetching = false;
                    // The error text is kept in the shared model for the adapter; CURRENT_PAGE is
                    // unchanged, so a retry asks for the same page.
                    errorMessageModel.setSimple_message(errorMsg);
                    if (mRecyclerView != null) {
                        if (!isInitialDataLoading) {
                            if (mAdapter == null) {
                                mAdapter = new UnSettledBillAdapter(unsettledBillInfoList, errorMessageModel);
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A failed first load swaps the progress adapter for the bill adapter,
                            // which holds the error message.
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }
                }
            });
        }
    }

    private String getCurrentDate() {
        Calendar todayCal = Calendar.getInstance();
        // Today in the device's default time zone, formatted with ASCII digits as year/month/day
        // with slashes, the form sent as the bill date.
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return mFormat.format(todayCal.getTime());
    }


    @Override
    public void getSlecetedDate(String selectedDate, String fragmentName) {

        Log.i(TAG, "fragmentVisible: " + selectedDate);
        Log.i(TAG, "getSlecetedDate fragment tag: " + fragmentName);
        // A null date keeps the current one; the date only takes effect on the next
        // fetchUnSettledBill call, and fragmentName is only logged.
        if (selectedDate != null) unsettledBillDate = selectedDate;
    }

    public void resetDataParameter() {
        // Clears the list in place so the adapter keeps the same object, and turns first-load mode
        // back on, so the next response replaces the list and scrolling stays ignored until then.
        CURRENT_PAGE = 1;
        isInitialDataLoading = true;
        unsettledBillInfoList.clear();
    }

}
