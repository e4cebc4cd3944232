/*
 * Shows the purchase-order area of the dashboard as four tabs in a ViewPager, each a child
 * fragment for one step. onCreate reads the store id, store name, category list and business types
 * from the arguments, and setupViewPager later passes them on to the tabs. onCreateView inflates
 * the layout and initView sets up the header, app bar and tab strip, which belong to the host
 * activity. The Refresh menu item calls the fetch method of the visible tab, chosen by its pager
 * position. A scroll listener switches between the shared header and the log header as tabs
 * change.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.ViewPagerAdapter;
import com.alnotro.yottomanager.model.BusinessTypeData;
import com.alnotro.yottomanager.model.CustomCategoryModel;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;

public class PurchaseOrderBaseFragment extends Fragment {

    private final String TAG = getClass().getSimpleName();
    private View mView;
    private ViewPager pager;

    private ViewPagerAdapter mViewPagerAdapter;
    private DashboardActivity mActivity;
    private SharedPreferenceController mPreference;

    private int storeId;
    private String storeName;

    private ArrayList<BusinessTypeData> businessTypeDataList = new ArrayList<>();
    private ArrayList<CustomCategoryModel> categoryList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The host must be a DashboardActivity or this cast throws ClassCastException. Every view
        // lookup in initView and the listener goes through this reference.
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        Bundle args = getArguments();
        // Missing keys leave storeId at 0 and storeName null. A null name shows as an empty name in
        // the header.
        if (args != null && args.containsKey("store_id"))
            storeId = args.getInt("store_id");
        if (args != null && args.containsKey("store_name"))
            storeName = args.getString("store_name");

        // Takes the list from the arguments as it is, replacing the empty default, whereas
        // business types below are copied into the existing list.
        if (args != null && args.containsKey("categoryList"))
            categoryList = args.getParcelableArrayList("categoryList");

        Log.i(TAG, "onCreate PurchaseOrderBaseFragment store name: " + storeName);

        // The null check leaves businessTypeDataList as an empty, non-null list when the key holds
        // nothing usable, so setupViewPager can always pass it on.
        if (args != null && args.containsKey("BUSINESSTYPE_KEY")) {
            ArrayList<BusinessTypeData> businessType_List = args.getParcelableArrayList("BUSINESSTYPE_KEY");
            if (businessType_List != null) {
                businessTypeDataList.addAll(businessType_List);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_purchaseorder, container, false);
        initView();
        return mView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only Refresh is handled here; every other item goes straight to the superclass.
        if (item.getItemId() == R.id.action_Refresh) {
            int currentPos = pager.getCurrentItem();
            Log.i(TAG, "onOptionsItemSelected of menu current viewpager position: " + currentPos);
            // The pager position picks the branch, and the adapter's current fragment must be the
            // matching type. If they disagree, the branch throws instead of calling a fetch on the
            // wrong tab.
            Fragment currentFragment = mViewPagerAdapter.getCurrentFragment();
            Log.i(TAG, "onOptionsItemSelected of menu current viewpager object: " + currentFragment.toString());

            // Positions follow the order of addFragment in setupViewPager. For example, on the
            // RECEIVE PURCHASE ORDER tab getCurrentItem is 2, so fetchPendingPurchaseOrder runs.
            // Reordering the tabs means updating these cases too.
            switch (currentPos) {
                case 1:
                    if (currentFragment instanceof PurchaseOrderManageFragment) {
                        PurchaseOrderManageFragment mngFragment = (PurchaseOrderManageFragment) currentFragment;
                        mngFragment.fetchExitingPurchaseOrder();
                    } else
                        throw new RuntimeException("Fragment method not reachable.");

                    break;
                case 0:
                    if (currentFragment instanceof PurchaseOrderVendorListFragment) {
                        PurchaseOrderVendorListFragment vendListFragment = (PurchaseOrderVendorListFragment) currentFragment;
                        vendListFragment.fetchVendor();
                    } else
                        throw new RuntimeException("Fragment method not reachable.");

                    break;
                case 2:
                    if (currentFragment instanceof PurchaseOrderReceiveFragment) {
                        PurchaseOrderReceiveFragment reqFragment = (PurchaseOrderReceiveFragment) currentFragment;
                        reqFragment.fetchPendingPurchaseOrder();
                    } else
                        throw new RuntimeException("Fragment method not reachable.");

                    break;
                case 3:
                    if (currentFragment instanceof PurchaseOrderLogFragment) {
                        PurchaseOrderLogFragment logFragment = (PurchaseOrderLogFragment) currentFragment;
                        logFragment.fetchPurchaseOrderLog();
                    } else
                        throw new RuntimeException("Fragment method not reachable.");

                    break;
            }
        }

        // The superclass result is returned in every case, even after a refresh was dispatched.
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        // These views are looked up on the activity, not in this fragment's layout, because the
        // app bar, header and tabs belong to the dashboard. Their visibility is set explicitly
        // here so they show on this screen.
        CoordinatorLayout extededAppBarLayout = mActivity.findViewById(R.id.appBarExtendedView);
        LinearLayout headerLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);

        TextView txtOutletName = headerLayout.findViewById(R.id.headerOutletNameTextView);
        TextView txtLocationName = headerLayout.findViewById(R.id.headerstoreNameTextView);

        ImageView appBarImageView = extededAppBarLayout.findViewById(R.id.appBarImageView);
        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);
        pager = mView.findViewById(R.id.purchaseOrderViewpager);
        /*******disable FloatingActionButton*********/
        FloatingActionButton fab = mActivity.findViewById(R.id.fab);
        // The activity's floating button is hidden while purchase orders are shown.
        fab.hide();
        // A limit of 3 on each side keeps all four pages alive together, so switching tabs does
        // not rebuild them.
        pager.setOffscreenPageLimit(3);

        headerLayout.setVisibility(View.VISIBLE);
        /*set visibility EXTENDED APPBAR Layout*/
        extededAppBarLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        appBarImageView.setImageResource(R.drawable.header_inventory);
        // The leading space in the format separates the value from the label before it in the
        // header. The unit name comes from shared preferences, not from the arguments.
        txtOutletName.setText(String.format(" %s", mPreference.getString("unit_name")));

        // A null storeName becomes an empty string, so the header never shows the text "null".
        txtLocationName.setText(String.format(" %s", storeName != null ? storeName : ""));
        // The adapter must be attached before setupWithViewPager, because the tab titles come from
        // the adapter's page titles.
        setupViewPager(pager);
        tabLayout.setupWithViewPager(pager);

        //add event on view pager page selection
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int currentPos = pager.getCurrentItem();
                // Unlike the refresh handler, this gets the tab through getItem by index rather
                // than getCurrentFragment.
                Fragment currentFragment = mViewPagerAdapter.getItem(currentPos);
                Log.i(TAG, "onOptionsItemSelected of menu current viewpager object: " + currentFragment.toString());

                CoordinatorLayout extededAppBarLayout = mActivity.findViewById(R.id.appBarExtendedView);
                LinearLayout headerLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
                LinearLayout headerLogLayout = mActivity.findViewById(R.id.purchaseOrderLogHeaderLayout);
                extededAppBarLayout.setVisibility(View.VISIBLE);

                // The first three tabs all get the same treatment: the shared header is shown, the
                // log header is hidden, and both names are written into the shared header's text
                // views.
                if (currentFragment instanceof PurchaseOrderVendorListFragment) {
                    headerLayout.setVisibility(View.VISIBLE);
                    headerLogLayout.setVisibility(View.GONE);
                    TextView txtOutletName = headerLayout.findViewById(R.id.headerOutletNameTextView);
                    TextView txtLocationName = headerLayout.findViewById(R.id.headerstoreNameTextView);
                    txtOutletName.setText(String.format(" %s", mPreference.getString("unit_name")));
                    txtLocationName.setText(String.format(" %s", storeName != null ? storeName : ""));
                } else if (currentFragment instanceof PurchaseOrderManageFragment) {
                    headerLayout.setVisibility(View.VISIBLE);
                    headerLogLayout.setVisibility(View.GONE);
                    TextView txtOutletName = headerLayout.findViewById(R.id.headerOutletNameTextView);
                    TextView txtLocationName = headerLayout.findViewById(R.id.headerstoreNameTextView);
                    txtOutletName.setText(String.format(" %s", mPreference.getString("unit_name")));
                    txtLocationName.setText(String.format(" %s", storeName != null ? storeName : ""));
                } else if (currentFragment instanceof PurchaseOrderReceiveFragment) {
                    headerLayout.setVisibility(View.VISIBLE);
                    headerLogLayout.setVisibility(View.GONE);
                    TextView txtOutletName = headerLayout.findViewById(R.id.headerOutletNameTextView);
                    TextView txtLocationName = headerLayout.findViewById(R.id.headerstoreNameTextView);
                    txtOutletName.setText(String.format(" %s", mPreference.getString("unit_name")));
                    txtLocationName.setText(String.format(" %s", storeName != null ? storeName : ""));
                } else if (currentFragment instanceof PurchaseOrderLogFragment) {
                    headerLayout.setVisibility(View.GONE);
                    headerLogLayout.setVisibility(View.VISIBLE);
                    TextView txtOutletName = headerLogLayout.findViewById(R.id.headerpoLogOutletNameTextView);
                    TextView txtLocationName = headerLogLayout.findViewById(R.id.headerpoLogStoreNameTextView);
                    txtOutletName.setText(String.format(" %s", mPreference.getString("unit_name")));
                    txtLocationName.setText(String.format(" %s", storeName != null ? storeName : ""));
                }
            }

            // Nothing happens on selection or scroll state changes, because header updates are
            // handled in onPageScrolled.
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * add multiple fragments in view pager
     *
     * @param pager
     */
    private void setupViewPager(ViewPager pager) {
        // The child fragment manager makes the tab fragments children of this fragment, so they
        // are managed within its lifecycle.
        mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        PurchaseOrderVendorListFragment frg_Vendor = new PurchaseOrderVendorListFragment();
        PurchaseOrderManageFragment frg_Manage = new PurchaseOrderManageFragment();
        PurchaseOrderReceiveFragment frg_Receive = new PurchaseOrderReceiveFragment();
        // Only the create tab receives the category list and business types, as it alone needs
        // them.
        Bundle args = new Bundle();
        args.putInt("store_id", storeId);
        args.putString("store_name", storeName);
        args.putParcelableArrayList("categoryList", categoryList);
        args.putParcelableArrayList("BUSINESSTYPE_KEY", businessTypeDataList);


        frg_Vendor.setArguments(args);
        // One Bundle instance is shared by the manage, receive and log tabs, and each gets only
        // the store id and name.
        Bundle storeArgs = new Bundle();
        storeArgs.putInt("store_id", storeId);
        storeArgs.putString("store_name", storeName);

        frg_Manage.setArguments(storeArgs);
        frg_Receive.setArguments(storeArgs);

        PurchaseOrderLogFragment frg_Log = new PurchaseOrderLogFragment();
        frg_Log.setArguments(storeArgs);
        // The order of these calls fixes the positions 0 to 3 that onOptionsItemSelected relies
        // on. The titles given here are what the tab strip shows.
        mViewPagerAdapter.addFragment(frg_Vendor, "CREATE PURCHASE ORDER");
        mViewPagerAdapter.addFragment(frg_Manage, "MANAGE PURCHASE ORDER");
        mViewPagerAdapter.addFragment(frg_Receive, "RECEIVE PURCHASE ORDER");
        mViewPagerAdapter.addFragment(frg_Log, "PURCHASE ORDER LOG");
        // Once the adapter is set, the pager creates its pages from the four fragments added
        // above.
        pager.setAdapter(mViewPagerAdapter);

    }

}
