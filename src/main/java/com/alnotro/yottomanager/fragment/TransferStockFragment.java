/*
 * Shows three collapsible sections that list the stores stock can be sent to: stores of other
 * units, other stores of the current unit, and kitchen-type production stores of the current unit.
 * The first expansion of a section fetches every store from the server with one Volley request and
 * filters the result into that section's list; later expansions only reattach the adapter. Tapping
 * a store opens a dialog whose spinner writes the chosen business type into a shared field, and
 * confirming replaces this screen with TransferProductListFragment. The bundle sent to that screen
 * carries the source and destination store ids, the category and vehicle lists received as
 * arguments, the section kind and the business type. initView must run on a freshly inflated view
 * before onViewCreated, because onViewCreated attaches click listeners to the adapters that
 * initView creates.
 */
package com.alnotro.yottomanager.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.BusinessTypeSpinnerAdapter;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.adapter.TransferOtherUnitStoreAdapter;
import com.alnotro.yottomanager.adapter.TransferOwnUnitStoreAdapter;
import com.alnotro.yottomanager.adapter.TransferProductionStoreAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.DrawableClickListener;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.BusinessTypeData;
import com.alnotro.yottomanager.model.CustomCategoryModel;
import com.alnotro.yottomanager.model.StoreModel;
import com.alnotro.yottomanager.model.VehicleData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;
import com.alnotro.yottomanager.util.AnimationUtil;
import com.alnotro.yottomanager.view.CustomNormalTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fragment is its own click listener for the three section buttons and its own selection
 * listener for the dialog spinner.
 */
