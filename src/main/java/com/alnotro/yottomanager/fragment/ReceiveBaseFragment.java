/*
 * Hosts two tabs for receiving stock in one store, pending receipts and received stock, each a
 * child fragment given the same store id. onCreate reads the store id and name from the arguments.
 * onCreateView inflates the pager layout, and initView sets up the activity's shared header, tabs
 * and button before building the pages.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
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
import com.alnotro.yottomanager.storage.SharedPreferenceController;

public class ReceiveBaseFragment extends Fragment {

    private View mView;
    private DashboardActivity mActivity;
    private SharedPreferenceController mPreference;
    private int storeId;
    private String storeName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onPrepareOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true);
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);

        Bundle mBundle = getArguments();
        if (mBundle != null && mBundle.containsKey("store_id"))
            storeId = mBundle.getInt("store_id");

        if (mBundle != null && mBundle.containsKey("store_name"))
            storeName = mBundle.getString("store_name");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_transferstockbase, container, false);
        initView();
        return mView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the refresh item that PurchaseOrderVendorListFragment shows.
        menu.findItem(R.id.action_Refresh).setVisible(false);
    }

    private void initView() {
        // The tabs, button and headers belong to the activity's layout, while the pager belongs to
        // this fragment's own view.
        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);
        ViewPager viewPager = mView.findViewById(R.id.transferStockViewpager);
        FloatingActionButton floatingActionButton = mActivity.findViewById(R.id.fab);

        CoordinatorLayout appBarExtendedView = mActivity.findViewById(R.id.appBarExtendedView);
        LinearLayout receivingHeaderLayout = mActivity.findViewById(R.id.receivingHeaderLayout);
        LinearLayout inventoryHeaderLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        TextView headerOutletNameTextView = inventoryHeaderLayout.findViewById(R.id.headerOutletNameTextView);
        TextView headerStoreNameTextView = inventoryHeaderLayout.findViewById(R.id.headerstoreNameTextView);

        tabLayout.setVisibility(View.VISIBLE);
        floatingActionButton.hide();

        // The pager gets its adapter before setupWithViewPager, because the tab layout builds its
        // tabs from that adapter.
        setupViewPager(viewPager);
        // A limit of 1 keeps the page next to the current one alive, so with two pages both are
        // kept.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);

        //visible inventory header layout under coordinator layout,tab
        appBarExtendedView.setVisibility(View.VISIBLE);
        inventoryHeaderLayout.setVisibility(View.VISIBLE);
        headerStoreNameTextView.setVisibility(View.VISIBLE);

        //disable receiving header layout
        receivingHeaderLayout.setVisibility(View.GONE);

        // Outlet name comes from stored preferences; a missing store_name shows an empty store
        // name.
        headerOutletNameTextView.setText(String.format(" %s", mPreference.getString("unit_name")));
        // If store_name was not passed, storeName is null and the header shows an empty name.
        headerStoreNameTextView.setText(String.format(" %s", storeName != null ? storeName : ""));

    }

    private void setupViewPager(ViewPager viewPager) {

        // The child fragment manager ties the pages to this fragment's lifecycle, not the
        // activity's.
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        Bundle bundle = new Bundle();
        // Both pages share this one Bundle, which holds only store_id, and the value is 0 when no
        // store_id was passed.
        bundle.putInt("store_id", storeId);
        ReceivingFragment receivingFragment = new ReceivingFragment();
        receivingFragment.setArguments(bundle);

        ReceivedStockFragment receivedStockFragment = new ReceivedStockFragment();
        receivedStockFragment.setArguments(bundle);

        // Tab order follows the order of these calls, so pending receipts is the first tab.
        mAdapter.addFragment(receivingFragment, "Pending Receive");
        mAdapter.addFragment(receivedStockFragment, "Received Stock");

        viewPager.setAdapter(mAdapter);

    }
}
