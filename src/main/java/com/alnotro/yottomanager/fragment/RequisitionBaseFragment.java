/*
 * Hosts a four-page tabbed pager for requisitions (create, manage, receive log, summary) inside
 * views that belong to the hosting activity. onCreate copies store, category, vehicle and
 * business-type lists plus a store id and name out of its arguments. onCreateView inflates the
 * layout and runs initView, which restyles the activity's app bar, header and tabs and then builds
 * the pager, giving each page its own slice of those values. onViewCreated then attaches a page
 * listener that shows, hides or restyles the activity's floating buttons for the selected page.
 * That listener uses pager, fab and mViewPagerAdapter, so initView must have run first.
 */
package com.alnotro.yottomanager.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.adapter.ViewPagerAdapter;
import com.alnotro.yottomanager.model.BusinessTypeData;
import com.alnotro.yottomanager.model.CustomCategoryModel;
import com.alnotro.yottomanager.model.StoreModel;
import com.alnotro.yottomanager.model.VehicleData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;

public class RequisitionBaseFragment extends Fragment {

    private final String TAG = this.getClass().getSimpleName();

    private View mView;
    private SharedPreferenceController mPreference;
    /**
     * Index of the last selected page; it is written only by onPageSelected and is 0 until the
     * first page change.
     */
    private int pagerItem;
    private ViewPager pager;
    private ViewPagerAdapter mViewPagerAdapter;
    private FloatingActionButton fab;
    /**
     * The lists start empty, so a page still receives an empty list when the matching argument is
     * absent.
     */
    private ArrayList<CustomCategoryModel> categoryList = new ArrayList<>();
    private ArrayList<StoreModel> storeList = new ArrayList<>();
    /**
     * Stays 0 when no store_id argument is given, and that 0 is then passed on to every page.
     */
    private int storeId;
    private String storeName;
    private ArrayList<VehicleData> vehicleDataList = new ArrayList<>();
    private ArrayList<BusinessTypeData> businessTypeDataList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate is calling for requisition base fragment: ");
        // Read later in initView to fill the outlet name from the stored unit_name value.
        mPreference = SharedPreferenceController.getInstance(getActivity());
        Bundle bundle = getArguments();

        // Each key is read only when present, so a missing key leaves its field at its default
        // (empty list, 0 or null).
        if (bundle!=null && bundle.containsKey("storeList")) {
            Log.i(TAG, "onCreateView bundle value: " + bundle);
            storeList = bundle.getParcelableArrayList("storeList");
        }

        if (bundle!=null && bundle.containsKey("categoryList")) {
            categoryList = bundle.getParcelableArrayList("categoryList");
        }

        if (bundle!=null && bundle.containsKey("store_id")) {
            storeId = bundle.getInt("store_id");
        }

        if (bundle!=null && bundle.containsKey("store_name")) {
            storeName = bundle.getString("store_name");
        }

        if (bundle!=null && bundle.containsKey("vehicleList")) {
            vehicleDataList = bundle.getParcelableArrayList("vehicleList");
        }

        if (bundle!=null && bundle.containsKey("BUSINESSTYPE_KEY")) {
            businessTypeDataList = bundle.getParcelableArrayList("BUSINESSTYPE_KEY");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_requisitionbase, container, false);
        Log.i(TAG, "onCreateView is calling for requisition base fragment: ");

        // Lets this fragment take part in the options menu.
        setHasOptionsMenu(true);
        // initView looks up the pager inside mView, so it must run after the inflate above.
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated : ");

        // pager is set by initView during onCreateView, which runs before onViewCreated, so it is
        // non-null here.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                Log.i(TAG, "onPageSelected is calling: ");
                // For a normal selection this equals position; it is read from the pager and
                // stored for later use.
                pagerItem = pager.getCurrentItem();
                // The page is fetched from the adapter by index, and each case below acts only
                // when that page has the expected type.
                Fragment fragment = mViewPagerAdapter.getItem(pagerItem);

                // The sub-buttons live in the activity layout, so they are looked up afresh on
                // each selection.
                FloatingActionButton subFab1 = getActivity().findViewById(R.id.subFab1);
                FloatingActionButton subFab2 = getActivity().findViewById(R.id.subFab2);

                Log.i(TAG, "current viewpager object: " + fragment);
                Log.i(TAG, "onPageSelected current viewpager position: " + pagerItem);

