/*
 * Shows a paged sales report of items for a date range, fetched with Volley. The summary totals go
 * into TextViews that sit in the hosting activity's layout, not in this fragment's view.
 * onCreateView sets a default range from one month ago to today and calls fetchItemReport.
 * Scrolling to the end, the refresh menu item, the adapter's two retry buttons and a range chosen
 * in the date dialog (opened from the activity's floating button) call it again. The paging flags,
 * currentPage and latestRequestId are shared by all of these paths, and only the newest request's
 * callbacks act on them.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.ItemReportAdapter;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.FromDateToDateListener;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.ItemReportModel;
import com.alnotro.yottomanager.model.ItemReportProductInfo;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ItemReportFragment extends Fragment implements View.OnClickListener, FromDateToDateListener {
    private final String TAG = getClass().getSimpleName();

    /**
     * Cast from getActivity in onCreate, so the host must be a DashboardActivity. Its layout
     * supplies the total TextViews and the floating button.
     */
    private DashboardActivity mActivity;
    private AppController mAppController;
    private SharedPreferenceController mPreference;

    private ItemReportAdapter mItemReportAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView mRecyclerView;
    /**
     * Sent as the count query parameter, and multiplied by currentPage to decide whether the
     * server has more rows.
     */
    private final int PAGE_DATA_COUNT = 50;

    /**
     * elapsedRealtime of the last accepted floating-button click. It starts at 0, so the first
     * click passes unless the device has been up less than 5 seconds.
     */
    private long lastButtonClickTime;

    /**
     * Found in the activity's layout by initParentView rather than in this fragment's inflated
     * view.
     */
    private TextView reportdateTextView;
    private TextView billGrandTotalTextView;
    private TextView reportBillAmountTextView;
    private TextView billTaxAmountTextView;
    private TextView totalSettledAmountTextView;
    private TextView reportCardSaleTextView;
    private TextView reportCashSaleTextView;
    private TextView reportOtherSaleTextView;

    /**
     * Both range ends are in yyyy/MM/dd, from the date helpers or as passed to
     * onSelectFromDateToDate. They are sent as query parameters and shown as "from-to".
     */
    private String itemReportFromDate;
    private String itemReportToDate;

    /**
     * Formatted totals such as " currency value". They stay null until the first successful
     * response and are kept so setUserVisibleHint can show them again.
     */
    private String grandTotalAmount;
    private String totalBillAmount;
    private String totalTaxAmount;
    private String totalSettledAmount;
    private String totalCardSale;
    private String totalCashSale;
    private String totalOtherSale;
    /**
     * Handed to ItemReportAdapter at creation and only changed with clear and addAll, never
     * reassigned. This keeps the same object shared with the adapter.
     */
    private List<ItemReportProductInfo> itemReportInfoList = new ArrayList<>();

    /**
     * Also handed to the adapter. Its simple_message holds the error text to show, or null when
     * there is none.
     */
    private ApiMessage errorMessageModel = new ApiMessage();
    /**
     * While true, the next successful response replaces the list instead of appending to it. It
     * stays true after an empty result, so the next fetch replaces again.
     */
    private boolean isInitialDataLoading = true;
    /**
     * True when the server reports more rows than the pages loaded so far. The scroll listener
     * fetches only while it holds.
     */
    private boolean isLoading = false;
    /**
     * Set from setUserVisibleHint. Response handlers write to the activity's total TextViews only
     * while it is true.
     */
    private boolean isVisible;
    /**
     * Set by refresh and retry, and reset to false once the first page is shown or a new date
     * range is chosen. While true, fetchItemReport always swaps in the progress placeholder.
     */
    private boolean isRefresh = false;
    /**
     * True from enqueueing until the newest request answers. It keeps the scroll listener from
     * sending a second request for the same page.
     */
    private boolean isDataFetching;
    /**
     * One-based page number for the next request. It advances only after a successful page, so a
     * pagination retry asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Incremented for each request. A callback whose captured id differs from it belongs to an
     * older request and is ignored.
     */
    private int latestRequestId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Taken here because onCreateView needs mActivity before any view exists.
        mActivity = (DashboardActivity) getActivity();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Refresh restarts from page 1. The list is not cleared here; because isInitialDataLoading
        // is true, the response replaces it, and isRefresh forces the placeholder in the meantime.
        if (item.getItemId() == R.id.action_Refresh) {
            currentPage = 1;
            isRefresh = true;
            isLoading = false;
            isInitialDataLoading = true;
            fetchItemReport();
        }
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_itemreport, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);

        // Relies on mActivity having been set in onCreate.
        mAppController = (AppController) mActivity.getApplication();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        mItemReportAdapter = new ItemReportAdapter(itemReportInfoList, errorMessageModel);
        // Must run before fetchItemReport, because the response handlers write to these TextViews.
        initParentView();

        // Calendar.add clamps the day when the previous month is shorter, so day 31 becomes that
        // month's last day.
        itemReportFromDate = getDateBeforeAMonth();
        itemReportToDate = getCurrentDate();
        currentPage = 1;
        isLoading = false;
        isInitialDataLoading = true;

        mRecyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The placeholder adapter is installed inside fetchItemReport, since the list is empty at
        // this point.
        fetchItemReport();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.i(TAG, "setUserVisibleHint from date: " + itemReportFromDate);
        Log.i(TAG, "setUserVisibleHint to date: " + itemReportToDate);
        if (isVisibleToUser) {
            if (itemReportFromDate != null && itemReportToDate != null) {
                reportdateTextView.setText(String.format(" %s-%s", itemReportFromDate, itemReportToDate));
            }

            // Each total is written only if a response has cached it, so a null value leaves the
            // TextView as it was.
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
            if (totalOtherSale != null) {
                reportOtherSaleTextView.setText(totalOtherSale);
            }

            isVisible = true;
            // After a 500 ms delay, the activity's floating button gets the calendar icon and this
            // fragment as its click listener. Other fragments in the activity's layout can take
            // the same button over.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null) {
                        FloatingActionButton mFAB = mActivity.findViewById(R.id.fab);
                        mFAB.setImageResource(R.drawable.ic_calendar);
                        mFAB.show();
                        mFAB.setOnClickListener(ItemReportFragment.this);
                    }
                }
            }, 500);
        } else {
            isVisible = false;
        }
    }

    /**
     * Looks up the activity's summary views once. They are reused by setUserVisibleHint, the
     * response handlers and resetInfoTextData.
     */
    private void initParentView() {
        reportdateTextView = mActivity.findViewById(R.id.reportdateTextView);
        billGrandTotalTextView = mActivity.findViewById(R.id.reportBillGrandTotalTextView);
        reportBillAmountTextView = mActivity.findViewById(R.id.reportBillAmountTextView);
        billTaxAmountTextView = mActivity.findViewById(R.id.reportBillTaxTextView);
        totalSettledAmountTextView = mActivity.findViewById(R.id.totalSettledAmountTextView);
        reportCardSaleTextView = mActivity.findViewById(R.id.reportCardSaleTextView);
        reportCashSaleTextView = mActivity.findViewById(R.id.reportCashSaleTextView);
        reportOtherSaleTextView = mActivity.findViewById(R.id.reportOtherSaleTextView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.i(TAG, "onViewCreated item report: ");

        // retryButton restarts from page 1, like refresh. paginationDataRetryButton keeps the
        // loaded rows and requests the current page again, since currentPage did not advance after
        // the failure.
        if (mItemReportAdapter != null) {
            mItemReportAdapter.setmItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    switch (view.getId()) {
                        case R.id.retryButton:
                            errorMessageModel.setSimple_message(null);
                            currentPage = 1;
                            isRefresh = true;
                            isLoading = false;
                            isInitialDataLoading = true;
                            fetchItemReport();
                            break;
                        case R.id.paginationDataRetryButton:
                            errorMessageModel.setSimple_message(null);
                            mItemReportAdapter.notifyDataSetChanged();
                            fetchItemReport();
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
                    // Rows 0 to size-1 are data, so a fully visible position at or past the list
                    // size can only be an extra row after the data.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= itemReportInfoList.size()) {
                        // Fetches only when more pages exist and no request is in flight.
                        // Otherwise repeated scroll events would queue the same page several
                        // times.
                        if (isLoading && !isDataFetching) {
                            fetchItemReport();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab) {
            // Preventing multiple clicks, using threshold of 5 seconds
            if (SystemClock.elapsedRealtime() - lastButtonClickTime < 5000) {
                return;
            }
            lastButtonClickTime = SystemClock.elapsedRealtime();

            // Passes the current range as start_date and end_date. The target fragment, with
            // request code 3, lets the dialog reach this fragment, which implements
            // FromDateToDateListener.
            DatePickerDialogFragment fromToDateFrag = new DatePickerDialogFragment();
            Bundle args = new Bundle();
            args.putString("start_date", itemReportFromDate);
            args.putString("end_date", itemReportToDate);
            fromToDateFrag.setArguments(args);
            fromToDateFrag.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
            fromToDateFrag.setTargetFragment(this, 3);
            fromToDateFrag.show(getFragmentManager(), "FROM_TO_DATE_DIALOG_FRAGMENT");
        }
    }

    private String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // Both range ends use yyyy/MM/dd with ASCII digits in the device's default time zone, and
        // they are sent to the server in this form.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Same format as getCurrentDate, one calendar month earlier in the default time zone.
     */
    private String getDateBeforeAMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        Date minusOneMonth = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return dateFormat.format(minusOneMonth);
    }

    /**
     * Builds a GET URL from the stored base url, device, unit, user id, range, page and count. For
     * example, the second page asks for page=2 and count=50. The callbacks then update the totals,
     * list, paging flags and error message.
     */
    public void fetchItemReport() {
        Log.i(TAG, "" + "fetchItemReport item report from date: " + itemReportFromDate);
        Log.i(TAG, "fetchItemReport item report to date: " + itemReportToDate);
        String deviceId = mPreference.getString("device_id");
        int unitId = mPreference.getInt("unit_id");
        String requestUrl = mPreference.getString("url")
                + "api/v2/reports/get_item_report";

        Uri.Builder builder = Uri.parse(requestUrl).buildUpon();
        builder.appendQueryParameter("device_id", deviceId);
        builder.appendQueryParameter("unit_id", String.valueOf(unitId));
        builder.appendQueryParameter("from_date", itemReportFromDate);
        builder.appendQueryParameter("to_date", itemReportToDate);
        builder.appendQueryParameter("email", mPreference.getString("USERID"));
        builder.appendQueryParameter("page", String.valueOf(currentPage));
        builder.appendQueryParameter("count", String.valueOf(PAGE_DATA_COUNT));
        requestUrl = builder.build().toString();
        Log.i(TAG, "requested url: " + requestUrl);

        // The progress placeholder replaces the list adapter unless this is a pagination fetch. In
        // that case (rows present, more pages, no refresh) the current rows stay on screen while
        // the next page loads.
        if (mRecyclerView != null && (itemReportInfoList.size() == 0 || isRefresh || !isLoading)) {
            mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
        }

        // Captured by both callbacks. A newer fetch bumps latestRequestId, so an older request's
        // callbacks return early.
        final int requestId = ++latestRequestId;
        VolleyRequestController<ItemReportModel> mRequestController = new VolleyRequestController<ItemReportModel>(requestUrl,
                ItemReportModel.class, new Response.Listener<ItemReportModel>() {
            @Override
            public void onResponse(ItemReportModel itemReportModel) {
                Log.i(TAG, "item report request onResponse:::::: " + itemReportModel);
                if (requestId != latestRequestId) {
                    return;
                }
                isDataFetching = false;
                try {
                    // A null status or data throws here, and the catch below turns that into the
                    // internal error message.
                    if (itemReportModel.getStatus().equals("ok")) {
                        errorMessageModel.setSimple_message(null);
                        // Each total is the currency, then the value, with a leading space. For
                        // example, currency "USD" and value 12.5 give " USD 12.5".
                        grandTotalAmount = String.format(
                                " %s %s", itemReportModel.getData().getCurrency(),
                                String.valueOf(itemReportModel.getData().getBillGrandTotal()));
                        totalBillAmount = String.format(
                                " %s %s", itemReportModel.getData().getCurrency(),
                                String.valueOf(itemReportModel.getData().getBillTotalAmount()));
                        totalTaxAmount = String.format(
                                " %s %s", itemReportModel.getData().getCurrency(),
                                String.valueOf(itemReportModel.getData().getTotalTaxAmount()));
                        totalSettledAmount = String.format(
                                " %s %s", itemReportModel.getData().getCurrency(),
                                String.valueOf(itemReportModel.getData().getTotalSettlementAmount()));
                        totalCardSale = String.format(
                                " %s %s", itemReportModel.getData().getCurrency(),
                                String.valueOf(itemReportModel.getData().getTotalCardSale()));
                        totalCashSale = String.format(
                                " %s %s", itemReportModel.getData().getCurrency(),
                                String.valueOf(itemReportModel.getData().getTotalCashSale()));
                        totalOtherSale = String.format(
                                " %s %s", itemReportModel.getData().getCurrency(),
                                String.valueOf(itemReportModel.getData().getOtherSale()));


                        // While hidden, only the cached strings change. setUserVisibleHint writes
                        // them out on the next show.
                        if (isVisible) {
                            if (itemReportFromDate != null && itemReportToDate != null) {
                                reportdateTextView.setText(String.format(" %s-%s", itemReportFromDate, itemReportToDate));
                            }
                            billGrandTotalTextView.setText(grandTotalAmount);
                            reportBillAmountTextView.setText(totalBillAmount);
                            billTaxAmountTextView.setText(totalTaxAmount);
                            totalSettledAmountTextView.setText(totalSettledAmount);
                            reportCardSaleTextView.setText(totalCardSale);
                            reportCashSaleTextView.setText(totalCashSale);
                            reportOtherSaleTextView.setText(totalOtherSale);
                        }

                        // Example: a total of 120 rows gives page 1: 50 < 120 and page 2: 100 <
                        // 120 (more to load), then page 3: 150 >= 120 (stop).
                        isLoading = currentPage * PAGE_DATA_COUNT < itemReportModel.getData().getItemDataCount();
                        Log.i(TAG, "onResponse isLoading status: " + (currentPage * PAGE_DATA_COUNT < itemReportModel.getData().getItemDataCount()));
                        Log.i(TAG, "onResponse api data count: " + itemReportModel.getData().getProductSellsData());
                        Log.i(TAG, "onResponse data count: " + currentPage * PAGE_DATA_COUNT);
                        if (mItemReportAdapter != null) {
                            mItemReportAdapter.setLoading(isLoading);
                        }

                        // The first page replaces the rows and swaps the placeholder for the real
                        // adapter, which also ends a refresh.
                        if (isInitialDataLoading) {
                            itemReportInfoList.clear();
                            itemReportInfoList.addAll(itemReportModel.getData().getProductSellsData());
                            if (itemReportInfoList.isEmpty()) {
                                errorMessageModel.setSimple_message(null);
                            }
                            mRecyclerView.setAdapter(mItemReportAdapter);
                            isRefresh = false;
                            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                            if (!itemReportInfoList.isEmpty()) {
                                isInitialDataLoading = false;
                            }
                        } else {
                            // Later pages are appended to the shared list, and the adapter is told
                            // to redraw in place.
                            itemReportInfoList.addAll(itemReportModel.getData().getProductSellsData());
                            if (mItemReportAdapter != null) {
                                mItemReportAdapter.notifyDataSetChanged();
                            }
                        }

                        // With 120 rows, pages 1 and 2 advance currentPage to 2 and then 3. Page 3
                        // sets isLoading false and resets currentPage to 1.
                        if (!isLoading) {
                            currentPage = 1;
                        } else {
                            currentPage = currentPage + 1;
                        }

                    } else {
                        // A non-ok status shows the server's own message. On the first page the
                        // totals are blanked and the adapter replaces the placeholder so the
                        // message can be shown. On later pages the loaded rows are kept.
                        errorMessageModel.setSimple_message(itemReportModel.getMessages().getSimple_message());
                        if (isVisible && itemReportFromDate != null && itemReportToDate != null) {
                            reportdateTextView.setText(String.format(" %s-%s", itemReportFromDate, itemReportToDate));
                        }
                        if (isInitialDataLoading) {
                            resetInfoTextData();
                            mItemReportAdapter.setLoading(false);
                            if (mRecyclerView != null) {
                                mRecyclerView.setAdapter(mItemReportAdapter);
                            }
                        } else if (mItemReportAdapter != null) {
                            mItemReportAdapter.setLoading(isLoading);
                            mItemReportAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception exception) {
                    Log.e(TAG, "onResponse item report exception: ", exception);
                    errorMessageModel.setSimple_message("internal error occur");
                    if (isVisible && itemReportFromDate != null && itemReportToDate != null) {
                        reportdateTextView.setText(String.format(" %s-%s", itemReportFromDate, itemReportToDate));
                    }
                    if (isInitialDataLoading) {
                        resetInfoTextData();
                        mItemReportAdapter.setLoading(false);
                        if (mRecyclerView != null) {
                            mRecyclerView.setAdapter(mItemReportAdapter);
                        }
                    } else {
                        Log.i(TAG, "onResponse exception block isLoading status: ");
                        if (mItemReportAdapter != null) {
                            mItemReportAdapter.setLoading(isLoading);
                            mItemReportAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError requestError) {
                // The message is taken from the VolleyError before the stale-request check, which
                // then discards it for an outdated request.
                String errorMessage = VolleyErrorHelper.getMessage(requestError);
                if (requestId != latestRequestId) {
                    return;
                }
                isDataFetching = false;
                Log.e(TAG, "request onErrorResponse: " + errorMessage);
                Log.e(TAG, "onErrorResponse requestError: ", requestError);
                if (isVisible && itemReportFromDate != null && itemReportToDate != null) {
                    reportdateTextView.setText(String.format(" %s-%s", itemReportFromDate, itemReportToDate));
                }
                // Network or server errors on the first page blank the totals and put the real
                // adapter back with the message. Errors on later pages keep the rows and only
                // update the adapter's loading state and message.
                if (isInitialDataLoading) {
                    resetInfoTextData();
                    if (mRecyclerView != null) {
                        errorMessageModel.setSimple_message(errorMessage);
                        mRecyclerView.setAdapter(mItemReportAdapter);
                    }
                } else {
                    Log.i(TAG, "onErrorResponse isLoading status: " + isLoading);
                    errorMessageModel.setSimple_message(errorMessage);
                    if (mItemReportAdapter != null) {
                        mItemReportAdapter.setLoading(isLoading);
                        mItemReportAdapter.notifyDataSetChanged();
                    }
                }
            }
        }) {
            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }
        };

        // Caching is off so refresh and retry always reach the server. Each attempt waits up to 10
        // seconds, with Volley's default retry count and backoff.
        mRequestController.setShouldCache(false);
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        mRequestController.setRetryPolicy(policy);
        // Set just before enqueueing, so the scroll listener cannot start a parallel fetch.
        isDataFetching = true;
        mAppController.addToRequestQueue(mRequestController, "itemreport_request");
    }

    /**
     * Only the TextViews are blanked. The cached total strings keep their values, and
     * setUserVisibleHint can show them again.
     */
    private void resetInfoTextData() {
        billGrandTotalTextView.setText("");
        reportBillAmountTextView.setText("");
        billTaxAmountTextView.setText("");
        totalSettledAmountTextView.setText("");
        reportCardSaleTextView.setText("");
        reportCashSaleTextView.setText("");
        reportOtherSaleTextView.setText("");
    }

    @Override
    public void onSelectFromDateToDate(String fromDate, String toDate) {
        itemReportFromDate = fromDate;
        itemReportToDate = toDate;
        reportdateTextView.setText("");
        reportdateTextView.setText(String.format("%s-%s", itemReportFromDate, itemReportToDate));
        currentPage = 1;
        isInitialDataLoading = true;
        isLoading = false;
        isRefresh = false;
        itemReportInfoList.clear();
        fetchItemReport();
    }
}