public class TransferStockFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * fragmentViewCreated is true only when the view was rebuilt from saved state with store lists
     * already loaded. The per-section
     * flags record that a section has fetched once. If either is set, expanding a section only
     * reattaches its adapter and never fetches.
     */
    private boolean fragmentViewCreated, allStoreViewCreated, ownStoreViewCreated, productionStoreViewCreated;
    /**
     * Passed unchanged into every product-list bundle; it stays an empty list when the argument is
     * missing.
     */
    private ArrayList<CustomCategoryModel> categoryList = new ArrayList<CustomCategoryModel>();
    private ArrayList<VehicleData> vehicleDataList = new ArrayList<VehicleData>();
    /**
     * Index 0 holds the placeholder entry from the activity and the argument list follows it, so
     * onItemSelected reads position 0 as no choice. The list stays empty if the arguments have no
     * business types.
     */
    private ArrayList<BusinessTypeData> businessTypeDataList = new ArrayList<BusinessTypeData>();
    private DashboardActivity mActivity;
    private AppController mAppController;
    private SharedPreferenceController mPreference;
    /**
     * Root of the inflated layout; onClick looks up the section holder layouts through it.
     */
    private View mView;
    /**
     * The same list objects are handed to the adapters in initView and are never reassigned;
     * fetchStoreList clears and refills them in place.
     */
    private List<StoreModel> allStoreList = new ArrayList<StoreModel>();
    private List<StoreModel> unitStoreList = new ArrayList<StoreModel>();
    private List<StoreModel> productionStoreList = new ArrayList<StoreModel>();
    private TransferOtherUnitStoreAdapter mAllStoreListAdapter;
    private TransferOwnUnitStoreAdapter mOwnStoreListAdapter;
    private TransferProductionStoreAdapter mProductionStoreAdapter;
    private RecyclerView transferOtherStoreListRecyclerView, transferInnerStoreListRecyclerView, transferProductionStoreListRecyclerView;
    /**
     * Id of the source store, taken from the arguments and 0 if absent. The own-unit and
     * production filters leave this store out, and it is sent as store_id to the next screen.
     */
    private int storeId;
    /**
     * Set by the dialog spinner. Null means the placeholder or nothing has been chosen, and the
     * positive button then refuses to continue.
     */
    private String businessType, storeName;
    private Button transferInnerStoreButton, transferOtherStoreButton, transferProductionStoreButton;

    /**
     * Section codes passed to fetchStoreList and captured by its callbacks to choose which list,
     * RecyclerView and button a response updates.
     */
    private final int TYPE_ALLSTORE = 0;
    private final int TYPE_OWNSTORE = 1;
    private final int TYPE_PRODUCTIONSTORE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast requires the host to be a DashboardActivity and throws ClassCastException under
        // any other activity.
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        mAppController = (AppController) mActivity.getApplication();

        // Each key is checked on its own, so a missing key leaves the field default: an empty
        // list, store id 0 or a null name.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("categoryList")) {
            categoryList = bundle.getParcelableArrayList("categoryList");
        }
        if (bundle != null && bundle.containsKey("vehicleList")) {
            vehicleDataList = bundle.getParcelableArrayList("vehicleList");
        }
        if (bundle != null && bundle.containsKey("store_id")) {
            storeId = bundle.getInt("store_id");
        }
        if (bundle != null && bundle.containsKey("store_name")) {
            storeName = bundle.getString("store_name");
        }
        if (bundle != null && bundle.containsKey("BUSINESSTYPE_KEY")) {
            // This local shadows the field of the same name, so the field is reached through this.
            ArrayList<BusinessTypeData> businessTypeDataList = bundle.getParcelableArrayList("BUSINESSTYPE_KEY");
            // The placeholder goes in first so that it sits at spinner position 0, ahead of the
            // received types.
            this.businessTypeDataList.add(mActivity.addBusinessType());
            if (businessTypeDataList != null) {
                this.businessTypeDataList.addAll(businessTypeDataList);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_transfer, container, false);
        // Runs before the saved-state check, so adapters and listeners exist whichever way the
        // view is being created.
        initView();
        // A non-null state with lists already loaded means expanding a section then skips the
        // automatic fetch, and only the header refresh icon loads data.
        if (savedInstanceState != null && !(allStoreList.isEmpty() && unitStoreList.isEmpty() && productionStoreList.isEmpty())) {
            fragmentViewCreated = true;
        }
        return mView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the activity's global refresh action, since each section header has its own
        // refresh icon. The menu must contain action_Refresh, as findItem returns null otherwise
        // and setVisible would throw.
        menu.findItem(R.id.action_Refresh).setVisible(false);
    }

    private void initView() {
        // The app bar, header and fab belong to the activity layout, so the activity content must
        // already be set; the other lookups go through mView, which must already be inflated.
        CoordinatorLayout appBarLayout = mActivity.findViewById(R.id.appBarExtendedView);
        LinearLayout headerLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        TextView outletNameView = headerLayout.findViewById(R.id.headerOutletNameTextView);
        TextView storeNameView = headerLayout.findViewById(R.id.headerstoreNameTextView);
        CustomNormalTextView otherStoreHeaderTextView = mView.findViewById(R.id.transferOtherStoreHeaderTextView);
        CustomNormalTextView ownStoreHeaderTextView = mView.findViewById(R.id.transferownStoreHeaderTextView);
        CustomNormalTextView productionStoreHeaderTextView = mView.findViewById(R.id.transferProductionStoreHeaderTextView);
        FloatingActionButton fab = mActivity.findViewById(R.id.fab);
        transferOtherStoreButton = mView.findViewById(R.id.transferProductOtherStoreButton);
        transferInnerStoreButton = mView.findViewById(R.id.transferProductInnerStoreButton);
        transferProductionStoreButton = mView.findViewById(R.id.transferProductProductionStoreButton);
        transferOtherStoreListRecyclerView = mView.findViewById(R.id.transferOtherStoreListRecyclerView);
        transferInnerStoreListRecyclerView = mView.findViewById(R.id.transferInnerStoreListRecyclerView);
        transferProductionStoreListRecyclerView = mView.findViewById(R.id.transferProductionStoreListRecyclerView);

        // New adapters are built on every view creation and wrap the field lists, so data fetched
        // earlier shows again once an adapter is attached.
        mAllStoreListAdapter = new TransferOtherUnitStoreAdapter(allStoreList);
        mOwnStoreListAdapter = new TransferOwnUnitStoreAdapter(unitStoreList);
        mProductionStoreAdapter = new TransferProductionStoreAdapter(productionStoreList);
        fab.hide();
        appBarLayout.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        storeNameView.setVisibility(View.VISIBLE);
        // The format puts a space before the text, so a unit name "Central" appears as " Central";
        // a null store name shows as a single space.
        outletNameView.setText(String.format(" %s", mPreference.getString("unit_name")));
        storeNameView.setText(String.format(" %s", storeName != null ? storeName : ""));
        // Each list gets a vertical LinearLayoutManager; setHasFixedSize lets RecyclerView skip
        // relayout of its own bounds when items change.
        transferOtherStoreListRecyclerView.setHasFixedSize(true);
        transferOtherStoreListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        transferInnerStoreListRecyclerView.setHasFixedSize(true);
        transferInnerStoreListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        transferProductionStoreListRecyclerView.setHasFixedSize(true);
        transferProductionStoreListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        transferOtherStoreButton.setOnClickListener(this);
        transferInnerStoreButton.setOnClickListener(this);
        transferProductionStoreButton.setOnClickListener(this);

        if (otherStoreHeaderTextView != null) {
            otherStoreHeaderTextView.setDrawableClickListener(new DrawableClickListener() {
                @Override
                public void onClick(DrawablePosition target) {
                    switch (target) {
                        case RIGHT:
                            fetchStoreList(TYPE_ALLSTORE);
                            // fetchStoreList only queues the request, so this notify runs before
                            // new data arrives; the rows change when the response handler sets the
                            // real adapter again.
                            mAllStoreListAdapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        if (ownStoreHeaderTextView != null) {
            ownStoreHeaderTextView.setDrawableClickListener(new DrawableClickListener() {
                @Override
                public void onClick(DrawablePosition target) {
                    switch (target) {
                        case RIGHT:
                            fetchStoreList(TYPE_OWNSTORE);
                            mOwnStoreListAdapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        if (productionStoreHeaderTextView != null) {
            productionStoreHeaderTextView.setDrawableClickListener(new DrawableClickListener() {
                @Override
                public void onClick(DrawablePosition target) {
                    switch (target) {
                        case RIGHT:
                            fetchStoreList(TYPE_PRODUCTIONSTORE);
                            mProductionStoreAdapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapters exist here because onCreateView ran initView first, so these checks pass on
        // the normal lifecycle path.
        if (mAllStoreListAdapter != null) {
            mAllStoreListAdapter.SetOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    // The row is resolved against allStoreList at click time, so the position must
                    // still be valid for the list's current contents.
                    int storeId = allStoreList.get(position).getId();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("categoryList", categoryList);
                    bundle.putParcelableArrayList("vehicleList", vehicleDataList);
                    // The outer field is named explicitly because the local storeId above holds
                    // the destination store.
                    bundle.putInt("store_id", TransferStockFragment.this.storeId);
                    bundle.putInt("destination_storeId", storeId);
                    bundle.putString("TYPE_OF_STORE", "to_other_store");
                    // The second argument is the route key that openBusinessTypeDialog matches to
                    // pick the back-stack tag.
                    openBusinessTypeDialog(bundle, "TRANSFER_OTHERSTORE");
                }
            });
        }
        if (mOwnStoreListAdapter != null) {
            mOwnStoreListAdapter.SetOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    int storeId = unitStoreList.get(position).getId();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("categoryList", categoryList);
                    bundle.putParcelableArrayList("vehicleList", vehicleDataList);
                    bundle.putInt("store_id", TransferStockFragment.this.storeId);
                    bundle.putInt("destination_storeId", storeId);
                    bundle.putString("TYPE_OF_STORE", "to_own_store");
                    // Same bundle layout as the other-store handler, differing only in the store
                    // type value and the route key.
                    openBusinessTypeDialog(bundle, "TRANSFER_INNERSTORE");
                }
            });
        }
        if (mProductionStoreAdapter != null) {
            mProductionStoreAdapter.SetOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    Log.i(TAG, "onItemClicked businessType: " + businessType);
                    int storeId = productionStoreList.get(position).getId();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("categoryList", categoryList);
                    bundle.putParcelableArrayList("vehicleList", vehicleDataList);
                    bundle.putInt("store_id", TransferStockFragment.this.storeId);
                    bundle.putInt("destination_storeId", storeId);
                    bundle.putString("TYPE_OF_STORE", "to_production_store");
                    // The production route uses its own key, which also becomes the back-stack tag
                    // of the pushed fragment.
                    openBusinessTypeDialog(bundle, "PRODUCTIONSTORE_FRAGMENT");
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("categoryList", categoryList);
        // Each case toggles one section: a GONE holder is expanded and loaded, any other state is
        // collapsed.
        switch (id) {
            case R.id.transferProductOtherStoreButton:
                LinearLayout layout = mView.findViewById(R.id.allStoreHolderLayout);
                // GONE marks a collapsed section; the holder is made VISIBLE before the expand
                // animation so that it has something to animate.
                if (layout.getVisibility() == View.GONE) {
                    layout.setVisibility(View.VISIBLE);
                    AnimationUtil.expand(layout);
                    // The right-hand drawable changes to the close icon while the section is open
                    // and back to the open icon on collapse.
                    transferOtherStoreButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.ic_transfer_otherstore), null, ContextCompat.getDrawable(mActivity, R.drawable.ic_closelist), null);
                    // The per-section flag is set as soon as the request is queued, before any
                    // reply, so a failed first load is not retried on the next expansion; that
                    // path only reattaches the adapter, and the header icon must be used to
                    // reload.
                    if (!allStoreViewCreated && !fragmentViewCreated) {
                        fetchStoreList(TYPE_ALLSTORE);
                        allStoreViewCreated = true;
                    } else {
                        transferOtherStoreListRecyclerView.setAdapter(mAllStoreListAdapter);
                    }
                } else {
                    // This branch does not set visibility itself; the next tap takes the expand
                    // path only if the layout is GONE by then.
                    AnimationUtil.collapse(layout);
                    transferOtherStoreButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.ic_transfer_otherstore), null, ContextCompat.getDrawable(mActivity, R.drawable.ic_openlist), null);
                }
                break;
            case R.id.transferProductInnerStoreButton:
                LinearLayout unitStoreLayout = mView.findViewById(R.id.ownStoreHolderLayout);
                if (unitStoreLayout.getVisibility() == View.GONE) {
                    unitStoreLayout.setVisibility(View.VISIBLE);
                    AnimationUtil.expand(unitStoreLayout);
                    transferInnerStoreButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.ic_transfer_innerstore), null, ContextCompat.getDrawable(mActivity, R.drawable.ic_closelist), null);
                    if (!ownStoreViewCreated && !fragmentViewCreated) {
                        fetchStoreList(TYPE_OWNSTORE);
                        ownStoreViewCreated = true;
                    } else {
                        transferInnerStoreListRecyclerView.setAdapter(mOwnStoreListAdapter);
                    }
                } else {
                    AnimationUtil.collapse(unitStoreLayout);
                    transferInnerStoreButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.ic_transfer_innerstore), null, ContextCompat.getDrawable(mActivity, R.drawable.ic_openlist), null);
                }
                break;
            case R.id.transferProductProductionStoreButton:
                LinearLayout productionStoreLayout = mView.findViewById(R.id.productionStoreHolderLayout);
                if (productionStoreLayout.getVisibility() == View.GONE) {
                    productionStoreLayout.setVisibility(View.VISIBLE);
                    AnimationUtil.expand(productionStoreLayout);
                    transferProductionStoreButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.ic_productionstore), null, ContextCompat.getDrawable(mActivity, R.drawable.ic_closelist), null);
                    if (!productionStoreViewCreated && !fragmentViewCreated) {
                        fetchStoreList(TYPE_PRODUCTIONSTORE);
                        productionStoreViewCreated = true;
                    } else {
                        transferProductionStoreListRecyclerView.setAdapter(mProductionStoreAdapter);
                    }
                } else {
                    AnimationUtil.collapse(productionStoreLayout);
                    transferProductionStoreButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.ic_productionstore), null, ContextCompat.getDrawable(mActivity, R.drawable.ic_openlist), null);
                }
                break;
        }
    }

    /**
     * Replaces whatever is in dashboardMainContainer with the given fragment. shouldAnimate adds
     * the close transition; shouldAdd puts the transaction on the back stack under the tag,
     * otherwise every existing back-stack entry is popped first.
     */
    private void pushFragments(Fragment fragment, boolean shouldAnimate, boolean shouldAdd, String tag) {
        Log.i(TAG, "pushFragments is calling: ");
        FragmentManager manager = mActivity.getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (shouldAnimate) {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        }
        ft.replace(R.id.dashboardMainContainer, fragment, tag);
        if (shouldAdd) {
            ft.addToBackStack(tag);
        } else {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // Uses commit rather than commitAllowingStateLoss, so calling this after the activity has
        // saved its state throws IllegalStateException.
        ft.commit();
    }

    private void fetchStoreList(final int storeType) {
        // The value stored under USERID is sent as the email query parameter.
        String user_name = mPreference.getString("USERID");
        String device_id = mPreference.getString("device_id");
        // The unit id is read once and captured by the callbacks, so the filters use the unit in
        // effect when the request was made.
        final int unitID = mPreference.getInt("unit_id");

        String url = mPreference.getString("url");
        // The stored base url is joined directly to stores.json, so it must end with a path
        // separator; the builder then appends the encoded email and device_id parameters.
        Uri.Builder builder = Uri.parse(url + "stores.json?").buildUpon();
        builder.appendQueryParameter("email", user_name);
        builder.appendQueryParameter("device_id", device_id);
        String storeUrl = builder.build().toString();
        Log.i(TAG, "onResponse request url: " + storeUrl);

        // While loading, the section shows a progress-bar adapter and its button is made
        // unclickable, so the section cannot be toggled until the success or error handler turns
        // it back on.
        if (storeType == TYPE_ALLSTORE) {
            if (transferOtherStoreListRecyclerView != null) {
                transferOtherStoreListRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
            }
            if (transferOtherStoreButton != null) {
                transferOtherStoreButton.setClickable(false);
            }
        } else if (storeType == TYPE_OWNSTORE) {
            if (transferInnerStoreListRecyclerView != null) {
                transferInnerStoreListRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
            }
            if (transferInnerStoreButton != null) {
                transferInnerStoreButton.setClickable(false);
            }
        } else if (storeType == TYPE_PRODUCTIONSTORE) {
            if (transferProductionStoreListRecyclerView != null) {
                transferProductionStoreListRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
            }
            if (transferProductionStoreButton != null) {
                transferProductionStoreButton.setClickable(false);
            }
        }
        // One request returns every store and each section filters the same array. Example with
        // current unit 5 and source store 10: store 10 (unit 5, plain), store 11 (unit 5,
        // kitchen_store) and store 12 (unit 7, plain) give other-unit [12], own-unit [] and
        // production [11].
        VolleyRequestController volleyRequestController = new VolleyRequestController<StoreModel[]>(storeUrl, StoreModel[].class, new Response.Listener<StoreModel[]>() {
            @Override
            public void onResponse(StoreModel[] array) {
                Log.i(TAG, "onResponse storetype: " + storeType);
                // A null response body makes Arrays.asList throw, and a store with a null store
                // type makes equals throw; both end in the catch below.
                try {
                    List<StoreModel> serverList = Arrays.asList(array);
                    if (storeType == TYPE_ALLSTORE) {
                        // Clearing first makes a header refresh replace the list instead of
                        // appending duplicates.
                        allStoreList.clear();
                        for (StoreModel store : serverList) {
                            // Other-unit stores are matched by unit id alone, so kitchen stores of
                            // other units are left out and the source store never appears here.
                            if (store.getUnit_id() != unitID && !(store.getStore_type().equals("kitchen_store"))) {
                                allStoreList.add(store);
                            }
                        }
                        Log.i(TAG, "onResponse allstore list: " + allStoreList);
                        // Attaching the real adapter replaces the progress bar, and the button
                        // becomes clickable again.
                        transferOtherStoreListRecyclerView.setAdapter(mAllStoreListAdapter);
                        transferOtherStoreButton.setClickable(true);
                    }
                    if (storeType == TYPE_OWNSTORE) {
                        unitStoreList.clear();
                        for (StoreModel store : serverList) {
                            // Stores of the current unit other than the source store and not of
                            // kitchen type.
                            if (store.getUnit_id() == unitID && store.getId() != storeId && !(store.getStore_type().equals("kitchen_store"))) {
                                unitStoreList.add(store);
                            }
                        }
                        Log.i(TAG, "onResponse unitstore list: " + unitStoreList);
                        transferInnerStoreListRecyclerView.setAdapter(mOwnStoreListAdapter);
                        transferInnerStoreButton.setClickable(true);
                    }
                    if (storeType == TYPE_PRODUCTIONSTORE) {
                        productionStoreList.clear();
                        for (StoreModel store : serverList) {
                            // The inverse of the kitchen check above: only kitchen stores of the
                            // current unit, source store excluded.
                            if (store.getUnit_id() == unitID && store.getId() != storeId && store.getStore_type().equals("kitchen_store")) {
                                productionStoreList.add(store);
                            }
                        }
                        Log.i(TAG, "onResponse productionstore list: " + productionStoreList);
                        transferProductionStoreListRecyclerView.setAdapter(mProductionStoreAdapter);
                        transferProductionStoreButton.setClickable(true);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: ", e);
                    // Any storeType other than 0 or 1 falls through to the production list and
                    // button.
                    RecyclerView list = storeType == TYPE_ALLSTORE ? transferOtherStoreListRecyclerView : storeType == TYPE_OWNSTORE ? transferInnerStoreListRecyclerView : transferProductionStoreListRecyclerView;
                    Button button = storeType == TYPE_ALLSTORE ? transferOtherStoreButton : storeType == TYPE_OWNSTORE ? transferInnerStoreButton : transferProductionStoreButton;
                    // A null adapter removes the progress bar. Stores added before the exception
                    // stay in the list and show on the next reattach.
                    list.setAdapter(null);
                    button.setClickable(true);
                    Toast.makeText(mActivity, "internal error occur", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server failures get the same reset as the catch above, followed by a
                // toast with the text from VolleyErrorHelper.
                if (storeType == TYPE_ALLSTORE) {
                    transferOtherStoreListRecyclerView.setAdapter(null);
                    transferOtherStoreButton.setClickable(true);
                }
                if (storeType == TYPE_OWNSTORE) {
                    transferInnerStoreListRecyclerView.setAdapter(null);
                    transferInnerStoreButton.setClickable(true);
                }
                if (storeType == TYPE_PRODUCTIONSTORE) {
                    transferProductionStoreListRecyclerView.setAdapter(null);
                    transferProductionStoreButton.setClickable(true);
                }
                String errorMsg = VolleyErrorHelper.getMessage(error);
                Log.e(TAG, "request onErrorResponse: "+errorMsg);
                Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Request.Priority getPriority() {
                // IMMEDIATE puts this request ahead of lower-priority requests waiting in the
                // Volley queue.
                return Request.Priority.IMMEDIATE;
            }
        };
        // Caching is off, so every expansion or refresh asks the server again.
        volleyRequestController.setShouldCache(false);
        // Default Volley timeout, retry count and backoff multiplier.
        volleyRequestController.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Sent through the application-wide queue under the tag store_request.
        mAppController.addToRequestQueue(volleyRequestController, "store_request");
    }

    /**
     * storeType here is the string route key from the item handlers, not one of the int section
     * codes used by fetchStoreList.
     */
    private void openBusinessTypeDialog(final Bundle bundle, final String storeType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_businesstype, null);
        Spinner businessTypeList = view.findViewById(R.id.businesstypeListSpinner);
        // The fragment itself receives the spinner selections, so choosing an entry writes the
        // businessType field directly.
        businessTypeList.setOnItemSelectedListener(this);
        businessTypeList.setAdapter(new BusinessTypeSpinnerAdapter(businessTypeDataList,getActivity()));
        builder.setView(view);
        builder.setTitle("SELECT BUSINESS TYPE");
        // The buttons get null listeners here, and real ones are set after show, because getButton
        // returns null before the dialog is shown. A listener set directly on the button also
        // stops the dialog closing by itself, so a missing choice can keep it open.
        builder.setPositiveButton(R.string.positiveButtonText, null).setNegativeButton(R.string.dashboard_dialog_negative_button, null);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Back and outside taps no longer close the dialog, so it ends only through one of its two
        // buttons.
        dialog.setCancelable(false);
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null means the placeholder was chosen or nothing was picked; the dialog stays
                // open and only the toast is shown.
                if (businessType != null) {
                    TransferProductListFragment productlist = new TransferProductListFragment();
                    // The three branches differ only in tag. A key outside these three pushes
                    // nothing, but the dialog is still dismissed below.
                    if (storeType.equalsIgnoreCase("TRANSFER_OTHERSTORE")) {
                        // The business type is added to the bundle prepared by the item handler
                        // just before it becomes the new fragment's arguments.
                        bundle.putString("BUSINESSTYPE_KEY", businessType);
                        productlist.setArguments(bundle);
                        pushFragments(productlist, true, true, "TRANSFER_OTHERSTORE");
                    } else if (storeType.equalsIgnoreCase("TRANSFER_INNERSTORE")) {
                        bundle.putString("BUSINESSTYPE_KEY", businessType);
                        productlist.setArguments(bundle);
                        pushFragments(productlist, true, true, "TRANSFER_INNERSTORE");
                    } else if (storeType.equalsIgnoreCase("PRODUCTIONSTORE_FRAGMENT")) {
                        bundle.putString("BUSINESSTYPE_KEY", businessType);
                        productlist.setArguments(bundle);
                        pushFragments(productlist, true, true, "PRODUCTIONSTORE_FRAGMENT");
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(mActivity, "please select business type", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button negitve = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negitve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling clears the choice so that a later dialog does not start from it, then
                // closes this one.
                businessType = null;
                Toast.makeText(mActivity, "please select business type", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner adapter was built from businessTypeDataList, so the spinner position indexes
        // the same list. Position 0 is the placeholder and maps to null; position 2 takes the
        // business type of the second received entry.
        BusinessTypeData businessTypeData = businessTypeDataList.get(position);
        if (position != 0) {
            businessType = businessTypeData.getBusiness_type();
        } else {
            businessType = null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
