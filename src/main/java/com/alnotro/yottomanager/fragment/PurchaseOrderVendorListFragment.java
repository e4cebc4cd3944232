/*
 * Shows a store's vendors for a new purchase order and, when a vendor is tapped, asks for a
 * business type before opening that vendor's product list. onCreate reads the store id, store
 * name, category list and business types from the arguments. onCreateView either fetches vendors
 * or reuses the list already loaded. fetchVendor fills vendorDataList and errorMessageModel, the
 * same objects passed to the adapter that initView builds. The click listener set in onViewCreated
 * opens the dialog, whose spinner writes businessType through onItemSelected, and the positive
 * button goes on only when businessType is non-null.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.BusinessTypeSpinnerAdapter;
import com.alnotro.yottomanager.adapter.POVendorListAdapter;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.BusinessTypeData;
import com.alnotro.yottomanager.model.CustomCategoryModel;
import com.alnotro.yottomanager.model.POVendorListModel;
import com.alnotro.yottomanager.model.VendorListData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;
import com.alnotro.yottomanager.util.ProgressDialogUtil;

import java.util.ArrayList;

public class PurchaseOrderVendorListFragment extends Fragment implements AdapterView.OnItemSelectedListener {


    /**
     * Tag used by the log lines in fetchVendor.
     */
    private final String TAG = getClass().getSimpleName();
    private View mView;
    private DashboardActivity mActivity;
    private POVendorListAdapter mAdapter;

    private AppController mAppController;
    private SharedPreferenceController mPreference;
    private RecyclerView mRecyclerView;

    /**
     * Only set to true, after a successful fetch or after opening the product list; nothing in
     * this class sets it back to false.
     */
    private boolean isViewCreated;
    private ArrayList<VendorListData> vendorDataList = new ArrayList<>();
    private ArrayList<CustomCategoryModel> categoryList = new ArrayList<>();
    /**
     * Null means no usable choice; the spinner sets it, the negative button clears it, and the
     * positive button needs it non-null.
     */
    private String businessType;
    /**
     * Index 0 holds the entry from mActivity.addBusinessType(), and onItemSelected treats that
     * index as no selection.
     */
    private ArrayList<BusinessTypeData> businessTypeDataList=new ArrayList<>();
    private int storeId;
    /**
     * Filled with the error text that fetchVendor gets and passed to every adapter that initView
     * creates.
     */
    private ApiMessage errorMessageModel=new ApiMessage();
    private String storeName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The cast needs the host activity to be a DashboardActivity, or it throws
        // ClassCastException.
        mActivity = (DashboardActivity) getActivity();
        mAppController = (AppController) mActivity.getApplication();

        mPreference = SharedPreferenceController.getInstance(getActivity());
        Bundle mBundle = getArguments();

        if (mBundle != null && mBundle.containsKey("store_id"))
            storeId = mBundle.getInt("store_id");

        if (mBundle != null && mBundle.containsKey("store_name"))
            storeName = mBundle.getString("store_name");

        if (mBundle != null && mBundle.containsKey("categoryList"))
            categoryList = mBundle.getParcelableArrayList("categoryList");

        // The extra entry is added first and only when the key is present, so without the key the
        // list stays empty and the dialog's spinner has no items.
        if (mBundle != null && mBundle.containsKey("BUSINESSTYPE_KEY"))
        {
            ArrayList<BusinessTypeData> businessTypeDataArrayList=mBundle.getParcelableArrayList("BUSINESSTYPE_KEY");
            // Inserted before the passed types so the spinner positions line up with this list,
            // with the real types starting at index 1.
            businessTypeDataList.add(mActivity.addBusinessType());
            if (businessTypeDataArrayList!=null)
             businessTypeDataList.addAll(businessTypeDataArrayList);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // ReceiveBaseFragment hides this same item, so this fragment shows it again.
        menu.findItem(R.id.action_Refresh).setVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_createpurchase_order, container, false);

        // initView makes a new adapter on every call, but the adapter wraps the same
        // vendorDataList, so the else branch shows the kept rows without a new request.
        initView();
        // isViewCreated becomes true after a successful load or after moving on to the product
        // list. Coming back from the back stack then reuses vendorDataList instead of fetching
        // again. A restored state starts with an empty list, so it fetches again.
        if (!isViewCreated) {
            fetchVendor();
        } else {
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        return mView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView already ran in onCreateView, which comes first, so mAdapter is set here and
        // every new adapter gets the listener.
        if (mAdapter != null) {
            mAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    // The adapter reports the view it was clicked on; a vendor row opens the
                    // dialog, and the retry button runs the whole request again.
                    switch (view.getId()) {
                        case R.id.vendorListContainerLayout:
                            // position is used directly as an index into vendorDataList, so
                            // adapter rows must match that list one to one.
                            VendorListData vendorData = vendorDataList.get(position);
                            Bundle mBundle = new Bundle();
                            mBundle.putParcelable("vendorDataKey", vendorData);
                            mBundle.putInt("store_id", storeId);
                            mBundle.putParcelableArrayList("categoryList", categoryList);
                            // businessType is not in the bundle yet; the dialog's positive button
                            // adds it to this same bundle.
                            openBusinessTypeDialog(mBundle);

                            break;
                        case R.id.retryButton:
                            fetchVendor();
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the dialog's spinner registers this listener, but the id check keeps other spinners
        // from changing businessType.
        if (parent.getId() == R.id.businesstypeListSpinner)
        {
            BusinessTypeData businessTypeData=businessTypeDataList.get(position);
            // For a list of [added entry, A, B], picking index 2 sets businessType to B's business
            // type, and picking index 0 sets it to null so the positive button shows the toast.
            if (position != 0)
                businessType=businessTypeData.getBusiness_type();
            else
                businessType=null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //nothing to implement
    }

    /**
     * Apart from the RecyclerView, every view here comes from the activity's layout, so those ids
     * must exist in the DashboardActivity layout.
     */
    private void initView() {
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        CoordinatorLayout appBarExtendedView=mActivity.findViewById(R.id.appBarExtendedView);
        LinearLayout inventoryHeaderLayout= mActivity.findViewById(R.id.inventoryHeaderLayout);
        LinearLayout logHeaderLayout= mActivity.findViewById(R.id.purchaseOrderLogHeaderLayout);
        TextView headerOutletNameTextView=inventoryHeaderLayout.findViewById(R.id.headerOutletNameTextView);
        TextView headerStoreNameTextView=inventoryHeaderLayout.findViewById(R.id.headerstoreNameTextView);
        LinearLayout manageHeaderLayout=mActivity.findViewById(R.id.purchaseOrderManageHeaderLayout);
        LinearLayout createHeaderLayout=mActivity.findViewById(R.id.poCreateHeaderLayout);
        TabLayout tabLayout=mActivity.findViewById(R.id.tabLayout);
        FloatingActionButton floatingActionButton = mActivity.findViewById(R.id.fab);
        mAdapter = new POVendorListAdapter(vendorDataList,errorMessageModel);

        //hide fab
        floatingActionButton.hide();

        //visible inventory header layout,tab
        //disable purchase header layout
        manageHeaderLayout.setVisibility(View.GONE);
        // Hides the other purchase-order headers and shows the inventory header and tabs.
        logHeaderLayout.setVisibility(View.GONE);
        createHeaderLayout.setVisibility(View.GONE);
        inventoryHeaderLayout.setVisibility(View.VISIBLE);
        appBarExtendedView.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        headerOutletNameTextView.setText(String.format(" %s", mPreference.getString("unit_name")));
        // A missing store_name shows an empty name instead of the text null.
        headerStoreNameTextView.setText(String.format(" %s",storeName != null ? storeName : ""));


        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }



    /**
     * The spinner reports to this fragment, so the choice is kept in businessType after the dialog
     * closes.
     */
    private void openBusinessTypeDialog(final Bundle bundle)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity,R.style.AppCompatAlertDialogStyle);

        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_businesstype, null);

        Spinner mSpinner=view.findViewById(R.id.businesstypeListSpinner);

        mSpinner.setOnItemSelectedListener(this);
        mSpinner.setAdapter(new BusinessTypeSpinnerAdapter(businessTypeDataList,getActivity()));


        builder.setView(view);
        builder.setTitle("SELECT BUSINESS TYPE");
        // Null listeners here; the real handlers are attached after show() so the positive button
        // can keep the dialog open.
        builder.setPositiveButton(R.string.positiveButtonText,null).setNegativeButton(R.string.dashboard_dialog_negative_button,null);

        final AlertDialog mAlertDialog = builder.create();
        // getButton only returns the buttons once the dialog is shown, so the listeners below must
        // be set after this call.
        mAlertDialog.show();
        // Back and outside taps cannot dismiss the dialog, so it closes only through its two
        // buttons.
        mAlertDialog.setCancelable(false);

        // Replacing the button's own click listener skips the dialog's automatic dismiss, so with
        // no type picked the dialog stays open.
        mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (businessType!=null)
                {
                    PurchaseOrderVendorProductListFragment mPOVendorProductFragment=new PurchaseOrderVendorProductListFragment();
                    bundle.putString("BUSINESSTYPE_KEY",businessType);
                    mPOVendorProductFragment.setArguments(bundle);
                    FragmentTransaction mTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                    mTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    // Added to the back stack, so pressing back returns here, and onCreateView
                    // runs again and reuses the list.
                    mTransaction.replace(R.id.dashboardMainContainer, mPOVendorProductFragment);
                    mTransaction.addToBackStack("PO_VENDORLIST_FRAGMENT");
                    mTransaction.commit();

                    // Set so the list is reused on return, even if the first fetch had failed.
                    isViewCreated=true;
                    mAlertDialog.dismiss();
                }else
                {
                    Toast.makeText(mActivity, "please select business type", Toast.LENGTH_SHORT).show();
                }

            }
        });

        mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared so the next dialog does not start with an earlier choice.
                businessType=null;
                mAlertDialog.dismiss();
            }
        });

    }
   //fetching vendor details
    public void fetchVendor() {

        String device_id = mPreference.getString("device_id");
        String unit_id = String.valueOf(mPreference.getInt("unit_id"));
        String userName = mPreference.getString("USERID");
        // The stored base url is joined directly to "api/v2/vendors", so it must end with a slash
        // for the path to be correct.
        String url_address = mPreference.getString("url") + "api/v2/vendors";

        // Adds device_id, unit_id and email as encoded query parameters; email comes from the
        // USERID preference.
        Uri mUri = Uri.parse(url_address).buildUpon()
                .appendQueryParameter("device_id", device_id)
                .appendQueryParameter("unit_id", unit_id)
                .appendQueryParameter("email", userName)
                .build();

        String requestUrl = mUri.toString();
        Log.i(TAG, "requested url: " + requestUrl);
        // Clearing first means a retry or refetch does not add the vendors twice.
        vendorDataList.clear();

        //show progressBarAdapter
        if (mRecyclerView != null)
            mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());

        //request to get vendor list
        VolleyRequestController<POVendorListModel> mRequestController = new VolleyRequestController<POVendorListModel>(requestUrl,
                POVendorListModel.class, new Response.Listener<POVendorListModel>() {
            @Override
            public void onResponse(POVendorListModel mInfo) {

                ProgressDialogUtil.hideProgressDialog();
                Log.i(TAG, "onResponse existing purchase order: " + mInfo);

                try {

                    // A null status or null data throws here, and the catch below reports it as an
                    // internal error.
                    if (mInfo.getStatus().equals("ok")) {
                        vendorDataList.addAll(mInfo.getData());
                        // An ok response with no vendors clears any earlier error text;
                        // isViewCreated still becomes true.
                        if (vendorDataList.isEmpty())
                         errorMessageModel.setSimple_message(null);

                        mRecyclerView.setAdapter(mAdapter);
                        // Only this branch sets the flag, so after an error a recreated view
                        // fetches again.
                        isViewCreated = true;

                    } else {

                        // A non-ok status shows the server's message and leaves isViewCreated
                        // false.
                        errorMessageModel.setSimple_message(mInfo.getMessages().getSimple_message());
                        mRecyclerView.setAdapter(mAdapter);
                    }


                } catch (Exception ex) {
                    Log.e(TAG, "onResponse exception: ", ex);
                    Log.i(TAG, "onResponse exception cause: " + ex.getCause());
                    // Any exception while reading the response is shown with this fixed message
                    // instead of failing silently.
                    errorMessageModel.setSimple_message("internal error occur");
                    mRecyclerView.setAdapter(mAdapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Runs for network, timeout and HTTP failures, after the retry policy below has
                // given up.
                String handledMessage = VolleyErrorHelper.getMessage(error);
                Log.e(TAG, "request onErrorResponse: " + handledMessage);
                errorMessageModel.setSimple_message(handledMessage);
                mRecyclerView.setAdapter(mAdapter);
            }
        }) {

            @Override
            public Priority getPriority() {
                // Asks the queue to run this request ahead of lower-priority ones.
                return Priority.IMMEDIATE;
            }
        };

        // Caching is off, so every fetch, including retry, goes to the server.
        mRequestController.setShouldCache(false);
        // Each attempt times out after 5000 ms, with Volley's default retry count and backoff
        // multiplier.
        mRequestController.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued under the tag "POVendorRequest" through the application's request queue.
        mAppController.addToRequestQueue(mRequestController, "POVendorRequest");
    }
}
