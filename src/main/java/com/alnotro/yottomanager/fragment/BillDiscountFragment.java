/*
 * Builds the bill's item list: onCreateView inflates the layout, takes the OrderDetails list from
 * the arguments when present and hands it to a new BillDiscountAdapter.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.adapter.BillDiscountAdapter;
import com.alnotro.yottomanager.model.OrderDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Page 0 "BILL DISCOUNT" of EditBillFragment's discount pager: lists the bill's order items passed
 * in through the fragment arguments. The discount amount and reason fields belong to
 * EditBillFragment's own layout.
 */
public class BillDiscountFragment extends Fragment {
    private final String TAG = getClass().getSimpleName();
    /**
     * Starts empty, so the adapter still gets a list when the arguments are missing, lack the key
     * or hold null under it.
     */
    private List<OrderDetails> itemList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_billdiscount, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.billDiscountRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle bundle = getArguments();
        // The key must match the caller's spelling exactly; any other key leaves the list empty.
        if (bundle != null && bundle.containsKey("CALLING_FRAGMMENT_DATA")) {
            Log.i(TAG, "onCreateView bundle value: " + bundle);
            ArrayList<OrderDetails> orderDetails = bundle.getParcelableArrayList("CALLING_FRAGMMENT_DATA");
            if (orderDetails != null) {
                itemList = orderDetails;
            }
        }

        // A new adapter is made each time the view is created, so it shows whatever itemList holds
        // at that moment.
        recyclerView.setAdapter(new BillDiscountAdapter(itemList));
        return view;
    }
}
