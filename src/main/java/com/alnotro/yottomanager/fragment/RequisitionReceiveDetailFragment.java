/*
 * Shows one received requisition, with a header, its item list and a floating action button, and
 * lets the user either confirm or reject it or go on to transfer stock for it. onCreate reads the
 * store id, the requisition and the vehicle list from the arguments, and initView draws the screen
 * and picks the button's action from the requisition status. A "New" requisition opens a
 * confirmation dialog whose spinner sets requisitionStatus, and its button sends that value in a
 * PUT request. An "Approved" requisition turns its items into transfer entries and replaces this
 * screen with TransferDetailFragment.
 */
package com.alnotro.yottomanager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.RequisitionReceiveDetailAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.model.ReceiveRequisitionItem;
import com.alnotro.yottomanager.model.RequisitionReceiveConfirmationResponseModel;
import com.alnotro.yottomanager.model.RequisitionReceiveData;
import com.alnotro.yottomanager.model.TransferProductsInfo;
import com.alnotro.yottomanager.model.VehicleData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequisitionReceiveDetailFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Log tag taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();
    private DashboardActivity mActivity;
    private SharedPreferenceController mPreference;
    private AppController mAppController;
    private View mView;
    /**
     * The same list instance is handed to the adapter in initView and read again when building
     * transfer entries, so it is refilled in place with clear and addAll rather than reassigned.
     */
    private List<ReceiveRequisitionItem> requisitionProductList = new ArrayList<>();
    private FloatingActionButton mFab;

    /**
     * Stays 0 when the "store_id" argument is absent, and is forwarded unchanged as the transfer's
     * source store.
     */
    private int sourceStoreId;
    private RequisitionReceiveData requisitionDetail;
    /**
     * Holds the code sent to the server: 3 after "Approve Requisition" is picked, 2 after "Reject
     * Requisition", and 0 until the spinner reports any selection.
     */
    private int requisitionStatus;
    private ArrayList<VehicleData> vehicleDataList = new ArrayList<>();
    /**
     * Kept in a field so a successful update response can dismiss the dialog opened earlier.
     */
    private AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        mAppController = (AppController) mActivity.getApplication();

        // Each key is read only if present, so a missing key leaves the field's default; a missing
        // "requisitiondetail" leaves requisitionDetail null, and initView would then fail on
        // getStatus.
        Bundle bundle = this.getArguments();
        if (bundle != null && bundle.containsKey("store_id")) {
            sourceStoreId = bundle.getInt("store_id");
        }
        if (bundle != null && bundle.containsKey("requisitiondetail")) {
            requisitionDetail = bundle.getParcelable("requisitiondetail");
        }
        if (bundle != null && bundle.containsKey("vehicleList")) {
            vehicleDataList = bundle.getParcelableArrayList("vehicleList");
        }

        if (requisitionDetail != null) {
            requisitionProductList.clear();
            requisitionProductList.addAll(requisitionDetail.getRequistion_item());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_requisitionreceivedetail, container, false);
        initView();
        return mView;
    }

    /**
     * findItem returns null when the menu lacks that id, so the menu in use must contain
     * action_Refresh for this to run.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_Refresh).setVisible(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialogRequisitionConfirmationButton:
                updateReceiveRequisition();
                break;

            // The int tag set in initView, not the visible icon, decides which action runs; the
            // cast unboxes the stored Integer.
            case R.id.fab:
                int tag = (int) mFab.getTag();
                Log.i(TAG, "onClick fab tag: " + tag);
                if (tag == R.drawable.ic_requisitionreceive) {
                    createRequisitionConfirmationDialog();
                }
                else if (tag == R.drawable.ic_transfer_stock) {
                    ArrayList<TransferProductsInfo> transferProductsInfos = new ArrayList<>();
                    for (ReceiveRequisitionItem transferProducts : requisitionProductList) {
                        TransferProductsInfo transferProductsInfo = new TransferProductsInfo();
                        transferProductsInfo.setProduct_unit(transferProducts.getProduct_unit());
                        transferProductsInfo.setProduct_name(transferProducts.getProduct_name());
                        transferProductsInfo.setProduct_id(transferProducts.getProduct_id());
                        // A zero amount becomes the text "0.0", and any other amount is
                        // String.valueOf of the double, so 5.0 becomes "5.0".
                        transferProductsInfo.setQuantity(transferProducts.getRequisition_ammount() != 0 ? String.valueOf(transferProducts.getRequisition_ammount()) : "0.0");
                        transferProductsInfos.add(transferProductsInfo);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("CONFIRM_TRANSFERLIST", transferProductsInfos);
                    bundle.putString("TYPE_OF_STORE", "to_other_store");
                    bundle.putParcelableArrayList("vehicleList", vehicleDataList);
                    bundle.putInt("store_id", sourceStoreId);
                    // The requisition's from_store_id becomes the transfer destination, so stock
                    // goes from this store to the store that made the request.
                    bundle.putInt("destination_storeId", requisitionDetail.getFrom_store_id());
                    bundle.putInt("store_requisition_log_id", requisitionDetail.getId());
                    TransferDetailFragment transferDetailFragment = new TransferDetailFragment();
                    transferDetailFragment.setArguments(bundle);
                    // The transaction is added to the back stack, so Back returns to this detail
                    // screen.
                    getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                            .replace(R.id.dashboardMainContainer, transferDetailFragment, "PRODUCTLIST_FRAGMENT")
                            .addToBackStack("PRODUCTLIST_FRAGMENT").commit();
                }
                break;
        }
    }

    /**
     * Builds and shows the confirm dialog and wires its spinner and button back to this fragment's
     * listeners, so a button tap reaches onClick and then updateReceiveRequisition.
     */
    private void createRequisitionConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.dialog_confirm_receiverequisition, null);
        builder.setView(popupView);
        builder.setTitle("Requisition Confirmation");
        dialog = builder.create();
        Spinner requistionStatus = popupView.findViewById(R.id.dialogRequisitionStatusSpinner);
        TextView requistionId = popupView.findViewById(R.id.dialogRequisitionIdTextView);
        TextView errorTextView = popupView.findViewById(R.id.dialogRequisitionErrorTextView);
        Button btn = popupView.findViewById(R.id.dialogRequisitionConfirmationButton);
        requistionId.setText(String.format(" %s", String.valueOf(requisitionDetail.getStore_requisition_id())));
        // When every item is covered by stock, the full status choices are offered and the error
        // text is hidden; otherwise only the reject choices are offered and the error text is
        // shown.
        boolean flag = checkStockMismatch();
        ArrayAdapter<CharSequence> adapter = null;
        if (flag) {
            adapter = ArrayAdapter
                    .createFromResource(mActivity, R.array.requisitionstatus_array, R.layout.simple_spinner_item);
            errorTextView.setVisibility(View.GONE);
        } else {
            adapter = ArrayAdapter
                    .createFromResource(mActivity, R.array.requisitionreject_array, R.layout.simple_spinner_item);
            errorTextView.setVisibility(View.VISIBLE);
        }
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        dialog.show();
        // The spinner's first item is usually reported to onItemSelected once it is laid out,
        // which sets requisitionStatus even if the user never touches the spinner.
        requistionStatus.setAdapter(adapter);
        btn.setOnClickListener(this);
        requistionStatus.setOnItemSelectedListener(this);
    }

    /**
     * The header, tabs and button are looked up in the activity's layout, not in mView, so the
     * hosting activity must hold those views; the header is shown and the inventory header and
     * tabs are hidden while this screen is up.
     */
    private void initView() {
        LinearLayout parentContainer = mActivity.findViewById(R.id.requisitionReceiveHeaderLayout);
        LinearLayout inventoryHeaderLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        TextView requisition_nameTextView = parentContainer
                .findViewById(R.id.receiveReqheaderNameTextView);
        TextView requisition_idTextView = parentContainer.findViewById(R.id.receiveReqheaderIdTextView);
        TextView requisition_statusTextView = parentContainer.findViewById(R.id.receiveReqheaderStatusTextView);
        TextView from_storeTextView = parentContainer.findViewById(R.id.receiveReqheaderSourceStoreTextView);
        TextView dateTextView = parentContainer.findViewById(R.id.receiveReqheaderDateTextView);
        TextView timeTextView = parentContainer.findViewById(R.id.receiveReqheaderTimeTextView);
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        mFab = mActivity.findViewById(R.id.fab);
        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);

        RequisitionReceiveDetailAdapter mAdapter = new RequisitionReceiveDetailAdapter(requisitionProductList);

        tabLayout.setVisibility(View.GONE);

        // The status is compared without regard to case; for any status other than the three
        // handled, the button keeps its current look, visibility and tag.
        if (requisitionDetail.getStatus().equalsIgnoreCase("New")) {
            mFab.setImageResource(R.drawable.ic_requisitionreceive);
            mFab.show();
            mFab.setTag(R.drawable.ic_requisitionreceive);
        } else if (requisitionDetail.getStatus().equalsIgnoreCase("Approved")) {
            mFab.setImageResource(R.drawable.ic_transfer_stock);
            mFab.show();
            mFab.setTag(R.drawable.ic_transfer_stock);
        } else if (requisitionDetail.getStatus().equalsIgnoreCase("Rejected")) {
            mFab.hide();
        }
        mFab.setOnClickListener(this);

        inventoryHeaderLayout.setVisibility(View.GONE);
        parentContainer.setVisibility(View.VISIBLE);
        requisition_nameTextView.setText(String.format(" %s", requisitionDetail.getName()));
        requisition_idTextView.setText(String.format(" %s", String.valueOf(requisitionDetail.getId())));
        requisition_statusTextView.setText(String.format(" %s", requisitionDetail.getStatus()));
        from_storeTextView.setText(String.format(" %s", requisitionDetail.getFrom_store()));
        // extractDate and extractTime both slice created_at by fixed positions, so it must be long
        // enough for those substrings.
        dateTextView.setText(String.format(" %s", extractDate(requisitionDetail.getCreated_at())));
        timeTextView.setText(String.format(" %s", extractTime(requisitionDetail.getCreated_at())));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected label is matched exactly, and a label matching neither string leaves
        // requisitionStatus at its earlier value.
        switch (parent.getId()) {
            case R.id.dialogRequisitionStatusSpinner:
                String selectedStatus = parent.getSelectedItem().toString();
                if (selectedStatus.equals("Approve Requisition"))
                    requisitionStatus = 3;
                if (selectedStatus.equals("Reject Requisition"))
                    requisitionStatus = 2;
                Log.i(TAG, "onItemSelected: " + selectedStatus);
                Log.i(TAG, "onItemSelected requisitionStatus: " + requisitionStatus);
                break;

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        switch (parent.getId()) {
            case R.id.dialogRequisitionStatusSpinner:
                break;

        }
    }


    /**
     * Device id, email and log id are read once when the request is built, while the status is
     * read inside getParams, so it uses whatever the spinner has set by the time the request is
     * sent.
     */
    private void updateReceiveRequisition() {
        final String deviceid = mPreference.getString("device_id");
        final String email = String.valueOf(mPreference.getString("USERID"));
        final String logId = String.valueOf(requisitionDetail.getId());
        String url = mPreference.getString("url") + "api/v2/store_requisitions/update_requisition_state";
        Log.i(TAG, "updateReceiveRequisition: " + String.valueOf(requisitionStatus));
        Log.i(TAG, "requested url: " + url);
        // The progress dialog is hidden on both the success and the error path, so it never stays
        // up after a reply or a failure.
        mActivity.showProgressDialog();

        VolleyRequestController<RequisitionReceiveConfirmationResponseModel> requistionReceiveRequest = new VolleyRequestController<RequisitionReceiveConfirmationResponseModel>(
                Request.Method.PUT, url,
                RequisitionReceiveConfirmationResponseModel.class,
                new Response.Listener<RequisitionReceiveConfirmationResponseModel>() {
                    @Override
                    public void onResponse(RequisitionReceiveConfirmationResponseModel response) {
                        mActivity.hideProgressDialog();
                        try {
                            // Only the status "ok" counts as success; any other status shows a
                            // generic toast and leaves the dialog open so the user can try again.
                            if (response.getStatus().equals("ok")) {
                                Toast.makeText(mActivity, response.getMessages().getSimple_message(), Toast.LENGTH_SHORT).show();
                                if (dialog != null)
                                    dialog.dismiss();
                                // The new status is written into the same requisitionDetail object
                                // that came from the arguments, then the back stack is popped to
                                // leave this screen.
                                requisitionDetail.setStatus(response.getData().getStatus());
                                mActivity.getSupportFragmentManager().popBackStack();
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
                // VolleyErrorHelper turns the error into a message that is both logged and shown.
                String message = VolleyErrorHelper.getMessage(error);
                Log.e(TAG, "request onErrorResponse: " + message);
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("device_id", deviceid);
                params.put("email", email);
                params.put("log_id", logId);
                params.put("status", String.valueOf(requisitionStatus));
                return params;
            }

            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }
        };
        // Caching is off so every submission goes to the server.
        requistionReceiveRequest.setShouldCache(false);
        // Uses a 10 s timeout and no retry, so the state change is never sent twice.
        requistionReceiveRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is tagged by name so it can be found in AppController's queue by that tag.
        mAppController.addToRequestQueue(requistionReceiveRequest, "submitconfirmrequisition_request");
    }


    /**
     * Keeps everything but the last 15 characters and turns hyphens into slashes; a 25-character
     * value gives characters 0 to 9. A string shorter than 15 characters makes substring throw,
     * while null or empty is returned unchanged.
     */
    private String extractDate(String date) {
        if (date != null && date.length() > 0) {
            int length = date.length();
            String datePart = date.substring(0, length - 15);
            return reformatDate(datePart);
        }
        return date;
    }

    /**
     * Every hyphen becomes a slash; the pattern is a plain hyphen, so no characters are treated as
     * special.
     */
    private String reformatDate(String date) {
        date = date.replaceAll("-", "/");
        return date;
    }

    /**
     * Takes from index 11 up to 6 characters before the end, so a 25-character value gives
     * characters 11 to 18. A non-empty string shorter than 17 characters makes substring throw.
     */
    private String extractTime(String date) {
        if (date != null && date.length() > 0) {
            int length = date.length();
            return date.substring(11, length - 6);
        }
        return date;
    }

    // True only when every item's requested amount is covered by its current stock
    private boolean checkStockMismatch() {
        // Starts false, so an empty item list also returns false and only the reject choices are
        // shown.
        boolean flag = false;
        for (ReceiveRequisitionItem item : requisitionDetail.getRequistion_item()) {
            boolean stockFlag = compareStocks(item.getRequisition_ammount(), item.getCurrent_stock());
            // The loop stops at the first item whose amount is greater than its stock, so later
            // items are not checked.
            if (!stockFlag) {
                flag = false;
                break;
            }
            flag = true;

        }
        return flag;
    }

    /**
     * Double.compare returning at most 0 means the amount does not exceed the stock: 4.0 against
     * 4.0 gives true, 5.0 against 4.0 gives false, and a NaN amount compares as greater than any
     * stock, so it gives false.
     */
    private boolean compareStocks(double requistion_ammount, double current_stock) {
        boolean stock_flag = false;
        if (Double.compare(requistion_ammount, current_stock) <= 0) {
            stock_flag = true;
        }
        return stock_flag;
    }
}
