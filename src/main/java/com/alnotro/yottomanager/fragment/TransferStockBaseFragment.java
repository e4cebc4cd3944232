/*
 * Reads a store's stock, category, vehicle and business-type lists, plus its id and name, from the
 * arguments and hands them to two tab pages in a ViewPager. The transfer page gets every value,
 * while the debit page gets only the store id and name. While this screen is shown, the host
 * activity's tab layout is made visible, its floating button is hidden and its refresh menu item
 * is hidden. onCreate must read the arguments before onCreateView builds the pager, because
 * setupViewPager copies the fields as they then stand.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.adapter.ViewPagerAdapter;
import com.alnotro.yottomanager.model.BusinessTypeData;
import com.alnotro.yottomanager.model.CustomCategoryModel;
import com.alnotro.yottomanager.model.StockData;
import com.alnotro.yottomanager.model.VehicleData;

import java.util.ArrayList;

public class TransferStockBaseFragment extends Fragment {

    /**
     * The lists start empty, so a key missing from the arguments passes an empty list on to the
     * transfer page rather than nothing.
     */
    private ArrayList<StockData> stockList = new ArrayList<>();
    private ArrayList<CustomCategoryModel> categoryList = new ArrayList<>();
    private ArrayList<VehicleData> vehicleDataList = new ArrayList<>();
    private ArrayList<BusinessTypeData> businessTypeDataList = new ArrayList<>();
    private int storeId;
    private String storeName;
    private View mView;

    public TransferStockBaseFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call onPrepareOptionsMenu is not invoked, and the refresh item would stay
        // visible.
        setHasOptionsMenu(true);

        Bundle bundle = this.getArguments();

        // Each value is read only when its key is present; an absent key leaves the default: an
        // empty list, 0 for the store id, or null for the name.
        if (bundle != null) {
            if (bundle.containsKey("stockList")) {
                stockList = bundle.getParcelableArrayList("stockList");
            }
        }


        if (bundle != null) {
            if (bundle.containsKey("categoryList")) {
                categoryList = bundle.getParcelableArrayList("categoryList");
            }
        }

        if (bundle != null) {
            if (bundle.containsKey("vehicleList")) {
                vehicleDataList = bundle.getParcelableArrayList("vehicleList");
            }
        }
        if (bundle != null) {
            // This key string must match the one the caller uses and the one written again in
            // setupViewPager.
            if (bundle.containsKey("BUSINESSTYPE_KEY")) {
                businessTypeDataList = bundle.getParcelableArrayList("BUSINESSTYPE_KEY");
            }
        }

        if (bundle != null) {
            if (bundle.containsKey("store_id")) {
                storeId = bundle.getInt("store_id");
            }
        }

        if (bundle != null) {
            if (bundle.containsKey("store_name")) {
                storeName = bundle.getString("store_name");
            }
        }


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mView = inflater.inflate(R.layout.fragment_transferstockbase, container, false);


        initView();
        return mView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.action_Refresh);
        // Hidden on every menu preparation while this fragment has an options menu.
        menuItem.setVisible(false);
    }


    private void initView() {

        // The tab layout and floating button belong to the host activity's layout, not this
        // fragment's, so they are found through getActivity().
        TabLayout tabLayout = getActivity().findViewById(R.id.tabLayout);
        ViewPager viewPager = mView.findViewById(R.id.transferStockViewpager);

        FloatingActionButton fab = getActivity().findViewById(R.id.fab);
        tabLayout.setVisibility(View.VISIBLE);
        fab.hide();
        setupViewPager(viewPager);
        // Keeps one page on each side alive, so with two tabs both pages stay created.
        viewPager.setOffscreenPageLimit(1);
        // Called after setAdapter, so the tab layout builds its tabs from the adapter that
        // setupViewPager installed.
        tabLayout.setupWithViewPager(viewPager);

    }

    private void setupViewPager(final ViewPager viewPager) {
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        Bundle bundle = new Bundle();
        // These keys are the same ones onCreate reads, so TransferStockFragment receives the same
        // values this fragment was given.
        bundle.putParcelableArrayList("stockList", stockList);
        bundle.putParcelableArrayList("categoryList", categoryList);
        bundle.putInt("store_id", storeId);
        bundle.putParcelableArrayList("vehicleList", vehicleDataList);
        bundle.putParcelableArrayList("BUSINESSTYPE_KEY", businessTypeDataList);
        bundle.putString("store_name", storeName);

        TransferStockFragment transferStockFragment = new TransferStockFragment();
        transferStockFragment.setArguments(bundle);

        TransferDebitFragment transferDebitFragment = new TransferDebitFragment();
        Bundle debitBundle = new Bundle();
        debitBundle.putInt("store_id", storeId);
        debitBundle.putString("store_name", storeName);
        transferDebitFragment.setArguments(debitBundle);

        // The order of addFragment calls sets the tab order: index 0 is the transfer page and
        // index 1 is the debit page.
        adapter.addFragment(transferStockFragment, "New Transfer");
        adapter.addFragment(transferDebitFragment, "Debit Transaction");
        viewPager.setAdapter(adapter);
    }


}
