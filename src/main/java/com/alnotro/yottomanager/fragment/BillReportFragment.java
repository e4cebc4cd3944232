/*
 * Shows a paged bill report for a chosen date range, together with report totals and an other-sale
 * grid that live in the host activity's layout. Report requests go through fetchBillReport, which
 * builds a query from stored preferences, the date range and the current page. Its Volley
 * callbacks fill the bill list, cache formatted totals and decide whether more pages remain.
 * Refresh, retry, scrolling to the end and picking a new range all work by resetting the shared
 * flags and page counter before calling fetchBillReport again. The activity's floating button,
 * header views and other-sale grid are shared with other report tabs, so only the visible tab
 * writes to them.
 */
package com.alnotro.yottomanager.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.BillReportAdapter;
import com.alnotro.yottomanager.adapter.OtherSaleAdapter;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.FromDateToDateListener;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.BillReportItemInfo;
import com.alnotro.yottomanager.model.BillReportModel;
import com.alnotro.yottomanager.model.ThirdPartySaleData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;
import com.alnotro.yottomanager.util.RecyclerItemColumnCalculation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for the activity's floating button and as the callback that receives
 * a new date range from the range picker.
 */
public class BillReportFragment extends Fragment implements View.OnClickListener,FromDateToDateListener {

    private final String TAG = getClass().getSimpleName();

    /**
     * Cast in onCreate and used by onCreateView, so the host must be a DashboardActivity that is
     * already attached before the view is built.
     */
    private DashboardActivity mActivity;
    private AppController mAppController;
    private SharedPreferenceController mPreference;

    private RecyclerView mRecyclerView;
    private BillReportAdapter mBillReportAdapter;
    private LinearLayoutManager linearLayoutManager;

    private TextView reportdateTextView,billGrandTotalTextView,reportBillAmountTextView,billTaxAmountTextView;
    private TextView totalSettledAmountTextView,reportCardSaleTextView,reportCashSaleTextView;
    private LinearLayout reportOtherSaleLayout;
    private RecyclerView mSaleRecyclerView;

    /**
     * Sent as the count query parameter, and also used with currentPage to work out whether the
     * server holds more rows.
     */
    private final int PAGE_DATA_COUNT = 50;
    /**
     * Both dates use the yyyy/MM/dd form and are kept as fields, so a picked range survives view
     * recreation; they stay null until onCreateView first fills them.
     */
    private String billReportFromDate, billReportToDate;
    /**
     * The same list object is handed to BillReportAdapter, so it is only cleared or extended in
     * place and never replaced.
     */
    private List<BillReportItemInfo> billReportInfoList = new ArrayList<>();
    /**
     * Shared with the adapter as well; a null simple_message means no error, and any other value
     * is an error for the adapter to show.
     */
    private ApiMessage errorMessageModel=new ApiMessage();
    /**
     * While true, the next successful response replaces the list instead of appending to it, and
     * failures clear the totals.
     */
    private boolean isInitialDataLoading = true;
    /**
     * True only while the last response reported more rows than the pages fetched so far; the
     * scroll listener only asks for the next page while it holds.
     */
    private boolean isLoading = false;
    /**
     * Forces fetchBillReport to swap in the progress-bar adapter even when rows are already shown;
     * cleared once a first-page response is applied.
     */
    private boolean isRefresh = false;
    /**
     * Set just before a request is queued and cleared in both callbacks, so scrolling cannot queue
     * a second page request while one is pending.
     */
    private boolean isDataFetching;
    /**
     * One-based page number sent with every request.
     */
    private int currentPage = 1;
    /**
     * Time of the last accepted floating-button tap on the elapsedRealtime clock.
     */
    private long lastButtonClickTime;
    private OtherSaleAdapter mSaleAdapter;
    /**
     * Filled from both the third-party and the coupon sale data of each response, and shared with
     * OtherSaleAdapter.
     */
    private List<ThirdPartySaleData> otherSaleList=new ArrayList<>();

