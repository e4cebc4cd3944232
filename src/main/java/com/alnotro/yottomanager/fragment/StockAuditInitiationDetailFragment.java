/*
 * Turns the stock counts passed in by the calling fragment into audit rows, shows them in a list,
 * and posts them to the server to initiate a stock audit. onCreate reads the StockData list and
 * store id from the arguments and fills auditProductList with each product's recorded stock,
 * counted stock and the difference between them. The adapter and the outgoing request both use
 * that same list. The activity's floating action button, rewired in initView, serializes the list
 * with Gson and passes it to sendstockAuditRequest. A response with a success message sets two
 * preference flags and pops the back stack, while an error shows a toast.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.google.gson.Gson;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.AuditInitiationDetailAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.model.AuditModel;
import com.alnotro.yottomanager.model.GeneralResponseModel;
import com.alnotro.yottomanager.model.StockData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StockAuditInitiationDetailFragment extends Fragment implements View.OnClickListener {

    private final String TAG = this.getClass().getSimpleName();
    private DashboardActivity mActivity;
    private AppController mAppController;
    private SharedPreferenceController mPreference;
    private View mView;
    /**
     * Stays 0 when the arguments carry no "store_id", and 0 is then sent as the store id.
     */
    private int storeId;
    private String businessType;
    /**
     * Built once in onCreate and handed to the adapter as the same object, so the JSON sent on
     * click holds exactly the rows on screen.
     */
    private ArrayList<AuditModel> auditProductList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setHasOptionsMenu(true);
        // The cast throws if the host is any other activity; the progress dialog, tab layout and
        // fab used later all come from DashboardActivity.
        mActivity = (DashboardActivity) getActivity();

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("CALLING_FRAGMMENT_DATA")) {
            ArrayList<StockData> productArrayList = bundle.getParcelableArrayList("CALLING_FRAGMMENT_DATA");
            auditProductList.clear();
            for (StockData mProduct : productArrayList) {
                AuditModel auditedProduct = new AuditModel();

                String mismatchedStockMsg;
                String mismatchColor;
                // Recorded minus counted stock. For recorded 10 and counted "7.5" the difference
                // is 2.5, and for recorded 5 and counted "8" it is -3.0. A counted quantity that
                // is not a number makes parseDouble throw here.
                Double stockDiff = mProduct.getCurrent_stock() - Double.parseDouble(mProduct.getCustomModel().getAuditQuantity());
                // This is true for any nonzero difference. That gives a red message with the
                // signed amount and unit, such as "2.5 <unit> mismatched found", while an exact
                // match gives a green message.
                if (Math.abs(stockDiff) != 0.0) {
                    mismatchedStockMsg = stockDiff + " " + mProduct.getProduct_unit() + " mismatched found";
                    mismatchColor = "#FF4444";
                } else {
                    mismatchColor = "#00ff00";
                    mismatchedStockMsg = "No mismatch found";
                }
                auditedProduct.setProduct_id(mProduct.getId());
                auditedProduct.setProduct_name(mProduct.getName());
                auditedProduct.setCounted_stock(mProduct.getCustomModel().getAuditQuantity());
                // Recorded stock is shown through format, rounded down to two decimals, while the
                // counted stock stays the text the user entered.
                auditedProduct.setCurrent_stock(format(mProduct.getCurrent_stock()));
                auditedProduct.setProduct_unit(mProduct.getProduct_unit());
                auditedProduct.setProduct_id(mProduct.getId());
                // String.valueOf prints the full double, so a whole difference appears as "-3.0"
                // rather than "-3".
                auditedProduct.setMismatch_stock(String.valueOf(stockDiff));
                auditedProduct.setMismatch_msg(mismatchedStockMsg);
                auditedProduct.setMsg_color_code(mismatchColor);
                auditedProduct.setRemarks(mProduct.getCustomModel().getAuditReason());
                // The last non-empty business type in the list wins. It stays null when no product
                // carries one, and then an empty value is sent.
                if(mProduct.getBusiness_type()!=null && !mProduct.getBusiness_type().isEmpty()){
                    businessType = mProduct.getBusiness_type();
                }
                auditProductList.add(auditedProduct);
            }
        }
        if (bundle != null && bundle.containsKey("store_id")) {
            Log.i(TAG, "onCreateView bundle value: " + bundle);
            storeId = bundle.getInt("store_id");
        }
        // Both are needed later by sendstockAuditRequest, which reads the base url, device and
        // user ids, and queues the request.
        mPreference = SharedPreferenceController.getInstance(mActivity);
        mAppController = (AppController) mActivity.getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView looks up views through mView, so the layout must be inflated first.
        mView = inflater.inflate(R.layout.fragment_initiated_audit_stock_detail, container, false);
        initView();
        return mView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the activity's refresh action while this screen is shown.
        MenuItem menuItem = menu.findItem(R.id.action_Refresh);
        menuItem.setVisible(false);
    }

    private void initView() {
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        // The tab layout and fab belong to the activity, not this fragment's layout, so hiding the
        // tabs and changing the fab's icon and listener alter views the activity shares.
        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);
        FloatingActionButton fab = mActivity.findViewById(R.id.fab);

        tabLayout.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(new AuditInitiationDetailAdapter(auditProductList));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        fab.setImageResource(R.drawable.ic_reply);
        fab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the fab is wired to this listener, and it is the only view handled.
        if (v.getId() == R.id.fab) {
            Gson customGSonParser = new Gson();
            // The AuditModel list becomes one JSON array string, sent as the single "products"
            // form field.
            String auditUpdateJsonString = customGSonParser.toJson(auditProductList);
            sendstockAuditRequest(auditUpdateJsonString);
        }
    }

    private void sendstockAuditRequest(final String auditUpdateJsonString) {
        String tag_json_obj = "stock_audit_request";
        // These values are read now and captured as finals, and getParams builds the body from
        // them when Volley sends the request.
        final String deviceIDParam = mPreference.getString("device_id");
        final String userIdParam = String.valueOf(mPreference.getInt("user_id"));
        final String storeIdParam = String.valueOf(storeId);
        String url = mPreference.getString("url");
        final String auditAPI = "api/restapi/initiate_stock_audit.json";
        // The path is appended directly, so the stored base url must end with a path separator for
        // the two parts to join correctly.
        final String URL_All_PRODUCTS = url + auditAPI;


        Log.i(TAG, "request url@@@@@@@: " + URL_All_PRODUCTS);
        // Both the success and error listeners hide this dialog again.
        mActivity.showProgressDialog();

        VolleyRequestController<GeneralResponseModel> volleyRequestController = new VolleyRequestController<GeneralResponseModel>(Request.Method.POST,
                URL_All_PRODUCTS, GeneralResponseModel.class,
                new Response.Listener<GeneralResponseModel>() {
                    @Override
                    public void onResponse(GeneralResponseModel response) {
                        // The dialog is hidden before any parsing, so it closes even when handling
                        // the response throws.
                        mActivity.hideProgressDialog();
                        try {
                            Log.i(TAG, "onResponse audit update response: " + response);
                            String successMessage = null;
                            if (response.getSuccess() != null) {
                                successMessage = response.getSuccess();
                            }

                            // A response without a success message only closes the dialog, with no
                            // toast and no change of screen.
                            if (successMessage != null) {
                                mPreference.addOrUpdateBoolean("AUDIT_INITIATION_STATUS", true);
                                mPreference.addOrUpdateBoolean("IS_AUDIT_INITIATED",true);
                                // Leaves this screen and returns to the one below it on the back
                                // stack.
                                mActivity.getSupportFragmentManager().popBackStack();
                                Toast.makeText(mActivity, successMessage, Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            // Any exception from reading the response or updating preferences
                            // lands here, with a generic toast.
                            Log.e(TAG, "onException get stock: ", e);
                            Toast.makeText(mActivity, "internal error occur", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mActivity.hideProgressDialog();
                        // VolleyErrorHelper turns the network or server error into the text shown
                        // to the user.
                        String errorMessage = VolleyErrorHelper.getMessage(error);
                        Log.e(TAG, "request onErrorResponse: " + errorMessage);
                        Toast.makeText(mActivity, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as a form-encoded POST body.
                Map<String, String> params = new HashMap<>();
                params.put("device_id", deviceIDParam);
                params.put("user_id", userIdParam);
                params.put("store_id", storeIdParam);
                params.put("business_type", businessType == null ? "" : businessType);
                params.put("products", auditUpdateJsonString);
                return params;
            }

            @Override
            public Priority getPriority() {
                // Volley's queue dispatches higher-priority requests first, so this one goes ahead
                // of normal and low priority requests.
                return Priority.IMMEDIATE;
            }
        };
        // Caching is turned off for this request.
        volleyRequestController.setShouldCache(false);
        // A 10 s timeout and no retry, so an audit is never initiated twice.
        volleyRequestController.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag groups this request in the application's queue, and Volley delivers both
        // listeners on the main thread.
        mAppController.addToRequestQueue(volleyRequestController, tag_json_obj);
    }

    /**
     * Formats with the device's default locale, so the separators follow it. FLOOR rounds toward
     * negative infinity with at most two decimals: 12.349 gives "12.34", 5.0 gives "5", -1.235
     * gives "-1.24", and in a US locale 1234.5 gives "1,234.5".
     */
    private String format(Number n) {
        NumberFormat format = DecimalFormat.getInstance();
        format.setRoundingMode(RoundingMode.FLOOR);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(2);
        return format.format(n);
    }
}
