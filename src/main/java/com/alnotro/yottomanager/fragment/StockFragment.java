/*
 * Hosts three stock pages (all, out-of-stock and in-stock) in a ViewPager linked to the activity's
 * tab layout. The store id, store name and category list read from its arguments in onCreate are
 * passed unchanged to each page. While open it shows the activity's stock header layouts and
 * floating filter button, and it clears and hides the headers in onDestroy.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.ViewPagerAdapter;
import com.alnotro.yottomanager.model.CustomCategoryModel;

import java.util.ArrayList;

public class StockFragment extends Fragment
{
    private View mView;
    private DashboardActivity mActivity;
    private int storeId;
    /**
     * Starts empty and is replaced by the list from the arguments when one is supplied.
     */
    private ArrayList<CustomCategoryModel> categoryList=new ArrayList<>();
    private String storeName;
    private TextView availableStockTextView,availableStockPriceTextView;


    private LinearLayout stockInfoLayout,stockPriceInfoHolderLayout;

    public StockFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mActivity=(DashboardActivity)getActivity();
        Bundle bundle=getArguments();

        // Each argument is optional; missing ones leave storeId 0, storeName null and categoryList
        // empty.
        if (bundle!=null && bundle.containsKey("store_id")) {
            storeId = bundle.getInt("store_id");
        }

        if (bundle!=null && bundle.containsKey("categoryList")) {
            this.categoryList = bundle.getParcelableArrayList("categoryList");
        }

        if (bundle!=null && bundle.containsKey("store_name")) {
            storeName = bundle.getString("store_name");

        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_stock, container, false);
        initView();
        return mView;
    }

    private void initView()
    {
        // The header layouts, tab layout and floating button belong to the activity layout, so
        // they must exist there; only the ViewPager comes from this fragment's view.
        stockInfoLayout=mActivity.findViewById(R.id.stockInfoHolderLayout);
        stockPriceInfoHolderLayout=mActivity.findViewById(R.id.stockPriceInfoHolderLayout);

         availableStockTextView=stockInfoLayout.findViewById(R.id.headerAvailableStockTextView);
         availableStockPriceTextView=stockPriceInfoHolderLayout.findViewById(R.id.headerStockPriceTextView);

        TabLayout tabLayout = getActivity().findViewById(R.id.tabLayout);
        ViewPager stockViewpager = mView.findViewById(R.id.stockViewpager);

        tabLayout.setVisibility(View.VISIBLE);
        stockInfoLayout.setVisibility(View.VISIBLE);
        stockPriceInfoHolderLayout.setVisibility(View.VISIBLE);

        FloatingActionButton fab = mActivity.findViewById(R.id.fab);
        fab.show();
        // The shared floating button is shown with a filter icon for these pages.
        fab.setImageResource(R.drawable.filter_list);

        setupViewPager(stockViewpager);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not recreate them.
        stockViewpager.setOffscreenPageLimit(2);
        // Called after setupViewPager so the pager already has its adapter when the tabs are
        // linked to it.
        tabLayout.setupWithViewPager(stockViewpager);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The header views live in the activity and outlive this fragment, so their text is
        // cleared and they are hidden here.
        availableStockTextView.setText("");
        availableStockPriceTextView.setText("");

        stockInfoLayout.setVisibility(View.GONE);
        stockPriceInfoHolderLayout.setVisibility(View.GONE);
    }

    private void setupViewPager(ViewPager viewPager)
    {
        // Uses the child fragment manager so the pages are nested inside this fragment.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        // One Bundle object is given to all three pages, so they share the same arguments
        // instance.
        Bundle bundle = new Bundle();
        bundle.putInt("store_id",storeId);
        bundle.putString("store_name",storeName);
        bundle.putParcelableArrayList("categoryList",categoryList);

        AllStockFragment allStockFragment = new AllStockFragment();
        OutOfStockFragment outOfStockFragment = new OutOfStockFragment();
        InStockFragment inStockFragment=new InStockFragment();


        allStockFragment.setArguments(bundle);
        outOfStockFragment.setArguments(bundle);
        inStockFragment.setArguments(bundle);
        // Insertion order sets the page order in the pager.
        adapter.addFragment(allStockFragment, "ALL STOCKS");
        adapter.addFragment(outOfStockFragment, "OUT OF STOCKS");
        adapter.addFragment(inStockFragment, "IN STOCKS");
        viewPager.setAdapter(adapter);
    }
}
