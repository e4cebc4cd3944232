/*
 * Shows the products picked for a new purchase order as a list whose rows can expand to show
 * per-product attributes, and lets the user name, date and submit the order from a dialog.
 * onCreate reads the store id, the vendor id and two parcelable lists from the arguments. initView
 * then builds the adapter over the selected products and sets up the host activity's shared
 * header, tab bar and floating action button. onViewCreated attaches the row-click listener, which
 * depends on the adapter already existing. The floating button opens a dialog whose name field and
 * date labels are kept in fields, so date picking, validation and building the JSON body can all
 * reach them. A valid submission is posted with Volley; an "ok" status sets a stored flag and pops
 * the back stack to the vendor list entry.
 */
package com.alnotro.yottomanager.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.ProductMetaAdapter;
import com.alnotro.yottomanager.adapter.PurchaseOrderCreateDetailAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.CreatePOResponseModel;
import com.alnotro.yottomanager.model.POCreationProductModel;
import com.alnotro.yottomanager.model.PurchaseOrderAttributes;
import com.alnotro.yottomanager.model.VendorProduct;
import com.alnotro.yottomanager.model.VendorProductCellModel;
import com.alnotro.yottomanager.storage.SharedPreferenceController;
import com.alnotro.yottomanager.util.AnimationUtil;
import com.alnotro.yottomanager.util.InputValidation;
import com.alnotro.yottomanager.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * This class used to provide custom detail view before creating requisitions
 */
