/*
 * Shows the items of one existing purchase order passed in as a Parcelable and lets the user send
 * that order to the server. onCreate copies the order's items into purchaseOrderProductList, which
 * initView gives to ManagePurchaseOrderDetailAdapter. initView also fills the activity's header
 * from the order and decides whether the shared FAB appears. onViewCreated connects row clicks
 * that fill a nested product-meta list, and a FAB tap calls sendPurchaseOrder, which shows the
 * activity's progress dialog until the request returns.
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

import androidx.annotation.NonNull;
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
import com.alnotro.yottomanager.adapter.ManagePOProductMetaAdapter;
import com.alnotro.yottomanager.adapter.ManagePurchaseOrderDetailAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ExistingPurchaseOrderData;
import com.alnotro.yottomanager.model.PurchaseOrderItem;
import com.alnotro.yottomanager.model.SendPurchaseOrderResponse;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PurchaseOrderManageDetailFragment extends Fragment implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();
    private DashboardActivity mActivity;
    private SharedPreferenceController mPreference;
    private ManagePurchaseOrderDetailAdapter mAdapter;
    private View mView;
    private AppController mAppController;
    /**
     * Comes from the "PURCHASE_ORDERDETAIL" argument; initView and onClick dereference it, so the
     * argument must be present.
     */
    private ExistingPurchaseOrderData purchaseOrderDetail;
    /**
     * A copy of the order's items made in onCreate, and the list the adapter renders and row
     * clicks index into.
     */
    private List<PurchaseOrderItem> purchaseOrderProductList = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        mAppController = (AppController) mActivity.getApplication();
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("PURCHASE_ORDERDETAIL")) {
            purchaseOrderDetail = bundle.getParcelable("PURCHASE_ORDERDETAIL");
        }

        if (purchaseOrderDetail != null) {
            // Clearing first keeps the items from appearing twice when onCreate runs again on the
            // same instance.
            purchaseOrderProductList.clear();
            purchaseOrderProductList.addAll(purchaseOrderDetail.getPurchaseOrderItems());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstance) {
        mView = inflater.inflate(R.layout.fragment_manage_purchaseorder,
                container, false);
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mAdapter is created in initView during onCreateView, which runs before this method.
        if (mAdapter != null) {
            mAdapter.setmListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(@NonNull View view, int position) {

                    switch (view.getId()) {
                        case R.id.managePOMetaDetailButton:
                            PurchaseOrderItem item = purchaseOrderProductList.get(position);
                            // The clicked view carries its row's nested RecyclerView under
                            // tag_recycler, and each click installs a new meta adapter built from
                            // that item's meta descriptions and basic unit.
                            RecyclerView productMetaRecyclerView = (RecyclerView) view.getTag(R.id.tag_recycler);
                            ManagePOProductMetaAdapter metaAdapter = new ManagePOProductMetaAdapter(item.getProductMetaDescriptions(), item.getPurchaseOrderBasicUnit());
                            productMetaRecyclerView.setAdapter(metaAdapter);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onPrepareOptionsMenu(@Nullable Menu menu) {
        super.onPrepareOptionsMenu(menu);
        //hide the refresh icon
        MenuItem itemFind = menu.findItem(R.id.action_Refresh);
        // The refresh item comes from the activity's menu, and this screen keeps it hidden.
        itemFind.setVisible(false);
    }

    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.fab:
                // Only the activity's FAB is given this listener, in initView, so this is the one
                // path that sends the order.
                sendPurchaseOrder(String.valueOf(purchaseOrderDetail.getPurchaseOrderId()));
                break;
        }
    }

    private void initView() {
        LinearLayout purchaseOrderManageHeaderLayout = mActivity.findViewById(R.id.purchaseOrderManageHeaderLayout);
        LinearLayout inventoryHeaderLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        TextView POName = mActivity.findViewById(R.id.PONameTextView);
        TextView POReceiver = mActivity.findViewById(R.id.POReceiverTextView);
        TextView poIdTextView = mActivity.findViewById(R.id.POIdTextView);
        TextView poIdStaticTextView = mActivity.findViewById(R.id.POIdStaticTextView);


        RecyclerView mRecyclerView = mView.findViewById(R.id.recyclerView);
        FloatingActionButton fab = mActivity.findViewById(R.id.fab);
        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);
        mAdapter = new ManagePurchaseOrderDetailAdapter(mActivity, purchaseOrderProductList);
        poIdStaticTextView.setText("PurchaseOrder Id :");
        tabLayout.setVisibility(View.GONE);
        // It stays null if reading the preference throws, and the check below then treats it the
        // same as having no restriction.
        Set<String> capabilityValue = null;
        try {
            capabilityValue = mPreference.getStringSet("PURCHASEORDER_CAPABILITYKEY");
        } catch (Exception e) {
            Log.e(TAG, "initView treeset value of capability: ", e);
        }

        // The FAB shows unless the capability set contains the exact string "cannot
        // :send_purchase_order", so a null or empty set also shows it.
        if (capabilityValue == null || capabilityValue.isEmpty() || !(capabilityValue.contains("cannot :send_purchase_order"))) {
            fab.setImageResource(R.drawable.ic_reply);
            fab.show();
        } else {
            fab.hide();
        }
        // The listener is set even when the FAB is hidden, which does not matter because a hidden
        // FAB gets no taps.
        fab.setOnClickListener(this);
        inventoryHeaderLayout.setVisibility(View.GONE);
        purchaseOrderManageHeaderLayout.setVisibility(View.VISIBLE);

        // Each value has a leading space so it sits apart from the static label in the header.
        POName.setText(String.format(" %s", purchaseOrderDetail.getPurchaseOrderName()));
        POReceiver.setText(String.format(" %s", purchaseOrderDetail.getVendorName()));
        poIdTextView.setText(String.format(" %s", String.valueOf(purchaseOrderDetail.getPurchaseOrderId())));
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * @param purchaseOrderId id of the purchase order to send
     */
    private void sendPurchaseOrder(String purchaseOrderId) {
        String deviceId = mPreference.getString("device_id");
        String baseUrl = mPreference.getString("url");
        final String sendPurchaseOrderRequestUrl = baseUrl + "purchase_orders/send_purchase_order.json?";
        Uri baseUri = Uri.parse(sendPurchaseOrderRequestUrl);
        Uri.Builder uriBuilder = baseUri.buildUpon();
        uriBuilder.appendQueryParameter("device_id", deviceId);
        uriBuilder.appendQueryParameter("id", purchaseOrderId);
        String requestUrl = uriBuilder.build().toString();
        Log.i(TAG, "requested url: " + requestUrl);
        // The progress dialog must be hidden in both callbacks below, otherwise it stays on
        // screen.
        mActivity.showProgressDialog();
        VolleyRequestController<SendPurchaseOrderResponse> mRequest = new VolleyRequestController<SendPurchaseOrderResponse>(requestUrl, SendPurchaseOrderResponse.class,
                new Response.Listener<SendPurchaseOrderResponse>() {
                    @Override
                    public void onResponse(SendPurchaseOrderResponse response) {
                        mActivity.hideProgressDialog();
                        Log.i(TAG, "onResponse request url@@@@@@@: " + sendPurchaseOrderRequestUrl);
                        try {
                            Log.i(TAG, "onResponse audit update response: " + response);

                            // A null status counts as success, and any non-null status, whatever
                            // its value, shows the error toast.
                            if (response.getStatus() == null) {
                                Toast.makeText(mActivity, "Purchase Order Sent Successfully", Toast.LENGTH_SHORT).show();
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
                String errorMessage = VolleyErrorHelper.getMessage(error);
                Log.e(TAG, "request onErrorResponse: " + errorMessage);
                // The application context lets the toast be shown without depending on the
                // activity window.
                Toast.makeText(mActivity.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        }) {

            @NonNull
            @Override
            public Request.Priority getPriority() {
                return Request.Priority.IMMEDIATE;
            }

        };
        mRequest.setShouldCache(false);
        // This send uses Volley's default timeout, retry count and backoff, with no fixed timeout
        // of its own.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes onto the app-wide queue under its own tag.
        mAppController.addToRequestQueue(mRequest, "sendPurchaseOrder_request");
    }
}
