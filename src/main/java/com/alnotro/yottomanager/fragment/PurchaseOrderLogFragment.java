/*
 * Shows a store's purchase-order log for a date range and lets the user open one entry in a detail
 * screen. onCreate reads the store from the arguments, and onCreateView runs initView before
 * fetchPurchaseOrderLog, because the fetch needs the date range and views that initView sets up.
 * The list and error model are shared by reference with PurchaseOrderLogAdapter: a fetch clears
 * the list, shows a progress adapter, and on response fills the list or sets the error message
 * before reattaching mAdapter. Both the date dialog (through onSelectFromDateToDate) and the retry
 * row end by calling fetchPurchaseOrderLog again.
 */
package com.alnotro.yottomanager.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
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
import com.alnotro.yottomanager.adapter.PurchaseOrderLogAdapter;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.FromDateToDateListener;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.PurchaseOrderLogData;
import com.alnotro.yottomanager.model.PurchaseOrderLogModel;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class PurchaseOrderLogFragment extends Fragment implements View.OnClickListener,FromDateToDateListener {
    private final String TAG = this.getClass().getSimpleName();
    private DashboardActivity mActivity;
    private SharedPreferenceController mPreference;
    private RecyclerView mRecyclerView;
    private TextView poLogDurationTextView;
    private PurchaseOrderLogAdapter mAdapter;
    private View mView;

    /**
     * The adapter is built on this same list instance, so the fetch refills it in place and needs
     * no new adapter.
     */
    private ArrayList<PurchaseOrderLogData> purchaseOrderList = new ArrayList<>();
    /**
     * Also held by the adapter: simple_message carries the text for a failed or empty result and
     * is set to null when the server answers ok with no rows.
     */
    private ApiMessage errorMessageModel = new ApiMessage();
    private AppController mAppController;
    private String storeName;
    private int storeId;
    /**
     * Both dates are "yyyy/MM/dd" strings that go straight into the query; initView sets them and
     * the date dialog replaces them.
     */
    private String fromDate;
    private String endDate;
    /**
     * The SystemClock.elapsedRealtime() value of the last accepted tap on the duration edit
     * button.
     */
    private long lastButtonClickTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast requires the host to be DashboardActivity, otherwise it throws
        // ClassCastException.
        mActivity = (DashboardActivity) getActivity();
        mAppController = (AppController) mActivity.getApplication();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        Bundle bundle = this.getArguments();
        // If "store_id" is absent, storeId keeps the int default 0, and that 0 is still sent as
        // the store_id query value.
        if (bundle != null && bundle.containsKey("store_id")) {
            storeId = bundle.getInt("store_id");
        }
        if (bundle != null && bundle.containsKey("store_name"))
            storeName = bundle.getString("store_name");

        Log.i(TAG, "onCreate PurchaseOrderManageFragment store id: " + String.valueOf(storeId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstance) {
        mView = inflater.inflate(R.layout.fragment_purchaseorder_log,
                container, false);
        // initView resets the range to the last month every time the view is created, so returning
        // from the back stack refetches that default range rather than a range chosen earlier.
        initView();
        fetchPurchaseOrderLog();
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mAdapter is created in initView during onCreateView, which runs before this method.
        if (mAdapter != null) {
            mAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(@NonNull View view, final int position) {

                    switch (view.getId()) {
                        case R.id.poLogDetailButton:
                            // position indexes purchaseOrderList directly, and a fetch in progress
                            // empties that list, so a click that arrives then is turned away here.
                            if (purchaseOrderList.isEmpty()) {
                                Toast.makeText(mActivity, "product list is empty", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            PurchaseOrderLogData purchaseOrderLogData = purchaseOrderList.get(position);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("PURCHASE_ORDERLOGDETAIL", purchaseOrderLogData);
                            // The detail screen gets the store id along with the chosen entry.
                            bundle.putInt("store_id", storeId);
                            PurchaseOrderLogDetailFragment purchaseOrderLogDetailFragment = new PurchaseOrderLogDetailFragment();
                            purchaseOrderLogDetailFragment.setArguments(bundle);
                            FragmentTransaction t = mActivity.getSupportFragmentManager().beginTransaction();
                            t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                            t.replace(R.id.dashboardMainContainer, purchaseOrderLogDetailFragment);
                            // Back returns here, which builds this fragment's view again and so
                            // triggers a new fetch.
                            t.addToBackStack("PO_LOG_FRAGMENT");
                            t.commit();
                            break;
                        case R.id.retryButton:
                            // Removing the adapter first clears the message row;
                            // fetchPurchaseOrderLog then installs the progress adapter.
                            mRecyclerView.setAdapter(null);
                            fetchPurchaseOrderLog();
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onPrepareOptionsMenu(@Nullable Menu menu) {
        super.onPrepareOptionsMenu(menu);
        //set visibility true for refresh icon
        MenuItem itemFind = menu.findItem(R.id.action_Refresh);
        itemFind.setVisible(true);
    }

    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.headerpoLogLogDurationEditButton:
                // ignore repeated taps within five seconds
                long elapsedSinceLastClick = SystemClock.elapsedRealtime() - lastButtonClickTime;
                if (elapsedSinceLastClick < 5000)
                    return;
                lastButtonClickTime = SystemClock.elapsedRealtime();

                DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();

                Bundle bundle=new Bundle();
                // The dialog receives the current range so it can start from it.
                bundle.putString("start_date",fromDate);
                bundle.putString("end_date",endDate);
                datePickerDialogFragment.setArguments(bundle);

                datePickerDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
                // With this fragment as target, the dialog can reach it through getTargetFragment;
                // this class implements FromDateToDateListener to take the chosen range.
                datePickerDialogFragment.setTargetFragment(this, 3);
                datePickerDialogFragment.show(getFragmentManager(), "FROM_TO_DATE_DIALOG_FRAGMENT");


                break;
        }
    }

    private void initView() {
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        // These headers belong to the activity layout, so this screen hides the other screens'
        // headers and shows its own.
        CoordinatorLayout extendedLayout = mActivity.findViewById(R.id.appBarExtendedView);
        LinearLayout inventoryHeaderLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        LinearLayout purchaseOrderHeaderLayout = mActivity.findViewById(R.id.purchaseOrderLogHeaderLayout);
        LinearLayout purchaseOrderLogDetailHeader = mActivity.findViewById(R.id.purchaseOrderLogDetailHeader);
        TextView poLogOutletNameTextView = purchaseOrderHeaderLayout.findViewById(R.id.headerpoLogOutletNameTextView);
        TextView poLogStoreNameTextView = purchaseOrderHeaderLayout.findViewById(R.id.headerpoLogStoreNameTextView);
        poLogDurationTextView = purchaseOrderHeaderLayout.findViewById(R.id.headerpoLogLogDurationTextView);
        ImageButton poLogDurationEditButton = purchaseOrderHeaderLayout.findViewById(R.id.headerpoLogLogDurationEditButton);

        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);
        FloatingActionButton fab = mActivity.findViewById(R.id.fab);
        mAdapter = new PurchaseOrderLogAdapter(purchaseOrderList, errorMessageModel);
        fab.hide();
        purchaseOrderLogDetailHeader.setVisibility(View.GONE);
        inventoryHeaderLayout.setVisibility(View.GONE);
        extendedLayout.setVisibility(View.VISIBLE);
        purchaseOrderHeaderLayout.setVisibility(View.VISIBLE);

        tabLayout.setVisibility(View.VISIBLE);
        // Calendar.add on MONTH clamps the day, so on the 31st of a month that follows a 30-day
        // month the start date becomes the 30th.
        fromDate = getDateBeforeAMonth();
        endDate = getCurrentDate();
       poLogOutletNameTextView.setText(String.format(" %s", mPreference.getString("unit_name")));
        poLogStoreNameTextView.setText(String.format(" %s", storeName != null ? storeName : ""));
        // The header has a leading space here, while onSelectFromDateToDate writes it without one.
        poLogDurationTextView.setText(String.format(" %s-%s", fromDate, endDate));
        poLogDurationEditButton.setOnClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void fetchPurchaseOrderLog() {
        // The locals take a copy of the range at call time for building the URL.
        final String fromDate = this.fromDate;
        final String toDate = this.endDate;
        String deviceId = mPreference.getString("device_id");
        String baseUrl = mPreference.getString("url");
        String requestUrl = baseUrl + "api/v2/stock_purchases?";
        Uri baseUri = Uri.parse(requestUrl);
        Uri.Builder uriBuilder = baseUri.buildUpon();
        // Uri.Builder percent-encodes each value, so the slashes in the dates are escaped in the
        // query.
        uriBuilder.appendQueryParameter("device_id", deviceId);
        uriBuilder.appendQueryParameter("store_id", String.valueOf(storeId));
        uriBuilder.appendQueryParameter("from_date", fromDate);
        uriBuilder.appendQueryParameter("to_date", toDate);
        requestUrl = uriBuilder.build().toString();
        Log.i(TAG, "requested url: " + requestUrl);
        // Clearing before sending means the shared list only ever holds the latest response, and
        // the progress adapter stands in until a callback reattaches mAdapter.
        purchaseOrderList.clear();
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
        }
        VolleyRequestController<PurchaseOrderLogModel> mRequest = new VolleyRequestController<PurchaseOrderLogModel>(requestUrl, PurchaseOrderLogModel.class,
                new Response.Listener<PurchaseOrderLogModel>() {
                    @Override
                    public void onResponse(PurchaseOrderLogModel response) {
                        Log.i(TAG, "onResponse existing purchase order: " + response);

                        try {
                            // A null status throws here and lands in the catch, which shows
                            // "internal error occur".
                            if (response.getStatus().equals("ok")) {
                                purchaseOrderList.addAll(response.getData());
                                if (!purchaseOrderList.isEmpty())
                                    Collections.sort(purchaseOrderList);
                                else
                                    errorMessageModel.setSimple_message(null);

                                Log.i(TAG, "onResponse purchase order list size: " + String.valueOf(purchaseOrderList.size()));
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                errorMessageModel.setSimple_message(response.getMessages().getSimple_message());
                                if (mRecyclerView != null) {
                                    mRecyclerView.setAdapter(mAdapter);
                                }
                            }

                        } catch (Exception e) {
                            Log.e(TAG, "onResponse: ", e);
                            errorMessageModel.setSimple_message("internal error occur");
                            if (mRecyclerView != null) {
                                mRecyclerView.setAdapter(mAdapter);
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMessage = VolleyErrorHelper.getMessage(error);
                Log.e(TAG, "request onErrorResponse: " + errorMessage);
                // The message is set only while the view exists, because without the view there is
                // no adapter to show it.
                if (mRecyclerView != null) {
                    errorMessageModel.setSimple_message(errorMessage);
                    mRecyclerView.setAdapter(mAdapter);
                }
            }
        }) {

            @NonNull
            @Override
            public Request.Priority getPriority() {
                // IMMEDIATE lets the queue dispatch this ahead of lower-priority requests.
                return Request.Priority.IMMEDIATE;
            }


        };
        // Caching is off so that each fetch reaches the server, and the retry policy uses a 5,000
        // ms timeout with Volley's default retry count and backoff.
        mRequest.setShouldCache(false);
        mRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mAppController.addToRequestQueue(mRequest, "POlog_request");
    }

    private String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // Locale.US keeps the digits in ASCII whatever the device locale is, so the server gets
        // the same format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return sdf.format(date);
    }

    /**
     * @return the date one month before today
     */
    private String getDateBeforeAMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return sdf.format(date);
    }

    @Override
    public void onSelectFromDateToDate(String fromDate, String toDate) {
        Log.i(TAG, "$$$$$$$$$$$$$$onSelectFromDateToDate from date: "+this.fromDate);
        Log.i(TAG, "@@@@@@@@@@@@@@@onSelectFromDateToDate to date: "+toDate);
        this.fromDate=fromDate;
        this.endDate=toDate;
        // The header takes the new range and then the list is reloaded with it.
        poLogDurationTextView.setText("");
        poLogDurationTextView.setText(String.format("%s-%s", this.fromDate, this.endDate));
        fetchPurchaseOrderLog();

    }
}
