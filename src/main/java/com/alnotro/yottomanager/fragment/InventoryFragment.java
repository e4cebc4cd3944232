/*
 * Shows the inventory home screen for one store inside the dashboard activity: six image tiles
 * that each open a sub-screen, under a header with the outlet and store names. On first display
 * the tiles are hidden and three requests run in a chain: vehicles, then business types, then
 * categories. Each request starts only from the previous one's success callback, so the tiles
 * appear only after all three lists are filled. Any failure stops the chain, hides the progress
 * dialog and shows an error panel whose retry button restarts from the vehicle request. The loaded
 * lists and the isViewCreated flag live in instance fields, and tile clicks copy them into
 * argument bundles for the next fragment.
 */
package com.alnotro.yottomanager.fragment;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.GetStoreId;
import com.alnotro.yottomanager.model.BusinessTypeData;
import com.alnotro.yottomanager.model.BusinessTypeModel;
import com.alnotro.yottomanager.model.CategoryModel;
import com.alnotro.yottomanager.model.CustomCategoryModel;
import com.alnotro.yottomanager.model.StoreModel;
import com.alnotro.yottomanager.model.SubCategory;
import com.alnotro.yottomanager.model.VehicleData;
import com.alnotro.yottomanager.model.VehicleModel;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own click listener. onClick serves the six tiles and the error panel's retry
 * button, telling them apart by view id.
 */