public class PurchaseOrderCreateDetailFragment extends Fragment implements View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Cast from the host in onCreate, so this fragment only works inside DashboardActivity (any
     * other host throws ClassCastException); it supplies the progress dialog, shared views and
     * fragment manager.
     */
    private DashboardActivity mActivity;
    private View mView;
    /**
     * Created in initView over the same list instance as createPOSelectedProduct, so a row
     * position passed to the click listener is a direct index into that list.
     */
    private PurchaseOrderCreateDetailAdapter mAdapter;
    private SharedPreferenceController mPreference;
    private AppController mAppController;
    /**
     * Assigned only when the floating-button dialog is built; selectDate writes yyyy-MM-dd text
     * into them and dateIntervalValidity parses it back.
     */
    private TextView poFromDateTextView, poToDateTextView;
    private EditText poNameEditText;
    /**
     * Codes passed to selectDate so its listener knows which label receives the picked date.
     */
    private final int SET_FROM_DATE = 0, SET_TO_DATE = 1;
    private int storeId,vendorId;
    private ArrayList<VendorProduct> createPOSelectedProduct=new ArrayList<>();
    /**
     * Sent unchanged as the order's metum attributes; it is not filtered against the selected
     * products.
     */
    private ArrayList<PurchaseOrderAttributes> poRequiredProductDetailList =new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (DashboardActivity) getActivity();
        mAppController = (AppController) mActivity.getApplication();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        // Missing keys leave the ids at 0 and the lists as their empty initial instances.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("store_id")) {
                storeId = args.getInt("store_id");
            }
            if (args.containsKey("VENDORIDKEY")) {
                vendorId = args.getInt("VENDORIDKEY");
            }
            if (args!=null && args.containsKey("CREATEPODATALIST")) {
                // The clear only empties the initial list, because the next line replaces the
                // field with the list taken from the arguments.
                poRequiredProductDetailList.clear();
                poRequiredProductDetailList = args.getParcelableArrayList("CREATEPODATALIST");
            }
            if (args!=null && args.containsKey("SELECTEDCREATEPODATA")) {
                createPOSelectedProduct.clear();
                createPOSelectedProduct = args.getParcelableArrayList("SELECTEDCREATEPODATA");
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching; initView has to run after this assignment
        // because it looks up the recycler view inside mView.
        mView = inflater.inflate(R.layout.fragment_createpurchase_order_detail, container, false);
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By this point onCreateView has run initView, so the adapter exists; the null check only
        // guards against a view that was never built.
        if(mAdapter!=null){
            mAdapter.setmListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View mView, int position) {
                    // Only taps on the meta detail button are handled; other clicks reported by
                    // the adapter are ignored.
                    if(mView.getId()==R.id.createPOMetaDetailButton) {
                        VendorProduct selectedProduct = createPOSelectedProduct.get(position);
                        // The nested list and the collapsible layout are read from tags on the
                        // clicked button, so no lookup through the row view is needed.
                        RecyclerView nestedRecyclerView = (RecyclerView) mView.getTag(R.id.tag_recycler);
                        LinearLayout detailView = (LinearLayout) mView.getTag(R.id.tag_detailview);
                        Log.i(TAG, "onItemClicked: "+selectedProduct.getCustomCreatePOData().getMetaAttribute());
                        // Works as a toggle: a visible panel collapses and its end icon switches
                        // to "open list"; a hidden panel expands, switches to "close list", and
                        // has its nested list rebuilt.
                        if (detailView.getVisibility() == View.VISIBLE) {
                            AnimationUtil.collapse(detailView);
                            ((Button) mView).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.ic_menu), null, ContextCompat.getDrawable(mActivity, R.drawable.ic_openlist), null);
                        } else {
                            AnimationUtil.expand(detailView);
                            ((Button) mView).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.ic_menu), null, ContextCompat.getDrawable(mActivity, R.drawable.ic_closelist), null);
                            List<VendorProductCellModel> subList = new ArrayList<>();
                            // Each expand rebuilds the rows from the product's attribute map
                            // values, in the map's iteration order, so changes to the map show up
                            // the next time the panel opens.
                            for (Map.Entry<String, VendorProductCellModel> entry : selectedProduct.getCustomCreatePOData().getMetaAttribute().entrySet()) {
                                subList.add(entry.getValue());
                            }
                            Log.i(TAG, "onItemClicked: "+subList.size());
                            ProductMetaAdapter adapter = new ProductMetaAdapter(subList);
                            nestedRecyclerView.setAdapter(adapter);
                        }
                    }
                }
            });
        }
    }

    private void initView() {
        final RecyclerView productListRecyclerView = mView.findViewById(R.id.recyclerView);
        // These views belong to the activity layout that other fragments share, so this fragment
        // sets their visibility again every time its view is created.
        final CoordinatorLayout mRootLayout = mActivity.findViewById(R.id.appBarExtendedView);
        final LinearLayout inventoryHeaderLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        final LinearLayout poCreateHeaderLayout = mActivity.findViewById(R.id.poCreateHeaderLayout);
        final TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);
        FloatingActionButton fab = mActivity.findViewById(R.id.fab);
        // The adapter wraps the list as delivered in the arguments, so rows appear in argument
        // order.
        mAdapter = new PurchaseOrderCreateDetailAdapter(createPOSelectedProduct, mActivity);
        fab.show();
        fab.setImageResource(R.drawable.ic_add);
        poCreateHeaderLayout.setVisibility(View.VISIBLE);
        inventoryHeaderLayout.setVisibility(View.GONE);
        mRootLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        productListRecyclerView.setHasFixedSize(true);
        productListRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        productListRecyclerView.setAdapter(mAdapter);
        productListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Routes floating-button taps to this fragment's onClick, replacing whatever listener the
        // shared button had before.
        fab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the floating button and both date labels; the labels only get this
        // listener once the dialog has been built.
        switch (v.getId()) {
            case R.id.fab:
                final AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity, R.style.AppCompatAlertDialogStyle);
                final LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent because the dialog supplies the parent when the view
                // is set.
                final View dialogView = inflater.inflate(R.layout.dialog_createpurchase_order, null);
                poNameEditText = dialogView.findViewById(R.id.newPONameEditText);
                poFromDateTextView = dialogView.findViewById(R.id.createPOFromDateTextView);
                poToDateTextView = dialogView.findViewById(R.id.createPOToDateTextView);
                poFromDateTextView.setOnClickListener(this);
                poToDateTextView.setOnClickListener(this);
                dialog.setView(dialogView);
                dialog.setTitle("CREATE PURCHASE ORDER");
                // Both buttons get null listeners here, and the real ones are attached after
                // show(). AlertDialog creates its buttons only when shown, and a button listener
                // set this way does not auto-dismiss the dialog, so a failed validation leaves it
                // open.
                dialog.setPositiveButton(R.string.create_requisition, null)
                        .setNegativeButton(R.string.ignore_requisition, null);
                final AlertDialog alertDialog = dialog.create();
                alertDialog.show();
                // Back presses and outside taps cannot close the dialog; only the negative button
                // or a successful response closes it.
                alertDialog.setCancelable(false);
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order: name, from date, to date, then the interval. The
                        // first failure shows its own message and leaves the dialog open.
                        if (checkValidation()) {
                            if (poFromDateTextView.getText().toString().trim().length() == 0) {
                                Toast.makeText(mActivity, "please provide from date", Toast.LENGTH_SHORT).show();
                            } else if (poToDateTextView.getText().toString().trim().length() == 0) {
                                Toast.makeText(mActivity, "please provide to date", Toast.LENGTH_SHORT).show();
                            } else if (!dateIntervalValidity()) {
                                Toast.makeText(mActivity, "please provide correct validity", Toast.LENGTH_SHORT).show();
                            }else{
                                // unit_id and user_id come from stored preferences, and both
                                // validity dates are sent exactly as the yyyy-MM-dd text shown in
                                // the labels.
                                POCreationProductModel model = new POCreationProductModel();
                                model.getPurchase_order().setName(poNameEditText.getText().toString());
                                model.getPurchase_order().setStore_id(storeId);
                                model.getPurchase_order().setUnit_id(mPreference.getInt("unit_id"));
                                model.getPurchase_order().setUser_id(mPreference.getInt("user_id"));
                                model.getPurchase_order().setValid_from(poFromDateTextView.getText().toString());
                                model.getPurchase_order().setValid_till(poToDateTextView.getText().toString());
                                model.getPurchase_order().setVendor_id(vendorId);
                                model.getPurchase_order().setPurchase_order_metum_attributes(poRequiredProductDetailList);
                                JSONObject postData = new JsonUtil().getPOCreationData(model);
                                Log.i(TAG, "onClick create po value: " + postData);
                                // The dialog is passed along so it is dismissed only when the
                                // server answers with an ok status.
                                createPurchaseOrder(postData,alertDialog);
                            }
                        }
                    }
                });
                Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the keyboard through the dialog view's window before dismissing,
                        // since that window owns the keyboard focus.
                        hideKeyboard(dialogView);
                        alertDialog.dismiss();
                    }
                });
                break;
            case R.id.createPOFromDateTextView:
                // The name field is passed only so selectDate can hide the keyboard through its
                // window.
                selectDate(SET_FROM_DATE, poNameEditText);
                break;
            case R.id.createPOToDateTextView:
                selectDate(SET_TO_DATE, poNameEditText);
                break;
        }
    }

    private void selectDate(final int textValue, EditText mName) {
        hideKeyboard(mName);
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_calenderview, null);
        MaterialCalendarView calendarView = view.findViewById(R.id.calendarView);
        builder.setView(view);
        builder.setTitle("SET TENTATIVE DATE");
        final AlertDialog datepickerdialog = builder.create();
        // The minimum date is set to the current moment, which blocks days before today in the
        // picker; the change takes effect through state().edit().commit().
        calendarView.state().edit().setMinimumDate(Calendar.getInstance().getTime()).commit();
        datepickerdialog.show();
        // The listener is attached after show(). A selection formats the day, writes it to the
        // chosen label, and closes the picker, so picking again replaces the earlier text.
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // This pattern must match the one in dateIntervalValidity, otherwise every
                // interval check would fail to parse.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String textDate = dateFormat.format(date.getDate());
                switch (textValue) {
                    case SET_FROM_DATE:
                        poFromDateTextView.setText(textDate);
                        break;
                    case SET_TO_DATE:
                        poToDateTextView.setText(textDate);
                        break;
                }
                datepickerdialog.dismiss();
            }
        });
    }

    private void createPurchaseOrder(final JSONObject postData, final AlertDialog alertDialog) {
        String device_id = mPreference.getString("device_id");
        // The stored base url is joined to the path by plain concatenation, so it must end with a
        // slash for the path to come out right.
        Uri.Builder builder = Uri.parse(mPreference.getString("url") + "api/v2/purchase_orders").buildUpon();
        // The device id goes in as a query parameter, which Uri.Builder encodes.
        builder.appendQueryParameter("device_id", device_id);
        String final_api = builder.build().toString();
        Log.i(TAG, "requested url: " + final_api);
        // Both the response and the error callback hide this progress dialog, so every outcome
        // clears it.
        mActivity.showProgressDialog();
        VolleyRequestController<CreatePOResponseModel> jsonObjectRequest = new VolleyRequestController<CreatePOResponseModel>(
                Request.Method.POST, final_api, CreatePOResponseModel.class, new Response.Listener<CreatePOResponseModel>() {
            @Override
            public void onResponse(CreatePOResponseModel response) {
                mActivity.hideProgressDialog();
                try {
                    Log.i(TAG, "onResponse create po response: " + response);
                    String status = response.getStatus();
                    // A null status or null messages object throws inside the try, and the user
                    // sees the "internal error" toast instead.
                    if (status.equals("ok")) {
                        alertDialog.dismiss();
                        mPreference.addOrUpdateBoolean("POCREATED", true);
                        // Pops every entry above the PO_VENDORLIST_FRAGMENT transaction, which
                        // removes this fragment and returns to the product list that reads POCREATED.
                        mActivity.getSupportFragmentManager().popBackStack("PO_VENDORLIST_FRAGMENT", 0);
                        // The toast text comes from the server's simple message and is shown after
                        // the back stack has been popped.
                        Toast.makeText(mActivity, response.getMessages().getSimple_message(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mActivity, "oops!error occur", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception exception) {
                    Log.e(TAG, "onException get stock: ", exception);
                    Toast.makeText(mActivity, "internal error occur", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mActivity.hideProgressDialog();
                String errorMessage = VolleyErrorHelper.getMessage(error);
                Log.e(TAG, "request onErrorResponse: " + errorMessage);
                Toast.makeText(mActivity, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // The body is the JSON text encoded as UTF-8; a null postData sends no body.
                    return postData == null ? null : postData.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", postData, "utf-8");
                    return null;
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Declares the body as UTF-8 JSON, to match getBody.
                headers.put("Content-Type", "application/json; charset=UTF-8");
                return headers;
            }

            @Override
            public Priority getPriority() {
                // IMMEDIATE puts this request ahead of lower-priority requests waiting in the
                // queue.
                return Priority.IMMEDIATE;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        // A 10-second timeout with zero retries means Volley never sends the POST a second time
        // after a timeout, so the order is not submitted twice this way.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued through the application's request queue under the "create_po_request" tag.
        mAppController.addToRequestQueue(jsonObjectRequest, "create_po_request");
    }

    /**
     * Validates entered input value
     *
     * @return boolean
     */
    private boolean checkValidation() {
        // Only the name is checked here: if it is empty, focus moves to the field without a
        // message, and the date checks in the caller never run.
        boolean valid = true;
        if (!InputValidation.hasText(poNameEditText)) {
            poNameEditText.requestFocus();
            valid = false;
        }
        return valid;
    }

    private boolean dateIntervalValidity() {
        // Starts false, so a parse failure or missing text counts as an invalid interval.
        boolean result = false;
        if (poFromDateTextView.getText() != null && poToDateTextView.getText() != null) {
            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date fromDate = sdformat.parse(poFromDateTextView.getText().toString());
                Date toDate = sdformat.parse(poToDateTextView.getText().toString());
                // Both values are parsed from day-only strings, so they compare as midnight of
                // their days. For example, the same day in both labels gives after() false, then
                // equals() sets true; a to-date one day earlier ends false.
                result = toDate.after(fromDate);
                if (toDate.equals(fromDate))
                    result = true;
                if (toDate.before(fromDate))
                    result = false;
            } catch (ParseException e) {
                Log.e(TAG, "validateRequisitionValidity: ", e);
            }
        }
        return result;
    }

    private void hideKeyboard(View v) {
        // Uses the given view's window token with no flags; a view from a window that does not
        // hold the keyboard leaves it shown.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
