/*
 * Shows the items of one initiated stock audit and lets the reviewer approve or reject it, then
 * sends the decision to the server. onCreate reads the audit from the fragment arguments and works
 * out each item's review delta. initView fills the activity's shared header, floating button and
 * list. Tapping the floating button opens a dialog whose spinner sets auditReviewStatus through
 * onItemSelected. Its confirm button builds a JSON body from the deltas and hands it to
 * submitAuditConfirmation, which issues a PUT and pops the back stack on success.
 */
package com.alnotro.yottomanager.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.ManageAuditDetailAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.model.AuditConfirmationResponseModel;
import com.alnotro.yottomanager.model.AuditUpdateModel;
import com.alnotro.yottomanager.model.AuditUpdateProductData;
import com.alnotro.yottomanager.model.ManageInitiatedAuditData;
import com.alnotro.yottomanager.model.ManageInitiatedAuditDetailsData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * One instance serves as click listener for both the floating button and the dialog's confirm
 * button, and as the spinner's selection listener, routing each callback by view id.
 */
public class StockAuditManageDetailFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener{
    private DashboardActivity mActivity;
    private final String TAG = getClass().getSimpleName();
    private SharedPreferenceController mPreference;
    private AppController mAppController;
    /**
     * Stays 0 until the spinner reports a matching choice; 2 means approve and 3 means reject, and
     * the value sent in the request body follows this code.
     */
    private int auditReviewStatus;
    /**
     * Comes only from the fragment arguments and is dereferenced without a null check in onCreate,
     * initView and submitAuditConfirmation, so the caller must always supply it.
     */
    private ManageInitiatedAuditData manageAuditData;
    /**
     * Holds only items whose delta could be computed; the same list object is given to the adapter
     * and read again when the confirmation is built.
     */
    private ArrayList<ManageInitiatedAuditDetailsData> auditItemDetails = new ArrayList<>();
    /**
     * Kept in a field so the confirm-button branch of onClick, which runs in a later callback, can
     * dismiss the dialog before sending.
     */
    private AlertDialog dialog;
    /**
     * Root of the fragment layout; initView looks up the recycler view inside it, so it must be
     * assigned before initView runs.
     */
    private View mView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mActivity = ((DashboardActivity) getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key must match, spelling included, the one the calling fragment uses when it
            // puts the parcelable.
            if (bundle.containsKey("CALLING_FRAGMMENT_DATA")) {
                Log.i(TAG, "onCreateView bundle value: " + bundle);
                manageAuditData = bundle.getParcelable("CALLING_FRAGMMENT_DATA");
            }
        }
        //auditid and current stock+productname+productid+auditstock+delta+addproductdeltaprice
        if (!manageAuditData.getAuditItemDetails().isEmpty()) {
            //delta = currentStockAtReview - countedStock
            auditItemDetails.clear();
            // Delta is current stock at review minus counted stock, e.g. 10 - 7 = 3 (counted
            // fewer) or 5 - 8 = -3 (counted more); a negative delta later needs a unit price
            // before approval.
            for (ManageInitiatedAuditDetailsData itemDetailsResponse : manageAuditData.getAuditItemDetails()) {
                try {
                    // Unboxing a null stock value throws here, before the item is added, so such
                    // an item is logged and left out of the list and the request.
                    Double add = itemDetailsResponse.getCurrentStockAtReview() - itemDetailsResponse.getCountedStock();
                    itemDetailsResponse.setOnReviewDeltaStock(add);
                    auditItemDetails.add(itemDetailsResponse);
                } catch (NullPointerException e) {
                    Log.e(TAG, "onCreate delta stock calculation exception: ", e);
                }
            }
        }
        // Preferences supply device id, user id and base url for the request; the application
        // object owns the request queue.
        mPreference = SharedPreferenceController.getInstance(mActivity);
        mAppController = (AppController) mActivity.getApplication();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_manageauditdetail, container, false);
        initView();
        return mView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Assumes the options menu contains action_Refresh; findItem returns null otherwise and
        // setVisible would throw.
        MenuItem item = menu.findItem(R.id.action_Refresh);
        item.setVisible(false);
    }

    private void initView() {
        // These header views, the tab layout and the floating button live in the activity layout,
        // not in this fragment's view, so the fragment hides the tabs and inventory header and
        // shows the audit header.
        LinearLayout auditDetailHeaderLayout = mActivity.findViewById(R.id.auditDetailHeaderLayout);
        LinearLayout inventoryHeaderLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        TextView headerAuditIdTextView = auditDetailHeaderLayout.findViewById(R.id.headerAuditIdTextView);
        TextView headerAuditStatusTextView = auditDetailHeaderLayout.findViewById(R.id.headerAuditStatusTextView);
        TextView headerAuditedDateTextView = auditDetailHeaderLayout.findViewById(R.id.headerAuditedDateTextView);
        TextView headerAuditedTimeTextView = auditDetailHeaderLayout.findViewById(R.id.headerAuditedTimeTextView);
        RecyclerView manageAuditDetailRecyclerView = mView.findViewById(R.id.recyclerView);
        int status = manageAuditData.getStatus();
        ManageAuditDetailAdapter manageAuditDetailAdapter = new ManageAuditDetailAdapter(auditItemDetails, status);
        FloatingActionButton auditConfirmationSubmission = mActivity.findViewById(R.id.fab);
        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);
        TextView headerAuditUserNameTextView = auditDetailHeaderLayout.findViewById(R.id.headerAuditUserNameTextView);
        tabLayout.setVisibility(View.GONE);

        // The submit button appears only for audits whose status is neither 2 nor 3, the same
        // codes sent for approve and reject, and only when the audit's own item list is non-empty.
        if (manageAuditData.getStatus() != 2 && manageAuditData.getStatus() != 3 && !manageAuditData.getAuditItemDetails().isEmpty()) {
            auditConfirmationSubmission.setImageResource(R.drawable.ic_reply);
            auditConfirmationSubmission.show();
        } else {
            auditConfirmationSubmission.hide();
        }

        if (manageAuditData.getAuditResponsibleUserName() != null) {
            headerAuditUserNameTextView.setText(String.format(" %s", manageAuditData.getAuditResponsibleUserName()));
        } else {
            headerAuditUserNameTextView.setText(" not available");
        }
        // The listener is attached even when the button is hidden; a hidden button simply receives
        // no taps.
        auditConfirmationSubmission.setOnClickListener(this);
        inventoryHeaderLayout.setVisibility(View.GONE);
        auditDetailHeaderLayout.setVisibility(View.VISIBLE);
        headerAuditIdTextView.setText(String.format(" #%s", manageAuditData.getAuditId()));
        headerAuditStatusTextView.setText(String.format(" %s", String.valueOf(manageAuditData.getAuditStatus())));
        // Both helpers cut fixed-width pieces from the same timestamp string, so its layout must
        // stay as extractDate describes.
        String createdDate = extractDate(manageAuditData.getCreatedDate());
        String createdTime = extractTime(manageAuditData.getCreatedDate());
        headerAuditedDateTextView.setText(String.format(" %s", createdDate));
        headerAuditedTimeTextView.setText(String.format("  %s", createdTime));
        manageAuditDetailRecyclerView.setHasFixedSize(true);
        manageAuditDetailRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        manageAuditDetailRecyclerView.setAdapter(manageAuditDetailAdapter);
        manageAuditDetailRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Builds a fresh dialog on every tap and overwrites the dialog field with it.
            case R.id.fab:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.AppCompatAlertDialogStyle);
                LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View mView = layoutInflater.inflate(R.layout.dialog_confirm_auditsubmission, null);
                alertDialogBuilder.setView(mView);
                alertDialogBuilder.setTitle("Audit Confirmation");
                dialog = alertDialogBuilder.create();
                Spinner auditStatusSpinner = mView.findViewById(R.id.dialogAuditStatusSpinner);
                TextView dialogAuditIdTextView = mView.findViewById(R.id.dialogAuditIdTextView);
                Button auditConfirmationButton = mView.findViewById(R.id.dialogAuditConfirmationButton);
                dialogAuditIdTextView.setText(String.format(" %s", String.valueOf(manageAuditData.getAuditId())));
                ArrayAdapter<CharSequence> auditStatus = ArrayAdapter.createFromResource(mActivity, R.array.auditstatus_array, R.layout.simple_spinner_item);
                auditStatus.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                // The dialog is shown before the spinner gets its adapter and listeners; the
                // selection callback then sets auditReviewStatus from the spinner's text.
                dialog.show();
                auditStatusSpinner.setAdapter(auditStatus);
                auditConfirmationButton.setOnClickListener(this);
                auditStatusSpinner.setOnItemSelectedListener(this);
                break;
            case R.id.dialogAuditConfirmationButton:
                String bodypart;
                ArrayList<AuditUpdateProductData> arrayList = new ArrayList<>();
                arrayList.clear();
                // Each item goes into the product list; counted stock is always sent, and items
                // with a negative delta also carry their unit price.
                for (ManageInitiatedAuditDetailsData deltaStock : auditItemDetails) {
                    // The sign test is done on the text form of the Double, so 0.0 and positive
                    // deltas take this branch and only values printed with '-' are treated as
                    // negative.
                    if (!String.valueOf(deltaStock.getOnReviewDeltaStock()).contains("-")) {
                        AuditUpdateProductData productData = new AuditUpdateProductData();
                        productData.setProduct_id(deltaStock.getProductId());
                        productData.setStock(String.valueOf(deltaStock.getCountedStock()));
                        arrayList.add(productData);
                        Log.i(TAG, "delta stock positive product id: " + deltaStock.getProductId());
                    } else {
                        if (deltaStock.getAddProductDeltaprice() != null) {
                            AuditUpdateProductData productData = new AuditUpdateProductData();
                            productData.setProduct_id(deltaStock.getProductId());
                            //stock is sent without a minus sign
                            productData.setStock(reformatStockQuantity(String.valueOf(deltaStock.getCountedStock())));
                            // Only reached when the price is non-null, so toString cannot fail
                            // here.
                            productData.setPrice(String.valueOf(deltaStock.getAddProductDeltaprice().toString()));
                            arrayList.add(productData);
                            Log.i(TAG, "delta stock negative product id: " + deltaStock.getProductId());
                        } else {
                            if (auditReviewStatus != 3) {//reject is not selected
                                String deltaStockChanged = String.format("please provide product unit price for product name %s", deltaStock.getProductName());
                                Toast.makeText(mActivity, deltaStockChanged, Toast.LENGTH_SHORT).show();
                                // Nothing is sent and the dialog stays open, so the reviewer can
                                // retry once every negative-delta item has a price.
                                return;
                            }
                            // A reject needs no prices: this break leaves the for loop and the
                            // status switch below sends the rejection.
                            break;
                        }
                    }
                }
                Log.i(TAG, "onClick submit button audit reviewstatus: " + auditReviewStatus);
                // With auditReviewStatus still 0 no case matches, so the confirm button does
                // nothing and the dialog stays open.
                switch (auditReviewStatus) {
                    case 2://approval
                        // Because the loop above returns whenever an approval meets a negative
                        // item without a price, reaching here means every negative item is priced.
                        // Either branch sends status "2" with the product list.
                        if (checkDeltaUnitPrice()) {
                            if (!arrayList.isEmpty()) {//product price enter
                                AuditUpdateModel auditUpdateModel = new AuditUpdateModel();
                                auditUpdateModel.setStatus("2");
                                auditUpdateModel.setProduct_data(arrayList);
                                bodypart = new Gson().toJson(auditUpdateModel);
                                Log.i(TAG, "onClick when delta stock negative build bodypart in approve part: " + bodypart);
                            } else {
                                AuditUpdateModel auditUpdateModel = new AuditUpdateModel();
                                auditUpdateModel.setStatus("2");
                                bodypart = new Gson().toJson(auditUpdateModel);
                                Log.i(TAG, "onClick when delta stock positive build bodypart in approve part: ");
                            }
                        } else {
                            AuditUpdateModel auditUpdateModel = new AuditUpdateModel();
                            auditUpdateModel.setStatus("2");
                            auditUpdateModel.setProduct_data(arrayList);
                            bodypart = new Gson().toJson(auditUpdateModel);
                            Log.i(TAG, "onClick when delta stock negative build bodypart in approve part: " + bodypart);
                        }
                        // The dialog is dismissed before the request starts, so a failed request
                        // needs a new tap on the floating button to retry.
                        if (dialog != null)
                            dialog.dismiss();
                        submitAuditConfirmation(bodypart);
                        break;
                    case 3://rejected
                        if (dialog != null)
                            dialog.dismiss();
                        // A rejection sends only the status; product data is left unset, so the
                        // body carries no item list.
                        AuditUpdateModel auditUpdateModel = new AuditUpdateModel();
                        auditUpdateModel.setStatus("3");
                        bodypart = new Gson().toJson(auditUpdateModel);
                        submitAuditConfirmation(bodypart);
                        break;
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the dialog's spinner is handled; selections from any other adapter view are
        // ignored.
        int spinnerId = parent.getId();
        switch (spinnerId) {
            case R.id.dialogAuditStatusSpinner:
                String item = parent.getSelectedItem().toString();
                // Matching is on exact display text from the auditstatus_array resource; any other
                // entry leaves auditReviewStatus at its previous value.
                if (item.equals("Approve this stock audit")) {
                    auditReviewStatus = 2;
                }
                if (item.equals("Reject this stock audit")) {
                    auditReviewStatus = 3;
                }
                Log.i(TAG, "onItemSelected: " + item);
                Log.i(TAG, "onItemSelected auditReviewStatus: " + auditReviewStatus);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // No state changes when the selection clears, so auditReviewStatus keeps its last value.
        int id = parent.getId();
        switch (id) {
            case R.id.dialogAuditStatusSpinner:
                break;
        }
    }

    /**
     * Sends the JSON body as a PUT to the audit's endpoint and reports the outcome with a toast,
     * leaving this screen on success.
     */
    private void submitAuditConfirmation(final String bodyPart) {
        String deviceId = mPreference.getString("device_id");
        String userId = String.valueOf(mPreference.getInt("user_id"));
        int audit_id = manageAuditData.getAuditId();
        String base_url = mPreference.getString("url");
        // The stored base url is joined with no separator, so it must end in '/'; for audit id 42
        // the path ends in api/v2/stock_audits/42, then device_id and user_id are appended as
        // query parameters.
        String MANAGE_AUDIT_URL = String.format("%s%s", base_url, "api/v2/stock_audits/" + audit_id);
        Uri.Builder builder = Uri.parse(MANAGE_AUDIT_URL).buildUpon();
        builder.appendQueryParameter("device_id", deviceId);
        builder.appendQueryParameter("user_id", userId);
        String auditApproval = builder.build().toString();
        Log.i(TAG, "requested url: " + auditApproval);
        Log.i(TAG, "onResponse request url@@@@@@@: " + MANAGE_AUDIT_URL);
        // The progress dialog is hidden first thing in both the success and error listeners, so
        // every outcome of the request clears it.
        mActivity.showProgressDialog();
        VolleyRequestController<AuditConfirmationResponseModel> volleyRequestController = new VolleyRequestController<AuditConfirmationResponseModel>(Request.Method.PUT, auditApproval, AuditConfirmationResponseModel.class,
                new Response.Listener<AuditConfirmationResponseModel>() {
                    @Override
                    public void onResponse(AuditConfirmationResponseModel response) {
                        mActivity.hideProgressDialog();
                        try {
                            // Only status "ok" counts as success; the data's audit status picks
                            // the message, "2" approved, "3" rejected, and a null status gives the
                            // generic reviewed message.
                            if (response.getStatus().equals("ok")) {
                                if (response.getData().getAuditStatus() != null) {
                                    if (response.getData().getAuditStatus().equals(String.valueOf(2)))
                                        Toast.makeText(mActivity, "stock audit request approved successfully", Toast.LENGTH_SHORT).show();
                                    if (response.getData().getAuditStatus().equals(String.valueOf(3)))
                                        Toast.makeText(mActivity, "stock audit request rejected", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mActivity, "stock audit reviewed successfully", Toast.LENGTH_SHORT).show();
                                }
                                // Popping the back stack returns to the previous screen, which is
                                // the only exit this fragment takes on its own.
                                mActivity.getSupportFragmentManager().popBackStack();
                            } else {
                                Toast.makeText(mActivity, "oops!error occured", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            Log.e(TAG, "onException: ", ex);
                            Toast.makeText(mActivity, "internal error occur", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mActivity.hideProgressDialog();
                // The helper turns the Volley error into a message that is both logged and shown
                // to the user.
                String message = VolleyErrorHelper.getMessage(error);
                Log.e(TAG, "request onErrorResponse: " + message);
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                Log.i(TAG, "getBody : " + bodyPart);
                try {
                    // The JSON string is encoded as UTF-8 to match the charset declared in
                    // getBodyContentType; a null body sends no content.
                    return bodyPart == null ? null : bodyPart.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", bodyPart, "utf-8");
                    return null;
                }
            }

            @Override
            public Priority getPriority() {
                // Asks the request queue to run this request ahead of lower-priority ones already
                // waiting.
                return Priority.IMMEDIATE;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // This PUT changes server state, so no cached response is used. The retry policy uses a
        // 10 s timeout and no retry, with a 1.0 backoff multiplier.
        volleyRequestController.setShouldCache(false);
        volleyRequestController.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag is the name this request is queued under in the application's request queue.
        mAppController.addToRequestQueue(volleyRequestController, "submitconfirmaudit");
    }

    private String extractDate(String createdDate) {
        if (createdDate != null && createdDate.length() > 0) {
            // This expects a 25-character stamp: a 10-character date, 'T', an 8-character time and
            // a 6-character offset. Dropping the last 15 characters leaves the date, whose '-'
            // become '/'. A null input returns null, which is shown as "null". A non-empty string
            // shorter than 15 characters throws here.
            createdDate = createdDate.substring(0, createdDate.length() - 15);
            createdDate = reformatDate(createdDate);
        }
        return createdDate;
    }

    private String reformatDate(String createdDate) {
        // Replaces every '-', so a date in year-month-day form comes out with '/' separators.
        return createdDate.replaceAll("-", "/");
    }

    private String extractTime(String createdDate) {
        if (createdDate != null && createdDate.length() > 0) {
            // In the 25-character stamp index 10 is 'T', so taking from index 11 and dropping the
            // 6-character offset leaves the 8-character time; null returns null, and strings
            // shorter than 17 characters throw.
            createdDate = createdDate.substring(11, createdDate.length() - 6);
        }
        return createdDate;
    }

    //for negative stock quantity format
    private String reformatStockQuantity(String createdDate) {
        // Drops every '-' and trims, so counted stock printed with a leading minus is sent as its
        // magnitude.
        if (createdDate.contains("-")) {
            return createdDate.replace("-", "").trim();
        }
        return createdDate;
    }

    /**
     * Returns true only when at least one item has a negative delta and no negative item reached
     * before the first missing price lacks one. Example: deltas 3, -2 priced, -1 unpriced give
     * true then false, so false; no negative items also give false.
     */
    private boolean checkDeltaUnitPrice() {
        boolean deltaChanged = false;
        for (ManageInitiatedAuditDetailsData deltaStock : auditItemDetails) {
            if (!String.valueOf(deltaStock.getOnReviewDeltaStock()).contains("-"))
                continue;
            //if negative stock changed
            if (deltaStock.getAddProductDeltaprice() == null) {
                deltaChanged = false;
                break;
            } else {
                deltaChanged = true;
            }
        }
        Log.i(TAG, "checkDeltaUnitPrice product name: " + deltaChanged);
        return deltaChanged;
    }
}
