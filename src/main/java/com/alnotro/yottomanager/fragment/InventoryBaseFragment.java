/*
 * Lists the stores of the current unit and opens the inventory of a chosen store. fetchAllstore
 * loads every store over Volley and drops kitchen stores. It keeps all the rest in allStoreList
 * and those of the stored unit_id in unitStoreList, then attaches the adapter, which reads
 * unitStoreList and errorMessageModel as shared objects. A click on a row replaces this fragment
 * with InventoryFragment on the back stack; the retry button and the refresh menu action both
 * fetch again. onCreateView also reconfigures the activity's drawer, app bar and inventory header
 * for this screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.StoreListAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.StoreModel;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class InventoryBaseFragment extends Fragment {

    private RecyclerView mRecyclerView;

    private StoreListAdapter mAdapter;
    /**
     * Rows shown by the adapter, kept sorted; the click handler indexes it by adapter position, so
     * it must stay the list the adapter was built with.
     */
    private List<StoreModel> unitStoreList = new ArrayList<>();
    /**
     * Every non-kitchen store across all units, handed to InventoryFragment; it is an ArrayList
     * because putParcelableArrayList requires one.
     */
    private ArrayList<StoreModel> allStoreList = new ArrayList<>();

    private AppController mAppController;
    private SharedPreferenceController mPreference;

    private DashboardActivity mActivity;

    /**
     * Shared with the adapter: holds the server or internal error text after a failure and is set
     * to null when the unit has no stores.
     */
    private ApiMessage errorMessageModel = new ApiMessage();

    private View mView;
    private boolean isViewCreated;

    private TextView inventoryHeaderTextView;

    private final String TAG = this.getClass().getSimpleName();

    public InventoryBaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws if the host is not a DashboardActivity; the progress dialog calls in
        // fetchAllstore rely on it.
        mActivity = (DashboardActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Enables the options-menu callbacks, so the refresh item reaches onOptionsItemSelected.
        setHasOptionsMenu(true);

        mView = inflater.inflate(R.layout.fragment_inventory_base, container, false);

        mRecyclerView = mView.findViewById(R.id.storeListRecyclerView);

        mAppController = (AppController) getActivity().getApplication();
        mPreference = SharedPreferenceController.getInstance(getActivity());
        // A new adapter on every view creation, but over the same lists and message model, so data
        // loaded earlier is shown again.
        mAdapter = new StoreListAdapter(unitStoreList, errorMessageModel);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // initParentView must run before the fetch or the cached branch because it looks up
        // inventoryHeaderTextView; initinventoryHeader needs mPreference, which is set above.
        setupNavigationItem();
        initParentView();
        initinventoryHeader();

        // Returning from the back stack reuses this instance with a null savedInstanceState.
        // isViewCreated then marks that the lists were already loaded, and the cached adapter is
        // shown instead of a new request. A restored instance starts with isViewCreated false and
        // fetches again.
        if (!isViewCreated)
            fetchAllstore();
        else {

            inventoryHeaderTextView.setVisibility(View.VISIBLE);

            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        return mView;
    }

    /**
     * Configures activity-owned views for this screen: hides the other screens' headers, tabs and
     * floating button, shows the app bar with the inventory image, and makes the drawer's four
     * main items visible.
     */
    private void initParentView() {
        CoordinatorLayout coordinatorLayout = getActivity().findViewById(R.id.appBarExtendedView);
        ImageView headerImageView = coordinatorLayout.findViewById(R.id.appBarImageView);
        TabLayout tabLayout = getActivity().findViewById(R.id.tabLayout);
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);

        //--Initialize store list header
        inventoryHeaderTextView = mView.findViewById(R.id.inventoryBaseHeaderTextView);

        LinearLayout reportInfolayout = coordinatorLayout.findViewById(R.id.repotInfoLayout);
        LinearLayout billInfoLayout = coordinatorLayout.findViewById(R.id.editBillInfoLayout);

        LinearLayout requisitionReceiveHeaderLayout = getActivity().findViewById(R.id.requisitionReceiveHeaderLayout);
        LinearLayout receivingHeaderLayout = getActivity().findViewById(R.id.receivingHeaderLayout);
        LinearLayout requisitionHeaderLayout = getActivity().findViewById(R.id.requisitionHeaderLayout);
        LinearLayout purchaseOrderHeaderLayout = getActivity().findViewById(R.id.purchaseOrderManageHeaderLayout);
        LinearLayout auditReportHeader = getActivity().findViewById(R.id.auditDetailHeaderLayout);

        NavigationView mNavigationView = getActivity().findViewById(R.id.navigationView);
        LinearLayout purchaseOrderHeader = getActivity().findViewById(R.id.purchaseOrderLogHeaderLayout);
        LinearLayout purchaseOrderLogDetailHeader = getActivity().findViewById(R.id.purchaseOrderLogDetailHeader);

        LinearLayout debitOperationHeader = getActivity().findViewById(R.id.debitTransactionHeaderLayout);
        debitOperationHeader.setVisibility(View.GONE);


        purchaseOrderHeader.setVisibility(View.GONE);
        purchaseOrderLogDetailHeader.setVisibility(View.GONE);


        Menu menu = mNavigationView.getMenu();
        MenuItem menuItemMore = menu.findItem(R.id.navDashboard);
        MenuItem billMangement = menu.findItem(R.id.navBillManagement);
        MenuItem inventoryMenu = menu.findItem(R.id.navInventory);
        MenuItem reportMenu = menu.findItem(R.id.navReport);

        menuItemMore.setVisible(true);
        billMangement.setVisible(true);
        inventoryMenu.setVisible(true);
        reportMenu.setVisible(true);

        reportInfolayout.setVisibility(View.GONE);
        requisitionReceiveHeaderLayout.setVisibility(View.GONE);
        receivingHeaderLayout.setVisibility(View.GONE);
        billInfoLayout.setVisibility(View.GONE);
        requisitionHeaderLayout.setVisibility(View.GONE);
        purchaseOrderHeaderLayout.setVisibility(View.GONE);
        auditReportHeader.setVisibility(View.GONE);
        fab.hide();
        coordinatorLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        headerImageView.setImageResource(R.drawable.header_inventory);
    }

    /**
     * Shows the activity's inventory header with the outlet name from preferences, prefixed by a
     * space, and hides the store name slot and the dashboard header.
     */
    private void initinventoryHeader() {
        LinearLayout headerLayout = getActivity().findViewById(R.id.inventoryHeaderLayout);
        TextView textView = headerLayout.findViewById(R.id.headerOutletNameTextView);
        LinearLayout categoryNameLayout = headerLayout.findViewById(R.id.storeNameHolderLayout);

        LinearLayout dashBoardHeader = getActivity().findViewById(R.id.dashBoardHeaderLayout);
        dashBoardHeader.setVisibility(View.GONE);

        headerLayout.setVisibility(View.VISIBLE);
        categoryNameLayout.setVisibility(View.GONE);

        if (mPreference.getString("unit_name") != null) {
            textView.setText(String.format(" %s", mPreference.getString("unit_name")));
        } else {
            textView.setText(" Outlet Name Not Available");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Refresh clears and reloads both lists; the superclass result is still returned rather
        // than true.
        if (item.getItemId() == R.id.action_Refresh)
            fetchAllstore();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mAdapter is always built in onCreateView, which runs first, so every new adapter gets
        // this listener.
        if (mAdapter != null) {
            mAdapter.SetOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {

                    int viewId = view.getId();

                    Log.i(TAG, "onItemClicked id: " + viewId);

                    // Any view other than the retry button counts as a row click, and its position
                    // indexes unitStoreList.
                    if (viewId != R.id.retryButton) {

                        StoreModel storeModel = unitStoreList.get(position);
                        int storeId = storeModel.getId();
                        String storeName = storeModel.getName();

                        Log.i(TAG, "onItemClicked store id: " + storeId);
                        Log.i(TAG, "onItemClicked store name: " + storeName);

                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("storeList", allStoreList);
                        bundle.putInt("store_id", storeId);
                        bundle.putString("store_name", storeName);

                        InventoryFragment inventoryFragment = new InventoryFragment();
                        inventoryFragment.setArguments(bundle);

                        // Replaces the whole dashboard container; the back-stack entry lets Back
                        // bring this fragment back, which rebuilds its view.
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                        fragmentTransaction.replace(R.id.dashboardMainContainer, inventoryFragment);
                        fragmentTransaction.addToBackStack("INVENTORY_FRAGMENT");
                        fragmentTransaction.commit();

                        // Marks the lists as loaded so onCreateView skips the network call when
                        // the user returns.
                        isViewCreated = true;

                    } else
                        fetchAllstore();
                }
            });
        }
    }

    private void fetchAllstore() {

        final int unitID;


        String userID = mPreference.getString("USERID");
        String deviceId = mPreference.getString("device_id");

        // Final so the response listener can compare each store's unit against it.
        unitID = mPreference.getInt("unit_id");

        String urlString = mPreference.getString("url")
                + "stores.json?";

        // The builder percent-encodes the email and device id values.
        Uri storeUri = Uri.parse(urlString)
                .buildUpon()
                .appendQueryParameter("email", userID)
                .appendQueryParameter("device_id", deviceId)
                .build();

        urlString = storeUri.toString();

        Log.i(TAG, "category request url@@@@@@@: " + urlString);

        // Clearing both lists and detaching the adapter empties the screen while loading and keeps
        // a repeated fetch from adding duplicate rows.
        inventoryHeaderTextView.setVisibility(View.GONE);
        allStoreList.clear();
        unitStoreList.clear();


        mRecyclerView.setAdapter(null);


        mActivity.showProgressDialog();

        VolleyRequestController<StoreModel[]> arrayObjectRequest = new
                VolleyRequestController<StoreModel[]>(urlString, StoreModel[].class,
                new Response.Listener<StoreModel[]>() {
                    @Override
                    public void onResponse(StoreModel[] stores) {
                        if (mView != null)
                            mActivity.hideProgressDialog();
                        try {

                            inventoryHeaderTextView.setVisibility(View.VISIBLE);

                            List<StoreModel> storeModels = Arrays.asList(stores);

                            // Kitchen stores go into neither list; every other store goes to
                            // allStoreList, and to unitStoreList only when its unit matches. A
                            // null store type throws on equals and lands in the catch below.
                            for (StoreModel model : storeModels) {

                                if (!model.getStore_type().equals("kitchen_store")) {

                                    allStoreList.add(model);

                                    if (model.getUnit_id() == unitID)
                                        unitStoreList.add(model);
                                }
                            }

                            // Both lists use StoreModel's natural ordering.
                            Collections.sort(allStoreList);
                            Collections.sort(unitStoreList);

                            //---Error message setup
                            if (unitStoreList.isEmpty()) {
                                // Clears error text left by an earlier failed fetch, since the
                                // model outlives each request.
                                errorMessageModel.setSimple_message(null);
                            }

                            mRecyclerView.setAdapter(mAdapter);
                            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        } catch (Exception e) {
                            Log.e(TAG, "onResponse: ", e);
                            // The adapter is attached anyway, carrying the error text in place of
                            // rows.
                            errorMessageModel.setSimple_message("internal error occur");
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // Hidden here without the mView check that the success path makes.
                mActivity.hideProgressDialog();

                String errorMessage = VolleyErrorHelper.getMessage(volleyError);

                Log.e(TAG, "request onErrorResponse: " + errorMessage);

                //--setup error message for server
                errorMessageModel.setSimple_message(errorMessage);

                // The lists were cleared before the request, so the adapter has only the error
                // message to show.
                mRecyclerView.setAdapter(mAdapter);
            }
        }) {
            // Asks the queue to run this request ahead of lower-priority ones.
            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }
        };

        // Skips Volley's cache so every fetch reaches the server.
        arrayObjectRequest.setShouldCache(false);
        arrayObjectRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued through the application controller under the "store_request" tag.
        mAppController.addToRequestQueue(arrayObjectRequest, "store_request");
    }

    /**
     * Shows dashboard, bill management, inventory, report and help in the drawer and hides print
     * setup, restoring items that the help screen may have hidden.
     */
    private void setupNavigationItem() {
        NavigationView mNavigationView = getActivity().findViewById(R.id.navigationView);

        Menu menu = mNavigationView.getMenu();
        MenuItem navDashboard = menu.findItem(R.id.navDashboard);
        MenuItem navBillManagement = menu.findItem(R.id.navBillManagement);
        MenuItem navInventory = menu.findItem(R.id.navInventory);
        MenuItem navReport = menu.findItem(R.id.navReport);
        MenuItem navPrintSetUp = menu.findItem(R.id.navPrintSetUp);
        MenuItem helpMenuItem = menu.findItem(R.id.navHelp);

        navDashboard.setVisible(true);
        navBillManagement.setVisible(true);
        navInventory.setVisible(true);
        navReport.setVisible(true);
        helpMenuItem.setVisible(true);
        navPrintSetUp.setVisible(false);
    }
}
