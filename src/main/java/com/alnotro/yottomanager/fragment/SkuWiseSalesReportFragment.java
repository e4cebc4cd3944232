/*
 * Shows a paged SKU-wise sales report for a date range inside DashboardActivity, with summary
 * totals and an other-sale grid that live in the activity's layout. onCreateView wires the list
 * and the activity-owned views, then fetchSKUWiseSalesReport builds a query from stored
 * preferences (base url, device, unit, user), the date range and the page, and sends it through
 * the application's Volley queue. The response handler fills the totals, rebuilds the other-sale
 * list, and either replaces the SKU list or appends a page to it. currentPage, isLoading,
 * isInitialDataLoading, isRefresh and isDataFetching together decide which. Scrolling to the end,
 * the retry buttons, the refresh menu item and the date range picked from the floating button all
 * continue or restart this fetch.
 */
package com.alnotro.yottomanager.fragment;

import android.content.Context;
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jsibbold.zoomage.ZoomageView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.OtherSaleAdapter;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.adapter.SkuSaleReportAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.FromDateToDateListener;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.SkuSaleReportItemInfo;
import com.alnotro.yottomanager.model.SkuSalesReportResponse;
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
 * Acts as the click listener for the activity's floating button and, as a FromDateToDateListener,
 * receives the new range through onSelectFromDateToDate.
 */
public class SkuWiseSalesReportFragment extends Fragment implements  View.OnClickListener, FromDateToDateListener {

    private final String TAG = getClass().getSimpleName();
    private AppController mAppController;
    private SharedPreferenceController mPreference;
    private DashboardActivity mActivity;

    private LinearLayoutManager linearLayoutManager;
    private RecyclerView mRecyclerView;
    private SkuSaleReportAdapter mskuSaleReportAdapter;

    private LinearLayout reportOtherSaleLayout;
    private RecyclerView mSaleRecyclerView;
    private OtherSaleAdapter mSaleAdapter;

    private TextView reportdateTextView;
    private TextView billGrandTotalTextView;
    private TextView reportBillAmountTextView;
    private TextView billTaxAmountTextView;
    private TextView totalSettledAmountTextView;
    private TextView reportCardSaleTextView;
    private TextView reportCashSaleTextView;

    /**
     * Both dates are "yyyy/MM/dd" strings. They are sent as from_date and to_date and shown in the
     * header as " from-to".
     */
    private String skuWiseSaleReportFromDate;
    private String skuWiseSaleReportToDate;
    // save String value in formatted currency
    private String grandTotalAmount;
    private String totalBillAmount;
    private String totalTaxAmount;
    private String totalSettledAmount;
    private String totalCardSale;
    private String totalCashSale;

    /**
     * Rows asked for per page; it is sent as count and is also used in the more-pages test.
     */
    private final int PAGE_DATA_COUNT = 25;

    /**
     * The same list instance is handed to mskuSaleReportAdapter, so clearing or adding here
     * followed by notifyDataSetChanged is how the list view changes.
     */
    private List<SkuSaleReportItemInfo> sukSaleReportInfoList = new ArrayList<>();
    /**
     * Holds the third-party entries and then the coupon entries of the latest ok response; it is
     * rebuilt on each ok response.
     */
    private List<ThirdPartySaleData> otherSaleList = new ArrayList<>();
    /**
     * Also handed to the adapter at construction; the handlers set its message to the latest error
     * text, or to null, before the adapter is redrawn.
     */
    private ApiMessage errorMessageModel = new ApiMessage();

    /**
     * Stays true until an ok response brings at least one row. While it is true, an ok response
     * replaces the list instead of appending, and failures blank the totals.
     */
    private boolean isInitialDataLoading = true;
    /**
     * True while the server's dataCount exceeds the rows asked for so far; the scroll listener
     * fetches only while it is true.
     */
    private boolean isLoading = false;
    /**
     * Set by a manual refresh or retry. Until the first page is shown, every fetch puts the
     * progress adapter back in place of the list.
     */
    private boolean isRefresh = false;
    /**
     * True from enqueueing until one of the listeners runs, so repeated onScrolled calls cannot
     * queue the same page twice.
     */
    private boolean isDataFetching;
    /**
     * 1-based page sent with the next request; it advances after an ok response that leaves more
     * pages and returns to 1 when none remain.
     */
    private int currentPage = 1;
    /**
     * The last request enqueued; it is cancelled before a new one is queued, so a Volley request
     * that was cancelled delivers no late response over newer data.
     */
    private Request<?> skuReportRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast ties this fragment to DashboardActivity, whose views and floating button it
        // uses directly.
        mActivity = (DashboardActivity) getActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Refresh restarts from page 1 in initial mode, so the response replaces the list, and
        // isRefresh makes the fetch show the progress adapter first.
        if (item.getItemId() == R.id.action_Refresh) {
            currentPage = 1;
            isRefresh = true;
            isLoading = false;
            isInitialDataLoading = true;

            fetchSKUWiseSalesReport();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_skuwise_report, container, false);


