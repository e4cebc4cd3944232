/*
 * Builds the report screen: it reshapes views owned by the host activity and fills a ViewPager
 * with three report fragments that are linked to the tab bar. It hides the other screens' header
 * layouts and shows the report info strip, the tab bar and a FAB with a calendar icon. It also
 * sets which navigation drawer items are visible. onCreateView runs setupNavigationItem and then
 * initView, and onDestroyView depends on the views initView saved to hide the info strip and blank
 * its text fields, so the next screen shows no stale report figures.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.adapter.ViewPagerAdapter;

public class ReportFragment extends Fragment {


    private View mView;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * This view belongs to the activity's app bar, not to this fragment's layout; it is kept so
     * that onDestroyView can hide it and clear it.
     */
    private LinearLayout repotInfoLayout;
    private TextView reportdateTextView;
    private ViewPager pager;

    public ReportFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_report, container, false);
        setupNavigationItem();
        initView();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        repotInfoLayout.setVisibility(View.GONE);
        if (repotInfoLayout != null) {
            // These text fields sit inside the activity's info strip and are cleared here along
            // with the date text.
            TextView reportBillAmountTextView = repotInfoLayout.findViewById(R.id.reportBillAmountTextView);
            TextView reportCardSaleTextView = repotInfoLayout.findViewById(R.id.reportCardSaleTextView);
            TextView reportCashSaleTextView = repotInfoLayout.findViewById(R.id.reportCashSaleTextView);
            reportdateTextView.setText("");
            reportBillAmountTextView.setText("");
            reportCardSaleTextView.setText("");
            reportCashSaleTextView.setText("");
        }
    }

    private void initView() {
        // Every lookup here except the pager goes through the activity, so these views outlive
        // this fragment's own view.
        CoordinatorLayout appBarExtendedView = getActivity().findViewById(R.id.appBarExtendedView);
        repotInfoLayout = appBarExtendedView.findViewById(R.id.repotInfoLayout);
        LinearLayout editBillInfoLayout = getActivity().findViewById(R.id.editBillInfoLayout);
        ImageView appBarImageView = appBarExtendedView.findViewById(R.id.appBarImageView);
        TabLayout tabLayout = getActivity().findViewById(R.id.tabLayout);
        pager = mView.findViewById(R.id.reportViewpager);
        FloatingActionButton fab = getActivity().findViewById(R.id.fab);

        LinearLayout inventoryHeaderLayout = getActivity().findViewById(R.id.inventoryHeaderLayout);
        LinearLayout requisitionReceiveHeaderLayout = getActivity().findViewById(R.id.requisitionReceiveHeaderLayout);
        LinearLayout receivingHeaderLayout = getActivity().findViewById(R.id.receivingHeaderLayout);
        LinearLayout requisitionHeaderLayout = getActivity().findViewById(R.id.requisitionHeaderLayout);
        LinearLayout purchaseOrderManageHeaderLayout = getActivity().findViewById(R.id.purchaseOrderManageHeaderLayout);
        LinearLayout dashBoardHeaderLayout = getActivity().findViewById(R.id.dashBoardHeaderLayout);
        LinearLayout auditDetailHeaderLayout = getActivity().findViewById(R.id.auditDetailHeaderLayout);
        LinearLayout purchaseOrderLogHeaderLayout = getActivity().findViewById(R.id.purchaseOrderLogHeaderLayout);
        LinearLayout purchaseOrderLogDetailHeader = getActivity().findViewById(R.id.purchaseOrderLogDetailHeader);
        LinearLayout debitTransactionHeaderLayout = getActivity().findViewById(R.id.debitTransactionHeaderLayout);


        reportdateTextView = repotInfoLayout.findViewById(R.id.reportdateTextView);

        // Each other screen's header layout is hidden, so the report info strip is the only
        // content shown in the extended app bar.
        debitTransactionHeaderLayout.setVisibility(View.GONE);
        purchaseOrderLogHeaderLayout.setVisibility(View.GONE);
        purchaseOrderLogDetailHeader.setVisibility(View.GONE);
        requisitionReceiveHeaderLayout.setVisibility(View.GONE);
        auditDetailHeaderLayout.setVisibility(View.GONE);
        dashBoardHeaderLayout.setVisibility(View.GONE);
        receivingHeaderLayout.setVisibility(View.GONE);
        requisitionHeaderLayout.setVisibility(View.GONE);
        purchaseOrderManageHeaderLayout.setVisibility(View.GONE);
        inventoryHeaderLayout.setVisibility(View.GONE);


        // This fragment sets only the FAB's visibility and icon.
        fab.show();
        fab.setImageResource(R.drawable.ic_calendar);
        appBarExtendedView.setVisibility(View.VISIBLE);
        repotInfoLayout.setVisibility(View.VISIBLE);
        editBillInfoLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);

        appBarImageView.setImageResource(R.drawable.header_inventory);
        // With three pages, a limit of 2 keeps every page alive from any tab, so switching tabs
        // does not recreate the report fragments.
        pager.setOffscreenPageLimit(2);
        setupViewPager(pager);
        // This call comes after setupViewPager, so the pager already has its adapter when the tabs
        // are built from it.
        tabLayout.setupWithViewPager(pager);

    }

    private void setupViewPager(ViewPager pager) {
        // The child fragment manager makes the report pages belong to this fragment, so they are
        // removed together with it.
        mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mViewPagerAdapter.addFragment(new BillReportFragment(), "BILL REPORT");
        mViewPagerAdapter.addFragment(new ItemReportFragment(), "ITEM REPORT");


        mViewPagerAdapter.addFragment(new SkuWiseSalesReportFragment(), "SKU WISE SALES REPORT");
        pager.setAdapter(mViewPagerAdapter);

    }

    private void setupNavigationItem() {
        NavigationView navigationView = getActivity().findViewById(R.id.navigationView);
        Menu menu = navigationView.getMenu();
        MenuItem navDashboardItem = menu.findItem(R.id.navDashboard);
        MenuItem navBillManagementItem = menu.findItem(R.id.navBillManagement);
        MenuItem navInventoryItem = menu.findItem(R.id.navInventory);
        MenuItem navReportItem = menu.findItem(R.id.navReport);
        MenuItem navPrintSetUpItem = menu.findItem(R.id.navPrintSetUp);
        MenuItem navHelpItem = menu.findItem(R.id.navHelp);
        navDashboardItem.setVisible(true);
        navBillManagementItem.setVisible(true);
        navInventoryItem.setVisible(true);
        navReportItem.setVisible(true);
        navHelpItem.setVisible(true);
        // Print setup is the only drawer item hidden on this screen; the other five listed are
        // made visible.
        navPrintSetUpItem.setVisible(false);
    }

}
