/*
 * Shows the items of one requisition and lets the user send it to the server. onCreate reads the
 * requisition parcelable, builds its validity range text and copies its items into a list.
 * initView fills the activity's requisition header, lists the items in a RecyclerView and turns
 * the activity's floating button into a send button with this fragment as its click listener. A
 * click runs sendRequisition, which builds a URL from stored preferences, shows a progress dialog
 * and queues a Volley request whose success and error handlers both hide the dialog and report the
 * outcome with a toast. initView and onClick use requisitionDetail without a null check, so the
 * requisitiondetail argument must be supplied.
 */
package com.alnotro.yottomanager.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.alnotro.yottomanager.adapter.RequisitionDetailAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.model.RequisitionItem;
import com.alnotro.yottomanager.model.RequisitionManageModel;
import com.alnotro.yottomanager.model.SendRequisitionResponseModel;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.List;

public class RequisitionDetailFragment extends Fragment implements View.OnClickListener {

    private View mView;
    private SharedPreferenceController mPreference;
    private final String TAG = this.getClass().getSimpleName();
    private RequisitionManageModel requisitionDetail;
    private String requisitionValidity;
    private List<RequisitionItem> requisitionProductList = new ArrayList<>();
    /**
     * The host must be a DashboardActivity, because onCreate casts getActivity() to it and its
     * progress dialog methods are used later.
     */
    private DashboardActivity mActivity;
    private AppController mAppController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so that onPrepareOptionsMenu below is called.
        setHasOptionsMenu(true);

        mActivity = ((DashboardActivity) getActivity());
        mPreference = SharedPreferenceController.getInstance(mActivity);

        mAppController = (AppController) mActivity.getApplication();

        Bundle bundle = getArguments();
        if (bundle!=null && bundle.containsKey("requisitiondetail")) {
            requisitionDetail = bundle.getParcelable("requisitiondetail");
        }

        if (requisitionDetail!=null) {
            // Each bound is trimmed by extractDate and has its hyphens turned into slashes, giving
            // "from - till"; a null bound shows as an empty string.
            requisitionValidity = String.format("%s - %s", extractDate(requisitionDetail.getValid_from()), extractDate(requisitionDetail.getValid_till()));
            // Clearing first makes the list hold exactly this requisition's items rather than
            // adding to earlier ones.
            requisitionProductList.clear();
            requisitionProductList.addAll(requisitionDetail.getRequisitionItems());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_requisition, container, false);
        initView();
        return mView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem refreshMenuItem = menu.findItem(R.id.action_Refresh);
        // Hides the refresh action while this detail screen is shown; the menu must contain that
        // item, or findItem returns null.
        refreshMenuItem.setVisible(false);
    }

    @Override
    public void onClick(View v) {
        // Only the floating button's id is handled; any other view does nothing.
        switch (v.getId()){
            case R.id.fab:
                sendRequisition(String.valueOf(requisitionDetail.getId()));
                break;
        }
    }

    private void initView(){
        LinearLayout requisitionHeaderLayout = mActivity.findViewById(R.id.requisitionHeaderLayout);
        LinearLayout inventoryHeaderLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        TextView reqNameTextView = requisitionHeaderLayout.findViewById(R.id.reqNameTextView);
        TextView reqIdTextView = requisitionHeaderLayout.findViewById(R.id.reqIdTextView);
        TextView reqValidityTextView = requisitionHeaderLayout.findViewById(R.id.reqValidityTextView);
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        RequisitionDetailAdapter adapter = new RequisitionDetailAdapter(requisitionProductList, getActivity());
        FloatingActionButton fab = mActivity.findViewById(R.id.fab);
        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);

        // Tabs are hidden because the detail view is a single page.
        tabLayout.setVisibility(View.GONE);
        fab.setImageResource(R.drawable.ic_reply);
        fab.show();
        // This replaces whatever listener the shared button had, so clicks now send this
        // requisition.
        fab.setOnClickListener(this);

        inventoryHeaderLayout.setVisibility(View.GONE);
        requisitionHeaderLayout.setVisibility(View.VISIBLE);
        reqNameTextView.setText(String.format(" %s", requisitionDetail.getName()));
        reqIdTextView.setText(String.format(" %s", String.valueOf(requisitionDetail.getId())));
        reqValidityTextView.setText(requisitionValidity);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Drops the last 15 characters. For example, a 25-character value keeps its first 10. Input
     * must be null, empty or at least 15 characters long, and null yields an empty string.
     */
    private String extractDate(String date) {
        String dateString = date;
        if (dateString != null && (dateString.length() > 0)) {
            dateString = dateString.substring(0, (dateString.length() - 15));
        }
        // Only a non-null value reaches reformatDate; null becomes an empty string.
        return dateString == null ? "" : reformatDate(dateString);
    }

    private String reformatDate(String date) {
        // replaceAll takes a regex, but "-" matches just a literal hyphen, so every hyphen becomes
        // a slash.
        return date.replaceAll("-", "/");
    }

    private void sendRequisition(final String requisitionId) {
        final String device_id = mPreference.getString("device_id");
        // The base URL comes from preferences; the builder below appends and encodes id and
        // device_id as query parameters.
        String url = mPreference.getString("url") + "store_requisitions/send_requisition.json" + "?";

        Uri baseUri = Uri.parse(url);
        Uri.Builder uriBuilder = baseUri.buildUpon();
        uriBuilder.appendQueryParameter("id", requisitionId);
        uriBuilder.appendQueryParameter("device_id", device_id);
        String reqUrl = uriBuilder.build().toString();

        // Shown before queueing; both the response and the error handlers hide it.
        mActivity.showProgressDialog();

        Log.i(TAG, "request url@@@@@@@: " + url);
        Log.i(TAG, "request url@@@@@@@: " + reqUrl);

        VolleyRequestController<SendRequisitionResponseModel> request = new VolleyRequestController<SendRequisitionResponseModel>(reqUrl, SendRequisitionResponseModel.class, new Response.Listener<SendRequisitionResponseModel>() {
            @Override
            public void onResponse(SendRequisitionResponseModel response) {
                mActivity.hideProgressDialog();
                SendRequisitionResponseModel sendRequisitionResponse = response;
                try {
                    Log.i(TAG, "onResponse request response: " + response);
                    // A null error field is taken as success; any non-null error shows a generic
                    // failure toast.
                    if (sendRequisitionResponse.getError()==null) {
                        Toast.makeText(mActivity, "requisition send successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mActivity, "oops!error occured", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onException: ", e);
                    Toast.makeText(mActivity, "internal error occur", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mActivity.hideProgressDialog();
                Log.e(TAG, "onErrorResponse: ", error);
                // The text from VolleyErrorHelper is shown to the user as the toast message.
                String errorMsg = VolleyErrorHelper.getMessage(error);
                Log.e(TAG, "request onErrorResponse: " + errorMsg);
                Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }) {
            // IMMEDIATE places this request ahead of lower-priority requests waiting in the queue.
            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }
        };
        // Caching is turned off so each send goes to the network; the retry policy uses Volley's
        // default timeout, retry count and backoff.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to volley request queue
        mAppController.addToRequestQueue(request, "sendrequisition_request");
        return;
    }
}
