/*
 * Shows the purchase orders awaiting receipt for one store in a RecyclerView, loaded by an HTTP
 * GET through Volley, and opens a detail screen for the order the user picks. onCreate reads the
 * store id and name from the arguments and caches the host activity, preferences and application
 * controller, which the fetch later depends on. onCreateView inflates the layout, and initView
 * builds the adapter over the shared order list and error model. Each time the fragment becomes
 * visible, setUserVisibleHint starts a fetch. The response callbacks refill the list or set the
 * error message, then reattach the adapter.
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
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
import com.alnotro.yottomanager.adapter.ReceivePurchaseOrderAdapter;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.PurchaseOrderReceiveData;
import com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct;
import com.alnotro.yottomanager.model.PurchaseOrderReceiveResponse;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;

public class PurchaseOrderReceiveFragment extends Fragment {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Holds references to purchaseOrderList and errorMessageModel, so changing those objects and
     * reattaching the adapter changes what is displayed.
     */
    private ReceivePurchaseOrderAdapter mAdapter;
    private RecyclerView mRecyclerView;

    private SharedPreferenceController mPreference;
    private AppController mAppController;
    private DashboardActivity mActivity;
    private View   mView;

    private int storeId;
    private String storeName;

    /**
     * True while the fragment is reported visible; it decides whether a fetch first swaps in the
     * progress adapter, and it is cleared when the detail screen opens.
     */
    private boolean isViewCreated;//inner recyclerview

    /**
     * Shared with the adapter; emptied at the start of every fetch and refilled only when the
     * response status is ok.
     */
    private ArrayList<PurchaseOrderReceiveData> purchaseOrderList = new ArrayList<>();

    /**
     * Shared with the adapter; every failure path writes its message here before the adapter is
     * reattached.
     */
    private ApiMessage errorMessageModel = new ApiMessage();

    public PurchaseOrderReceiveFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag, onPrepareOptionsMenu would not be called for this fragment and the
        // refresh item would stay hidden.
        setHasOptionsMenu(true);

        // The host must be a DashboardActivity, or this cast throws ClassCastException.
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        mAppController = (AppController) mActivity.getApplication();

        Bundle mBundle = getArguments();
        // If the key is absent, storeId keeps its default of 0, and the fetch then sends
        // store_id=0.
        if (mBundle != null && mBundle.containsKey("store_id")){
            storeId = mBundle.getInt("store_id");
        }
        // A missing name leaves storeName null, and initView shows an empty name in that case.
        if (mBundle != null && mBundle.containsKey("store_name")){
            storeName = mBundle.getString("store_name");
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Relies on the host's menu containing action_Refresh; findItem returns null when the item
        // is not present.
        MenuItem menuItem = menu.findItem(R.id.action_Refresh);
        menuItem.setVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_receive_purchaseorder, container, false);
        initView();
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every transition to visible triggers a fresh fetch, so switching back to this tab
        // reloads the list.
        if (isVisibleToUser){
            isViewCreated = true;
            fetchPendingPurchaseOrder();
        }
        else
            isViewCreated = false;

        Log.i(TAG, "setUserVisibleHint isviewcreated status: "+isViewCreated);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mAdapter is created in initView during onCreateView, which runs before this method, so
        // the listener is attached to the adapter that the fetch later sets.
        if (mAdapter != null){
            mAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int adapterPosition) {
                    switch (view.getId()){
                        case R.id.receivePurchaseOrderDetailButton:
                            // adapterPosition is used directly as an index into purchaseOrderList,
                            // so adapter rows must map one-to-one, in order, onto the list.
                            PurchaseOrderReceiveData objOrder = purchaseOrderList.get(adapterPosition);
                            Bundle mBundle = new Bundle();
                            mBundle.putParcelable("PURCHASE_ORDERRECEIVEDETAIL", objOrder);
                            mBundle.putInt("store_id", PurchaseOrderReceiveFragment.this.storeId);
                            PurchaseOrderReceiveDetailFragment poDetailFragment = new PurchaseOrderReceiveDetailFragment();
                            poDetailFragment.setArguments(mBundle);
                            FragmentTransaction mFragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                            mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                            mFragmentTransaction.replace(R.id.dashboardMainContainer, poDetailFragment);
                            // Placing the transaction on the back stack lets Back return to this
                            // list.
                            mFragmentTransaction.addToBackStack("PO_RECEIVE_FRAGMENT");
                            mFragmentTransaction.commit();
                            isViewCreated = false;
                            break;
                        case R.id.retryButton:
                            fetchPendingPurchaseOrder();
                            break;
                    }

                }
            });
        }
    }

    private void initView(){

        mRecyclerView = mView.findViewById(R.id.recyclerView);

        // These views belong to the activity layout, not to this fragment's view, so the fragment
        // reconfigures the shared header, tabs and FAB each time its view is created.
        CoordinatorLayout appBarLayout = mActivity.findViewById(R.id.appBarExtendedView);
        LinearLayout headerLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);
        FloatingActionButton fabButton = mActivity.findViewById(R.id.fab);
        TextView outletName = headerLayout.findViewById(R.id.headerOutletNameTextView);
        TextView storeNameTextView = headerLayout.findViewById(R.id.headerstoreNameTextView);

        // Built before any fetch over the still-empty list, so the same adapter instance is reused
        // by every response.
        mAdapter = new ReceivePurchaseOrderAdapter(purchaseOrderList,errorMessageModel);

        mActivity.findViewById(R.id.imageUploadHolder).setVisibility(View.GONE);
        fabButton.hide();
        headerLayout.setVisibility(View.VISIBLE);
        appBarLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);

        // The leading space in the format separates the value from the label beside it; a null
        // store name is shown as an empty string.
        outletName.setText(String.format(" %s", mPreference.getString("unit_name")));
        storeNameTextView.setText(String.format(" %s", storeName != null ? storeName : ""));

        mRecyclerView.setHasFixedSize(true);
        // A vertical linear list; setHasFixedSize assumes item changes do not resize the
        // RecyclerView itself.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    /*
    * Load all pending purchase orders using an API call
    * */
    public void fetchPendingPurchaseOrder(){

        String device_id = mPreference.getString("device_id");
        // The base URL already ends with "?"; buildUpon appends the encoded store_id, device_id
        // and fixed status=1 parameters after it.
        String baseUrl = mPreference.getString("url")+"api/v2/stock_purchases?";

        Uri builtUri = Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("store_id", String.valueOf(storeId))
                .appendQueryParameter("device_id",device_id)
                .appendQueryParameter("status","1")
                .build();

        String url = builtUri.toString();

        Log.i(TAG, "requested url: "+baseUrl);
        Log.i(TAG, "fetchPendingPurchaseOrder url: "+url);

        // Clearing happens before the request is queued, so the list is empty while the request is
        // in flight.
        purchaseOrderList.clear();

        // The progress adapter appears only when the fragment is marked visible and its view
        // exists.
        if (isViewCreated && mRecyclerView!=null)
            mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());

        VolleyRequestController<PurchaseOrderReceiveResponse> receivePurchaseOrderRequest = new VolleyRequestController<PurchaseOrderReceiveResponse>(url, PurchaseOrderReceiveResponse.class, new Response.Listener<PurchaseOrderReceiveResponse>() {
            @Override
            public void onResponse(PurchaseOrderReceiveResponse response) {
                try {
                    Log.i(TAG, "PurchaseOrder Receive Response : " + response);
                    if (response.getStatus().equals("ok")) {
                        // Appends to the list that was cleared at the start of the fetch.
                        purchaseOrderList.addAll(response.getData());

                        Log.i(TAG, "onResponse purchase order list size response1: " + purchaseOrderList.size());

                        ArrayList<PurchaseOrderReceiveData> newPurchaseOrders = new ArrayList<>();
                        // Seeds each product's confirmed received unit price with its vendor price
                        // as a default. The same objects are then put back in the same order, so
                        // the list ends with the same orders and size as before.
                        for (PurchaseOrderReceiveData pO : purchaseOrderList) {
                            for (int i = 0; i < pO.getPurchaseOrderReceiveProduct().size(); i++) {
                                pO.getPurchaseOrderReceiveProduct().get(i).setConfirmedreceivedPOUnitPrice(pO.getPurchaseOrderReceiveProduct().get(i).getVendorPrice());
                            }
                            newPurchaseOrders.add(pO);
                        }

                        purchaseOrderList.clear();
                        purchaseOrderList.addAll(newPurchaseOrders);

                        Log.i(TAG, "onResponse purchase order list size response2: " + purchaseOrderList.size());

                        if (purchaseOrderList == null)
                            errorMessageModel.setSimple_message(null);

                        // Reattaching replaces the progress adapter and redraws from the refilled
                        // list.
                        mRecyclerView.setAdapter(mAdapter);
                        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    } else {
                        // For a status other than ok, the server's own simple message is shown and
                        // the list stays empty.
                        errorMessageModel.setSimple_message(response.getMessages().getSimple_message());
                        mRecyclerView.setAdapter(mAdapter);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: ",e);
                    errorMessageModel.setSimple_message("internal error occur");
                    mRecyclerView.setAdapter(mAdapter);
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // VolleyErrorHelper turns the network or HTTP error into display text, which then
                // goes into the shared error model.
                String errorMesssage = VolleyErrorHelper.getMessage(error);
                Log.e(TAG, "request onErrorResponse: " + errorMesssage);
                errorMessageModel.setSimple_message(errorMesssage);
                mRecyclerView.setAdapter(mAdapter);
            }
        })
        {
            @Override
            public Request.Priority getPriority() {
                // IMMEDIATE lets this request be dispatched ahead of lower-priority requests
                // waiting in the same queue.
                return Request.Priority.IMMEDIATE;
            }
        };


        // Caching is off, so each visit or retry asks the server again instead of reusing an
        // earlier response.
        receivePurchaseOrderRequest.setShouldCache(false);
        // The timeout is 5000 ms per attempt, with Volley's default retry count and backoff
        // multiplier.
        receivePurchaseOrderRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request is queued through the application controller under the tag
        // "receivePO_request".
        mAppController.addToRequestQueue(receivePurchaseOrderRequest, "receivePO_request");
    }

}
