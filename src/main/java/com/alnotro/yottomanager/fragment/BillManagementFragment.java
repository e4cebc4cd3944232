/*
 * Hosts a four-tab pager of bill lists (unsettled, settled, void and NC) inside DashboardActivity.
 * When its view is built it reconfigures the activity's shared header, drawer menu and floating
 * button. It then sends the toolbar refresh item and a date picked in a calendar dialog to
 * whichever tab is showing. onCreate must run before onCreateView because the view setup reads
 * mActivity, and onCreateView assigns the pager before onViewCreated registers a page listener
 * that keeps pagerItem in step with the visible tab. The date dialog dispatches on pagerItem,
 * while refresh dispatches on pager.getCurrentItem(). fetchBill builds a bills query from stored
 * preferences and an optional filter object, queues it and reports the outcome through the
 * supplied listener.
 */
package com.alnotro.yottomanager.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.ViewPagerAdapter;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.BillResponseListener;
import com.alnotro.yottomanager.interfaces.DateSelectedListener;
import com.alnotro.yottomanager.model.BillResponseModel;
import com.alnotro.yottomanager.model.FetchBillAttribute;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BillManagementFragment extends Fragment implements View.OnClickListener {

    /**
     * Log tag taken from the runtime class name.
     */
    private final String TAG=getClass().getSimpleName();
    private DashboardActivity mActivity;
    private View mView;
    private ViewPager pager;
    private ViewPagerAdapter mViewPagerAdapter;
    private DateSelectedListener mCallback;
    private SharedPreferenceController mPreference;
    /**
     * Index of the tab last reported by the page listener; the calendar dialog's date handler
     * switches on it to pick which tab to refresh.
     */
    private int pagerItem;
    private AppController mAppController;
    private boolean isViewCreated;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast ties this fragment to DashboardActivity; any other host fails here with a
        // ClassCastException.
        mActivity= (DashboardActivity) getActivity();
        mPreference=SharedPreferenceController.getInstance(mActivity);
        // Kept for fetchBill, which queues its network request through the application object.
        mAppController= (AppController) mActivity.getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.fragment_billmanagement,container,false);
        // Both helpers look up views in the activity layout rather than in mView, so the
        // activity's drawer, app bar and tab layout must already be inflated when this runs.
        setupNavigationItem();
        initView();
        return mView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull  MenuItem item) {
        // Only the refresh item is handled here; every other item falls straight through to the
        // superclass.
        if(item.getItemId()==R.id.action_Refresh)
        {
            int currentIndex=pager.getCurrentItem();
            Log.i(TAG, "onOptionsItemSelected of menu current viewpager position: "+currentIndex);

            Fragment mFragment=mViewPagerAdapter.getCurrentFragment();
            Log.i(TAG, "onOptionsItemSelected of menu current viewpager object: "+mFragment.toString());
            // Each index expects the page type that setupViewPager added at that position (0
            // unsettled, 1 settled, 2 void, 3 NC); a mismatch throws, and an index outside 0–3
            // does nothing.
            switch (currentIndex)
            {
                case 0://fetch UnSettledbill
                    Log.i(TAG, "onOptionsItemSelected fetching UnsettledBillFragment: ");
                    if(mFragment instanceof  UnsettledBillFragment) {
                        UnsettledBillFragment mInstance = (UnsettledBillFragment) mFragment;
                        // The tab's request parameters are reset before the fetch, so the refresh
                        // starts from the reset state rather than from whatever paging the tab had
                        // reached.
                        mInstance.resetDataParameter();
                        mInstance.fetchUnSettledBill();
                    }
                    else {
                        throw new RuntimeException("Fragment method not reachable.");
                    }
                    break;
                case 1://fetch SettledBill
                    if(mFragment instanceof  SettledBillFragment) {
                        SettledBillFragment mInstance = (SettledBillFragment) mFragment;
                        mInstance.resetDataParameter();
                        mInstance.fetchSettledBill();
                    }
                    else {
                        throw new RuntimeException("Fragment method not reachable.");
                    }
                    break;
                case 2://fetch VoidBill
                    if(mFragment instanceof  VoidBillFragment) {
                        VoidBillFragment mInstance = (VoidBillFragment) mFragment;
                        mInstance.resetDataParameter();
                        mInstance.fetchVoidBill();
                    }
                    else {
                        throw new RuntimeException("Fragment method not reachable.");
                    }
                    break;
                case 3://fetch NCBill
                    if(mFragment instanceof  NCBillFragment) {
                        NCBillFragment mInstance = (NCBillFragment) mFragment;
                        mInstance.resetDataParameter();
                        mInstance.fetchNCBill();
                    }
                    else {
                        throw new RuntimeException("Fragment method not reachable.");
                    }
                    break;
            }
        }
        // The superclass result is returned even after a refresh is handled, so this method does
        // not itself report the item as consumed.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated bill management: ");
        // pager was assigned in initView during onCreateView, which runs before this callback.
        pagerItem=pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            @Override
            public void onPageSelected(int i) {
                Log.i(TAG, "onPageSelected current position: "+i);
                Log.i(TAG, "onPageSelected pager position: "+pager.getCurrentItem());
                // Updated on every tab change so the date dialog, which may be opened later,
                // refreshes the tab that is showing.
                pagerItem=pager.getCurrentItem();
            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        });
    }

    private void initView() {
        // These header views belong to the activity and are shared by other screens, so this
        // fragment sets their visibility each time its view is built.
        CoordinatorLayout mAppBarLayout=mActivity.findViewById(R.id.appBarExtendedView);
        LinearLayout reportInfoLayout=mAppBarLayout.findViewById(R.id.repotInfoLayout);
        LinearLayout editBillInfo= mActivity.findViewById(R.id.editBillInfoLayout);

        ImageView mImageView=mAppBarLayout.findViewById(R.id.appBarImageView);
        TabLayout mTabLayout=mActivity.findViewById(R.id.tabLayout);

        pager=mView.findViewById(R.id.billViewpager);
        FloatingActionButton fab=mActivity.findViewById(R.id.fab);

        LinearLayout mLinInventoryLayout=mActivity.findViewById(R.id.inventoryHeaderLayout);
        LinearLayout mLinReceivingLayout=mActivity.findViewById(R.id.receivingHeaderLayout);
        LinearLayout mLinReqReceiveLayout=mActivity.findViewById(R.id.requisitionReceiveHeaderLayout);
        LinearLayout mLinRequisitionLayout=mActivity.findViewById(R.id.requisitionHeaderLayout);
        LinearLayout mLinPurchaseOrderLayout=mActivity.findViewById(R.id.purchaseOrderManageHeaderLayout);
        LinearLayout mLinDashBoardLayout=mActivity.findViewById(R.id.dashBoardHeaderLayout);
        LinearLayout mLinAuditLayout=mActivity.findViewById(R.id.auditDetailHeaderLayout);
        LinearLayout mDebitLayout=mActivity.findViewById(R.id.debitTransactionHeaderLayout);

        // The header sections of the other screens are hidden so only the tab strip and header
        // image remain in the app bar.
        mDebitLayout.setVisibility(View.GONE);
        mLinReqReceiveLayout.setVisibility(View.GONE);
        mLinAuditLayout.setVisibility(View.GONE);
        mLinDashBoardLayout.setVisibility(View.GONE);
        mLinReceivingLayout.setVisibility(View.GONE);
        mLinRequisitionLayout.setVisibility(View.GONE);
        mLinPurchaseOrderLayout.setVisibility(View.GONE);
        mLinInventoryLayout.setVisibility(View.GONE);

        // The floating button is owned by the activity; this fragment takes over its click
        // listener and icon for the date picker.
        fab.setOnClickListener(this);
        fab.show();
        fab.setImageResource(R.drawable.ic_calendar);
        setupViewPager(pager);
        // With four pages, a limit of three on each side keeps every tab fragment alive, so
        // switching tabs keeps each list's loaded state.
        pager.setOffscreenPageLimit(3);
        // The tab strip is linked after the adapter is set, so it has pages to build tabs from.
        mTabLayout.setupWithViewPager(pager);

        reportInfoLayout.setVisibility(View.GONE);
        editBillInfo.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.VISIBLE);
        mAppBarLayout.setVisibility(View.VISIBLE);
        mImageView.setImageResource(R.drawable.header);
    }

    private void setupViewPager(ViewPager pager) {
        // The child fragment manager is used because the pages are nested inside this fragment.
        // The order of the addFragment calls fixes the indices that both switch statements rely
        // on.
        mViewPagerAdapter=new ViewPagerAdapter(getChildFragmentManager());
        mViewPagerAdapter.addFragment(new UnsettledBillFragment(),"UNSETTLED BILL");
        mViewPagerAdapter.addFragment(new SettledBillFragment(),"SETTLED BILL");
        mViewPagerAdapter.addFragment(new VoidBillFragment(),"VOID BILL");
        mViewPagerAdapter.addFragment(new NCBillFragment(),"NC BILL");
        pager.setAdapter(mViewPagerAdapter);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onClick(View v) {
        // Only the floating button is routed here.
        if(v.getId()==R.id.fab)
        {
            AlertDialog.Builder builder=new AlertDialog.Builder(mActivity, R.style.AppCompatAlertDialogStyle);
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // inflate the layout of AlertDialog.Builder.
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_calenderview, null);
            // The calendar lives in the dialog's own inflated layout, so it is looked up in that
            // view, not in mView or the activity.
            MaterialCalendarView calendarView=view.findViewById(R.id.calendarView);
            builder.setView(view);
            builder.setTitle("SELECT DATE");
            final AlertDialog alertDialog=builder.create();
            alertDialog.show();


            // The listener is attached after show(); each tap on a date runs the dispatch below,
            // and the dialog closes only when a branch completes.
            calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay
                        date, boolean selected) {
                    Log.i(TAG, "onDateSelected view pager item: "+pagerItem);
                    // Four-digit year, two-digit month and day, with slashes; Locale.US keeps the
                    // digits and separators the same whatever the device locale.
                    String mFormat = "yyyy/MM/dd";
                    SimpleDateFormat mSimpledateFormat = new SimpleDateFormat(mFormat, Locale.US);
                    String selectedDate = mSimpledateFormat.format(date.getDate());
                    Log.i(TAG, "onDateSelected view pager content: "+pager.getCurrentItem());

                    Fragment currentFragment = mViewPagerAdapter.getCurrentFragment();
                    Log.i(TAG, "onDateSelected current fragment_report in view pager: "+currentFragment);
                    // Dispatch uses pagerItem from the page listener, while currentFragment comes
                    // from the adapter; the casts below assume both point at the same tab.
                    switch (pagerItem)
                    {
                        case 0:
                            // A null current fragment or a deselection event (selected false)
                            // throws here, so the dialog is not dismissed in those cases.
                            if (currentFragment==null || !selected)
                                throw new RuntimeException("Fragment must contain child fragments that implements Interface.");
                            else {
                                ((DateSelectedListener)currentFragment).getSlecetedDate(selectedDate,"UNSETTLEDBILL_FRAGMENT");
                                // The date is first handed over through the DateSelectedListener
                                // cast with a tab-specific tag string; then the concrete tab is
                                // reset and refetched. Either cast throws ClassCastException if
                                // the page is not the expected type.
                                UnsettledBillFragment mFrag=(UnsettledBillFragment)currentFragment;
                                mFrag.resetDataParameter();
                                mFrag.fetchUnSettledBill();
                                alertDialog.dismiss();
                            }
                            break;
                        case 1:
                            if (currentFragment==null || !selected)
                                throw new RuntimeException("Fragment must contain child fragments that implements Interface.");
                            else {
                                ((DateSelectedListener)currentFragment).getSlecetedDate(selectedDate,"SETTLEDBILL_FRAGMENT");
                                // Same sequence as the unsettled branch, for the settled tab.
                                SettledBillFragment mFrag=(SettledBillFragment)currentFragment;
                                mFrag.resetDataParameter();
                                mFrag.fetchSettledBill();
                                alertDialog.dismiss();
                            }
                            break;
                        case 2:
                            if (currentFragment==null || !selected)
                                throw new RuntimeException("Fragment must contain child fragments that implements Interface.");
                            else {
                                ((DateSelectedListener)currentFragment).getSlecetedDate(selectedDate,"VOIdBILL_FRAGMENT");
                                // Same sequence for the void tab; the tag string passed above is
                                // used exactly as written.
                                VoidBillFragment mFrag=(VoidBillFragment)currentFragment;
                                mFrag.resetDataParameter();
                                mFrag.fetchVoidBill();
                                alertDialog.dismiss();
                            }
                            break;
                        case 3:
                            if (currentFragment==null || !selected)
                                throw new RuntimeException("Fragment must contain child fragments that implements Interface.");
                            else {
                                ((DateSelectedListener)currentFragment).getSlecetedDate(selectedDate,"NCBILL_FRAGMENT");
                                // Same sequence for the NC tab.
                                NCBillFragment mFrag=(NCBillFragment)currentFragment;
                                mFrag.resetDataParameter();
                                mFrag.fetchNCBill();
                                alertDialog.dismiss();
                            }
                            break;
                    }
                }
            });
        }
    }

    public void fetchBill(final FetchBillAttribute datPara,final BillResponseListener mListener) {
        // The device, unit, user and token values all come from shared preferences, so they must
        // have been stored before any fetch.
        String deviceID = mPreference.getString("device_id");
        int unitID = mPreference.getInt("unit_id");
        String authToken = mPreference.getString("auth_token");
        // The path is appended directly to the stored base, so that base must end with '/'.
        String baseUrl = mPreference.getString("url")+"api/v2/bills.json?";
        Uri.Builder buildUpon = Uri.parse(baseUrl).buildUpon();
        // Default queue tag when no filter object is given; otherwise the filter's request tag
        // replaces it.
        String filterStatus = "bill_request";
        buildUpon.appendQueryParameter("device_id", deviceID);
        buildUpon.appendQueryParameter("unit_id", String.valueOf(unitID));
        buildUpon.appendQueryParameter("email", mPreference.getString("USERID"));
        // Pagination is always requested; the page and count values are only sent when a filter
        // object is present.
        buildUpon.appendQueryParameter("pagination","yes");
        if (datPara!=null) {
            filterStatus = datPara.getRequestTag();
            // Each bill type adds its own status[] entry; for example, types "void" and "nc" give
            // two repeated status[] parameters. A null or empty list adds none.
            if (datPara.getBillType()!=null && !datPara.getBillType().isEmpty()) {
                for (String s : datPara.getBillType()) {
                    buildUpon.appendQueryParameter("status[]", s);
                }
            }
            buildUpon.appendQueryParameter("from_date", datPara.getFromDate());
            buildUpon.appendQueryParameter("to_date", datPara.getToDate());
            buildUpon.appendQueryParameter("page", String.valueOf(datPara.getCurrentPage()));
            buildUpon.appendQueryParameter("count", String.valueOf(datPara.getDataCount()));
            buildUpon.appendQueryParameter("resources", datPara.getResources());
        }
        // With a null filter object, the URL carries only device_id, unit_id, email and
        // pagination.
        String fullUrl = buildUpon.build().toString();
        Log.i(TAG, "fetchBill url: "+fullUrl);
        VolleyRequestController<BillResponseModel> mRequest=new VolleyRequestController<>(fullUrl,
                BillResponseModel.class, new Response.Listener<BillResponseModel>() {
            @Override
            public void onResponse(BillResponseModel response) {
                try {
                    // The status is compared case-insensitively. Any exception while reading the
                    // response, such as a missing status or messages object, is caught and
                    // reported as a generic error, so the listener always gets exactly one
                    // callback per response.
                    if(response.getStatus().equalsIgnoreCase("ok"))
                    {
                        mListener.onSuccess(response.getData(),response.getMessages().getSimple_message());
                    }
                    else
                    {
                        mListener.onError(response.getMessages().getSimple_message());
                    }
                }catch (Exception ex){
                    Log.e(TAG, "onResponse: ",ex);
                    mListener.onError("internal error occur");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The Volley error is turned into display text by VolleyErrorHelper. One specific
                // IOException message is mapped to a session-expired prompt instead, and the
                // return stops a second onError call.
                if (error != null) {
                    String message = VolleyErrorHelper.getMessage(error);
                    Log.e(TAG, "request onErrorResponse: " + message);
                    if(error.getMessage()!=null){
                        if(error.getMessage().equalsIgnoreCase("java.io.IOException: No authentication challenges found")) {
                            mListener.onError("oops!session expired.please login");
                            return;
                        }
                    }
                    mListener.onError(message);
                } else {
                    mListener.onError("something went wrong!!!please try after somtime");
                }
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // The stored token is sent as-is in the Authorization header, with no scheme
                // prefix added.
                map.put("Authorization", authToken);
                return map;
            }

            @Override
            public Request.Priority getPriority() {
                // Overrides the queue ordering so bill requests are dispatched ahead of
                // lower-priority requests.
                return Request.Priority.IMMEDIATE;
            }
        };
        // Caching is off so every fetch goes to the network; the retry policy uses Volley's
        // default timeout, retry count and backoff.
        mRequest.setShouldCache(false);
        mRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued under filterStatus as its tag.
        mAppController.addToRequestQueue(mRequest,filterStatus);
    }
    public void setmCallback(DateSelectedListener mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Drawer items are looked up in the activity's NavigationView. Five of them are shown, and
     * print setup is hidden while this screen is active.
     */
    private void setupNavigationItem() {
        NavigationView mNavigationView=mActivity.findViewById(R.id.navigationView);
        Menu navMenu=mNavigationView.getMenu();

        MenuItem navDashBoard=navMenu.findItem(R.id.navDashboard);
        MenuItem navBillReport=navMenu.findItem(R.id.navBillManagement);
        MenuItem navInventory=navMenu.findItem(R.id.navInventory);
        MenuItem navReport=navMenu.findItem(R.id.navReport);
        MenuItem navPrintSetUp=navMenu.findItem(R.id.navPrintSetUp);
        MenuItem navHelp=navMenu.findItem(R.id.navHelp);

        navDashBoard.setVisible(true);
        navBillReport.setVisible(true);
        navInventory.setVisible(true);
        navReport.setVisible(true);
        navHelp.setVisible(true);
        navPrintSetUp.setVisible(false);
    }
}