public class InventoryFragment extends Fragment implements View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Host activity, cast in onCreate. The progress dialog is shown and hidden through it, so a
     * host that is not a DashboardActivity makes that cast throw ClassCastException.
     */
    private DashboardActivity mActivity;

    /**
     * Application object used to queue the three requests and to record the tag of the sub-screen
     * opened last.
     */
    private AppController mAppController;

    /**
     * Stays 0 when the arguments carry no "store_id" key. It is passed to the host in
     * onActivityCreated and put into the sub-screen bundles.
     */
    private int storeId;
    private GetStoreId mGetStoreId;

    /**
     * May stay null. initView then shows an empty name, while the bundles pass the null on
     * unchanged.
     */
    private String storeName;
    /**
     * Set to true only at the end of a successful category build. onCreateView and
     * onConfigurationChanged read it to choose between showing the tiles and fetching again or
     * showing the error panel.
     */
    private boolean isViewCreated;
    /**
     * Text of the last failure from any of the three requests. It is reset to null when a new
     * fetch starts, so onConfigurationChanged can redraw the error panel with the right text.
     */
    private String errorMSG;

    private SharedPreferenceController mPreference;

    /**
     * The vehicle, business type and category lists are cleared and refilled in place on each
     * successful fetch, so these same list objects are the ones placed into bundles.
     */
    private ArrayList<CustomCategoryModel> customCategoryList = new ArrayList<>();
    /**
     * Replaced by the "storeList" argument when one is given, and otherwise left as an empty list.
     * It is forwarded only to the requisition screen.
     */
    private ArrayList<StoreModel> storeList = new ArrayList<>();
    private ArrayList<VehicleData> vehicleDataList = new ArrayList<>();
    private ArrayList<BusinessTypeData> businessTypeDataList = new ArrayList<>();

    //views
    private View mView;
    /**
     * Container of the six tiles. initView reassigns it to the layout inside the current mView, so
     * after a configuration change the request callbacks show or hide the new view.
     */
    private LinearLayout inventoryContentHolderLayout;

    public InventoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment would not receive the refresh action in
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        mActivity = (DashboardActivity) getActivity();
        mAppController = (AppController) mActivity.getApplication();
        mPreference = SharedPreferenceController.getInstance(getActivity());

        // The bundle may be null, and each key is read only when present, so missing keys leave
        // the field defaults in place.
        final Bundle bundle = getArguments();

        if (bundle != null && bundle.containsKey("storeList")) {
            storeList = bundle.getParcelableArrayList("storeList");
        }

        if (bundle != null && bundle.containsKey("store_id")) {
            storeId = bundle.getInt("store_id");
        }

        if (bundle != null && bundle.containsKey("store_name")) {
            storeName = bundle.getString("store_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_inventory, container, false);

        setupNavigationItem();
        // initView has to run before the check below, because it assigns
        // inventoryContentHolderLayout, which both branches use.
        initView();
        setupNavigationItem();

        // Fetch until the lists have loaded. When the fragment comes back from the back stack, its
        // instance fields are kept and isViewCreated is already true, so the content shows at once
        // with the lists still in memory. A restored instance starts with isViewCreated false and
        // fetches again.
        if (!isViewCreated) {
            inventoryContentHolderLayout.setVisibility(View.GONE);
            // Starts the request chain. On success the category step makes the tiles visible and
            // sets isViewCreated.
            fetchStoreVehicle();
        } else {
            inventoryContentHolderLayout.setVisibility(View.VISIBLE);
        }

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the store id to the host. The cast throws ClassCastException if the activity
        // does not implement GetStoreId. The null check only covers the case where no activity is
        // attached.
        mGetStoreId = (GetStoreId) getActivity();
        if (mGetStoreId != null) {
            mGetStoreId.getStoreId(storeId);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs when a configuration change reaches the live fragment. It clears the fragment's
        // root view and inflates a fresh layout into it, so every view reference has to be looked
        // up again through initView.
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        final ViewGroup root = (ViewGroup) getView();
        root.removeAllViewsInLayout();
        // Both orientations inflate the same layout. Any other orientation value keeps the
        // previous mView, which was just removed from root and is added back below.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mView = inflater.inflate(R.layout.fragment_inventory, root, false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mView = inflater.inflate(R.layout.fragment_inventory, root, false);
        }

        root.addView(mView);
        // Rebinds the tile listeners and re-points inventoryContentHolderLayout at the new layout
        // before its visibility is set.
        initView();
        // Until the lists have loaded, show the error panel with the last error text if a request
        // failed. A null errorMSG, for example while a request is still running, hides the panel.
        if (!isViewCreated) {
            inventoryContentHolderLayout.setVisibility(View.GONE);
            setEmptyView(errorMSG, errorMSG != null);
        } else {
            inventoryContentHolderLayout.setVisibility(View.VISIBLE);
            setEmptyView(null, false);
        }
    }

    private void initView() {
        // These views are looked up in the host activity's layout, not in the fragment's own view.
        // If any id is missing there, the lookup returns null and the next call on it throws.
        CoordinatorLayout appBarExtendedView = getActivity().findViewById(R.id.appBarExtendedView);
        ImageView appBarImageView = appBarExtendedView.findViewById(R.id.appBarImageView);
        TabLayout tabLayout = getActivity().findViewById(R.id.tabLayout);
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);
        ImageView stockImageView = mView.findViewById(R.id.stockImageView);
        ImageView stockAuditImageView = mView.findViewById(R.id.stockAuditImageView);
        ImageView receivingImageView = mView.findViewById(R.id.receivingImageView);
        ImageView transferImageView = mView.findViewById(R.id.transferImageView);
        ImageView requisitionImageView = mView.findViewById(R.id.requisitionImageView);
        ImageView purchaseorderImageView = mView.findViewById(R.id.purchaseorderImageView);
        LinearLayout inventoryHeaderLayout = getActivity().findViewById(R.id.inventoryHeaderLayout);
        TextView headerOutletNameTextView = inventoryHeaderLayout.findViewById(R.id.headerOutletNameTextView);

        TextView headerstoreNameTextView = inventoryHeaderLayout.findViewById(R.id.headerstoreNameTextView);
        LinearLayout dashBoardHeaderLayout = getActivity().findViewById(R.id.dashBoardHeaderLayout);
        LinearLayout storeNameHolderLayout = inventoryHeaderLayout.findViewById(R.id.storeNameHolderLayout);
        inventoryContentHolderLayout = mView.findViewById(R.id.inventoryContentHolderLayout);

        LinearLayout purchaseOrderLogHeaderLayout = getActivity().findViewById(R.id.purchaseOrderLogHeaderLayout);
        LinearLayout purchaseOrderLogDetailHeader = getActivity().findViewById(R.id.purchaseOrderLogDetailHeader);
        // Hides the purchase-order log headers and the dashboard header, so only the inventory
        // header and store name row show in the shared app bar.
        purchaseOrderLogHeaderLayout.setVisibility(View.GONE);
        purchaseOrderLogDetailHeader.setVisibility(View.GONE);

        appBarExtendedView.setVisibility(View.VISIBLE);
        dashBoardHeaderLayout.setVisibility(View.GONE);
        inventoryHeaderLayout.setVisibility(View.VISIBLE);
        storeNameHolderLayout.setVisibility(View.VISIBLE);

        // The floating button and the tab strip belong to the host and are hidden while this
        // screen is shown.
        fab.hide();
        tabLayout.setVisibility(View.GONE);
        // The outlet name comes from the "unit_name" preference, not from the arguments.
        final String outletStr = mPreference.getString("unit_name");

        headerOutletNameTextView.setText(String.format(" %s", outletStr));
        // Both names get a leading space. A null store name is shown as a single space instead of
        // the text "null".
        headerstoreNameTextView.setText(String.format(" %s", storeName != null ? storeName : ""));

        // All six tiles send their clicks to onClick. The retry button is registered separately in
        // setEmptyView.
        stockImageView.setOnClickListener(this);
        stockAuditImageView.setOnClickListener(this);
        receivingImageView.setOnClickListener(this);
        transferImageView.setOnClickListener(this);
        requisitionImageView.setOnClickListener(this);
        purchaseorderImageView.setOnClickListener(this);
        appBarImageView.setImageResource(R.drawable.header_inventory);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_Refresh) {
            // Runs the whole three-request chain again even when the lists are already loaded. The
            // tiles stay hidden until it finishes or fails.
            fetchStoreVehicle();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // This shared bundle carries the category list into every case, including retry, where it
        // is not used. The receiving and purchase-order cases build their own bundles instead, so
        // the receiving screen gets only the store id and name.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("categoryList", customCategoryList);
        switch (id) {
            case R.id.stockAuditImageView:
                bundle.putInt("store_id", storeId);
                StockAuditBaseFragment stockAuditBaseFragment = new StockAuditBaseFragment();
                stockAuditBaseFragment.setArguments(bundle);
                // Each tile case pushes the new fragment onto the back stack under a tag and then
                // stores that same tag in the application object.
                pushFragments(stockAuditBaseFragment, true, true, "STOCKAUDIT_FRAGMENT");
                mAppController.setCurrentFragmentTag("STOCKAUDIT_FRAGMENT");
                break;
            case R.id.stockImageView:
                StockFragment stockFragment = new StockFragment();
                bundle.putInt("store_id", storeId);
                bundle.putString("store_name", storeName);
                stockFragment.setArguments(bundle);
                pushFragments(stockFragment, true, true, "STOCK_FRAGMENT");
                mAppController.setCurrentFragmentTag("STOCK_FRAGMENT");
                break;
            case R.id.receivingImageView:
                Bundle receiveFragmentBundle = new Bundle();
                receiveFragmentBundle.putInt("store_id", storeId);
                receiveFragmentBundle.putString("store_name", storeName);
                ReceiveBaseFragment receiveFragment = new ReceiveBaseFragment();
                receiveFragment.setArguments(receiveFragmentBundle);
                pushFragments(receiveFragment, true, true, "RECEIVING_FRAGMENT");
                mAppController.setCurrentFragmentTag("RECEIVING_FRAGMENT");
                break;
            case R.id.transferImageView:
                bundle.putInt("store_id", storeId);
                // The transfer screen receives the vehicle and business type lists filled by the
                // request chain. If the chain has not finished, those lists may still be empty.
                bundle.putParcelableArrayList("vehicleList", vehicleDataList);
                bundle.putParcelableArrayList("BUSINESSTYPE_KEY", businessTypeDataList);
                bundle.putString("store_name", storeName);
                TransferStockBaseFragment transferStockBaseFragment = new TransferStockBaseFragment();
                transferStockBaseFragment.setArguments(bundle);
                pushFragments(transferStockBaseFragment, true, true, "TRANSFER_FRAGMENT");
                mAppController.setCurrentFragmentTag("TRANSFER_FRAGMENT");
                break;
            case R.id.requisitionImageView:
                // The requisition screen is the only one that also receives the store list from
                // this fragment's arguments.
                bundle.putParcelableArrayList("storeList", storeList);
                bundle.putInt("store_id", storeId);
                bundle.putString("store_name", storeName);
                bundle.putParcelableArrayList("vehicleList", vehicleDataList);
                bundle.putParcelableArrayList("BUSINESSTYPE_KEY", businessTypeDataList);
                RequisitionBaseFragment requisitionBaseFragment = new RequisitionBaseFragment();
                requisitionBaseFragment.setArguments(bundle);
                pushFragments(requisitionBaseFragment, true, true, "REQUISITION_FRAGMENT");
                mAppController.setCurrentFragmentTag("REQUISITION_FRAGMENT");
                break;
            case R.id.purchaseorderImageView:
                Bundle purchaseOrderBundle = new Bundle();
                purchaseOrderBundle.putInt("store_id", storeId);
                purchaseOrderBundle.putString("store_name", storeName);
                purchaseOrderBundle.putParcelableArrayList("categoryList", customCategoryList);
                purchaseOrderBundle.putParcelableArrayList("BUSINESSTYPE_KEY", businessTypeDataList);
                PurchaseOrderBaseFragment purchaseOrderBaseFragment = new PurchaseOrderBaseFragment();
                purchaseOrderBaseFragment.setArguments(purchaseOrderBundle);
                pushFragments(purchaseOrderBaseFragment, true, true, "PURCHASEORDER_FRAGMENT");
                mAppController.setCurrentFragmentTag("PURCHASEORDER_FRAGMENT");
                break;
            // This id becomes clickable only after setEmptyView has shown the error panel and
            // registered this fragment as its listener.
            case R.id.retryDataButton:
                fetchStoreVehicle();
                break;
        }
    }

    /**
     * Replaces whatever fragment is in the dashboard's main container. Every caller passes true
     * for both flags, so each sub-screen is animated and can be left with the back button.
     */
    private void pushFragments(Fragment fragment, boolean shouldAnimate,
                               boolean shouldAdd, String tag) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (shouldAnimate)
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);

        ft.replace(R.id.dashboardMainContainer, fragment, tag);

        // Adding to the back stack under the tag lets back navigation return here. The other
        // branch pops every back stack entry instead, including the first one.
        if (shouldAdd)
            ft.addToBackStack(tag);
        else
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        ft.commit();
    }

    private void fetchStoreVehicle() {
        // The unit id is stored as an int and turned into text for the query. Its decimal form is
        // sent as is.
        final String deviceID = mPreference.getString("device_id");
        final String unitID = String.valueOf(mPreference.getInt("unit_id"));

        // The path is appended directly to the stored base "url" preference, so that base has to
        // end with a slash. The trailing "?" in the path is absorbed when the query parameters are
        // appended.
        final Uri.Builder uri = Uri.parse(mPreference.getString("url") + "api/v2/vehicles.json?").buildUpon();
        uri.appendQueryParameter("device_id", deviceID);
        uri.appendQueryParameter("unit_id", unitID);
        String url = uri.build().toString();

        // Starts from a blank state: the tiles and the error panel are hidden, and the old error
        // text is cleared. A retry or refresh therefore does not show stale content while it
        // waits.
        inventoryContentHolderLayout.setVisibility(View.GONE);
        errorMSG = null;
        setEmptyView(null, false);

        // The dialog is shown once here for the whole chain. Whichever step ends the chain,
        // whether the category success or any failure branch, is the one that hides it.
        mActivity.showProgressDialog();
        Log.i(TAG, "vehicle request url@@@@@@@: " + url);

        VolleyRequestController<VehicleModel> vehicleModelVolleyRequestController = new VolleyRequestController<VehicleModel>(
                url, VehicleModel.class,
                new Response.Listener<VehicleModel>() {
                    @Override
                    public void onResponse(VehicleModel vehicleModel) {
                        Log.i(TAG, "onResponse of VehicleModel: " + vehicleModel);
                        // Only a status of exactly "ok" continues the chain. Any other status
                        // shows the server's simple message in the error panel.
                        if (vehicleModel.getStatus().equals("ok")) {
                            try {
                                final ArrayList<VehicleData> vehicleList = vehicleModel.getVehicleData();
                                // Clearing and refilling keeps the same list object. If the
                                // response carries no vehicle list, addAll throws, and the catch
                                // below reports it as an internal error.
                                vehicleDataList.clear();
                                vehicleDataList.addAll(vehicleList);
                                // Chains to the next request only after the vehicle list is
                                // stored, so a failure here never leaves the later lists
                                // half-refreshed from this run.
                                fetchBusinessType();

                            } catch (Exception e) {
                                Log.e(TAG, "onException get vehicle_request: ", e);
                                mActivity.hideProgressDialog();
                                errorMSG = "internal error occur";
                                setEmptyView(errorMSG, true);
                            }
                        } else {
                            mActivity.hideProgressDialog();
                            errorMSG = vehicleModel.getMessages().getSimple_message();
                            setEmptyView(errorMSG, true);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mActivity.hideProgressDialog();
                        Log.e(TAG, "onErrorResponse vehicle_request: ", error);
                        final String err = VolleyErrorHelper.getMessage(error);
                        Log.e(TAG, "request onErrorResponse: " + err);
                        errorMSG = err;
                        setEmptyView(errorMSG, true);
                    }
                }
        ) {
            @Override
            public Priority getPriority() {
                // Asks Volley to serve this request ahead of lower-priority ones in the queue.
                return Priority.IMMEDIATE;
            }
        };

        //cache off
        vehicleModelVolleyRequestController.setShouldCache(false);
        // Uses Volley's default timeout, retry count and backoff multiplier.
        vehicleModelVolleyRequestController.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued under a tag string through the application object. The response arrives later in
        // the listeners above.
        mAppController.addToRequestQueue(vehicleModelVolleyRequestController, "vehicle_request");
    }

    private void fetchBusinessType() {
        final String deviceID = mPreference.getString("device_id");
        // The "USERID" preference is sent as the "email" query parameter.
        final String userID = mPreference.getString("USERID");
        final Uri.Builder uri = Uri.parse(mPreference.getString("url") + "api/v2/stocks/get_business_type?").buildUpon();
        uri.appendQueryParameter("device_id", deviceID);
        uri.appendQueryParameter("email", userID);
        final String businessTypeUrl = uri.build().toString();
        Log.i(TAG, "tag_businesstype_request url@@@@@@@: " + businessTypeUrl);

        VolleyRequestController<BusinessTypeModel> businessTypeModelVolleyRequestController = new VolleyRequestController<BusinessTypeModel>(businessTypeUrl,
                BusinessTypeModel.class,
                new Response.Listener<BusinessTypeModel>() {
                    @Override
                    public void onResponse(BusinessTypeModel businessTypeModel) {
                        Log.i(TAG, "onResponse of tag_businesstype_request: " + businessTypeModel);
                        if (businessTypeModel.getStatus().equals("ok")) {
                            try {
                                final ArrayList<BusinessTypeData> businessTypeDataArrayList = businessTypeModel.getBusinessTypeData();
                                businessTypeDataList.clear();
                                // Same in-place refill as the vehicle list. A missing list is
                                // caught and reported as an internal error instead of continuing
                                // to the category request.
                                businessTypeDataList.addAll(businessTypeDataArrayList);
                                // Third and last step of the chain.
                                fetchProductCategory();
                            } catch (Exception e) {
                                Log.e(TAG, "onException get tag_businesstype_request: ", e);
                                mActivity.hideProgressDialog();
                                errorMSG = "internal error occur";
                                setEmptyView(errorMSG, true);
                            }
                        } else {
                            mActivity.hideProgressDialog();
                            errorMSG = businessTypeModel.getMessages().getSimple_message();
                            setEmptyView(errorMSG, true);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mActivity.hideProgressDialog();
                Log.e(TAG, "onErrorResponse tag_businesstype_request: ", error);
                final String err = VolleyErrorHelper.getMessage(error);
                Log.e(TAG, "request onErrorResponse: " + err);
                errorMSG = err;
                setEmptyView(errorMSG, true);
            }
        }) {
            @Override
            public Priority getPriority() {
                return Request.Priority.IMMEDIATE;
            }
        };

        businessTypeModelVolleyRequestController.setShouldCache(false);
        businessTypeModelVolleyRequestController.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mAppController.addToRequestQueue(businessTypeModelVolleyRequestController, "businesstype_request");
    }

    private void fetchProductCategory() {
        final String deviceID = mPreference.getString("device_id");
        // Unlike the first two requests, this path has no "api/v2" prefix. The response is a JSON
        // array, parsed into a CategoryModel array.
        final Uri.Builder uri = Uri.parse(mPreference.getString("url") + "categories.json?").buildUpon();
        uri.appendQueryParameter("device_id", deviceID);

        String url = uri.build().toString();
        Log.i(TAG, "category request url@@@@@@@: " + url);

        VolleyRequestController<CategoryModel[]> categoryModelVolleyRequestController =
                new VolleyRequestController<CategoryModel[]>(
                        url,
                        CategoryModel[].class,
                        new Response.Listener<CategoryModel[]>() {
                            @Override
                            public void onResponse(CategoryModel[] categoryModel) {
                                try {
                                    // A null array makes Arrays.asList throw, which lands in the
                                    // catch below and is reported as an internal error.
                                    final List<CategoryModel> categoryList = Arrays.asList(categoryModel);
                                    ArrayList<CustomCategoryModel> parentList = new ArrayList<>();
                                    parentList.clear();
                                    // sub categories grouped by their parent id
                                    HashMap<String, List<SubCategory>> mHashMap = new HashMap<>();
                                    // A single pass splits the flat list. Categories with no
                                    // parent become top-level entries, and the others are
                                    // collected under their parent value. For example, A (id 1, no
                                    // parent), B (id 2, parent "1"), C (id 3, parent "1") and D
                                    // (id 4, no parent) give parents [A, D] and the map {"1": [B,
                                    // C]}.
                                    for (CategoryModel category : categoryList) {
                                        CustomCategoryModel customCategoryModel = new CustomCategoryModel();
                                        if (category.getParent() == null) {
                                            customCategoryModel.setCategoryName(category.getName());
                                            customCategoryModel.setCategoryId(category.getId());
                                            parentList.add(customCategoryModel);
                                        } else {
                                            // When a child for this parent was seen before, the
                                            // new child is appended to that parent's existing
                                            // list. Otherwise a new one-element list is started.
                                            if (mHashMap.containsKey(category.getParent())) {
                                                List<SubCategory> oldList = mHashMap.get(category.getParent());
                                                SubCategory subCategory = new SubCategory();
                                                subCategory.setSubCategoryId(category.getId());
                                                subCategory.setSubCategoryName(category.getName());
                                                oldList.add(subCategory);
                                                mHashMap.remove(category.getParent());
                                                mHashMap.put(category.getParent(), oldList);
                                            } else {
                                                List<SubCategory> newList = new ArrayList<>();
                                                SubCategory subCategory = new
                                                        SubCategory();
                                                subCategory.setSubCategoryName(category.getName());
                                                subCategory.setSubCategoryId(category.getId());
                                                newList.add(subCategory);
                                                mHashMap.put(category.getParent(), newList);
                                            }

                                        }

                                    }

                                    // Rebuilds the list shared with the sub-screens. In the
                                    // example above, A becomes a new model holding the
                                    // subcategories [B, C], and D is added as it stands.
                                    customCategoryList.clear();
                                    // With no children at all, every top-level category is copied
                                    // over and sorted once.
                                    if (!mHashMap.isEmpty()) {
                                        for (CustomCategoryModel parentCategory : parentList) {
                                            // The map is keyed by the parent value as text, so a
                                            // parent id of 7 matches only the key "7". Children
                                            // whose parent value matches no top-level id are never
                                            // added to the result.
                                            if (mHashMap.containsKey(String.valueOf(parentCategory.getCategoryId()))) {
                                                CustomCategoryModel parentCategoryModel = new CustomCategoryModel();
                                                List<SubCategory> subCategoryList = mHashMap.get(String.valueOf(parentCategory.getCategoryId()));
                                                // Subcategories are sorted by their own compareTo
                                                // only when there are two or more. An empty or null
                                                // list is stored as it is.
                                                if (subCategoryList != null && !subCategoryList.isEmpty())
                                                    if (subCategoryList.size() > 1) {
                                                        Collections.sort(subCategoryList);
                                                    }
                                                parentCategoryModel.setCategoryName(parentCategory.getCategoryName());
                                                parentCategoryModel.setCategoryId(parentCategory.getCategoryId());
                                                parentCategoryModel.setSubCategory(subCategoryList);
                                                customCategoryList.add(parentCategoryModel);
                                                // Sorting after each add keeps the list ordered by
                                                // the category model's compareTo throughout, so it
                                                // is fully sorted when the loop ends.
                                                if (customCategoryList.size() > 1) {
                                                    Collections.sort(customCategoryList);
                                                }
                                            } else {
                                                // A parent with no children is added as the same
                                                // object built in the loop, with no subcategory list
                                                // set.
                                                customCategoryList.add(parentCategory);
                                                if (customCategoryList.size() > 1) {
                                                    Collections.sort(customCategoryList);
                                                }
                                            }
                                        }
                                    } else {
                                        customCategoryList.addAll(parentList);
                                        if (customCategoryList.size() > 1) {
                                            Collections.sort(customCategoryList);
                                        }
                                    }
                                    // End of a successful chain: the dialog is hidden and the
                                    // tiles are shown. The error panel was already hidden when the
                                    // fetch started.
                                    mActivity.hideProgressDialog();
                                    inventoryContentHolderLayout.setVisibility(View.VISIBLE);
                                    // Set only once the category list has been built. An error
                                    // leaves it unchanged.
                                    isViewCreated = true;

                                } catch (Exception e) {
                                    Log.e(TAG, "onException get category: ", e);
                                    mActivity.hideProgressDialog();
                                    errorMSG = "internal error occur";
                                    setEmptyView(errorMSG, true);
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                mActivity.hideProgressDialog();
                                Log.e(TAG, "onErrorResponse category: ", error);
                                final String err = VolleyErrorHelper.getMessage(error);
                                Log.e(TAG, "request onErrorResponse: " + err);
                                errorMSG = err;
                                setEmptyView(errorMSG, true);

                            }
                        }
                ) {
                    @Override
                    public Priority getPriority() {
                        return Priority.IMMEDIATE;
                    }
                };

        //cache off
        categoryModelVolleyRequestController.setShouldCache(false);
        categoryModelVolleyRequestController.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mAppController.addToRequestQueue(categoryModelVolleyRequestController, "category_request");
    }

    private void setEmptyView(String errorMsg, boolean isKeepEmpty) {
        // The panel's views are looked up in the current mView on each call, so the method works
        // the same after onConfigurationChanged has replaced the layout.
        final LinearLayout emptyViewHolderLayout = mView.findViewById(R.id.emptyViewHolderLayout);
        final ImageView emptyDataImageView = mView.findViewById(R.id.emptyDataImageView);
        final TextView emptyDataTextView = mView.findViewById(R.id.emptyDataTextView);
        final Button retryDataButton = mView.findViewById(R.id.retryDataButton);

        if (isKeepEmpty) {
            emptyViewHolderLayout.setVisibility(View.VISIBLE);
            // A null message leaves whatever text the panel already shows. onConfigurationChanged
            // passes the stored errorMSG, so the panel shows that saved text.
            if (errorMsg != null) {
                emptyDataTextView.setText(errorMsg);
            }

            emptyDataImageView.setImageResource(R.drawable.ic_error);
            // Registering the retry button here routes its click to onClick, which starts the
            // chain again from the vehicle request.
            retryDataButton.setOnClickListener(this);

        } else {
            emptyViewHolderLayout.setVisibility(View.GONE);
        }
    }

    private void setupNavigationItem() {
        // Makes six drawer items in the host's navigation menu visible. Each findItem must
        // succeed, or the matching setVisible call throws.
        NavigationView navigationView = getActivity().findViewById(R.id.navigationView);
        final Menu menu = navigationView.getMenu();
        final MenuItem navDashboard = menu.findItem(R.id.navDashboard);
        final MenuItem navBillManagement = menu.findItem(R.id.navBillManagement);
        final MenuItem navInventory = menu.findItem(R.id.navInventory);
        final MenuItem navReport = menu.findItem(R.id.navReport);
        final MenuItem navPrintSetUp = menu.findItem(R.id.navPrintSetUp);
        final MenuItem navHelp = menu.findItem(R.id.navHelp);

        navDashboard.setVisible(true);
        navBillManagement.setVisible(true);
        navInventory.setVisible(true);
        navReport.setVisible(true);
        navHelp.setVisible(true);
        navPrintSetUp.setVisible(true);
    }


}