    /**
     * Formatted totals are cached so setUserVisibleHint can write them back into the shared header
     * views each time this tab becomes visible.
     */
    private String grandTotalAmount, totalBillAmount, totalTaxAmount,totalSettledAmount, totalCardSale, totalCashSale;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mActivity = (DashboardActivity) getActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh discards paging state and reloads from page 1; the list is replaced when the
        // response arrives, not cleared now.
        if(item.getItemId()==R.id.action_Refresh){
            currentPage = 1;
            isRefresh = true;
            isLoading = false;
            isInitialDataLoading = true;
            fetchBillReport();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_billreport, container, false);
        mRecyclerView=view.findViewById(R.id.recyclerView);

        // inits manager and adapter
        mAppController = (AppController) mActivity.getApplication();
        mPreference = SharedPreferenceController.getInstance(mActivity);

        // A new adapter is built for every view creation, but it wraps the same list and message
        // fields, so rows already loaded are not lost.
        mBillReportAdapter = new BillReportAdapter(billReportInfoList,errorMessageModel);
        // The default range runs from one month ago to today and applies only while no range has
        // been set, so a range picked earlier is kept.
        if (billReportFromDate == null) billReportFromDate = getDateBeforeAMonth();
        if (billReportToDate == null) billReportToDate = getCurrentDate();
        currentPage = 1;
        isLoading = false;
        isInitialDataLoading = true;
        linearLayoutManager = new LinearLayoutManager(mActivity);

        mAppController.setCurrentFragmentTag("BILLREPORT_FRAGMENT");

        // Must run before fetchBillReport, because the response handlers write into the header
        // views that this method looks up.
        initParentView();

        // setups recycler view
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The first page is requested as soon as the view is built, before onViewCreated attaches
        // the click and scroll listeners.
        fetchBillReport();

