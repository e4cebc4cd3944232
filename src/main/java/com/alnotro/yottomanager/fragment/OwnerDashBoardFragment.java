/*
 * Lists every outlet for the owner and lets them pick one to open its dashboard. fetchAllOutlet
 * sends a GET request through the application's Volley queue and puts a progress adapter in the
 * list until an answer arrives. It then refills mAllOutletList and errorMessageModel and attaches
 * the outlet adapter again. The fragment creates both objects once and keeps them across view
 * rebuilds, so each new adapter reads them in place. A tap on an outlet saves its id and name in
 * preferences and replaces the container with the outlet dashboard. A tap on the retry button runs
 * the fetch again.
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

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.adapter.AllUnitListAdapter;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.AllOutletData;
import com.alnotro.yottomanager.model.AllOutletModel;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.Collections;

public class OwnerDashBoardFragment extends Fragment {

    private final String TAG = this.getClass().getSimpleName();
    private RecyclerView mRecyclerView;
    private AllUnitListAdapter mAdapter;

    /**
     * Shared in place with every adapter that initView creates. It is cleared and refilled rather
     * than replaced, so the adapters keep pointing at the current data.
     */
    private ArrayList<AllOutletData> mAllOutletList;
    /**
     * The same object is handed to the adapter, so setting or clearing its message here changes
     * what the next attached adapter shows.
     */
    private ApiMessage errorMessageModel;
    private SharedPreferenceController mPreference;
    private AppController mAppController;
    private View mView;
    /**
     * Becomes true once an outlet is opened, so returning from the back stack with outlets already
     * loaded shows the cached list instead of fetching again.
     */
    private boolean isViewCreated;

    public OwnerDashBoardFragment() {

        mAllOutletList = new ArrayList<>();
        errorMessageModel = new ApiMessage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mPreference = SharedPreferenceController.getInstance(getActivity());
        // The cast needs the activity's Application to be an AppController; fetchAllOutlet queues
        // its requests through it.
        mAppController = (AppController) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_ownerdashboard, container, false);
        // initView runs first so that mRecyclerView and mAdapter exist before either
        // fetchAllOutlet or setAdapter uses them.
        initView();
        // Fetches on a fresh first creation and whenever the list is empty. Otherwise the adapter
        // is reattached over the outlets already held in memory.
        if((savedInstanceState == null && !isViewCreated) || mAllOutletList.isEmpty()) {

            fetchAllOutlet();
        }
        else {

            mRecyclerView.setAdapter(mAdapter);
        }
        return mView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.action_Refresh) {

            // Starts a new request but does not consume the event, because the super result is
            // still returned.
            fetchAllOutlet();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView has already created the adapter during onCreateView, so the listener is
        // attached on every view rebuild.
        if (mAdapter != null) {
            mAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {

                    if (view.getId() != R.id.retryButton) {

                        AllOutletData allOutletInfo;
                        // The adapter position is used directly as an index into mAllOutletList,
                        // so the adapter must list items in the same order as this list.
                        allOutletInfo = mAllOutletList.get(position);

                        int mUnitID;
                        mUnitID = allOutletInfo.getId();
                        // The unit id and name are saved before the dashboard opens, so the next
                        // fragment can read the chosen unit from preferences.
                        mPreference.addOrUpdateInt("unit_id", mUnitID);

                        String mUnitName;
                        mUnitName = allOutletInfo.getUnit_name();
                        mPreference.addOrUpdateString("unit_name", mUnitName);
                        isViewCreated = true;

                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.dashboardMainContainer, new DashboardHomeBaseFragment())
                                .addToBackStack("TAG_DASHBOARDOWNER_FRAGMENT")
                                .commit();
                    }
                    else {

                        fetchAllOutlet();
                    }
                }
            });
        }
    }

    /**
     * Every view looked up through getActivity() must exist in the host activity's layout. A
     * missing id returns null, and the setVisible or setVisibility call that follows would then
     * throw.
     */
    private void initView() {

        CoordinatorLayout appBarExtendedView = getActivity().findViewById(R.id.appBarExtendedView);
        LinearLayout repotInfoLayout = appBarExtendedView.findViewById(R.id.repotInfoLayout);
        LinearLayout editBillInfoLayout = getActivity().findViewById(R.id.editBillInfoLayout);

        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TabLayout tabLayout = getActivity().findViewById(R.id.tabLayout);

        LinearLayout inventoryHeaderLayout = getActivity().findViewById(R.id.inventoryHeaderLayout);
        LinearLayout dashBoardHeaderLayout = getActivity().findViewById(R.id.dashBoardHeaderLayout);
        LinearLayout receivingHeaderLayout = getActivity().findViewById(R.id.receivingHeaderLayout);
        LinearLayout requisitionHeaderLayout = getActivity().findViewById(R.id.requisitionHeaderLayout);
        LinearLayout purchaseOrderManageHeaderLayout = getActivity().findViewById(R.id.purchaseOrderManageHeaderLayout);
        LinearLayout auditDetailHeaderLayout = getActivity().findViewById(R.id.auditDetailHeaderLayout);
        LinearLayout debitTransactionHeaderLayout = getActivity().findViewById(R.id.debitTransactionHeaderLayout);
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);

        mRecyclerView = mView.findViewById(R.id.allUnitHolderRecyclerView);
        // A new adapter over the same shared list and error model is built on each view creation,
        // and onViewCreated gives it the click listener.
        mAdapter = new AllUnitListAdapter(mAllOutletList, errorMessageModel);
        NavigationView navigationView = getActivity().findViewById(R.id.navigationView);
        Menu menu;
        menu = navigationView.getMenu();
        MenuItem navDashboard = menu.findItem(R.id.navDashboard);
        MenuItem navBillManagement = menu.findItem(R.id.navBillManagement);
        MenuItem navigationInventory = menu.findItem(R.id.navInventory);
        MenuItem navReportManagement = menu.findItem(R.id.navReport);
        MenuItem navPrintSetUp = menu.findItem(R.id.navPrintSetUp);
        // Menu entries that belong to a single outlet are hidden until an outlet has been chosen.
        navDashboard.setVisible(false);
        navBillManagement.setVisible(false);
        navigationInventory.setVisible(false);
        navReportManagement.setVisible(false);
        navPrintSetUp.setVisible(false);

        fab.hide();
        debitTransactionHeaderLayout.setVisibility(View.GONE);
        auditDetailHeaderLayout.setVisibility(View.GONE);
        receivingHeaderLayout.setVisibility(View.GONE);
        requisitionHeaderLayout.setVisibility(View.GONE);
        purchaseOrderManageHeaderLayout.setVisibility(View.GONE);
        inventoryHeaderLayout.setVisibility(View.GONE);
        dashBoardHeaderLayout.setVisibility(View.GONE);
        appBarExtendedView.setVisibility(View.GONE);
        editBillInfoLayout.setVisibility(View.GONE);
        repotInfoLayout.setVisibility(View.GONE);
        appBarExtendedView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);


        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void fetchAllOutlet() {

        String mDeviceId;
        mDeviceId = mPreference.getString("device_id");
        String mBaseUrl;
        mBaseUrl = mPreference.getString("url");
        String mUrl;
        // The stored base URL is joined directly with the path, so it must end with its own
        // separator.
        mUrl = mBaseUrl + "api/v2/units.json?";

        Uri BASE_URI = Uri.parse(mUrl);
        Uri.Builder mUriBuilder = BASE_URI.buildUpon();
        mUriBuilder.appendQueryParameter("device_id", mDeviceId);

        String mRequestUrl = mUriBuilder.build().toString();
        Log.i(TAG, "requested url: "+mRequestUrl);

        // The view may not exist yet when the fetch runs, so the loading indicator is shown only
        // if it does.
        if(mRecyclerView != null) {

            mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
        }

        VolleyRequestController<AllOutletModel> allOutletListRequest;
        allOutletListRequest = new VolleyRequestController<AllOutletModel>(mRequestUrl, AllOutletModel.class,
                new Response.Listener<AllOutletModel>() {
            @Override
            public void onResponse(AllOutletModel response) {

                Log.i(TAG, "onResponse: "+response);
                try{
                    // The status is compared without regard to case. A null status or null data
                    // throws, and the catch below then shows the generic error.
                    if(response.getStatus().equalsIgnoreCase("ok")){

                        mAllOutletList.clear();
                        mAllOutletList.addAll(response.getData());
                        // The sort relies on AllOutletData's natural ordering, which also sets the
                        // positions that the click handler uses.
                        Collections.sort(mAllOutletList);
                        // Error text is cleared on every successful result.
                        errorMessageModel.setSimple_message(null);
                        mRecyclerView.setAdapter(mAdapter);
                    }
                    else {

                        // A non-ok answer only updates the message. Outlets from an earlier
                        // success stay in the list.
                        errorMessageModel.setSimple_message(response.getMessages().getSimple_message());
                        mRecyclerView.setAdapter(mAdapter);
                    }
                } catch (Exception e) {

                    Log.e(TAG, "onException get stock: ", e);
                    errorMessageModel.setSimple_message("internal error occur");
                    mRecyclerView.setAdapter(mAdapter);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e(TAG, "onErrorResponse: ",error);
                String errorMessage;
                // VolleyErrorHelper turns the network or HTTP failure into the text stored for the
                // adapter.
                errorMessage = VolleyErrorHelper.getMessage(error);
                errorMessageModel.setSimple_message(errorMessage);
                mRecyclerView.setAdapter(mAdapter);
            }
        }){
            @Override
            public Request.Priority getPriority() {
                return Request.Priority.IMMEDIATE;
            }
        };

        // Caching is off so that every refresh or retry asks the server again. The default
        // timeout, retry count and backoff still apply.
        allOutletListRequest.setShouldCache(false);
        allOutletListRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag groups this request in the application's queue under "alloutlet_request".
        mAppController.addToRequestQueue(allOutletListRequest, "alloutlet_request");
    }
}