        mRecyclerView = rootView.findViewById(R.id.recyclerView);

        // Both must be set before fetchSKUWiseSalesReport, which reads the request queue and the
        // stored preferences.
        mAppController = (AppController) mActivity.getApplication();
        mPreference = SharedPreferenceController.getInstance(mActivity);

        // The adapter shares sukSaleReportInfoList and errorMessageModel with this fragment; it is
        // built here but attached only once a response arrives.
        mskuSaleReportAdapter = new SkuSaleReportAdapter(mActivity, sukSaleReportInfoList, errorMessageModel);

        // With both dates set to today, the first report covers a single day.
        skuWiseSaleReportFromDate = getCurrentDate();
        skuWiseSaleReportToDate = getCurrentDate();


        linearLayoutManager = new LinearLayoutManager(mActivity);
        mAppController.setCurrentFragmentTag("BILLREPORT_FRAGMENT");

        // Must run before the first fetch, because the response handlers write into the activity
        // views that it looks up.
        initParentView();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // First request: currentPage is 1 and isInitialDataLoading is true, so the response fills
        // the list from scratch.
        fetchSKUWiseSalesReport();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated skuWiseSale report: ");

        // The adapter exists by now because onCreateView runs before onViewCreated; one listener
        // handles image taps and both retry buttons by view id.
        if (mskuSaleReportAdapter != null) {
            mskuSaleReportAdapter.setmItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {

                    switch (view.getId()) {
                        case R.id.networkImageView:

                            // The adapter position indexes the shared list directly.
                            SkuSaleReportItemInfo skuSaleInfo = sukSaleReportInfoList.get(position);
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View inflaterView = inflater.inflate(R.layout.dialog_imageview, null);
                            ZoomageView skuImageView = inflaterView.findViewById(R.id.skuImageView);

                            final ProgressWheel progressBar = inflaterView.findViewById(R.id.imageLoader);

                            if (skuSaleInfo.getSkuImage() != null && !skuSaleInfo.getSkuImage().isEmpty()) {

                                // relative image paths are resolved against the stored base url
                                String imageUrl;
                                if (skuSaleInfo.getSkuImage().startsWith("http")) {
                                    imageUrl = skuSaleInfo.getSkuImage();
                                } else {
                                    // A leading slash is removed before joining, so a base url
                                    // that ends in a slash is not followed by a second one.
                                    imageUrl = String.format("%s%s", mPreference.getString("url"), skuSaleInfo.getSkuImage().startsWith("/") ? skuSaleInfo.getSkuImage().substring(1) : skuSaleInfo.getSkuImage());
                                }

                                // Picasso loads into the zoomable view and falls back to the file
                                // icon on failure; either callback hides the progress wheel.
                                Picasso.with(getActivity())
                                        .load(imageUrl)
                                        .error(R.drawable.ic_image_file_filled)
                                        .into(skuImageView, new Callback() {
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

                                skuImageView.setImageResource(R.drawable.ic_image_file_filled);
                            }


                            builder.setView(inflaterView);
                            builder.setTitle("SKU Image");
                            final AlertDialog dialog = builder.create();

                            dialog.show();
                            dialog.setCancelable(true);

                            break;

                        // Retry after a failed next page: the error text is cleared and the same
                        // page is asked for again. currentPage only advances on success, and rows
                        // already shown are kept.
                        case R.id.paginationDataRetryButton:
                            errorMessageModel.setSimple_message(null);
                            mskuSaleReportAdapter.notifyDataSetChanged();
                            fetchSKUWiseSalesReport();
                            break;

                        // Retry after a failed first load: it resets the same state as the refresh
                        // menu item.
                        case R.id.retryButton:
                            currentPage = 1;
                            isRefresh = true;
                            isLoading = false;
                            isInitialDataLoading = true;

                            fetchSKUWiseSalesReport();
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

                    // load the next page once the end of the list is reached and more data is available
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= sukSaleReportInfoList.size()) {
                        // isLoading is true only when more rows exist on the server, and
                        // isDataFetching stops a second request while one is in flight.
                        if (isLoading && !isDataFetching) {
                            fetchSKUWiseSalesReport();
                        }
                    }
                }
            });
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The header, totals and other-sale grid are shared activity views, so a tab becoming
        // visible repaints them from its cached strings. The cached values stay null until
        // onCreateView and a response have run, so their checks also keep unset views from being
        // touched.
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "setUserVisibleHint from date: " + skuWiseSaleReportFromDate);
        Log.i(TAG, "setUserVisibleHint to date: " + skuWiseSaleReportToDate);

