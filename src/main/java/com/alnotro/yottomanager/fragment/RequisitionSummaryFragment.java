/*
 * Shows a store's requisition summary for one date and lets each product row expand into that
 * product's detail list. The arguments give the store id and name. Preferences give the server
 * base url, device id, user email and unit name. onCreateView builds the views and fetches the
 * summary for today; the calendar button, the refresh menu item and the adapter's retry each
 * refetch it with the last chosen date. Expanding a row fetches that product's details into the
 * RecyclerView held in the row button's tag. Both kinds of request write their outcome into one
 * ApiMessage object that the summary adapter and each detail adapter are given.
 */
package com.alnotro.yottomanager.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.adapter.RequisitionSummaryAdapter;
import com.alnotro.yottomanager.adapter.RequisitionSummaryDetailAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.RequisitionSummaryData;
import com.alnotro.yottomanager.model.RequisitionSummaryDetailData;
import com.alnotro.yottomanager.model.RequisitionSummaryDetailModel;
import com.alnotro.yottomanager.model.RequisitionSummaryModel;
import com.alnotro.yottomanager.storage.SharedPreferenceController;
import com.alnotro.yottomanager.util.AnimationUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RequisitionSummaryFragment extends Fragment implements View.OnClickListener {

    private final String TAG = this.getClass().getSimpleName();

    //views
    private View mView;
    private RecyclerView mRecyclerView;
    private FloatingActionButton fab;
    private AppController mAppController;

    /**
     * Backing list for mAdapter, which keeps this same reference, so the list is cleared before
     * each summary fetch and refilled from the response rather than replaced.
     */
    private List<RequisitionSummaryData> requisitionSummaryDataList = new ArrayList<RequisitionSummaryData>();
    private RequisitionSummaryAdapter mAdapter;
    private SharedPreferenceController mPreference;
    /**
     * Most recent summary request, kept only so the next summary fetch can cancel it; detail
     * requests are not tracked here.
     */
    private VolleyRequestController<RequisitionSummaryModel> summaryRequest;

    /**
     * Stays 0 when the arguments carry no "store_id", and is then sent as store_id=0.
     */
    private int storeId;
    private String storeName;
    /**
     * Date sent with both requests in yyyy/MM/dd form. It is set to today in initView and replaced
     * when a day is picked in the calendar dialog.
     */
    private String summaryRequisitionDate;
    /**
     * One message object handed to the summary adapter and to every detail adapter; each response
     * callback overwrites its simple message, so the last callback to run sets the text all of
     * them hold.
     */
    private ApiMessage errorMessageModel = new ApiMessage();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the host does not route menu selections, including the refresh item, to
        // onOptionsItemSelected.
        setHasOptionsMenu(true);

        mPreference = SharedPreferenceController.getInstance(getActivity());
        // Cast to AppController to reach its request queue, which both fetch methods use.
        mAppController = (AppController)getActivity().getApplication();

        //get bundle data for store id and store name
        Bundle bundle = this.getArguments();
        // Each key is checked on its own, so a missing name leaves storeName null while the id can
        // still be read.
        if(bundle != null && bundle.containsKey("store_id")){
            storeId = bundle.getInt("store_id");
        }

        if(bundle != null && bundle.containsKey("store_name")){
            storeName = bundle.getString("store_name");
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The FAB belongs to the activity, so it is looked up again and rebound each time this
        // page turns visible; getActivity() can be null when the hint arrives before attachment.
        if (isVisibleToUser && getActivity() !=null) {
            fab = getActivity().findViewById(R.id.fab);
            fab.setImageResource(R.drawable.ic_calendar);
            // hide() followed by show() leaves the button shown whatever state it was in before.
            fab.hide();
            fab.show();
            // From here on, FAB clicks reach onClick below, which opens the calendar dialog.
            fab.setOnClickListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_summaryrequisition, container, false);
        // initView must come first: it creates mAdapter, gives mRecyclerView its layout manager
        // and sets the date the request sends.
        initView();

        fetchSummaryRequisition();
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mAdapter is created in initView during onCreateView, which runs before this, so the
        // click listener is attached on each view creation.
        if(mAdapter != null){
            mAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {

                    // The empty list's retry reloads the summary.
                    if (view.getId() == R.id.retryButton) fetchSummaryRequisition();
                    // The list is empty while an error or empty row is shown, so a detail click is
                    // ignored then; otherwise position indexes the product.
                    if(view.getId() == R.id.summaryReqDetailButton && !requisitionSummaryDataList.isEmpty()){
                        final int product_id = requisitionSummaryDataList.get(position).getProduct_id();
                        // The row's button carries its detail RecyclerView as its tag, so the
                        // click needs no lookup through the row layout.
                        final RecyclerView detailRecyclerview = (RecyclerView)view.getTag();
                        final Button retryButton = (Button)view;

                        // The detail list's visibility is the toggle state: GONE means collapsed,
                        // so this click expands it.
                        if(detailRecyclerview.getVisibility() == View.GONE){
                            detailRecyclerview.setVisibility(View.VISIBLE);
                            //expand recyclerview controller
                            AnimationUtil.expand(detailRecyclerview);
                            retryButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(),
                                    R.drawable.ic_closelist), null);
                            // Details are fetched on every expand and not kept, so reopening a row
                            // reloads them for the current date.
                            fetchSummaryDetailRequisition(product_id, detailRecyclerview);
                        }else {
                            //collapse recyclerview controller
                            AnimationUtil.collapse(detailRecyclerview);
                            retryButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(),
                                    R.drawable.ic_openlist), null);

                        }
                        Log.i(TAG, "onItemClicked adapter recyclerview: "+detailRecyclerview);
                    }
                }
            });
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Refresh reuses the last chosen date; super's result is returned, so the selection is not
        // reported as handled here.
        if (id == R.id.action_Refresh) {
            fetchSummaryRequisition();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.fab){

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
            LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent because the dialog supplies its own container through
            // setView.
            View dialogueView = inflater.inflate(R.layout.dialog_calenderview, null);

            MaterialCalendarView calendarView = dialogueView.findViewById(R.id.calendarView);

            dialogBuilder.setView(dialogueView);
            dialogBuilder.setTitle("SELECT TENTATIVE DATE");

            final AlertDialog mAlertDialog = dialogBuilder.create();
            mAlertDialog.show();

            // Selecting any day both closes the dialog and reloads, so there is no separate
            // confirm step.
            calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {
                    //set date format
                    SimpleDateFormat eventDate = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
                    // Same pattern and locale as getCurrentDate, so picked and default dates reach
                    // the server in the same form.
                    summaryRequisitionDate = eventDate.format(calendarDay.getDate());
                    mAlertDialog.dismiss();
                    fetchSummaryRequisition();
                }
            });


        }
    }

    /*
     ------------------------------------------------------------------------------------------------------------------------
     The private method section
     ------------------------------------------------------------------------------------------------------------------------
    */


    private void initView(){

        // These views live in the activity's layout, not this fragment's; if the host lacks any of
        // them, the calls on them below throw.
        CoordinatorLayout collapsibleToolbar = getActivity().findViewById(R.id.appBarExtendedView);

        LinearLayout inventoryHeaderLayout  = getActivity().findViewById(R.id.inventoryHeaderLayout);

        TextView outLetNameTV = inventoryHeaderLayout.findViewById(R.id.headerOutletNameTextView);

        TextView storeNameTV = inventoryHeaderLayout.findViewById(R.id.headerstoreNameTextView);

        mRecyclerView = mView.findViewById(R.id.recyclerView);

        TabLayout mTabLayout = getActivity().findViewById(R.id.tabLayout);

        // The adapter receives the list and message object by reference, so later clear/addAll
        // calls and message updates show through it once it is set on the RecyclerView.
        mAdapter = new RequisitionSummaryAdapter(requisitionSummaryDataList, getActivity(), errorMessageModel);

        fab = getActivity().findViewById(R.id.fab);

        // Because this runs on each view creation, a recreated view fetches for today and any
        // earlier pick is dropped.
        summaryRequisitionDate = getCurrentDate();

        //show tab layout
        mTabLayout.setVisibility(View.VISIBLE);

        //show collapsible toolbar
        collapsibleToolbar.setVisibility(View.VISIBLE);

        //set header view
        inventoryHeaderLayout.setVisibility(View.VISIBLE);
        storeNameTV.setVisibility(View.VISIBLE);

        //for fixing recyclerview
        mRecyclerView.setHasFixedSize(true);
        // The layout manager is set once here; the fetches only swap adapters.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // If "store_name" was not passed, storeName is null and the header shows an empty name.
        outLetNameTV.setText(String.format(" %s",mPreference.getString("unit_name")));
        storeNameTV.setText(String.format(" %s",storeName != null ? storeName : ""));
    }

    /**
     * Cancels the previous summary request, empties the list, shows a progress adapter, then
     * queues a GET whose callbacks all end by putting mAdapter back on mRecyclerView, whatever the
     * outcome.
     */
    private void fetchSummaryRequisition(){
        final String deviceId = mPreference.getString("device_id");
        String storeId_ = String.valueOf(this.storeId);
        // The path is joined straight onto the stored base url, so the base needs its trailing
        // slash.
        String apiUrl = mPreference.getString("url")+"api/v2/store_requisitions/summary_requisition";

        final Uri.Builder builder = Uri.parse(apiUrl).buildUpon();

        // appendQueryParameter encodes each value, so the slashes in the date go out as %2F.
        builder.appendQueryParameter("store_id", storeId_);
        builder.appendQueryParameter("device_id", deviceId);
        builder.appendQueryParameter("requisitions_date", summaryRequisitionDate);
        builder.appendQueryParameter("email",mPreference.getString("USERID"));

        String url = builder.build().toString();

        //drop the previous summary request so its response is never delivered
        if (summaryRequest != null) {
            summaryRequest.cancel();
        }

        //clear the list data
        requisitionSummaryDataList.clear();

        //adding progress bar to the recycle view
        if (mRecyclerView != null) {
            // A progress adapter stands in until a callback puts mAdapter back; the null check
            // covers a refresh before initView has set mRecyclerView.
            mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
        }

        // Logs only the base url, without the query string that holds the device id and email.
        Log.i(TAG, "fetchRequisition url: " + apiUrl);

        VolleyRequestController<RequisitionSummaryModel> volleyRequestController = new VolleyRequestController<>(url,
                RequisitionSummaryModel.class, new Response.Listener<RequisitionSummaryModel>() {
            @Override
            public void onResponse(RequisitionSummaryModel requisitionFetchResponseModel) {
                try {
                    Log.i(TAG, "onResponse requisition fetch response: " + requisitionFetchResponseModel);

                    // A null status or null data throws NullPointerException here or in addAll and
                    // lands in the catch below with the fixed internal-error text.
                    if (requisitionFetchResponseModel.getStatus().equals("ok")) {
                        requisitionSummaryDataList.addAll(requisitionFetchResponseModel.getData());
                        // On an empty success the message is cleared, so no text from an earlier
                        // failure remains.
                        if(requisitionSummaryDataList.isEmpty()){
                            errorMessageModel.setSimple_message(null);
                        }
                        mRecyclerView.setAdapter(mAdapter);
                    }else {
                        // On a non-ok status the list stays empty from the clear above, and the
                        // server's message is stored for the adapter.
                        errorMessageModel.setSimple_message(requisitionFetchResponseModel.getMessages().getSimple_message());
                        mRecyclerView.setAdapter(mAdapter);
                    }
                }
                catch (Exception e){
                    Log.e(TAG, "onException: ",e );
                    errorMessageModel.setSimple_message("internal error occur");
                    mRecyclerView.setAdapter(mAdapter);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // VolleyErrorHelper turns the VolleyError into the text stored for display.
                String errorMessage = VolleyErrorHelper.getMessage(volleyError);
                Log.e(TAG, "request onErrorResponse: " + errorMessage);
                errorMessageModel.setSimple_message(errorMessage);
                mRecyclerView.setAdapter(mAdapter);

            }
        }) {
            @Override
            public Request.Priority getPriority() {
                // Volley's queue takes higher-priority requests first, so IMMEDIATE puts this
                // ahead of lower-priority ones waiting.
                return Request.Priority.IMMEDIATE;
            }
        };
        // Stored before queuing so the next fetch can cancel this one.
        summaryRequest = volleyRequestController;
        // Caching is off so each refresh or date change reaches the server.
        volleyRequestController.setShouldCache(false);

        // 5000 ms first timeout; with Volley's default of one retry and multiplier 1, the retry
        // waits 10000 ms.
        volleyRequestController.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to volley request queue
        mAppController.addToRequestQueue(volleyRequestController,"summaryrequisition_request");
    }


    /**
     * Loads one product's details into the given row's RecyclerView. Unlike the summary fetch,
     * these calls are never cancelled, so two quick expands of one row can both complete and the
     * later callback's adapter is the one left in place.
     */
    private void fetchSummaryDetailRequisition(int product_id, final RecyclerView recyclerView){
        final String deviceId = mPreference.getString("device_id");
        String storeId_ = String.valueOf(this.storeId);
        String apiUrl = mPreference.getString("url")+"api/v2/store_requisitions/get_summary_details";

        final Uri.Builder builder = Uri.parse(apiUrl).buildUpon();

        builder.appendQueryParameter("store_id", storeId_);
        builder.appendQueryParameter("device_id", deviceId);
        // The detail endpoint names its date parameter rq_date, while the summary endpoint uses
        // requisitions_date.
        builder.appendQueryParameter("rq_date", summaryRequisitionDate);
        builder.appendQueryParameter("product_id", String.valueOf(product_id));
        builder.appendQueryParameter("email",mPreference.getString("USERID"));

        String url = builder.build().toString();

        Log.i(TAG, "fetchSummaryDetailRequisition product id: "+product_id);

        //each request fills its own list and adapter, so open rows never share data
        final List<RequisitionSummaryDetailData> detailList = new ArrayList<RequisitionSummaryDetailData>();
        final RequisitionSummaryDetailAdapter detailAdapter = new RequisitionSummaryDetailAdapter(detailList, errorMessageModel);
        // Retry from the detail list repeats this call for the same product and row, building a
        // fresh list and adapter.
        detailAdapter.setmOnItemClickListener((retry, row) -> fetchSummaryDetailRequisition(product_id, recyclerView));

        //adding progress bar to the recycle view
        if (recyclerView != null) {
            // Only the given row's list shows the progress indicator. Any other open row keeps
            // its own detail list.
            recyclerView.setAdapter(new RecyclerProgressBarAdapter());
        }

        Log.i(TAG, "fetchRequisition url: " + apiUrl);

        VolleyRequestController<RequisitionSummaryDetailModel> summaryDetailRequisitionController = new
                                                    VolleyRequestController<>(url, RequisitionSummaryDetailModel.class,
                                        new Response.Listener<RequisitionSummaryDetailModel>() {
            @Override
            public void onResponse(RequisitionSummaryDetailModel requisitionFetchResponseModel) {
                try {
                    Log.i(TAG, "onResponse requisition fetch response: " + requisitionFetchResponseModel);

                    if (requisitionFetchResponseModel.getStatus().equals("ok")) {
                        // detailList is new for this call, so addAll never mixes in rows from an
                        // earlier expand.
                        detailList.addAll(requisitionFetchResponseModel.getData());
                        if(detailList.isEmpty()){
                            // errorMessageModel is the same object the summary adapter holds, so a
                            // detail outcome also changes the message the summary adapter was
                            // given.
                            errorMessageModel.setSimple_message(null);
                        }
                        // detailAdapter is the one created for this request.
                        recyclerView.setAdapter(detailAdapter);
                    }else {
                        errorMessageModel.setSimple_message(requisitionFetchResponseModel.getMessages().getSimple_message());
                        recyclerView.setAdapter(detailAdapter);
                    }
                }
                catch (Exception e){
                    Log.e(TAG, "onException: ",e );
                    errorMessageModel.setSimple_message("internal error occur");
                    recyclerView.setAdapter(detailAdapter);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String errorMessage = VolleyErrorHelper.getMessage(volleyError);
                Log.e(TAG, "request onErrorResponse: " + errorMessage);
                errorMessageModel.setSimple_message(errorMessage);
                recyclerView.setAdapter(detailAdapter);

            }
        }) {
            @Override
            public Request.Priority getPriority() {
                return Request.Priority.IMMEDIATE;
            }
        };
        summaryDetailRequisitionController.setShouldCache(false);

        // Uses Volley's default timeout of 2500 ms, shorter than the 5000 ms given to the summary
        // request.
        summaryDetailRequisitionController.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to volley request queue
        mAppController.addToRequestQueue(summaryDetailRequisitionController,"summarydetailrequisition_request");
    }

    /**
     * Uses the device's default time zone, with ASCII digits.
     */
    private String getCurrentDate(){
        //get local date at current time
        Calendar currentDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return formatter.format(currentDate.getTime());
    }

}
