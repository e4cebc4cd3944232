/*
 * Hosts the stock-audit screen as two tabs in a ViewPager: one for starting an audit, which gets
 * the category list and store id from this fragment's arguments, and one for managing audits,
 * which gets only the store id. onCreate reads the arguments, onCreateView builds the pager and
 * ties the activity's tab layout to it, and onViewCreated then adds the page listener that shows
 * or hides the activity's floating action button. The argument fields must be filled before
 * setupViewPager copies them into the child bundles.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.ViewPagerAdapter;
import com.alnotro.yottomanager.model.CustomCategoryModel;

import java.util.ArrayList;

public class StockAuditBaseFragment extends Fragment {

    private final String TAG = getClass().getSimpleName();
    private View mView;
    private DashboardActivity mActivity;
    private ViewPagerAdapter mViewPagerAdapter;
    private ViewPager pager;
    /**
     * Stays 0 when the arguments carry no store id, and that 0 is then passed on to both tabs.
     */
    private int storeId;
    /**
     * Filled once in onCreate and handed on to the initiate tab's arguments.
     */
    private ArrayList<CustomCategoryModel> categoryList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mActivity = (DashboardActivity) getActivity();
        if (bundle != null && bundle.containsKey("categoryList")){
            ArrayList<CustomCategoryModel> categoryModelArrayList = bundle.getParcelableArrayList("categoryList");
            categoryList.addAll(categoryModelArrayList);
        }

        if (bundle != null && bundle.containsKey("store_id")){
            Log.i(TAG, "onCreateView bundle value: "+bundle);
            storeId = bundle.getInt("store_id");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_stockauditbase, container, false);
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated : " );
        // pager was set by initView during onCreateView, which runs before this method.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int pagerCurrentPosition = pager.getCurrentItem();
                Fragment pagerCurrentFragment = mViewPagerAdapter.getItem(pagerCurrentPosition);
                Log.i(TAG, "current viewpager object: "+pagerCurrentFragment);
                Log.i(TAG, "onPageSelected current viewpager position: "+pagerCurrentPosition);
                FloatingActionButton mFabButton = mActivity.findViewById(R.id.fab);
                // Tab 0 shows the add button and tab 1 hides it; the instanceof checks keep the
                // button unchanged if the adapter returns a different fragment at that position.
                switch (pagerCurrentPosition) {
                    case 0:
                        if (pagerCurrentFragment instanceof StockAuditInitiateFragment) {
                            mFabButton.show();
                            mFabButton.setImageResource(R.drawable.ic_add);
                        }
                        break;
                    case 1:
                        if (pagerCurrentFragment instanceof StockAuditManageFragment) {
                            mFabButton.hide();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        LinearLayout headerPanel = mActivity.findViewById(R.id.inventoryHeaderLayout);
        TabLayout mTabLayout = mActivity.findViewById(R.id.tabLayout);
        pager = mView.findViewById(R.id.stockAuditViewpager);
       // The button, tab layout and header belong to the activity, so this fragment sets them up
       // for its first tab when its view is built, and page selection changes the button
       // afterwards.
       FloatingActionButton mFabButton = mActivity.findViewById(R.id.fab);
        mFabButton.show();
        mFabButton.setImageResource(R.drawable.ic_add);

        /*
        setting all the layout changes of tablayout and
        floating buttons when this fragment is visible
         */
        mTabLayout.setVisibility(View.VISIBLE);
        headerPanel.setVisibility(View.VISIBLE);

        setupViewPager(pager);
        mTabLayout.setupWithViewPager(pager);

        // With only two tabs, one offscreen page on each side keeps both child fragments alive
        // while switching between them.
        pager.setOffscreenPageLimit(1);
    }

    private void setupViewPager(ViewPager pager) {
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        Bundle initiateStockAuditbundle = new Bundle();
        initiateStockAuditbundle.putParcelableArrayList("categoryList", categoryList);
        initiateStockAuditbundle.putInt("store_id",storeId);
        Bundle manageStockAuditbundle = new Bundle();
        manageStockAuditbundle.putInt("store_id",storeId);
        StockAuditInitiateFragment mStockAuditInitiateFragment = new StockAuditInitiateFragment();
        StockAuditManageFragment mStockAuditManageFragment = new StockAuditManageFragment();
        mStockAuditInitiateFragment.setArguments(initiateStockAuditbundle);
        mStockAuditManageFragment.setArguments(manageStockAuditbundle);
        // The order of adding sets the tab positions the page listener relies on: initiate at 0,
        // manage at 1.
        mViewPagerAdapter.addFragment(mStockAuditInitiateFragment, "INITIATE STOCK AUDIT");
        mViewPagerAdapter.addFragment(mStockAuditManageFragment, "MANAGE STOCK AUDIT");
        pager.setAdapter(mViewPagerAdapter);
    }
}
