/*
 * Shows two lists of best-selling products for an outlet, one ranked by quantity and one by price.
 * onCreate copies both lists out of the OutletRevenueData in the arguments into this fragment's
 * own lists. onCreateView then builds a RecyclerView for each list. Missing or empty data leaves a
 * list empty, so its view shows no rows.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.adapter.BestSellingProductByPRICEAdapter;
import com.alnotro.yottomanager.adapter.BestSellingProductByQTYAdapter;
import com.alnotro.yottomanager.model.OutletMostSellingProductByPrice;
import com.alnotro.yottomanager.model.OutletMostSellingProductByQuantity;
import com.alnotro.yottomanager.model.OutletRevenueData;

import java.util.ArrayList;

public class DashboardHomeListDataFragment extends Fragment {

    private final String TAG = getClass().getSimpleName();
    private View mView;
    /**
     * Created empty at construction, so the adapters always receive a non-null list even without
     * arguments.
     */
    private ArrayList<OutletMostSellingProductByPrice> mostSellingProductByPrice = new ArrayList<>();
    private ArrayList<OutletMostSellingProductByQuantity> mostSellingProductByQuantity = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null && bundle.containsKey("OUTLETREVENUE_KEY")) {
            Log.i(TAG, "onCreateView bundle value: " + bundle);
            OutletRevenueData outletRevenueData = bundle.getParcelable("OUTLETREVENUE_KEY");
            Log.i(TAG, "onCreate outletRevenueData: " + outletRevenueData);

            if(outletRevenueData != null && !outletRevenueData.getOutletMostSellingProductByPrice().isEmpty()) {
                // Clearing before adding keeps a second onCreate on the same instance from
                // doubling the rows.
                mostSellingProductByPrice.clear();
                mostSellingProductByPrice.addAll(outletRevenueData.getOutletMostSellingProductByPrice());
            }

            if(outletRevenueData != null && !outletRevenueData.getOutletMostSellingProductByQuantity().isEmpty()) {
                mostSellingProductByQuantity.clear();
                mostSellingProductByQuantity.addAll(outletRevenueData.getOutletMostSellingProductByQuantity());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_dashboardhomelistdata, container, false);
        // Runs after onCreate has filled the lists, so the adapters are built with their final
        // contents.
        initView();
        return mView;
    }

    private void initView() {
        RecyclerView sellByQTYRecyclerView = mView.findViewById(R.id.sellByQuantityRecyclerView);
        RecyclerView sellByPriceRecyclerView = mView.findViewById(R.id.sellByPriceRecyclerView);


        // Fixed size tells RecyclerView that item changes do not alter its own dimensions, so it
        // can skip re-measuring.
        sellByQTYRecyclerView.setHasFixedSize(true);
        sellByQTYRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        sellByPriceRecyclerView.setHasFixedSize(true);
        sellByPriceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Each adapter is handed the fragment's list object itself, not a copy made here.
        BestSellingProductByQTYAdapter quantityAdapter = new BestSellingProductByQTYAdapter(mostSellingProductByQuantity);
        BestSellingProductByPRICEAdapter priceAdapter = new BestSellingProductByPRICEAdapter(mostSellingProductByPrice);
        sellByQTYRecyclerView.setAdapter(quantityAdapter);
        sellByPriceRecyclerView.setAdapter(priceAdapter);
    }




}
