/*
 * Lists a store's existing purchase orders fetched from the server and lets the user send one or
 * open its detail screen. onCreate reads the store id and name from the arguments, onCreateView
 * inflates the layout and builds the adapter over purchaseOrderList and errorMessageModel, and
 * onViewCreated routes the adapter's button clicks. Becoming visible triggers
 * fetchExitingPurchaseOrder, which clears the list, shows a progress adapter, and on reply fills
 * either the list or the error message before attaching the real adapter again. The isViewCreated
 * flag, set by visibility changes and by opening a detail, decides whether the progress adapter is
 * shown and the progress dialog hidden.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import com.alnotro.yottomanager.adapter.ManagePurchaseOrderAdapter;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.ExistingPurchaseOrderData;
import com.alnotro.yottomanager.model.ExistingPurchaseOrderModel;
import com.alnotro.yottomanager.model.SendPurchaseOrderResponse;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Must be hosted by a DashboardActivity, because onCreate casts the host activity and later code
 * calls its progress dialog methods and looks up its shared header views.
 */
public class PurchaseOrderManageFragment extends Fragment {

    private final String TAG = this.getClass().getSimpleName();
    private View mView;
    private SharedPreferenceController mPreference;
    private AppController mAppController;
    private RecyclerView mRecyclerView;
    private ManagePurchaseOrderAdapter mAdapter;
    private DashboardActivity mActivity;
    /**
     * The same list object is passed to the adapter's constructor; it is cleared and refilled in
     * place rather than replaced.
     */
    private ArrayList<ExistingPurchaseOrderData> purchaseOrderList = new ArrayList<>();
    /**
     * Passed to the adapter at construction, then mutated before the adapter is attached again, so
     * the message set on a failed fetch is the one current when the list is shown.
     */
    private ApiMessage errorMessageModel = new ApiMessage();
    /**
     * True only while the fragment is reported visible and no detail screen has been opened from
     * it.
     */
    private boolean isViewCreated;
    /**
     * Stays 0 when the arguments carry no "store_id", and that 0 is then sent as the store_id
     * query parameter.
     */
    private int storeId;
    private String storeName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast throws ClassCastException if the host is any other activity.
        mActivity = (DashboardActivity) getActivity();
        mAppController = (AppController) mActivity.getApplication();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("store_id")) {
            storeId = bundle.getInt("store_id");
        }
        // With no "store_name" argument storeName stays null, and initView then shows just a
        // single space in the store header.
        if (bundle != null && bundle.containsKey("store_name")) {
            storeName = bundle.getString("store_name");
        }
        Log.i(TAG, "onCreate PurchaseOrderManageFragment store id: " + storeId);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Called only because setHasOptionsMenu(true) was set in onCreate; it makes the refresh
        // action visible each time the menu is prepared.
        MenuItem item = menu.findItem(R.id.action_Refresh);
        item.setVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_manage_purchaseorder, container, false);
        // initView creates mAdapter here, before onViewCreated runs, which is why the click
        // listener there normally finds a non-null adapter.
        initView();
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible it refetches, so switching back to this tab
        // always reloads the orders.
        if (isVisibleToUser) {
            isViewCreated = true;
            fetchExitingPurchaseOrder();
        } else {
            isViewCreated = false;
        }
        Log.i(TAG, "setUserVisibleHint isviewcreated status: " + isViewCreated);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mAdapter != null) {
            // Positions from the adapter index directly into purchaseOrderList, so the adapter
            // must show rows in the list's own (sorted) order.
            mAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    switch (view.getId()) {
                        case R.id.retryButton:
                            fetchExitingPurchaseOrder();
                            break;
                        case R.id.sendPurchaseOrderButton:
                            // The order id is sent as a string query parameter; sending does not
                            // refetch or change the list.
                            String purchaseOrderId = String.valueOf(purchaseOrderList.get(position).getPurchaseOrderId());
                            sendPurchaseOrder(purchaseOrderId);
                            break;
                        case R.id.viewPurchaseOrderButton:
                            ExistingPurchaseOrderData existingPurchaseOrderDetail = purchaseOrderList.get(position);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("PURCHASE_ORDERDETAIL", existingPurchaseOrderDetail);
                            Fragment purchaseOrderManageDetailFragment = new PurchaseOrderManageDetailFragment();
                            purchaseOrderManageDetailFragment.setArguments(bundle);
                            FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
                            // Replacing the dashboard container and adding the transaction to the
                            // back stack under "PURCHASEORDERMANAGE" lets back navigation restore
                            // this list.
                            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                            transaction.replace(R.id.dashboardMainContainer, purchaseOrderManageDetailFragment);
                            transaction.addToBackStack("PURCHASEORDERMANAGE");
                            transaction.commit();
                            // Cleared so that a fetch still in flight neither hides the progress
                            // dialog nor puts the progress adapter back while the detail screen is
                            // shown.
                            isViewCreated = false;
                            break;
                    }
                }
            });
        }
    }

    private void initView() {
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        // These header, tab and fab views belong to the activity, not this layout, so each time
        // the view is built it reconfigures the shared app bar for the inventory-style header.
        CoordinatorLayout appbarCoordinatorLayout = mActivity.findViewById(R.id.appBarExtendedView);
        LinearLayout inventoryHeaderLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        LinearLayout purchaseOrderManageHeaderLayout = mActivity.findViewById(R.id.purchaseOrderManageHeaderLayout);
        TextView headerOutletNameTextView = inventoryHeaderLayout.findViewById(R.id.headerOutletNameTextView);
        TextView headerstoreNameTextView = inventoryHeaderLayout.findViewById(R.id.headerstoreNameTextView);
        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);
        FloatingActionButton fab = mActivity.findViewById(R.id.fab);
        // Built once per view creation; the recycler gets it only after a fetch finishes, as it
        // shows the progress adapter until then.
        mAdapter = new ManagePurchaseOrderAdapter(purchaseOrderList, mActivity, errorMessageModel);
        fab.hide();
        purchaseOrderManageHeaderLayout.setVisibility(View.GONE);
        inventoryHeaderLayout.setVisibility(View.VISIBLE);
        appbarCoordinatorLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        // The format adds a leading space, so an outlet name of "Main" is shown as " Main".
        headerOutletNameTextView.setText(String.format(" %s", mPreference.getString("unit_name")));
        headerstoreNameTextView.setText(String.format(" %s", storeName != null ? storeName : ""));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }


    public void fetchExitingPurchaseOrder() {
        String deviceId = mPreference.getString("device_id");
        // The base url comes from preferences; device_id and store_id are then appended by
        // Uri.Builder, which encodes their values.
        String purchase_order_url = mPreference.getString("url") + "api/v2/purchase_orders?";
        Uri uri = Uri.parse(purchase_order_url).buildUpon().build();
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("device_id", deviceId);
        builder.appendQueryParameter("store_id", String.valueOf(storeId));
        String requestedUrl = builder.build().toString();

        Log.i(TAG, "requested url: " + requestedUrl);
        // Emptied before the request so that the reply's data is appended to an empty list rather
        // than to the previous results.
        purchaseOrderList.clear();
        // The spinner adapter replaces the list only while the fragment is visible; otherwise the
        // recycler keeps its old adapter until the reply arrives.
        if (isViewCreated && mRecyclerView != null) {
            mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
        }
        VolleyRequestController<ExistingPurchaseOrderModel> existingPurchaseOrderRequest = new VolleyRequestController<ExistingPurchaseOrderModel>(requestedUrl,
                ExistingPurchaseOrderModel.class,
                new Response.Listener<ExistingPurchaseOrderModel>() {
                    @Override
                    public void onResponse(ExistingPurchaseOrderModel response) {
                        if (isViewCreated) {
                            mActivity.hideProgressDialog();
                        }
                        Log.i(TAG, "onResponse existing purchase order: " + response);
                        try {
                            // A null status makes equals throw, and so does a null data list in
                            // addAll; both land in the catch and show the "internal error occur"
                            // message.
                            if ((response.getStatus()).equals("ok")) {
                                purchaseOrderList.addAll(response.getData());
                                if (!purchaseOrderList.isEmpty()) {
                                    // Requires ExistingPurchaseOrderData to be Comparable; the
                                    // sorted order is the one the click positions rely on.
                                    Collections.sort(purchaseOrderList);
                                } else {
                                    // A null message with an empty list is how an empty but
                                    // successful reply is passed to the adapter.
                                    errorMessageModel.setSimple_message(null);
                                }
                                Log.i(TAG, "onResponse purchase order list size: " + purchaseOrderList.size());
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                // A non-"ok" status keeps the list empty and shows the server's
                                // simple message instead.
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


                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorMessage = VolleyErrorHelper.getMessage(error);
                        Log.e(TAG, "request onErrorResponse: " + errorMessage);
                        // The error text is stored and shown only when a recycler exists;
                        // otherwise the failure is just logged.
                        if (mRecyclerView != null) {
                            errorMessageModel.setSimple_message(errorMessage);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }
                }) {
            @Override
            public Request.Priority getPriority() {
                // Volley's queue orders waiting requests by priority, so this request is
                // dispatched ahead of lower-priority ones.
                return Request.Priority.IMMEDIATE;
            }
        };

        // Without caching, every refresh goes to the network instead of being answered from
        // Volley's cache.
        existingPurchaseOrderRequest.setShouldCache(false);
        // A 5000 ms first timeout with the default retry count and backoff multiplier; Volley
        // lengthens the timeout on each retry by the multiplier.
        existingPurchaseOrderRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag lets the application controller identify this request in its queue.
        mAppController.addToRequestQueue(existingPurchaseOrderRequest, "existingPO_request");
    }

    private void sendPurchaseOrder(String purchaseOrderId) {
        String deviceId = mPreference.getString("device_id");
        // Uses a different path from the fetch and passes the order id as the "id" query
        // parameter.
        String request_url = mPreference.getString("url") + "purchase_orders/send_purchase_order.json?";

        Uri uri = Uri.parse(request_url).buildUpon().build();
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("device_id", deviceId);
        builder.appendQueryParameter("id", purchaseOrderId);
        String requestedUrl = builder.build().toString();
        Log.i(TAG, "requested url: " + requestedUrl);
        // Shown before queueing; both the success and the error listener hide it, so every
        // completed request dismisses it.
        mActivity.showProgressDialog();
        // Logs the base url without its query parameters, unlike the full requestedUrl logged just
        // above.
        Log.i(TAG, "sendPurchaseOrder url: " + request_url);

        VolleyRequestController<SendPurchaseOrderResponse> sendPurchaseOrderRequest = new VolleyRequestController<SendPurchaseOrderResponse>(requestedUrl,
                SendPurchaseOrderResponse.class,
                new Response.Listener<SendPurchaseOrderResponse>() {
                    @Override
                    public void onResponse(SendPurchaseOrderResponse response) {
                        mActivity.hideProgressDialog();
                        try {
                            Log.i(TAG, "onResponse audit update response: " + response);
                            // A null status shows the success toast; any non-null status shows the
                            // error toast.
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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mActivity.hideProgressDialog();
                        String errorMessage = VolleyErrorHelper.getMessage(error);
                        Log.e(TAG, "request onErrorResponse: " + errorMessage);
                        // The message built by VolleyErrorHelper from the Volley error is shown to
                        // the user as is.
                        Toast.makeText(mActivity, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public Request.Priority getPriority() {
                return Request.Priority.IMMEDIATE;
            }
        };

        sendPurchaseOrderRequest.setShouldCache(false);
        // Uses Volley's default timeout, unlike the fixed 5000 ms used when fetching the list.
        sendPurchaseOrderRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mAppController.addToRequestQueue(sendPurchaseOrderRequest, "sendPurchaseOrder_request");
    }

}