                // Page 0 shows the main button with an edit icon, pages 1 and 2 hide all three
                // buttons, and page 3 shows it with a calendar icon while hiding both sub-buttons;
                // page 0 leaves the sub-buttons as they were.
                switch (position) {
                    case 0:
                        Log.i(TAG, "0 onPageSelected: " + (fragment instanceof RequisitionCreateFragment));
                        if (fragment instanceof RequisitionCreateFragment) {
                            fab.setImageResource(R.drawable.ic_edit);
                            fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.colorAccent)));
                            fab.show();
                        }
                        break;

                    case 1:
                        Log.i(TAG, "1 onPageSelected: " + (fragment instanceof RequisitionManageFragment));
                        if (fragment instanceof RequisitionManageFragment) {
                            fab.hide();
                            subFab1.hide();
                            subFab2.hide();
                        }
                        break;

                    case 2:
                        Log.i(TAG, "2 onPageSelected: " + (fragment instanceof RequisitionReceiveFragment));
                        if (fragment instanceof RequisitionReceiveFragment) {
                            fab.hide();
                            subFab1.hide();
                            subFab2.hide();
                        }
                        break;

                    case 3:
                        Log.i(TAG, "3 onPageSelected: " + (fragment instanceof RequisitionSummaryFragment));
                        if (fragment instanceof RequisitionSummaryFragment) {
                            fab.show();
                            fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.colorAccent)));
                            fab.setImageResource(R.drawable.ic_calendar);
                            subFab1.hide();
                            subFab2.hide();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy is calling for requisition base fragment: ");
    }

    private void initView(){

        // These views belong to the activity, so this fragment changes chrome shared with other
        // screens; the activity layout must contain every id looked up here.
        CoordinatorLayout appBarLayout = getActivity().findViewById(R.id.appBarExtendedView);
        LinearLayout inventoryHeaderLayout = getActivity().findViewById(R.id.inventoryHeaderLayout);
        TextView outletNameTextView = inventoryHeaderLayout.findViewById(R.id.headerOutletNameTextView);
        TextView storeNameTextView = inventoryHeaderLayout.findViewById(R.id.headerstoreNameTextView);
        ImageView headerImageView = appBarLayout.findViewById(R.id.appBarImageView);
        TabLayout tabLayout = getActivity().findViewById(R.id.tabLayout);
        pager = mView.findViewById(R.id.requisitionViewpager);
        fab = getActivity().findViewById(R.id.fab);

        // With four pages, a limit of 3 keeps every other page alive from any position, so
        // switching tabs never recreates a page.
        pager.setOffscreenPageLimit(3);
        inventoryHeaderLayout.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        headerImageView.setImageResource(R.drawable.header_inventory);
        // The leading space in the format separates the value from its label; for example "Main"
        // becomes " Main".
        outletNameTextView.setText(String.format(" %s", mPreference.getString("unit_name")));
        // A missing store_name argument leaves storeName null, and the header shows an empty name.
        storeNameTextView.setText(String.format(" %s", storeName != null ? storeName : ""));

        // The adapter must be set before setupWithViewPager so the tabs can take their titles from
        // it.
        setupViewPager(pager);
        tabLayout.setupWithViewPager(pager);
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager nests the pages under this fragment, so they follow its
        // lifecycle.
        mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        RequisitionCreateFragment requisitionCreateFragment;
        RequisitionManageFragment requisitionManageFragment;
        RequisitionReceiveFragment requisitionReceiveFragment;
        RequisitionSummaryFragment requisitionSummaryFragment;

        // Only the create page gets the store, category and business-type lists along with the
        // store id and name.
        Bundle bundle = new Bundle();

        bundle.putParcelableArrayList("storeList", storeList);

        bundle.putParcelableArrayList("categoryList", categoryList);

        bundle.putInt("store_id", storeId);
        bundle.putString("store_name", storeName);
        bundle.putParcelableArrayList("BUSINESSTYPE_KEY", businessTypeDataList);

        requisitionCreateFragment = new RequisitionCreateFragment();
        requisitionCreateFragment.setArguments(bundle);

        // The manage page needs only the store id and name.
        Bundle manageBundle = new Bundle();
        manageBundle.putInt("store_id", storeId);
        manageBundle.putString("store_name", storeName);
        requisitionManageFragment = new RequisitionManageFragment();
        requisitionManageFragment.setArguments(manageBundle);

        Bundle receiveBundle = new Bundle();
        receiveBundle.putInt("store_id", storeId);
        receiveBundle.putString("store_name", storeName);
        // Only the receive page is given the vehicle list.
        receiveBundle.putParcelableArrayList("vehicleList", vehicleDataList);
        requisitionReceiveFragment = new RequisitionReceiveFragment();
        requisitionReceiveFragment.setArguments(receiveBundle);

        // The summary page shares the manage page's arguments
        requisitionSummaryFragment = new RequisitionSummaryFragment();
        requisitionSummaryFragment.setArguments(manageBundle);

        // The order of these calls fixes page indices 0 to 3, which the switch in onPageSelected
        // relies on; the strings become the tab titles.
        mViewPagerAdapter.addFragment(requisitionCreateFragment, "CREATE REQUISITION");
        mViewPagerAdapter.addFragment(requisitionManageFragment, "MANAGE REQUISITION");
        mViewPagerAdapter.addFragment(requisitionReceiveFragment, "RECEIVE REQUISITION LOG");
        mViewPagerAdapter.addFragment(requisitionSummaryFragment, "SUMMARY REQUISITION");
        viewPager.setAdapter(mViewPagerAdapter);
    }
}
