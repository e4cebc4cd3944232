/*
 * Shows a list of order details passed in through the fragment arguments, as a vertical
 * RecyclerView backed by BillNCAdapter. If the arguments lack the expected key, the adapter gets
 * the field's initial empty list.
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
import com.alnotro.yottomanager.adapter.BillNCAdapter;
import com.alnotro.yottomanager.model.OrderDetails;

import java.util.ArrayList;
import java.util.List;

public class BillNCFragment extends Fragment {
    private final String TAG=getClass().getSimpleName();
    /**
     * Starts empty, so the adapter has a list to show when no arguments are supplied.
     */
    private List<OrderDetails> itemList=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_ncbill,container,false);
        RecyclerView recyclerView=view.findViewById(R.id.billNCrecyclerView);
        // Fixed size lets the RecyclerView skip relayout of itself when item contents change.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        Bundle bundle=getArguments();
        // The key must be spelled exactly as written here by whoever builds the arguments.
        if(bundle!=null && bundle.containsKey("CALLING_FRAGMMENT_DATA")) {
            Log.i(TAG, "onCreateView bundle value: " + bundle);
            itemList.clear();
            // The field is replaced by a copy of the bundle's list rather than filled from it.
            ArrayList<OrderDetails> data=bundle.getParcelableArrayList("CALLING_FRAGMMENT_DATA");
            // If the key is present but maps to no list, the adapter is given null.
            itemList=data!=null ? new ArrayList<>(data) : null;
        }

        RecyclerView.Adapter adapter=new BillNCAdapter(itemList);
        recyclerView.setAdapter(adapter);
        return view;
    }
}
