/*
 * Shows an outlet's sales dashboard for a date range. When the view is created, both range ends
 * are set to today and the host activity's shared toolbar, headers and drawer menu are set up for
 * this screen. Then a revenue request is sent, and its answer fills the card, cash and other sale
 * headers. Every answer, good or failed, rebuilds a chart or list child fragment in
 * dashboardHomeContainer from the last stored data. The toolbar title opens a date-range dialog,
 * and the refresh menu item and onSelectFromDateToDate each send the request again for the stored
 * range.
 */
package com.alnotro.yottomanager.fragment;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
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
import com.alnotro.yottomanager.interfaces.FromDateToDateListener;
import com.alnotro.yottomanager.model.OutletRevenueData;
import com.alnotro.yottomanager.model.OutletRevenueModel;
import com.alnotro.yottomanager.storage.SharedPreferenceController;
import com.alnotro.yottomanager.util.ProgressDialogUtil;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DashboardHomeBaseFragment extends Fragment implements View.OnClickListener, FromDateToDateListener {

    /**
     * Taken from the runtime class, so a subclass would log under its own simple name.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * These are not views of this fragment. The three sale views sit in the activity's dashboard
     * header, and reportDateTextView is the activity toolbar's title view.
     */
    private TextView totalCardSaleTextView, totalCashSaleTextView, reportDateTextView, otherSaleTextView;
    private View mView;
    private DashboardActivity mActivity;
    /**
     * Data from the last "ok" response. It stays null until one arrives and keeps its old value
     * when a later request fails, so children may be built from stale data or none.
     */
    private OutletRevenueData outletRevenueData;
    private AppController mAppController;
    /**
     * Range ends in yyyy/MM/dd form from getCurrentDate, or exactly as the date dialog passed
     * them. They are sent to the server unchanged.
     */
    private String reportFromDate, reportEndDate;
    private SharedPreferenceController mPreference;
    /**
     * False until the first response or error callback finishes. While false,
     * reInitiateChildFragment shows the chart, and after that it keeps whichever child is showing.
     * It is reset in onDestroy.
     */
    private boolean isViewCreated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onOptionsItemSelected is not called for the refresh item.
        setHasOptionsMenu(true);
        // The host must be a DashboardActivity, or this cast throws a ClassCastException. initView
        // and the callbacks depend on its helpers and views.
        mActivity = (DashboardActivity) getActivity();
        mAppController = (AppController) mActivity.getApplication();
        mPreference = SharedPreferenceController.getInstance(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView isviewcreated value: " + isViewCreated);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_dashboardhomebase, container, false);
        // Each new view resets the range to a single day, today to today, dropping any range
        // picked earlier.
        reportFromDate = getCurrentDate();
        reportEndDate = getCurrentDate();
        initView();
        // Must run after initView, because the callbacks write into header and title views that
        // initView assigns.
        fetchOutletRevenueData();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy isViewcreated value: " + isViewCreated);
        // The toolbar belongs to the activity, so its title is cleared and hidden here or the
        // range would stay on the next screen.
        isViewCreated = false;
        reportDateTextView.setText("");
        reportDateTextView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Also clears the title when only the view is torn down, for example on replacement.
        // onCreateView sets it again through initView.
        super.onDestroyView();
        reportDateTextView.setText("");
        reportDateTextView.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_Refresh) {
            fetchOutletRevenueData();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs mView inflated and the activity layout in place. Views for other screens are hidden,
     * the dashboard header is shown, and click listeners are registered for the four views handled
     * in onClick.
     */
    private void initView() {
        Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
        CoordinatorLayout appBarExtendedView = mActivity.findViewById(R.id.appBarExtendedView);
        LinearLayout repotInfoLayout = appBarExtendedView.findViewById(R.id.repotInfoLayout);
        LinearLayout editBillInfoLayout = mActivity.findViewById(R.id.editBillInfoLayout);
        ImageView appBarImageView = appBarExtendedView.findViewById(R.id.appBarImageView);
        LinearLayout requisitionReceiveHeaderLayout = mActivity.findViewById(R.id.requisitionReceiveHeaderLayout);
        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);
        FloatingActionButton fab = mActivity.findViewById(R.id.fab);
        LinearLayout inventoryHeaderLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        LinearLayout dashBoardHeaderLayout = mActivity.findViewById(R.id.dashBoardHeaderLayout);
        TextView dashboardOutletNameTextView = mView.findViewById(R.id.dashboardOutletNameTextView);
        ImageButton navControlButton = mView.findViewById(R.id.navControlButton);
        totalCardSaleTextView = dashBoardHeaderLayout.findViewById(R.id.dashboardHeaderCardSaleTextView);
        totalCashSaleTextView = dashBoardHeaderLayout.findViewById(R.id.dashboardHeaderCashSaleTextView);
        otherSaleTextView = dashBoardHeaderLayout.findViewById(R.id.dashboardHeaderOtherSaleTextView);
        reportDateTextView = toolbar.findViewById(R.id.toolbarTitleTextView);
        LinearLayout receivingHeaderLayout = mActivity.findViewById(R.id.receivingHeaderLayout);
        LinearLayout requisitionHeaderLayout = mActivity.findViewById(R.id.requisitionHeaderLayout);
        LinearLayout purchaseOrderManageHeaderLayout = mActivity.findViewById(R.id.purchaseOrderManageHeaderLayout);
        LinearLayout auditDetailHeaderLayout = mActivity.findViewById(R.id.auditDetailHeaderLayout);
        NavigationView navigationView = mActivity.findViewById(R.id.navigationView);
        LinearLayout purchaseOrderLogHeaderLayout = mActivity.findViewById(R.id.purchaseOrderLogHeaderLayout);
        LinearLayout purchaseOrderLogDetailHeader = mActivity.findViewById(R.id.purchaseOrderLogDetailHeader);
        LinearLayout debitTransactionHeaderLayout = mActivity.findViewById(R.id.debitTransactionHeaderLayout);
        ImageButton chartViewButton = mView.findViewById(R.id.chartViewButton);
        ImageButton listViewButton = mView.findViewById(R.id.listViewButton);
        debitTransactionHeaderLayout.setVisibility(View.GONE);
        purchaseOrderLogHeaderLayout.setVisibility(View.GONE);
        purchaseOrderLogDetailHeader.setVisibility(View.GONE);

        // In the drawer, dashboard, bill management, inventory and report are shown and print
        // setup is hidden. setGroupCheckable on Menu.NONE makes items in the default group
        // exclusively checkable.
        Menu menu = navigationView.getMenu();
        MenuItem mNavDashboardItem = menu.findItem(R.id.navDashboard);
        MenuItem mNavBillManagementItem = menu.findItem(R.id.navBillManagement);
        MenuItem mNavInventoryItem = menu.findItem(R.id.navInventory);
        MenuItem mNavReportItem = menu.findItem(R.id.navReport);
        MenuItem mNavPrintSetUpItem = menu.findItem(R.id.navPrintSetUp);
        mNavDashboardItem.setVisible(true);
        mNavBillManagementItem.setVisible(true);
        mNavInventoryItem.setVisible(true);
        mNavPrintSetUpItem.setVisible(false);
        mNavReportItem.setVisible(true);
        menu.setGroupCheckable(Menu.NONE, true, true);

        requisitionReceiveHeaderLayout.setVisibility(View.GONE);
        auditDetailHeaderLayout.setVisibility(View.GONE);
        receivingHeaderLayout.setVisibility(View.GONE);
        requisitionHeaderLayout.setVisibility(View.GONE);
        purchaseOrderManageHeaderLayout.setVisibility(View.GONE);
        inventoryHeaderLayout.setVisibility(View.GONE);
        dashBoardHeaderLayout.setVisibility(View.VISIBLE);
        // The drawer button appears only for the owner role (matched case-insensitively) on a
        // device without soft keys. Every other role never sees it.
        if (mPreference.getString("user_role").equalsIgnoreCase("owner")) {
            if (mActivity.isHasSoftKeys()) {
                navControlButton.setVisibility(View.GONE);
            } else {
                navControlButton.setVisibility(View.VISIBLE);
            }

        } else {
            navControlButton.setVisibility(View.GONE);
        }
        navControlButton.setOnClickListener(this);
        // A stored name such as "Main Hall" shows as " Main Hall". With no name, a fixed fallback
        // text is shown.
        if (mPreference.getString("unit_name") != null) {
            dashboardOutletNameTextView.setText(String.format(" %s", mPreference.getString("unit_name")));
        } else {
            dashboardOutletNameTextView.setText(" Outlet Name Not Available");
        }
        // Both ends are shown through the activity's formatter, joined by " - ".
        reportDateTextView.setText(mActivity.getFormattedDate(reportFromDate) + " - " + mActivity.getFormattedDate(reportEndDate));
        reportDateTextView.setOnClickListener(this);
        // The floating action button is not used on this screen.
        fab.hide();
        reportDateTextView.setVisibility(View.VISIBLE);
        chartViewButton.setOnClickListener(this);
        listViewButton.setOnClickListener(this);
        editBillInfoLayout.setVisibility(View.GONE);
        repotInfoLayout.setVisibility(View.GONE);
        // The whole extended app bar is hidden, so the header image set just after is not visible
        // while this screen shows.
        appBarExtendedView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        appBarImageView.setImageResource(R.drawable.header_inventory);
    }

    @Override
    public void onClick(View view) {
        // Switches on the ids of the four views whose listener is set in initView. Any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.navControlButton:
                DrawerLayout drawerLayout = mActivity.findViewById(R.id.drawer_layout);
                // Opens the start drawer only when it is not already open.
                if (drawerLayout != null && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.toolbarTitleTextView:
                Log.i(TAG, "___________onClick fire from fab button: ");
                if (mActivity != null) {
                    mActivity.checkRapidClicking();
                }
                // The dialog gets the current range under "start_date" and "end_date", with this
                // fragment as target using request code 3. This fragment implements
                // FromDateToDateListener, whose onSelectFromDateToDate takes the chosen range.
                DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("start_date", reportFromDate);
                bundle.putString("end_date", reportEndDate);
                datePickerDialogFragment.setArguments(bundle);
                datePickerDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
                datePickerDialogFragment.setTargetFragment(this, 3);
                datePickerDialogFragment.show(getFragmentManager(), "FROM_TO_DATE_DIALOG_FRAGMENT");
                break;
            case R.id.listViewButton:
                // Rebuilds the child as a list (0) or a chart (1) from the stored
                // outletRevenueData, without a new request.
                switchFragment(0);
                break;
            case R.id.chartViewButton:
                switchFragment(1);
                break;

        }
    }

    /**
     * Builds a GET URL from the stored base "url" plus the report path, with four query
     * parameters. The base is used as given, so it must end in a slash. appendQueryParameter
     * percent-encodes values, so a yyyy/MM/dd date goes out with each slash written as %2F.
     */
    private void fetchOutletRevenueData() {
        final String deviceId = mPreference.getString("device_id");
        // The stored int unit id is sent as a decimal string.
        final String unitIdString = String.valueOf(mPreference.getInt("unit_id"));
        String fromDate = reportFromDate;
        String toDate = reportEndDate;
        Uri.Builder builder = Uri.parse(mPreference.getString("url") + "api/v2/reports/get_dashboard_data.json?").buildUpon();
        builder.appendQueryParameter("device_id", deviceId);
        builder.appendQueryParameter("unit_id", String.valueOf(unitIdString));
        builder.appendQueryParameter("from_date", fromDate);
        builder.appendQueryParameter("to_date", toDate);
        String requestURL = builder.build().toString();
        Log.i(TAG, "requested url: " + requestURL);
        final Dialog progressDialog;
        // The spinner dialog is local and final so both callbacks can dismiss it. Being
        // non-cancelable, it blocks the screen until one of them runs.
        progressDialog = new Dialog(mActivity, R.style.ProgressDialogTheme);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressWarnings("ConstantConditions")
        View customView = inflater.inflate(R.layout.layout_progressdialog, null);
        progressDialog.setContentView(customView);
        progressDialog.show();
        progressDialog.setCancelable(false);

        // OutletRevenueModel.class is passed so the controller can hand onResponse a typed model.
        VolleyRequestController<OutletRevenueModel> volleyRequestController = new VolleyRequestController<>(
                requestURL, OutletRevenueModel.class,
                new Response.Listener<OutletRevenueModel>() {
                    @Override
                    public void onResponse(OutletRevenueModel response) {
                        Log.i(TAG, "onResponse: " + response);
                        // Dismissed before any parsing, so the spinner closes even when reading
                        // the response throws.
                        progressDialog.dismiss();
                        try {

                            // For any status other than "ok", the server's simple message is shown
                            // in a toast, and the headers and stored data keep their old values.
                            if (response.getStatus().equals("ok")) {
                                totalCardSaleTextView.setText(String.format(" %s", response.getData().getSaleTypeData().getTotalCardSell()));
                                totalCashSaleTextView.setText(String.format(" %s", response.getData().getSaleTypeData().getTotalCashSell()));
                                // Both parts are parsed with a US-locale NumberFormat and
                                // summed, so "1,250.50" plus "300" gives 1550.5, shown as "
                                // 1550.5". A ParseException jumps to the catch, after the card and
                                // cash totals are already set.
                                Double otherSale = (NumberFormat.getInstance(Locale.US).parse(response.getData().getSaleTypeData().getLoyaltyCardSale()).doubleValue())
                                        + (NumberFormat.getInstance(Locale.US).parse(response.getData().getSaleTypeData().getThirdPartySale()).doubleValue());
                                otherSaleTextView.setText(String.format(" %s", otherSale));
                                // Stored only after every header parse succeeds. If the other-sale
                                // parse throws, outletRevenueData keeps its previous value and the
                                // child below is rebuilt from that.
                                outletRevenueData = response.getData();
                            } else {
                                Toast.makeText(mActivity, response.getMessages().getSimple_message(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any exception, including a null field in the model, is logged and
                            // shown as a toast. Then the method goes on to rebuild the child and
                            // title.
                            Log.e(TAG, "onException get stock: ", e);
                            ProgressDialogUtil.hideProgressDialog();
                            Toast.makeText(mActivity, "internal error occur", Toast.LENGTH_SHORT).show();
                        }
                        Log.i(TAG, "onResponse isviewcreated value: " + isViewCreated);
                        // Runs for every response, whether the status is ok, another status or an
                        // exception. isViewCreated is set only after this, so the first answer
                        // always leads to the chart.
                        reInitiateChildFragment();
                        reportDateTextView.setText("");
                        reportDateTextView.setText(mActivity.getFormattedDate(reportFromDate) + " - " + mActivity.getFormattedDate(reportEndDate));
                        isViewCreated = true;

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error path follows the same order as success, so a failed first
                        // request still shows the chart, built without data.
                        progressDialog.dismiss();
                        reInitiateChildFragment();
                        isViewCreated = true;
                        reportDateTextView.setText(mActivity.getFormattedDate(reportFromDate) + " - " + mActivity.getFormattedDate(reportEndDate));
                        Log.e(TAG, "onErrorResponse: ", error);
                        // VolleyErrorHelper turns the Volley error into the text shown in the
                        // toast.
                        String errorMessage = VolleyErrorHelper.getMessage(error);
                        Toast.makeText(mActivity, errorMessage, Toast.LENGTH_SHORT).show();

                    }
                }) {
            @Override
            public Request.Priority getPriority() {
                // IMMEDIATE makes Volley serve this request ahead of any lower-priority requests
                // in the queue.
                return Request.Priority.IMMEDIATE;
            }
        };
        // Caching is off, so every refresh or range change goes to the server.
        volleyRequestController.setShouldCache(false);
        // Sets a 60 000 ms (60 × 1000) socket timeout and keeps Volley's default retry count and
        // backoff multiplier.
        volleyRequestController.setRetryPolicy(new DefaultRetryPolicy(
                60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued through the application controller under the tag "sale_request".
        mAppController.addToRequestQueue(volleyRequestController, "sale_request");

    }

    private void reInitiateChildFragment() {
        // An answer that arrives after this screen was replaced has no container to fill.
        if (!isAdded()) return;
        // Keep the currently shown child view type; show the chart the first time
        if (isViewCreated) {

            // Only a chart or list child leads to a rebuild, of the same type, with the new data.
            // An empty container or any other fragment type is left as is.
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.dashboardHomeContainer);
            if (fragment instanceof DashboardHomeChartDataFragment) {

                switchFragment(1);
            }
            if (fragment instanceof DashboardHomeListDataFragment) {
                switchFragment(0);

            }
        } else {
            switchFragment(1);
        }

    }

    /**
     * typeId 0 builds the list and 1 builds the chart. Any other value does nothing. The bundle
     * carries "OUTLETREVENUE_KEY" only when data exists, so children must handle a missing key.
     */
    private void switchFragment(int typeId) {

        //Send some information
        Bundle bundle = new Bundle();
        if (outletRevenueData != null) {
            bundle.putParcelable("OUTLETREVENUE_KEY", outletRevenueData);
        }
        switch (typeId) {
            case 0:

                DashboardHomeListDataFragment dashboardListDataFragment = new DashboardHomeListDataFragment();
                dashboardListDataFragment.setArguments(bundle);
                FragmentTransaction listTransaction = getChildFragmentManager().beginTransaction();
                listTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                // replace removes whatever child is in the container, so at most one of the two
                // child types is ever added there.
                listTransaction.replace(R.id.dashboardHomeContainer, dashboardListDataFragment);
                // Allowing state loss keeps a callback that arrives after the state is saved from
                // throwing IllegalStateException. The transaction may then be lost on restore.
                listTransaction.commitAllowingStateLoss();
                break;
            case 1:
                DashboardHomeChartDataFragment dashboardHomeChartDataFragment = new DashboardHomeChartDataFragment();
                dashboardHomeChartDataFragment.setArguments(bundle);
                FragmentTransaction chartTransaction = getChildFragmentManager().beginTransaction();
                chartTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                chartTransaction.replace(R.id.dashboardHomeContainer, dashboardHomeChartDataFragment);
                chartTransaction.commitAllowingStateLoss();
                break;
        }
    }

    private String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        // Locale.US keeps ASCII digits on any device locale. The date comes from the device's
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return sdf.format(cal.getTime());
    }

    @SuppressWarnings("unused")
    private String getDateBeforeAMonth() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        Date date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(date);
    }

    @Override
    public void onSelectFromDateToDate(String fromDate, String toDate) {
        Log.i(TAG, "$$$$$$$$$$$$$$onSelectFromDateToDate from date: " + fromDate);
        Log.i(TAG, "@@@@@@@@@@@@@@@onSelectFromDateToDate to date: " + toDate);
        reportFromDate = fromDate;
        reportEndDate = toDate;
        reportDateTextView.setText("");
        reportDateTextView.setText(mActivity.getFormattedDate(reportFromDate) + " - " + mActivity.getFormattedDate(reportEndDate));
        fetchOutletRevenueData();
    }
}
