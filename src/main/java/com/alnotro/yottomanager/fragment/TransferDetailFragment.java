/*
 * Shows estimated prices and tax choices for products picked for a stock transfer between two
 * stores, then submits the transfer to the server. onCreate reads store ids, destination type,
 * vehicles, requested products and an optional requisition id from the arguments. onCreateView
 * serializes the requested products with Gson and POSTs them to the estimate endpoint, whose reply
 * fills productList, which TransferDetailAdapter displays. The activity's floating action button
 * starts submission: a "to_production_store" destination gets two sub-buttons (dialog or quick
 * transfer), while other types go straight to the dialog. buildTransferData turns productList, the
 * chosen vehicle and the date into a JSON body, and transferStockData posts it and pops the back
 * stack on success.
 */
package com.alnotro.yottomanager.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.adapter.TransferDetailAdapter;
import com.alnotro.yottomanager.adapter.VehicleAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.DrawableClickListener;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.TaxGroup;
import com.alnotro.yottomanager.model.TransferProductDetailDataModel;
import com.alnotro.yottomanager.model.TransferProductListData;
import com.alnotro.yottomanager.model.TransferProductListResponse;
import com.alnotro.yottomanager.model.TransferProductsInfo;
import com.alnotro.yottomanager.model.TransferResponse;
import com.alnotro.yottomanager.model.VehicleData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;
import com.alnotro.yottomanager.util.ProgressDialogUtil;
import com.alnotro.yottomanager.view.CustomNormalTextView;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the main FAB and both sub-FABs; onClick dispatches on the clicked
 * view's id.
 */