        // returns the view
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated bill report: ");
        // listener for button click
        if(mBillReportAdapter != null)
            mBillReportAdapter.setmItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    switch(view.getId()){
                        // The pagination retry keeps currentPage, clears the error so the adapter
                        // redraws without it, and asks for the same page again.
                        case R.id.paginationDataRetryButton:
                            errorMessageModel.setSimple_message(null);
                            mBillReportAdapter.notifyDataSetChanged();
                            fetchBillReport();
                            break;
                        // The full retry starts again from page 1, so the next response replaces
                        // the list.
                        case R.id.retryButton:
                            currentPage = 1;
                            isRefresh = true;
                            isLoading = false;
                            isInitialDataLoading = true;
                            fetchBillReport();
                            break;

                }
                }
            });

        // setOnScrollListener
        if(mRecyclerView != null)
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A position at or past the list size can only be a row the adapter shows
                    // after the bills, so seeing it fully means the end was reached; with 50 bills
                    // loaded, position 50 triggers the next page.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= billReportInfoList.size()) {
                        if(isLoading && !isDataFetching)
                            fetchBillReport();
                    }
                }
            });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        Log.i(TAG, "setUserVisibleHint from date: "+billReportFromDate);
        Log.i(TAG, "setUserVisibleHint to date: "+billReportToDate);

        // Restores the range text and cached totals into the activity's shared views, because
        // another tab may have overwritten them while this one was hidden.
        if (isVisibleToUser) {
            if(billReportFromDate != null && billReportToDate != null)
                reportdateTextView.setText(String.format(" %s-%s",billReportFromDate,billReportToDate));

            if(grandTotalAmount != null)
                billGrandTotalTextView.setText(grandTotalAmount);

            if(totalBillAmount != null)
                reportBillAmountTextView.setText(totalBillAmount);

            if(totalTaxAmount != null)
                billTaxAmountTextView.setText(totalTaxAmount);

            if(totalSettledAmount != null)
                totalSettledAmountTextView.setText(totalSettledAmount);

            if(totalCardSale != null)
                reportCardSaleTextView.setText(totalCardSale);

            if(totalCashSale != null)
                reportCashSaleTextView.setText(totalCashSale);

            // This tab swaps the holder layout for its own grid while visible and reverses the
            // swap when hidden.
            if(reportOtherSaleLayout != null)
            reportOtherSaleLayout.setVisibility(View.GONE);

            if(mSaleRecyclerView != null) {
                mSaleRecyclerView.setVisibility(View.VISIBLE);
                mSaleRecyclerView.setAdapter(mSaleAdapter);
            }

            // The floating button belongs to the activity, so each tab rebinds its icon and click
            // listener to itself when shown, here half a second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mActivity != null){
                        FloatingActionButton fab = mActivity.findViewById(R.id.fab);
                        fab.setImageResource(R.drawable.ic_calendar);
                        fab.show();
                        fab.setOnClickListener(BillReportFragment.this);
                    }
                }
            },500);

        }
        else {

            if(reportOtherSaleLayout != null)
                reportOtherSaleLayout.setVisibility(View.VISIBLE);

            if(mSaleRecyclerView != null)
                mSaleRecyclerView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View view) {
        // Only the floating button is handled; taps less than 5000 ms apart are dropped before a
        // new picker dialog is created.
        switch(view.getId()){
            case R.id.fab:

                // preventing double, using threshold of 5000 ms
                if (SystemClock.elapsedRealtime() - lastButtonClickTime < 5000) return;
                lastButtonClickTime = SystemClock.elapsedRealtime();
                DatePickerDialogFragment fromDateToDateDialogFragment = new DatePickerDialogFragment();
                Bundle bundle = new Bundle();
                // The picker gets the current range through these argument keys. This fragment is
                // set as its target with request code 3, and onSelectFromDateToDate is where a new
                // range is taken in.
                bundle.putString("start_date",billReportFromDate);
                bundle.putString("end_date",billReportToDate);
                fromDateToDateDialogFragment.setArguments(bundle);
                fromDateToDateDialogFragment.setStyle(DatePickerDialogFragment.STYLE_NORMAL, R.style.CustomDialog);
                fromDateToDateDialogFragment.setTargetFragment(BillReportFragment.this,3);
                fromDateToDateDialogFragment.show(getFragmentManager(), "FROM_TO_DATE_DIALOG_FRAGMENT");
                break;
        }
    }

    /**
     * The views are found through the activity rather than the fragment's own view, because they
     * belong to the shared report header.
     */
    private void initParentView() {
        reportdateTextView=mActivity.findViewById(R.id.reportdateTextView);
        billGrandTotalTextView=mActivity.findViewById(R.id.reportBillGrandTotalTextView);
        reportBillAmountTextView=mActivity.findViewById(R.id.reportBillAmountTextView);
        billTaxAmountTextView=mActivity.findViewById(R.id.reportBillTaxTextView);
        totalSettledAmountTextView=mActivity.findViewById(R.id.totalSettledAmountTextView);
        reportCardSaleTextView=mActivity.findViewById(R.id.reportCardSaleTextView);
        reportCashSaleTextView=mActivity.findViewById(R.id.reportCashSaleTextView);
        reportOtherSaleLayout=mActivity.findViewById(R.id.otherSaleholderLayout);
        mSaleRecyclerView=mActivity.findViewById(R.id.otherSaleRecyclerView);
        reportOtherSaleLayout.setVisibility(View.GONE);
        mSaleRecyclerView.setHasFixedSize(true);
        initiateOtherSaleView();
    }

    /**
     * The grid width in columns comes from RecyclerItemColumnCalculation, laid out vertically.
     */
    private void initiateOtherSaleView() {
        mSaleAdapter = new OtherSaleAdapter(otherSaleList);

        RecyclerItemColumnCalculation itemColumnCalculation=new RecyclerItemColumnCalculation(mActivity.getApplicationContext());
        int numberOfColumns = itemColumnCalculation.calculateNoOfColumns();
        mSaleRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, numberOfColumns, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Builds the request URL by appending the report path to the stored base URL. It then adds
     * device, unit, range, user, page and count parameters, so page 2 asks for rows 51 to 100 when
     * the count is 50.
     */
    private void fetchBillReport(){

        String deviceID = mPreference.getString("device_id");
        int unitId = mPreference.getInt("unit_id");

        String baseUrl = mPreference.getString("url");
        String url = baseUrl + "api/v2/reports/get_bill_report";

        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("device_id", deviceID);
        builder.appendQueryParameter("unit_id", String.valueOf(unitId));
        builder.appendQueryParameter("from_date", billReportFromDate);
        builder.appendQueryParameter("to_date", billReportToDate);
        builder.appendQueryParameter("email", mPreference.getString("USERID"));
        builder.appendQueryParameter("page", String.valueOf(currentPage));
        builder.appendQueryParameter("count", String.valueOf(PAGE_DATA_COUNT));

        String requested_url = builder.build().toString();
        Log.i(TAG, "requested url: "+requested_url);


        // The progress bar replaces the list for first loads, refreshes and any fetch made while
        // no further page was expected. Next-page fetches keep the current rows on screen.
        if (mRecyclerView != null) {
            if(billReportInfoList.size() == 0||isRefresh||!isLoading)
                mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());// shows progress bar
        }

            Log.i(TAG, "fetchBillReport bill report from date: "+billReportFromDate);
            Log.i(TAG, "fetchBillReport bill report to date: "+billReportToDate);
        VolleyRequestController<BillReportModel> billReportRequest = new VolleyRequestController<BillReportModel>(requested_url,
                BillReportModel.class,

                // Successful Request
                new Response.Listener<BillReportModel>() {
                    @Override
                    public void onResponse(BillReportModel response) {
                        Log.i(TAG, "bill report request onResponse:::::: " + response);
                        isDataFetching = false;
                        try {
                            // Any status other than ok is treated as a server-side error message.
                            // A missing status or data field throws and is handled by the catch
                            // block below.
                            if (response.getStatus().equals("ok")) {
                                errorMessageModel.setSimple_message(null);

                                // The header and the other-sale grid belong to the activity and
                                // are shared by the report tabs: only the tab shown fills them.
                                if(getUserVisibleHint() && billReportFromDate != null && billReportToDate != null)
                                    reportdateTextView.setText(String.format(" %s-%s",billReportFromDate,billReportToDate));

                                // Each total is formatted as a leading space, the currency, a
                                // space and the amount, for example a currency code followed by
                                // 1250.5.
                                grandTotalAmount = String.format(" %s %s",response.getData().getCurrency(),String.valueOf(response.getData().getBillGrandTotal()));
                                if(getUserVisibleHint()) billGrandTotalTextView.setText(grandTotalAmount);

                                totalBillAmount = String.format(" %s %s",response.getData().getCurrency(),String.valueOf(response.getData().getBillTotalAmount()));
                                if(getUserVisibleHint()) reportBillAmountTextView.setText(totalBillAmount);

                                totalTaxAmount = String.format(" %s %s",response.getData().getCurrency(),String.valueOf(response.getData().getTotalTaxAmount()));
                                if(getUserVisibleHint()) billTaxAmountTextView.setText(totalTaxAmount);

                                totalSettledAmount = String.format(" %s %s",response.getData().getCurrency(),String.valueOf(response.getData().getTotalSettledAmount()));
                                if(getUserVisibleHint()) totalSettledAmountTextView.setText(totalSettledAmount);

                                totalCardSale = String.format(" %s %s",response.getData().getCurrency(),String.valueOf(response.getData().getTotalCardSale()));
                                if(getUserVisibleHint()) reportCardSaleTextView.setText(totalCardSale);

                                totalCashSale = String.format(" %s %s",response.getData().getCurrency(),String.valueOf(response.getData().getTotalCashSale()));
                                if(getUserVisibleHint()) reportCashSaleTextView.setText(totalCashSale);

                                // The other-sale list is rebuilt from scratch on every successful
                                // page, third-party entries first and coupon entries after them.
                                otherSaleList.clear();
                                if(response.getData().getThirdPartySaleData() != null)
                                otherSaleList.addAll(response.getData().getThirdPartySaleData());
                                if(response.getData().getCouponSaleData() != null)
                                    otherSaleList.addAll(response.getData().getCouponSaleData());

                                if(mSaleAdapter != null)
                                    mSaleAdapter.setCurrency(response.getData().getCurrency());

                                if(getUserVisibleHint()) mSaleRecyclerView.setAdapter(mSaleAdapter);

                                // More pages remain while the rows requested so far stay below
                                // the server's total. With a total of 120 and 50 per page, page 1
                                // gives 50 < 120 and page 2 gives 100 < 120, so loading
                                // continues, while page 3 gives 150 >= 120 and stops. A total of
                                // exactly 100 stops after page 2.
                                isLoading = (currentPage * PAGE_DATA_COUNT) < response.getData().getBillDataCount();

                                if(mBillReportAdapter != null)
                                    mBillReportAdapter.setLoading(isLoading);

                                // Later pages are appended in server order. Only the first page is
                                // replaced wholesale and sorted by BillReportItemInfo's natural
                                // order.
                                if (!isInitialDataLoading) {
                                    billReportInfoList.addAll(response.getData().getBillData());
                                    if(mBillReportAdapter != null)
                                    mBillReportAdapter.notifyDataSetChanged();
                                } else {
                                    billReportInfoList.clear();
                                    billReportInfoList.addAll(response.getData().getBillData());
                                    if (!billReportInfoList.isEmpty())
                                        Collections.sort(billReportInfoList);
                                    else {
                                        errorMessageModel.setSimple_message(null);
                                    }

                                    Log.i(TAG, "onResponse bill list size: "+billReportInfoList.size());
                                    mRecyclerView.setAdapter(mBillReportAdapter);
                                    isRefresh = false;

                                    // An empty first page leaves isInitialDataLoading true, so the
                                    // next response still replaces the list instead of appending
                                    // to it.
                                    if (!billReportInfoList.isEmpty())
                                        isInitialDataLoading = false;
                                }


                                // When no pages remain the counter drops back to 1; otherwise it
                                // moves on, so the next scroll request asks for the following
                                // page.
                                if (!isLoading)
                                    currentPage = 1;
                                else
                                    currentPage++;
                            } else {
                                // The server's message goes into the shared error model. On a
                                // first load the totals are cleared and the adapter is shown so it
                                // can render the error; on a later page the loaded rows stay.
                                if(billReportFromDate != null && billReportToDate != null)
                                    reportdateTextView.setText(String.format(" %s-%s",billReportFromDate,billReportToDate));

                                errorMessageModel.setSimple_message(response.getMessages().getSimple_message());
                                if (isInitialDataLoading) {
                                    resetInfoTextData();

                                    mBillReportAdapter.setLoading(false);
                                    if(mRecyclerView != null)
                                    mRecyclerView.setAdapter(mBillReportAdapter);
                                } else {
                                    if(mBillReportAdapter != null) {
                                        mBillReportAdapter.setLoading(isLoading);
                                        mBillReportAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                        } catch (Exception e) {

                            if(billReportFromDate != null && billReportToDate != null)
                                reportdateTextView.setText(String.format(" %s-%s",billReportFromDate,billReportToDate));

                            // Any exception while reading the response is reported with a fixed
                            // message and follows the same first-load or later-page split as the
                            // non-ok branch.
                            errorMessageModel.setSimple_message("internal error occur");
                            if (isInitialDataLoading) {
                                resetInfoTextData();

                                mBillReportAdapter.setLoading(false);
                                if(mRecyclerView != null)
                                mRecyclerView.setAdapter(mBillReportAdapter);
                            } else {
                                Log.i(TAG, "onResponse exception block isLoading status: ");

                                if(mBillReportAdapter != null) {
                                    mBillReportAdapter.setLoading(isLoading);
                                    mBillReportAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                },

                // Failed Request
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures are turned into a readable message by
                        // VolleyErrorHelper. The fetching flag is cleared first, so scrolling can
                        // ask again after this.
                        String errorMsg = VolleyErrorHelper.getMessage(error);
                        isDataFetching = false;
                        Log.e(TAG, "request onErrorResponse: " + errorMsg);
                        if(billReportFromDate != null && billReportToDate != null)
                            reportdateTextView.setText(String.format(" %s-%s",billReportFromDate,billReportToDate));

                        // On a first load the totals are emptied and the message is set only when
                        // the list view exists; otherwise the rows already shown stay and the
                        // adapter is redrawn with the error.
                        if (isInitialDataLoading) {
                            resetInfoTextData();
                            if(mRecyclerView != null) {
                                errorMessageModel.setSimple_message(errorMsg);
                                mRecyclerView.setAdapter(mBillReportAdapter);
                            }
                        } else {
                            Log.i(TAG, "onErrorResponse isLoading status: "+isLoading);
                            errorMessageModel.setSimple_message(errorMsg);
                            if(mBillReportAdapter != null) {
                                mBillReportAdapter.setLoading(isLoading);
                                mBillReportAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }

        )

        {
            @Override
            public Request.Priority getPriority() {
                return Request.Priority.IMMEDIATE;
            }
        };


        // Caching is off, so each page and each refresh is fetched from the server. isDataFetching
        // is raised just before queuing, to pair with the clears in both callbacks.
        billReportRequest.setShouldCache(false);
        // Set the request timeout, retry count, back off multiplier
        billReportRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the queue via AppController
        isDataFetching = true;
        // The tag groups this request in the application's queue, where it can be found by the
        // same name.
        mAppController.addToRequestQueue(billReportRequest, "billreport_request");
    }



    /**
     * Only the six total fields are blanked; the date header and the cached total strings are left
     * as they are.
     */
    private void resetInfoTextData() {
        billGrandTotalTextView.setText("");
        reportBillAmountTextView.setText("");
        billTaxAmountTextView.setText("");
        totalSettledAmountTextView.setText("");
        reportCardSaleTextView.setText("");
        reportCashSaleTextView.setText("");
    }
    /**
     * Today's date in yyyy/MM/dd with US locale digits, matching the form the report request
     * sends.
     */
    private String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return df.format(cal.getTime());
    }

    /**
     * Calendar.add moves back one month and clamps the day, so the 31st of a month becomes the
     * last day of a shorter previous month.
     */
    private String getDateBeforeAMonth() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        Date toDateBeforeAMonth = cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return df.format(toDateBeforeAMonth);
    }

    /**
     * A new range starts paging again: the list is emptied right away, the header shows the range
     * without the leading space used elsewhere, and the first page is requested.
     */
    @Override
    public void onSelectFromDateToDate(String fromDate, String toDate) {
        // setups
        this.billReportFromDate = fromDate;
        this.billReportToDate = toDate;
        reportdateTextView.setText("");
        reportdateTextView.setText(String.format("%s-%s",billReportFromDate,billReportToDate));
        currentPage = 1;
        isInitialDataLoading = true;
        isLoading = false;
        isRefresh = false;
        billReportInfoList.clear();

        Log.i(TAG, "onSelectFromDateToDate--------------: ");

        // fetch from date to date data
        fetchBillReport();
    }
}
