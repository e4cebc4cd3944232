/*
 * Shows one incoming stock transfer as a product list, lets the user tick the products that
 * arrived, and sends the ticked ones to the server as a receive confirmation. onCreate copies the
 * products from the "receiveProductList" argument, initView fills the header and list, and
 * onViewCreated installs the row listener that records each valid tick in confirmReceiveTreeMap. A
 * tap on the floating button turns that map into JSON and opens a summary dialog. Its confirm
 * button calls sendReveiveStockConfirmation, which PUTs the JSON and leaves the screen on success.
 * The floating button and the dialog's confirm button share one click timestamp as a double-tap
 * guard.
 */
package com.alnotro.yottomanager.fragment;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.ReceiveStockListDetailAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ReceiveConfirmationModel;
import com.alnotro.yottomanager.model.ReceiveMetaData;
import com.alnotro.yottomanager.model.ReceiveStockData;
import com.alnotro.yottomanager.model.ReceiveStockProductDetail;
import com.alnotro.yottomanager.model.ReceivingUpdateData;
import com.alnotro.yottomanager.model.ReceivingUpdateModel;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ReceiveStockDetailFragment extends Fragment implements View.OnClickListener {

    private DashboardActivity mActivity;
    private SharedPreferenceController mPreference;
    private final String TAG = this.getClass().getSimpleName();
    private View mView;
    private AppController mAppController;
    private ReceiveStockListDetailAdapter mAdapter;
    /**
     * Keeps an empty object unless the arguments carry a transfer; the header text and the dialog
     * counts are read from it.
     */
    private ReceiveStockData receiveStockDetail = new ReceiveStockData();
    /**
     * The rows handed to the adapter, in the same order as the transfer's products, so an adapter
     * position indexes straight into this list.
     */
    private ArrayList<ReceiveStockProductDetail> receiveStockProductList = new ArrayList<>();
    /**
     * Ticked products keyed by product id, so a second tick of the same product replaces its entry
     * and the values come out in ascending product-id order when serialized.
     */
    private TreeMap<Integer, ReceiveMetaData> confirmReceiveTreeMap = new TreeMap<>();
    /**
     * The last accepted tap time in elapsedRealtime milliseconds; taps within 1000 ms of it are
     * dropped.
     */
    private long mLastClickTime = 0;

    /**
     * Reads the transfer from the arguments and seeds each product's confirmed quantity with its
     * quantity_received, so a ticked row without edits confirms the full received amount.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        mAppController = (AppController) mActivity.getApplication();
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("receiveProductList")) {
            receiveStockDetail = bundle.getParcelable("receiveProductList");
            receiveStockProductList.clear();
            List<ReceiveStockProductDetail> products = receiveStockDetail.getProducts();
            for (ReceiveStockProductDetail detail : products) {
                detail.setConfirmedreceivedStock(detail.getQuantity_received());
                receiveStockProductList.add(detail);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_receiving, container, false);
        initView();
        return mView;
    }

    /**
     * mAdapter is created in initView during onCreateView, so by now it exists; the map is cleared
     * so each new view starts with nothing ticked.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mAdapter != null) {
            confirmReceiveTreeMap.clear();
            mAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View v, int position) {
                    // Expects the adapter to pass the row's CheckBox, with that row's quantity
                    // EditText stored under tag_editablefield.
                    CheckBox checkBox = (CheckBox) v;
                    ReceiveStockProductDetail detail = receiveStockProductList.get(position);
                    EditText receivedEdittext = (EditText) v.getTag(R.id.tag_editablefield);
                    Log.i(TAG, "onItemClicked receivedEdittext: " + receivedEdittext);
                    Log.i(TAG, "onItemClicked receivedEdittext value: " + receivedEdittext.getText());
                    if (receivedEdittext.getText() != null && !receivedEdittext.getText().toString().isEmpty()) {
                        // The upper bound is the product's quantity_received. Text that does not
                        // parse as a number is rejected with a prompt.
                        Double requestedStock = Double.valueOf(detail.getQuantity_received());
                        Double confirmedStock;
                        try {
                            confirmedStock = Double.valueOf(receivedEdittext.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(mActivity, "Please provide Received quantity.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Log.i(TAG, "onItemClicked_______________: " + requestedStock);
                        Log.i(TAG, "onItemClicked_________________: " + confirmedStock);
                        // For example, with quantity_received "10", typing "12" is refused here
                        // while "10" or "7.5" continues. Both ticking and unticking must pass
                        // these checks, so an empty or over-limit field leaves the map unchanged
                        // either way.
                        if (confirmedStock > requestedStock) {
                            Toast.makeText(mActivity, "Received quantity is exceeds transferred quantity.", Toast.LENGTH_SHORT).show();
                        } else {
                            if (checkBox.isChecked()) {
                                Log.i(TAG, "onItemClicked selected item info: " + detail);
                                Log.i(TAG, "onItemClicked confirm stock item receive: " + detail.getConfirmedreceivedStock());

                                // The quantity stored is the detail's confirmed value rather than
                                // the field text, which was only used for the bound check above.
                                ReceiveMetaData metaData = new ReceiveMetaData();
                                metaData.setId(detail.getId());
                                metaData.setProduct_id(detail.getProduct_id());
                                metaData.setQuantity_received(detail.getConfirmedreceivedStock());
                                if (confirmReceiveTreeMap.containsKey(detail.getProduct_id())) {
                                    confirmReceiveTreeMap.remove(detail.getProduct_id());
                                    confirmReceiveTreeMap.put(detail.getProduct_id(), metaData);
                                } else {
                                    confirmReceiveTreeMap.put(detail.getProduct_id(), metaData);
                                }

                                Log.i(TAG, "onrow ItemCheck receive prroduct map value: ");
                            } else {
                                // Unticking clears the row's confirmed value and selection and
                                // drops the product from what will be sent.
                                detail.setConfirmedreceivedStock("");
                                detail.setSelected(false);
                                confirmReceiveTreeMap.remove(detail.getProduct_id());
                            }
                        }
                    } else {
                        Toast.makeText(mActivity, "Please provide Received quantity.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Hides the activity's refresh action while this screen is shown.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_Refresh);
        item.setVisible(false);
    }

    /**
     * Clears the confirmed quantity and selection on every product of the argument data, undoing
     * the seeding done in onCreate.
     */
    @Override
    public void onDestroy() {
        List<ReceiveStockProductDetail> products = receiveStockDetail.getProducts();
        for (ReceiveStockProductDetail detail : products) {
            detail.setConfirmedreceivedStock("");
            detail.setSelected(false);
        }
        super.onDestroy();
    }

    /**
     * Switches the activity's shared chrome to the receiving layout: the tab bar and inventory
     * header are hidden, the receiving header is shown and the floating button is taken over with
     * this fragment as its listener.
     */
    private void initView() {
        LinearLayout receivingHeaderLayout = mActivity.findViewById(R.id.receivingHeaderLayout);
        LinearLayout inventoryHeaderLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);
        FloatingActionButton actionButton = mActivity.findViewById(R.id.fab);
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        actionButton.setImageResource(R.drawable.ic_receive);
        actionButton.show();
        actionButton.setOnClickListener(this);
        tabLayout.setVisibility(View.GONE);
        inventoryHeaderLayout.setVisibility(View.GONE);
        receivingHeaderLayout.setVisibility(View.VISIBLE);
        TextView receiveStockTransactionIdTextView = receivingHeaderLayout.findViewById(R.id.receiveStockTransactionIdTextView);
        TextView sourceStoreNameTextView = receivingHeaderLayout.findViewById(R.id.sourceStoreNameTextView);
        TextView receiveDetailDateTextView = receivingHeaderLayout.findViewById(R.id.receiveDetailDateTextView);
        TextView receiveDetailTimeTextView = receivingHeaderLayout.findViewById(R.id.receiveDetailTimeTextView);

        // Both helpers cut fixed offsets from the same date-time string; see extractDate and
        // extractTime for the lengths they expect.
        final String date = extractDate(receiveStockDetail.getDate());
        final String time = extractTime(receiveStockDetail.getDate());

        receiveStockTransactionIdTextView.setText(String.format(" #%s", String.valueOf(receiveStockDetail.getTransaction_id())));
        sourceStoreNameTextView.setText(String.format(" %s", receiveStockDetail.getFrom_store_name()));
        receiveDetailDateTextView.setText(String.format(" %s", date));
        receiveDetailTimeTextView.setText(String.format(" %s", time));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ReceiveStockListDetailAdapter(receiveStockProductList);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds a read-only summary of what will be sent; receiveUpdate is the JSON prepared by
     * onClick and is only passed on when the user confirms.
     */
    private void openReceiveSummaryDialog(final String receiveUpdate, int notReceivedCount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AppAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        View dialogBoxView = inflater.inflate(R.layout.dialog_receive_summary, null);
        TextView summaryHearderTextView = dialogBoxView.findViewById(R.id.summaryHearderTextView);
        TextView alertReceiveTextView = dialogBoxView.findViewById(R.id.alertReceiveTextView);
        TextView editedItemTextView = dialogBoxView.findViewById(R.id.editedItemTextView);
        TextView confirmReceiveTextView = dialogBoxView.findViewById(R.id.confirmReceiveTextView);
        TextView ignoreItemTextView = dialogBoxView.findViewById(R.id.ignoreItemTextView);
        TextView editedItemHeaderTextView = dialogBoxView.findViewById(R.id.editedItemHeaderTextView);
        TextView confirmReceiveHeaderTextView = dialogBoxView.findViewById(R.id.confirmReceiveHeaderTextView);
        TextView ignoreItemHeaderTextView = dialogBoxView.findViewById(R.id.ignoreItemHeaderTextView);
        builder.setView(dialogBoxView);
        // Null listeners here are replaced after show(), so tapping a button runs only the code
        // set below; getButton returns the buttons only once the dialog is shown.
        builder.setPositiveButton("Confirm Receive", null);
        builder.setNegativeButton("Ignore", null);

        final AlertDialog dialog = builder.create();
        dialog.show();
        // With cancel disabled, only the two buttons close the dialog.
        dialog.setCancelable(false);
        String deviceId = mPreference.getString("device_id");
        String currentVersion = mActivity.getCurrentVersion();
        summaryHearderTextView.setText("RECEIVE SUMMARY " + "( #"
                + receiveStockDetail.getTransaction_id() + " )"
                + "\n(" + " APP VERSION - " + currentVersion + " , " + "DeviceId - " + deviceId + " )");
        alertReceiveTextView.setText("Total transfer - " + ((receiveStockDetail.getProducts().size() > 1) ? receiveStockDetail.getProducts().size() + " Items" : receiveStockDetail.getProducts().size() + " Item"));
        // Each product in the map counts as confirmed; it is also counted as edited when its
        // transferred and received strings differ. For example, with 3 products where A (sent 5,
        // receive 5) and B (sent 4, receive 3) are ticked, confirmed is 2, edited is 1 (B) and C
        // goes to the not-received list.
        int editedCount = 0, confirmedCommt = 0;
        String editedItems = "", notReceivedItems = "", confirmedItems = "";
        for (ReceiveStockProductDetail detail : receiveStockDetail.getProducts()) {
            if (confirmReceiveTreeMap.containsKey(detail.getProduct_id())) {
                ReceiveMetaData data = confirmReceiveTreeMap.get(detail.getProduct_id());
                // This is a text comparison ignoring case, not a numeric one, so "5" and "5.0"
                // count as edited.
                if (!detail.getQuantity_transfered().equalsIgnoreCase(data.getQuantity_received())) {
                    editedItems += detail.getProduct_name() + "(sent-" + detail.getQuantity_transfered() + "|Receive-" + data.getQuantity_received() + "),";
                    editedCount += 1;
                }
                confirmedItems += detail.getProduct_name() + "(sent-" + detail.getQuantity_transfered() + "|Receive-" + data.getQuantity_received() + "),";
                confirmedCommt++;
            } else {
                // Each list keeps a trailing comma; an empty list is shown as "--" below.
                notReceivedItems += detail.getProduct_name() + "(sent-" + detail.getQuantity_transfered() + "),";
            }
        }

        if (!editedItems.isEmpty())
            editedItemTextView.setText(editedItems);
        else
            editedItemTextView.setText("--");
        if (!confirmedItems.isEmpty())
            confirmReceiveTextView.setText(confirmedItems);
        else
            confirmReceiveTextView.setText("--");
        if (!notReceivedItems.isEmpty())
            ignoreItemTextView.setText(notReceivedItems);
        else ignoreItemTextView.setText("--");
        editedItemHeaderTextView.setText("EDITED ITEMS ( " + editedCount + " )");
        confirmReceiveHeaderTextView.setText("CONFIRMED ITEMS ( " + confirmedCommt + " )");
        // The not-received count comes from the caller, while the list text above is built here
        // from the products missing in the map.
        ignoreItemHeaderTextView.setText("NOT RECEIVED ITEMS ( " + notReceivedCount + " )");
        Button confirmDialog = dialog.getButton(Dialog.BUTTON_POSITIVE);
        Button ignoreDialog = dialog.getButton(Dialog.BUTTON_NEGATIVE);

        confirmDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares mLastClickTime with the floating button, so a tap within a second of the
                // one that opened this dialog is ignored.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                dialog.dismiss();
                sendReveiveStockConfirmation(receiveUpdate);
            }
        });
        ignoreDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The URL is the stored base "url" followed by the transfer path, the transaction id and
     * device_id and email query parameters. The progress dialog shown here is hidden by both the
     * response and the error callback.
     */
    private void sendReveiveStockConfirmation(final String receiveStockParam) {
        String deviceId = mPreference.getString("device_id");
        String transactionId = String.valueOf(receiveStockDetail.getTransaction_id());
        String updateStockUrl = mPreference.getString("url") + "api/v2/stock_transfers/" + transactionId;
        Uri.Builder builder = Uri.parse(updateStockUrl).buildUpon();
        builder.appendQueryParameter("device_id", deviceId);
        builder.appendQueryParameter("email", mPreference.getString("USERID"));
        String requestUrl = builder.build().toString();

        Log.i(TAG, "request url@@@@@@@: " + requestUrl);

        mActivity.showProgressDialog();
        VolleyRequestController<ReceiveConfirmationModel> sendReceiveStockRequest = new VolleyRequestController<ReceiveConfirmationModel>(Request.Method.PUT, requestUrl,
                ReceiveConfirmationModel.class, new Response.Listener<ReceiveConfirmationModel>() {
            @Override
            public void onResponse(ReceiveConfirmationModel response) {
                mActivity.hideProgressDialog();
                Log.i(TAG, "onResponse receive update response: " + response);
                try {
                    // Only a status of exactly "ok" counts as success: the server's message is
                    // shown, IS_PRODUCT_RECEIVED is set to true and the fragment is popped off the
                    // back stack. Any exception while reading the response, such as a missing
                    // status or messages object, falls to the catch below.
                    if (response.getStatus().equals("ok")) {
                        String msg = response.getMessages().getSimple_message();
                        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                        mPreference.addOrUpdateBoolean("IS_PRODUCT_RECEIVED", true);
                        mActivity.getSupportFragmentManager().popBackStack();
                    } else {
                        Toast.makeText(mActivity, "oops! error occur", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onException: ", e);
                    Toast.makeText(mActivity, "internal error occur", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The user sees the text VolleyErrorHelper derives from the error; the screen
                // stays open so the user can try again.
                mActivity.hideProgressDialog();
                Log.e(TAG, "onErrorResponse: ", error);
                String message = VolleyErrorHelper.getMessage(error);
                Log.e(TAG, "request onErrorResponse: " + message);
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        }) {
            // The body is the JSON built in onClick, encoded as UTF-8 to match the Content-Type
            // header below.
            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return receiveStockParam == null ? null : receiveStockParam.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                            receiveStockParam, "utf-8");
                    return null;
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=UTF-8");
                return headers;
            }

            // Asks the queue to run this request ahead of lower-priority requests.
            @Override
            public Request.Priority getPriority() {
                return Request.Priority.IMMEDIATE;
            }
        };
        // Caching is turned off for this write request.
        sendReceiveStockRequest.setShouldCache(false);
        // A 10 s timeout and no retry, so a slow answer never sends it twice.
        sendReceiveStockRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mAppController.addToRequestQueue(sendReceiveStockRequest, "confirmreceive_request");
    }

    /**
     * Only the floating button is handled; it is debounced by 1000 ms and needs at least one
     * ticked product.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (!confirmReceiveTreeMap.isEmpty()) {
                    ReceivingUpdateModel updateModel = new ReceivingUpdateModel();
                    ReceivingUpdateData receivingUpdateData = new ReceivingUpdateData();
                    // Sends status "100" together with the ticked products' id, product_id and
                    // quantity_received entries.
                    receivingUpdateData.setStatus("100");
                    ArrayList<ReceiveMetaData> listReceiveMetadata = new ArrayList<>(confirmReceiveTreeMap.values());
                    receivingUpdateData.setStock_transfer_meta_attributes(listReceiveMetadata);
                    updateModel.setStock_transfer(receivingUpdateData);
                    String receiveUpdate = new Gson().toJson(updateModel);
                    Log.i(TAG, "onClick confirm receive receiveUpdateData: " + receiveUpdate);
                    // The not-received count is all products minus ticked ones; for example, 5
                    // products with 3 ticked gives 2.
                    openReceiveSummaryDialog(receiveUpdate, receiveStockDetail.getProducts().size() - confirmReceiveTreeMap.size());
                } else {
                    Toast.makeText(mActivity, "please select product for sending receive confirmation", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the characters from index 11 up to six before the end; for example, a 25-character
     * string yields indexes 11 to 18. Null or empty input is returned unchanged, and shorter
     * non-empty input makes substring throw.
     */
    private String extractTime(String dateTime) {
        if (dateTime != null && dateTime.length() > 0)
            return dateTime.substring(11, dateTime.length() - 6);
        else return dateTime;
    }

    /**
     * Drops the last 15 characters; a 25-character string keeps its first 10. Null or empty input
     * is returned unchanged, and input shorter than 15 characters makes substring throw.
     */
    private String extractDate(String dateTime) {
        if (dateTime != null && dateTime.length() > 0)
            return dateTime.substring(0, dateTime.length() - 15);
        else return dateTime;
    }
}