public class TransferDetailFragment extends Fragment implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    private View mView;

    private SharedPreferenceController mPreference;
    private CustomNormalTextView datePickerTextView;
    /**
     * Loaded once in initView and played only by animateFAB when the sub-button menu opens or
     * closes.
     */
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;
    private FloatingActionButton fab, normalTransferFab, quickTransferFab;
    /**
     * True while the sub-buttons are shown; starts false and is flipped only inside animateFAB, so
     * every open or close must go through that method.
     */
    private boolean isFabOpen;

    /**
     * Passed to buildTransferData: a quick transfer sends status "2" with no delivery date, and a
     * normal transfer sends status "10" or "30" plus the date picked in the dialog.
     */
    final private int TYPE_NORMALTRANSFER = 0, TYPE_QUICKTRANSFER = 1;

    /**
     * requisitionId stays 0 when the argument is absent; a non-zero value adds
     * store_requisition_log_id to the body and makes a successful transfer pop back to the
     * requisition screen.
     */
    private int sourceStoreId, destinationStoreId,requisitionId;
    private String destinationStoreType;
    /**
     * Set by the vehicle spinner in the transfer dialog and null until a vehicle is selected, so a
     * quick transfer made before the dialog was ever opened sends no vehicle_id.
     */
    private String vehicleId;

    /**
     * The same list instance is handed to TransferDetailAdapter, so it is cleared and refilled in
     * place rather than reassigned, which keeps the adapter looking at current data.
     */
    private ArrayList<TransferProductListData> productList = new ArrayList<>();
    private ArrayList<VehicleData> vehicleDataList = new ArrayList<>();
    /**
     * The products requested for transfer, taken from the arguments; this is the input sent to the
     * estimate endpoint on the first load and on each retry.
     */
    private ArrayList<TransferProductsInfo> requiredTransferProductsList = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private TransferDetailAdapter mAdapter;
    private AppController mAppController;
    /**
     * The adapter receives this same object, so writing a simple message here before re-attaching
     * the adapter is how fetch failures reach the list.
     */
    private ApiMessage errorMessageModel = new ApiMessage();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onPrepareOptionsMenu to be called, which is where the refresh action is
        // hidden.
        setHasOptionsMenu(true);

        mPreference = SharedPreferenceController.getInstance(getActivity());
        // The application must be an AppController; it queues every request here and serves as the
        // Toast context in the transfer callbacks.
        mAppController = (AppController) getActivity().getApplication();

        // Each key is optional: a missing key leaves the field at its default, meaning ids stay 0,
        // the store type stays null and the lists stay empty.
        Bundle mBundle = getArguments();
        if (mBundle != null && mBundle.containsKey("vehicleList")) {
            vehicleDataList = mBundle.getParcelableArrayList("vehicleList");
        }
        if (mBundle != null && mBundle.containsKey("store_id")) {
            sourceStoreId = mBundle.getInt("store_id");
        }
        if (mBundle != null && mBundle.containsKey("destination_storeId")) {
            destinationStoreId = mBundle.getInt("destination_storeId");
        }
        if (mBundle != null && mBundle.containsKey("destination_storeId")) {
            destinationStoreId = mBundle.getInt("destination_storeId");
        }
        if (mBundle != null && mBundle.containsKey("CONFIRM_TRANSFERLIST")) {
            requiredTransferProductsList = mBundle.getParcelableArrayList("CONFIRM_TRANSFERLIST");
        }
        if (mBundle != null && mBundle.containsKey("TYPE_OF_STORE")) {
            destinationStoreType = mBundle.getString("TYPE_OF_STORE");
        }
        if(mBundle != null && mBundle.containsKey("store_requisition_log_id")){
            requisitionId = mBundle.getInt("store_requisition_log_id");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_transfer_detail, container, false);
        // initView must run first because the fetch below sets a progress adapter on
        // mRecyclerView, and its callbacks attach mAdapter.
        initView();

        // transferProductDetailDataModel initializing of details setting from which stock will be getting transfer
        TransferProductDetailDataModel transferProductDetailDataModel = new TransferProductDetailDataModel();
        // Gson serializes the whole model, so the request body's shape follows the fields of
        // TransferProductDetailDataModel.
        transferProductDetailDataModel.setProduct_details(requiredTransferProductsList);
        // converting model class into json string to fetch transfer attribute from the API
        Gson gson = new Gson();
        String transferProductdetails = gson.toJson(transferProductDetailDataModel);

        // fetching transfer attribute according to transfer request
        fetchTransferAttributeDetail(transferProductdetails);

        return mView;
    }

    /**
     * Marks TRANSFER_DETAILSTATUS as true for whatever reads that preference later, and stops the
     * animations on the FABs.
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy is calling: ");
        super.onDestroy();
        mPreference.addOrUpdateBoolean("TRANSFER_DETAILSTATUS", true);
        // The FABs belong to the activity layout and outlive this fragment, so running animations
        // are cleared here.
        fab.clearAnimation();
        normalTransferFab.clearAnimation();
        quickTransferFab.clearAnimation();
    }

    /**
     * Finds the list in this fragment's layout and the three FABs in the activity's layout, then
     * builds the adapter, loads the animations and gives the main FAB the transfer icon and this
     * fragment as its click listener.
     */
    private void initView() {
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        fab = getActivity().findViewById(R.id.fab);
        normalTransferFab = getActivity().findViewById(R.id.subFab1);
        quickTransferFab = getActivity().findViewById(R.id.subFab2);

        // Shares productList and errorMessageModel with the adapter by reference.
        mAdapter = new TransferDetailAdapter(productList,getActivity(), errorMessageModel);

        fab_open = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_backward);

        fab.setImageResource(R.drawable.ic_transfer_stock);
        fab.show();
        fab.setOnClickListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the activity's refresh action while this screen is shown.
        MenuItem item = menu.findItem(R.id.action_Refresh);
        item.setVisible(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView has already built mAdapter by the time this runs, so the retry listener is
        // attached before any failed fetch can show its button.
        if (mAdapter != null) {
            mAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    switch (view.getId()) {
                        // Retry rebuilds the same body from requiredTransferProductsList and
                        // fetches again; fetchTransferAttributeDetail clears productList first, so
                        // results are not duplicated.
                        case R.id.retryButton: {
                            TransferProductDetailDataModel transferProductDetailDataModel = new TransferProductDetailDataModel();
                            transferProductDetailDataModel.setProduct_details(requiredTransferProductsList);
                            // converting model class into json string to fetch transfer attribute from the API
                            Gson gson = new Gson();
                            String transferProductdetails = gson.toJson(transferProductDetailDataModel);

                            // fetching transfer attribute according to transfer request
                            fetchTransferAttributeDetail(transferProductdetails);
                        }
                        break;

                        default:
                            break;
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                // An empty productList, whether the estimate failed or returned nothing, blocks
                // any transfer and shows a toast instead.
                if (!productList.isEmpty()) {
                    // For production stores the first tap opens the sub-buttons; a second tap goes
                    // through animateFAB again, which closes them. The sub-button listeners are
                    // set each time the menu opens.
                    if (destinationStoreType.equalsIgnoreCase("to_production_store")) {
                        animateFAB();

                        normalTransferFab.setImageResource(R.drawable.ic_transfer_otherstore);
                        quickTransferFab.setImageResource(R.drawable.ic_instanttransfer);

                        normalTransferFab.setOnClickListener(this);
                        quickTransferFab.setOnClickListener(this);
                    } else {
                        // if source or destination store is not represent production store type
                        // then allow to Normal Transfer Method only
                        openTransferDialog();
                    }
                } else {
                    Toast.makeText(getActivity(), "products are not available for transfer", Toast.LENGTH_SHORT).show();
                }
                break;

            // Opens the dialog while the sub-menu stays open; the dialog's submit handler closes
            // the menu if it is still open.
            case R.id.subFab1:
                // this will create the dialog box for normal transfer
                openTransferDialog();
                break;

            // Quick transfer skips the dialog: the body is built with TYPE_QUICKTRANSFER, the menu
            // is closed, and null is passed as the dialog so transferStockData has nothing to
            // dismiss.
            case R.id.subFab2:
                // this will transfer the available stock to destination for instant transfer
                String transferData = buildTransferData(TYPE_QUICKTRANSFER);
                // buildTransferData returns null only when building the JSON throws a
                // JSONException.
                if (transferData != null) {
                    animateFAB();
                    transferStockData(null, transferData);
                } else {
                    Toast.makeText(getActivity(), "error occur for transfer", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * POSTs productListJSON to the estimate endpoint with device_id, the source store_id and the
     * email as query parameters. It shows a progress adapter until a reply arrives, then always
     * re-attaches mAdapter, either with the rebuilt productList or with an error message in
     * errorMessageModel.
     */
    private void fetchTransferAttributeDetail(final String productListJSON) {
        final String deviceId = mPreference.getString("device_id");
        String baseUrl = mPreference.getString("url");
        // The stored base URL is concatenated directly with the path, so it must end with a slash
        // for the two to join.
        String url = baseUrl + "api/v2/stock_transfers/get_est_price.json";
        final Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("device_id", deviceId);
        builder.appendQueryParameter("store_id", String.valueOf(sourceStoreId));
        builder.appendQueryParameter("email", mPreference.getString("USERID"));
        String requestUrl = builder.build().toString();

        Log.i(TAG, "transfer request url@@@@@@@: " + url);

        // clear the required productsList first
        productList.clear();

        if (mRecyclerView != null) {
            // Placeholder list shown while loading; every response and error path replaces it with
            // mAdapter.
            mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());
        }

        VolleyRequestController<TransferProductListResponse> request = new VolleyRequestController<TransferProductListResponse>(Request.Method.POST, requestUrl,
                TransferProductListResponse.class,
                new Response.Listener<TransferProductListResponse>() {
                    @Override
                    public void onResponse(TransferProductListResponse response) {
                        try {
                            Log.i(TAG, "onResponse transfer update response: " + response);
                            // Status is compared with "ok" ignoring case; any other status shows
                            // the server's simple message in the list.
                            if (response.getStatus().equalsIgnoreCase("ok")) {

                                //get product list
                                productList.addAll(response.getData());
                                // Each product is copied into a new object whose tax group list
                                // starts with the "Please Select" prompt. For example, server
                                // groups [A, B] become [Please Select, A, B], and an empty list
                                // becomes [Please Select], so position 0 always means no tax group
                                // chosen.
                                ArrayList<TransferProductListData> updatedProductList = new ArrayList<>();
                                for (TransferProductListData transferProductListData : productList) {
                                    TransferProductListData productListData = new TransferProductListData();
                                    ArrayList<TaxGroup> taxGroups = new ArrayList<>();

                                    // Selection fields are carried over unchanged, along with
                                    // price, id, image, name, unit and quantity.
                                    productListData.setSelectedTaxGroup(transferProductListData.getSelectedTaxGroup());
                                    productListData.setSelectedTaxGroupPosition(transferProductListData.getSelectedTaxGroupPosition());
                                    productListData.setCurrency(transferProductListData.getCurrency());
                                    productListData.setEst_price(transferProductListData.getEst_price());
                                    productListData.setProduct_id(transferProductListData.getProduct_id());
                                    productListData.setProduct_image(transferProductListData.getProduct_image());
                                    productListData.setProduct_name(transferProductListData.getProduct_name());
                                    productListData.setProduct_unit(transferProductListData.getProduct_unit());
                                    productListData.setQuantity(transferProductListData.getQuantity());

                                    if (transferProductListData.getTax_group().isEmpty()) {
                                        taxGroups.add(addTaxGroupPrompt());
                                    } else {
                                        taxGroups.add(addTaxGroupPrompt());
                                        taxGroups.addAll(transferProductListData.getTax_group());
                                    }

                                    productListData.setTax_group(taxGroups);

                                    updatedProductList.add(productListData);
                                }

                                // Replaces the contents in place because the adapter holds this
                                // same list instance.
                                productList.clear();
                                productList.addAll(updatedProductList);
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                errorMessageModel.setSimple_message(response.getMessages().getSimple_message());
                                mRecyclerView.setAdapter(mAdapter);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onResponse exception: ", e);
                            Log.i(TAG, "onResponse exception cause: " + e.getCause());
                            errorMessageModel.setSimple_message("internal error occur");
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // VolleyErrorHelper turns network and HTTP failures into readable text,
                        // which the adapter shows through the shared message model.
                        String message = VolleyErrorHelper.getMessage(volleyError);
                        Log.e(TAG, "request onErrorResponse: " + message);
                        errorMessageModel.setSimple_message(message);
                        mRecyclerView.setAdapter(mAdapter);
                    }
                }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return productListJSON == null ? null : productListJSON.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", productListJSON, "utf-8");
                    return null;
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // send data in raw form
                params.put("Content-Type", "application/json; charset=UTF-8");
                return params;
            }

            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }
        };
        // Responses are never cached, so each estimate comes from the server. Volley's default
        // initial timeout and retry count apply.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Added to the application-wide queue under its own tag.
        mAppController.addToRequestQueue(request, "stock_transferfetch_request");
    }

    /**
     * POSTs the built transfer JSON to the stock_transfers endpoint behind a blocking progress
     * dialog that both callbacks hide. transferdialog is null for quick transfers and is dismissed
     * only on success, so after a failure the dialog stays open for another attempt.
     */
    private void transferStockData(final AlertDialog transferdialog, final String json) {
        String deviceId = mPreference.getString("device_id");

        String baseUrl = mPreference.getString("url");
        String url = baseUrl + "api/v2/stock_transfers.json";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("device_id", deviceId);
        builder.appendQueryParameter("email", mPreference.getString("USERID"));
        String requestUrl = builder.build().toString();

        Log.i(TAG, "transfer request url@@@@@@@: " + url);

        // Shown before queueing so the user cannot submit twice while the request is running.
        ProgressDialogUtil.showProgressDialog(getActivity());
        VolleyRequestController<TransferResponse> request = new VolleyRequestController<TransferResponse>(Request.Method.POST, requestUrl,
                TransferResponse.class,
                new Response.Listener<TransferResponse>() {
                    @Override
                    public void onResponse(TransferResponse response) {
                        ProgressDialogUtil.hideProgressDialog();
                        try {
                            Log.i(TAG, "onResponse transfer update response: " + response);
                            if (response.getStatus().equalsIgnoreCase("ok")) {

                                if (transferdialog != null) {
                                    transferdialog.dismiss();
                                }

                                // mark the transfer as done
                                mPreference.addOrUpdateBoolean("transferstatus", true);
                                Toast.makeText(mAppController, "product transfer successfully initiated", Toast.LENGTH_SHORT).show();

                                // clear products list once transfer successfully
                                productList.clear();
                                
                                // if requisition id is zero then simple pop back to previous fragment
                                // otherwise pop back to the requisition fragment
                                if(requisitionId == 0) {
                                    //close fragment and update screen
                                    getFragmentManager().popBackStack();
                                }else{
                                    // popBackStack with a name and flags 0 pops every entry above
                                    // the one named REQUISITION_FRAGMENT and leaves that one on
                                    // top.
                                    getFragmentManager().popBackStack("REQUISITION_FRAGMENT",0);
                                }
                            } else {
                                // A non-ok status leaves the product list and the dialog untouched
                                // so the user can submit again.
                                Toast.makeText(mAppController, "unable to transfer product", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onException get stock: ", e);
                            Toast.makeText(mAppController, "internal error occur", Toast.LENGTH_SHORT).show();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ProgressDialogUtil.hideProgressDialog();
                        Log.e(TAG, "onErrorResponse: ", volleyError);
                        String message = VolleyErrorHelper.getMessage(volleyError);
                        Toast.makeText(mAppController, message, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return json == null ? null : json.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", json, "utf-8");
                    return null;
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // send data in raw form
                params.put("Content-Type", "application/json; charset=UTF-8");
                return params;
            }

            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }
        };
        request.setShouldCache(false);
        // A ten-second timeout with zero retries, so a submission that times out is reported as an
        // error rather than sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mAppController.addToRequestQueue(request, "stock_transfer_request");
    }


    /**
     * The placeholder tax group, with id 0, that is put at position 0 of each product's tax list;
     * buildTransferData treats a selection at that position as no tax group.
     */
    private TaxGroup addTaxGroupPrompt() {
        TaxGroup mTaxList = new TaxGroup();
        mTaxList.setId(0);
        mTaxList.setName("Please Select");
        return mTaxList;
    }

    /**
     * Builds the normal-transfer dialog with a vehicle spinner, a date field that opens a
     * calendar, and a submit button. Submit checks that a date was picked, closes an open FAB
     * menu, builds the body and hands it to transferStockData along with the dialog, which is
     * dismissed only once the server accepts the transfer.
     */
    private void openTransferDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.dialog_stocktransfer, null);

        final Spinner vehicleSpinner = dialogView.findViewById(R.id.transferVehicleListSpinner);
        // Kept in a field because buildTransferData reads the chosen date from it when the body is
        // built.
        datePickerTextView = dialogView.findViewById(R.id.transferDatePickerTextView);
        final Button transferSubmitButton = dialogView.findViewById(R.id.stockTransferSubmitButton);

        // With no vehicles the spinner is hidden and vehicleId keeps its current value, which
        // stays null unless a vehicle was picked earlier, so the transfer is sent with status
        // "30".
        if (vehicleDataList.isEmpty()) {
            vehicleSpinner.setVisibility(View.GONE);
            vehicleSpinner.setAdapter(null);
        } else {
            vehicleSpinner.setVisibility(View.VISIBLE);
            vehicleSpinner.setAdapter(new VehicleAdapter(getActivity(), vehicleDataList));
        }

        // The spinner adapter wraps vehicleDataList, so the position maps directly into that list.
        // Android also reports the initial selection once the spinner is laid out, so the first
        // vehicle becomes vehicleId without a tap.
        vehicleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                VehicleData vehicleData = vehicleDataList.get(i);
                if (vehicleData != null) {
                    vehicleId = String.valueOf(vehicleData.getVehicleId());
                } else {
                    vehicleId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        builder.setView(dialogView);
        // Only a tap on the right-hand drawable of the date field opens the calendar picker.
        datePickerTextView.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT: {
                        AlertDialog.Builder calendarBuilder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                        LayoutInflater calendarInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View calendarLayout = calendarInflater.inflate(R.layout.dialog_calenderview, null);
                        MaterialCalendarView calendarView = calendarLayout.findViewById(R.id.calendarView);

                        calendarBuilder.setView(calendarLayout);
                        calendarBuilder.setTitle("SELECT TENTATIVE DATE");
                        final AlertDialog calendarDialog = calendarBuilder.create();
                        // The minimum date is set to today, so no past day can be chosen as the
                        // delivery date.
                        calendarView.state().edit().setMinimumDate(Calendar.getInstance().getTime()).commit();
                        calendarDialog.show();

                        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {
                                Date mDate = calendarDay.getDate();
                                // Locale.US keeps the digits and separators fixed whatever the
                                // device locale is, because this text is sent to the server as
                                // expected_delivery_date.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
                                String formatDate = simpleDateFormat.format(mDate);
                                datePickerTextView.setText(formatDate);
                                calendarDialog.dismiss();
                            }
                        });
                        break;
                    }
                }

            }
        });
        final AlertDialog dialog = builder.create();
        dialog.setTitle("Transfer Detail");
        dialog.show();

        transferSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: " + datePickerTextView.getText());
                // If the field still shows the hint string, no date was picked, so submission is
                // blocked.
                if (datePickerTextView.getText() != null && datePickerTextView.getText().equals(getResources().getString(R.string.transferselectdatehint))) {
                    Toast.makeText(getActivity(), "Please select tentative transfer date", Toast.LENGTH_SHORT).show();

                } else {
                    // For production stores this dialog was opened from the open sub-FAB menu, so
                    // the menu is closed before submitting if it is still open.
                    if (destinationStoreType.equalsIgnoreCase("to_production_store") && isFabOpen) {
                        animateFAB();
                    }

                    // Built only after the date check passes, because a normal transfer reads the
                    // delivery date from the field.
                    String productTransferData = buildTransferData(TYPE_NORMALTRANSFER);
                    if (productTransferData != null) {
                        transferStockData(dialog, productTransferData);
                    } else {
                        Toast.makeText(getActivity(), "error occur for transfer", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Builds {"stock_transfer": {...}} holding both store ids, the destination type, the status,
     * an optional vehicle_id, the expected_delivery_date for normal transfers only, an optional
     * requisition id and one stock_transfer_meta_attributes entry per product. Returns null if a
     * JSONException occurs.
     */
    private String buildTransferData(int type) {
        String data = null;
        try {
            JSONObject mainObject = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonObject.put("primary_store_id", sourceStoreId);
            jsonObject.put("secondary_store_id", destinationStoreId);
            jsonObject.put("transfer_type", destinationStoreType);

            // Quick transfer always sends status "2", includes the vehicle only if one was already
            // selected, and sends no delivery date.
            if (type == TYPE_QUICKTRANSFER) {
                if(vehicleId != null && !vehicleId.isEmpty()) {
                    jsonObject.put("vehicle_id", vehicleId);
                }
                jsonObject.put("status", "2");
            } else {
                // Normal transfer sends status "10" when a vehicle is chosen and "30" when none
                // is.
                if(vehicleId != null && !vehicleId.isEmpty()) {
                    jsonObject.put("status", "10");
                    jsonObject.put("vehicle_id", vehicleId);
                }else{
                    // no vehicle selected
                    jsonObject.put("status", "30");
                }
                // datePickerTextView is set only by openTransferDialog, so the normal type must be
                // built only after that dialog has been shown.
                jsonObject.put("expected_delivery_date", datePickerTextView.getText().toString());
            }

            // Only a non-zero requisition id is sent; 0 means the transfer is not tied to a
            // requisition.
            if(requisitionId != 0){
                jsonObject.put("store_requisition_log_id", requisitionId);
            }
            for (TransferProductListData productListData : productList) {
                JSONObject productObj = new JSONObject();
                productObj.put("product_id", productListData.getProduct_id());
                // Position 0 is the prompt added during the fetch, so it sends an empty
                // tax_group_id; any other position sends getSelectedTaxGroupId(). For example,
                // choosing B in [Please Select, A, B] gives position 2 and sends B's id through
                // that getter.
                if (productListData.getSelectedTaxGroupPosition() != 0) {
                    productObj.put("tax_group_id", productListData.getSelectedTaxGroupId());
                } else {
                    productObj.put("tax_group_id", "");
                }
                // The estimated price from the fetch is sent as price_without_tax, and the
                // quantity as quantity_transfered.
                productObj.put("price_without_tax", productListData.getEst_price());
                productObj.put("quantity_transfered", productListData.getQuantity());

                jsonArray.put(productObj);
            }
            jsonObject.put("stock_transfer_meta_attributes", jsonArray);
            mainObject.put("stock_transfer", jsonObject);

            data = mainObject.toString();
            Log.i(TAG, "onClick json object: " + data);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return data;
    }

    /**
     * Toggles the sub-button menu based on isFabOpen. Closing rotates the main FAB back, restores
     * the transfer icon and accent tint, animates both sub-buttons out and makes them unclickable.
     * Opening shows the close icon with a red tint, shows and animates the sub-buttons in and
     * makes them clickable.
     */
    private void animateFAB() {
        if (isFabOpen) {
            fab.startAnimation(rotate_backward);
            fab.setImageResource(R.drawable.ic_transfer_stock);
            fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.colorAccent)));

            normalTransferFab.startAnimation(fab_close);
            quickTransferFab.startAnimation(fab_close);

            normalTransferFab.setClickable(false);
            quickTransferFab.setClickable(false);

            isFabOpen = false;
            Log.i(TAG, "animateFAB close: ");
        } else {
            fab.startAnimation(rotate_forward);
            fab.setImageResource(R.drawable.ic_close);
            fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.red)));
            // show() is called before the open animation so that sub-buttons hidden earlier become
            // visible before they animate in.
            normalTransferFab.show();
            quickTransferFab.show();
            normalTransferFab.startAnimation(fab_open);
            quickTransferFab.startAnimation(fab_open);

            normalTransferFab.setClickable(true);
            quickTransferFab.setClickable(true);

            isFabOpen = true;
            Log.i(TAG, "animateFAB open: ");
        }
    }
}