        if (isVisibleToUser) {

            if (skuWiseSaleReportFromDate != null && skuWiseSaleReportToDate != null) {
                reportdateTextView.setText(String.format(" %s-%s", skuWiseSaleReportFromDate, skuWiseSaleReportToDate));
            }

            if (grandTotalAmount != null) {
                billGrandTotalTextView.setText(grandTotalAmount);
            }

            if (totalBillAmount != null) {
                reportBillAmountTextView.setText(totalBillAmount);
            }
            if (totalTaxAmount != null) {
                billTaxAmountTextView.setText(totalTaxAmount);
            }
            if (totalSettledAmount != null) {
                totalSettledAmountTextView.setText(totalSettledAmount);
            }
            if (totalCardSale != null) {
                reportCardSaleTextView.setText(totalCardSale);
            }
            if (totalCashSale != null) {
                reportCashSaleTextView.setText(totalCashSale);
            }

            if (reportOtherSaleLayout != null) {
                reportOtherSaleLayout.setVisibility(View.GONE);
            }

            if (mSaleRecyclerView != null) {
                mSaleRecyclerView.setVisibility(View.VISIBLE);
                mSaleRecyclerView.setAdapter(mSaleAdapter);
            }


            // After 500 ms on this thread's looper, the activity's shared floating button gets the
            // calendar icon and sends its clicks to this fragment's onClick.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null) {
                        FloatingActionButton actionButton = mActivity.findViewById(R.id.fab);
                        actionButton.setImageResource(R.drawable.ic_calendar);
                        actionButton.show();
                        actionButton.setOnClickListener(SkuWiseSalesReportFragment.this);
                    }
                }
            }, 500);
        } else {

            // Hidden tab: the other-sale holder layout is shown again and this fragment's grid is
            // hidden.
            if (reportOtherSaleLayout != null) {
                reportOtherSaleLayout.setVisibility(View.VISIBLE);
            }

            if (mSaleRecyclerView != null) {
                mSaleRecyclerView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * elapsedRealtime of the last accepted click on the floating button; clicks within 5000 ms of
     * it are ignored.
     */
    private long lastButtonClickTime;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                // mis-clicking prevention, using threshold of 5000 ms
                if (SystemClock.elapsedRealtime() - lastButtonClickTime < 5000L) {
                    return;
                }
                lastButtonClickTime = SystemClock.elapsedRealtime();

                // The dialog receives the current range as start_date and end_date and has this
                // fragment as its target, with request code 3.
                DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("start_date", skuWiseSaleReportFromDate);
                bundle.putString("end_date", skuWiseSaleReportToDate);
                dialogFragment.setArguments(bundle);
                dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
                dialogFragment.setTargetFragment(this, 3);

                dialogFragment.show(getFragmentManager(), "FROM_TO_DATE_DIALOG_FRAGMENT");

                break;
            default:
                break;
        }
    }

    /**
     * The report header, the totals and the other-sale views are looked up on the activity, not on
     * this fragment's root view, so the activity layout must already contain them.
     */
    private void initParentView() {

        reportdateTextView = mActivity.findViewById(R.id.reportdateTextView);
        billGrandTotalTextView = mActivity.findViewById(R.id.reportBillGrandTotalTextView);
        reportBillAmountTextView = mActivity.findViewById(R.id.reportBillAmountTextView);
        billTaxAmountTextView = mActivity.findViewById(R.id.reportBillTaxTextView);
        totalSettledAmountTextView = mActivity.findViewById(R.id.totalSettledAmountTextView);
        reportCardSaleTextView = mActivity.findViewById(R.id.reportCardSaleTextView);
        reportCashSaleTextView = mActivity.findViewById(R.id.reportCashSaleTextView);


        reportOtherSaleLayout = mActivity.findViewById(R.id.otherSaleholderLayout);
        reportOtherSaleLayout.setVisibility(View.GONE);

        mSaleRecyclerView = mActivity.findViewById(R.id.otherSaleRecyclerView);
        mSaleRecyclerView.setHasFixedSize(true);

        initiateOtherSaleView();
    }


    /**
     * The grid's column count comes from RecyclerItemColumnCalculation; the adapter is bound to
     * otherSaleList and attached later, when this tab is visible.
     */
    private void initiateOtherSaleView() {
        mSaleAdapter = new OtherSaleAdapter(otherSaleList);
        RecyclerItemColumnCalculation itemColumnCalculation = new RecyclerItemColumnCalculation(mActivity.getApplicationContext());
        int column = itemColumnCalculation.calculateNoOfColumns();
        mSaleRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, column, GridLayoutManager.VERTICAL, false));
    }


    /**
     * Sends one page request for the current range. Its listeners update the totals, the lists and
     * the paging state, and every path clears isDataFetching.
     */
    private void fetchSKUWiseSalesReport() {
        String deviceId = mPreference.getString("device_id");
        int unitId = mPreference.getInt("unit_id");

        String url = mPreference.getString("url");

        // The path is appended directly to the stored base url, so that url needs its trailing
        // slash.
        Uri.Builder builder = Uri.parse(url + "api/v2/reports/sku_wise").buildUpon();
        builder.appendQueryParameter("device_id", deviceId);
        builder.appendQueryParameter("unit_id", String.valueOf(unitId));
        builder.appendQueryParameter("from_date", skuWiseSaleReportFromDate);
        builder.appendQueryParameter("to_date", skuWiseSaleReportToDate);
        builder.appendQueryParameter("email", mPreference.getString("USERID"));
        builder.appendQueryParameter("page", String.valueOf(currentPage));
        builder.appendQueryParameter("count", String.valueOf(PAGE_DATA_COUNT));


        String requestUrl = builder.build().toString();
        Log.i(TAG, "requested url: " + requestUrl);

        // The progress adapter replaces the list on an empty list, on refresh, or when no next
        // page is expected. When fetching page 2 with rows on screen, isLoading is true and the
        // list is false-free of those cases, so the rows stay visible.
        if (mRecyclerView != null) {
            if (sukSaleReportInfoList.size() == 0 || isRefresh || !isLoading) {
                mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
            }
        }

        Log.i(TAG, "fetchSKUWiseSalesReport  from date: " + skuWiseSaleReportFromDate);
        Log.i(TAG, "fetchSKUWiseSalesReport  to date: " + skuWiseSaleReportToDate);
        VolleyRequestController<SkuSalesReportResponse> volleyRequestController = new VolleyRequestController<SkuSalesReportResponse>(requestUrl, SkuSalesReportResponse.class,
                new Response.Listener<SkuSalesReportResponse>() {
                    @Override
                    public void onResponse(SkuSalesReportResponse response) {

                        Log.i(TAG, "skuWiseSale report request onResponse:::::: " + response);
                        // Cleared first, so scrolling can trigger another fetch even if handling
                        // below throws.
                        isDataFetching = false;

                        try {
                            // Any status other than "ok" takes the message branch; a null status,
                            // null data or null list throws and lands in the catch block.
                            if (response.getStatus().equals("ok")) {
                                errorMessageModel.setSimple_message(null);

                                // The header and the other-sale grid belong to the activity and
                                // are shared by the report tabs: only the tab shown fills them.
                                if (getUserVisibleHint() && skuWiseSaleReportFromDate != null && skuWiseSaleReportToDate != null) {
                                    reportdateTextView.setText(String.format(" %s-%s", skuWiseSaleReportFromDate, skuWiseSaleReportToDate));
                                }

                                // Each total is cached as " currency value"; for example, currency
                                // "USD" and total 1250.5 give " USD 1250.5". The cache lets
                                // setUserVisibleHint repaint the header later.
                                grandTotalAmount = String.format(" %s %s", response.getData().getCurrency(), String.valueOf(response.getData().getBillGrandTotal()));
                                if (getUserVisibleHint()) billGrandTotalTextView.setText(grandTotalAmount);

                                totalBillAmount = String.format(" %s %s", response.getData().getCurrency(), String.valueOf(response.getData().getBillTotalAmount()));
                                if (getUserVisibleHint()) reportBillAmountTextView.setText(totalBillAmount);

                                totalTaxAmount = String.format(" %s %s", response.getData().getCurrency(), String.valueOf(response.getData().getTotalTaxAmount()));
                                if (getUserVisibleHint()) billTaxAmountTextView.setText(totalTaxAmount);

                                totalSettledAmount = String.format(" %s %s", response.getData().getCurrency(), String.valueOf(response.getData().getTotalSettledAmount()));
                                if (getUserVisibleHint()) totalSettledAmountTextView.setText(totalSettledAmount);

                                totalCardSale = String.format(" %s %s", response.getData().getCurrency(), String.valueOf(response.getData().getTotalCardSale()));
                                if (getUserVisibleHint()) reportCardSaleTextView.setText(totalCardSale);

                                totalCashSale = String.format(" %s %s", response.getData().getCurrency(), String.valueOf(response.getData().getTotalCashSale()));
                                if (getUserVisibleHint()) reportCashSaleTextView.setText(totalCashSale);

                                // Rebuilt from scratch on every ok response, including later
                                // pages, so it always reflects the latest response.
                                otherSaleList.clear();

                                if (response.getData().getThirdPartySaleData() != null) {
                                    otherSaleList.addAll(response.getData().getThirdPartySaleData());
                                }
                                if (response.getData().getCouponSaleData() != null) {
                                    otherSaleList.addAll(response.getData().getCouponSaleData());
                                }

                                if (mSaleAdapter != null) {
                                    mSaleAdapter.setCurrency(response.getData().getCurrency());
                                }

                                // The grid is attached only for the visible tab, because another
                                // tab may own it at the moment.
                                if (getUserVisibleHint()) mSaleRecyclerView.setAdapter(mSaleAdapter);


                                // More pages exist while pages × 25 < dataCount. With dataCount
                                // 60: page 1 (25) and page 2 (50) keep loading, page 3 (75) stops.
                                isLoading = (currentPage * PAGE_DATA_COUNT < response.getData().getDataCount());

                                // The adapter gets the new paging state before its data changes
                                // are announced.
                                if (mskuSaleReportAdapter != null) {
                                    mskuSaleReportAdapter.setLoading(isLoading);
                                }

                                // Later pages are appended as they arrive, without sorting.
                                if(!isInitialDataLoading){

                                    sukSaleReportInfoList.addAll(response.getData().getSkuSaleData());
                                    if (mskuSaleReportAdapter != null) {
                                        mskuSaleReportAdapter.notifyDataSetChanged();
                                    }

                                }else{
                                    // First page: it replaces the list and is sorted by
                                    // SkuSaleReportItemInfo's own ordering when it is not empty.
                                    sukSaleReportInfoList.clear();
                                    sukSaleReportInfoList.addAll(response.getData().getSkuSaleData());

                                    if (!sukSaleReportInfoList.isEmpty()) {
                                        Collections.sort(sukSaleReportInfoList);
                                    }else {
                                        errorMessageModel.setSimple_message(null);
                                    }

                                    Log.i(TAG, "onResponse skuWiseSale list size: "+sukSaleReportInfoList.size());

                                    // Replaces the progress adapter with the real list.
                                    mRecyclerView.setAdapter(mskuSaleReportAdapter);
                                    isRefresh = false;

                                    // An empty first page keeps initial mode on, so the next ok
                                    // response again replaces the list instead of appending.
                                    if (!sukSaleReportInfoList.isEmpty()) {
                                        isInitialDataLoading = false;
                                    }
                                }

                                // With dataCount 60, currentPage goes from 1 to 2 and then from 2
                                // to 3. The response to page 3 sets isLoading false, and
                                // currentPage returns to 1.
                                if (!isLoading) {
                                    currentPage = 1;

                                } else {
                                    currentPage = currentPage + 1;

                                }

                            } else {

                                // Non-ok status: the header still shows the range, and the
                                // server's message goes into the shared error model.
                                if (skuWiseSaleReportFromDate != null && skuWiseSaleReportToDate != null) {
                                    reportdateTextView.setText(String.format(" %s-%s", skuWiseSaleReportFromDate, skuWiseSaleReportToDate));
                                }

                                errorMessageModel.setSimple_message(response.getMessages().getSimple_message());

                                // A failed first load blanks the totals, turns the loading row off
                                // and shows the list with the message. A failed later page keeps
                                // the rows and isLoading, so the pagination retry asks for the
                                // same page.
                                if (isInitialDataLoading) {
                                    resetInfoTextData();
                                    mskuSaleReportAdapter.setLoading(false);
                                    if (mRecyclerView != null) {
                                        mRecyclerView.setAdapter(mskuSaleReportAdapter);

                                    }
                                } else {
                                    if (mskuSaleReportAdapter != null) {
                                        mskuSaleReportAdapter.setLoading(isLoading);

                                        mskuSaleReportAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                        } catch (Exception e) {

                            // Any exception while handling an ok response follows the same steps
                            // as a non-ok status, with a fixed message.
                            if (skuWiseSaleReportFromDate != null && skuWiseSaleReportToDate != null) {
                                reportdateTextView.setText(String.format(" %s-%s", skuWiseSaleReportFromDate, skuWiseSaleReportToDate));
                            }

                            errorMessageModel.setSimple_message("internal error occur");
                            if (isInitialDataLoading) {
                                resetInfoTextData();
                                mskuSaleReportAdapter.setLoading(false);
                                if (mRecyclerView != null) {
                                    mRecyclerView.setAdapter(mskuSaleReportAdapter);

                                }
                            } else {

                                Log.i(TAG, "onResponse exception block isLoading status: ");
                                if (mskuSaleReportAdapter != null) {
                                    mskuSaleReportAdapter.setLoading(isLoading);

                                    mskuSaleReportAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // VolleyErrorHelper turns the network or server error into the text shown through
                // errorMessageModel.
                String msg = VolleyErrorHelper.getMessage(error);
                isDataFetching = false;
                Log.e(TAG, "request onErrorResponse: " + msg);


                if (skuWiseSaleReportFromDate != null && skuWiseSaleReportToDate != null) {
                    reportdateTextView.setText(String.format(" %s-%s", skuWiseSaleReportFromDate, skuWiseSaleReportToDate));
                }
                // On a failed first load, the message is set and the list adapter attached only
                // when the RecyclerView exists; a later page keeps its rows and paging state.
                if (isInitialDataLoading) {
                    resetInfoTextData();
                    if (mRecyclerView != null) {
                        errorMessageModel.setSimple_message(msg);
                        mRecyclerView.setAdapter(mskuSaleReportAdapter);
                    }
                } else {
                    Log.i(TAG, "onErrorResponse isLoading status: " + isLoading);
                    errorMessageModel.setSimple_message(msg);

                    if (mskuSaleReportAdapter != null) {
                        mskuSaleReportAdapter.setLoading(isLoading);
                        mskuSaleReportAdapter.notifyDataSetChanged();
                    }
                }
            }
        }) {

            @Override
            public Request.Priority getPriority() {
                // IMMEDIATE priority puts this request ahead of lower-priority requests waiting in
                // the same queue.
                return Request.Priority.IMMEDIATE;
            }
        };

        // Responses are never taken from the cache. Each attempt times out after 5000 ms, with
        // Volley's default retry count and backoff.
        volleyRequestController.setShouldCache(false);
        volleyRequestController.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Cancelling the previous request keeps an older page or range from landing after a newer
        // request.
        if (skuReportRequest != null) {
            skuReportRequest.cancel();
        }
        skuReportRequest = volleyRequestController;
        // Set before enqueueing, so the scroll listener stays quiet until a response or error
        // arrives.
        isDataFetching = true;
        mAppController.addToRequestQueue(volleyRequestController, "skuWise_sales_report_request");

    }


    /**
     * Blanks the six total views but leaves the cached strings and the date header as they are.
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
     * Locale.US keeps the digits and separators in the "yyyy/MM/dd" form the request expects,
     * whatever the device locale.
     */
    private String getCurrentDate() {

        Calendar newCal = Calendar.getInstance();
        SimpleDateFormat ft = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return ft.format(newCal.getTime());
    }

    /**
     * Calendar.add clamps the day, so the 31st of a month whose previous month has 30 days becomes
     * the 30th.
     */
    private String getDateBeforeAMonth() {
        Calendar newCal = Calendar.getInstance();
        newCal.add(Calendar.MONTH, -1);

        Date dateBeforeMonth = newCal.getTime();
        SimpleDateFormat ft = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

        return ft.format(dateBeforeMonth);
    }

    @Override
    public void onSelectFromDateToDate(String fromDate, String toDate) {
        skuWiseSaleReportFromDate = fromDate;
        skuWiseSaleReportToDate = toDate;
        reportdateTextView.setText("");
        reportdateTextView.setText(String.format("%s-%s", skuWiseSaleReportFromDate, skuWiseSaleReportToDate));
        currentPage = 1;
        isInitialDataLoading = true;
        isLoading = false;
        isRefresh = false;

        sukSaleReportInfoList.clear();
        Log.i(TAG, "onSelectFromDateToDate--------------: ");
        fetchSKUWiseSalesReport();
    }
}
