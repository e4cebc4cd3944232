/*
 * Shows the order items passed in by the parent as a checkbox list, and keeps a map from item id
 * to an "NC" record for each checked item. onCreate loads the list, onCreateView wraps that same
 * list in the adapter, and onViewCreated attaches the click handler that updates the map. The only
 * gate is a non-null NC status, and after each click the map is passed to the parent
 * EditBillFragment.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.adapter.ItemNCAdapter;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.BillItemDiscount;
import com.alnotro.yottomanager.model.OrderDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ItemNCFragment extends Fragment {

    private final String TAG = getClass().getSimpleName();
    private RecyclerView mRecyclerView;
    private View mView;
    private List<OrderDetails> itemList = new ArrayList<>();
    private ItemNCAdapter mAdapter;

    //to keep track of all the items selected as NC
    private TreeMap<Integer, BillItemDiscount> selectedNCMap = new TreeMap<>(); //log(n) put, contain, get, remove


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("CALLING_FRAGMMENT_DATA")) {
            if (!this.itemList.isEmpty()) {
                this.itemList.clear();
            }
            // The field now points at the argument list, which the adapter and the click handler
            // share, so row positions match list indexes.
            this.itemList = bundle.getParcelableArrayList("CALLING_FRAGMMENT_DATA"); //replace the list
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_nc_item, container, false);

        mRecyclerView = mView.findViewById(R.id.itemNCrecyclerView);
        mRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        //Data Adapter
        mAdapter = new ItemNCAdapter(itemList);
        mRecyclerView.setAdapter(mAdapter);

        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created in onCreateView, which runs before this method, so it is non-null
        // here.
        mAdapter.SetOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                 // The clicked view must be the row's CheckBox or the cast throws; its checked
                 // state already shows the result of the click.
                 CheckBox cb = (CheckBox) view;
                 OrderDetails data = itemList.get(position);
                Log.i(TAG, "onItemClicked selected item status: "+data.getNcStatus());
                 // A null NC status shows the remark toast and leaves the map untouched whatever
                 // the checkbox state, so unchecking such an item does not remove an entry it may
                 // still hold.
                 if (data.getNcStatus() != null) {
                     BillItemDiscount discountdetail = new BillItemDiscount().getDiscountdetail(data, "NC");
                     if (cb.isChecked()) {
                         // For example, checking item 12 twice leaves one entry for key 12 holding
                         // the record from the second click; unchecking it then removes key 12.
                         if (selectedNCMap.containsKey(data.getId())) {
                             selectedNCMap.remove(data.getId());
                             selectedNCMap.put(data.getId(), discountdetail);
                         } else {
                             selectedNCMap.put(data.getId(), discountdetail);
                         }
                         Log.i(TAG, "onItemChecked to uncheck selected data map value: " + String.valueOf(selectedNCMap));
                     } else {
                         //unchecked: drop the item from the selection
                         selectedNCMap.remove(data.getId()); //O(log n) complexity
                     }

                 } else {
                     Toast.makeText(getActivity(), "please leave a remark", Toast.LENGTH_SHORT).show();
                 }

                 Log.i(TAG, "onItemClicked selected data map value: " + String.valueOf(selectedNCMap));

                 // This is null when the fragment is not nested, so nothing is passed; any other
                 // parent type makes the cast throw ClassCastException.
                 EditBillFragment ebFrag = (EditBillFragment) getParentFragment();
                 Log.i(TAG, "onItemClicked: " + ebFrag);
                 if (ebFrag != null) {
                     // Sent after every click, including clicks that only showed the toast.
                     ebFrag.setUpdateItemMap(selectedNCMap);
                 }
            }

        });
    }
}
