/*
 * Shows the order items passed in by the parent as a checkbox list, and keeps a map from item id
 * to a discount record for each checked item that passes validation. onCreate loads the items,
 * onCreateView wraps that same list in the adapter, and onViewCreated attaches the click handler,
 * so row positions index straight into the list. After every click the map goes to the parent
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
import com.alnotro.yottomanager.adapter.ItemDiscountAdapter;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.BillItemDiscount;
import com.alnotro.yottomanager.model.OrderDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ItemDiscountFragment extends Fragment {

    private final String TAG = getClass().getSimpleName();
    /**
     * Starts empty; if the arguments lack the item key it stays empty and the list shows no rows.
     */
    private List<OrderDetails> itemList = new ArrayList<>();
    private ItemDiscountAdapter mAdapter;

    //to keep track of all the items selected for a discount
    private TreeMap<Integer, BillItemDiscount> selectedDiscountMap = new TreeMap<>(); //log(n) put, contain, get, remove


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("CALLING_FRAGMMENT_DATA")) {
            if (!this.itemList.isEmpty()) {
                this.itemList.clear();
            }
            // The field now points at the argument list, which the adapter built in onCreateView
            // and the click handler both read.
            this.itemList = bundle.getParcelableArrayList("CALLING_FRAGMMENT_DATA"); //replace the list
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_item_discount, container, false);

        RecyclerView mRecyclerView = rootView.findViewById(R.id.itemDiscountRecyclerView);
        mRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new ItemDiscountAdapter(itemList);
        mRecyclerView.setAdapter(mAdapter);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter only exists after onCreateView, which the framework runs before this method,
        // so the listener can be attached here.
        mAdapter.SetOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // The clicked view is treated as the row's checkbox; its state already reflects
                // the click, so isChecked() tells whether the item was just selected or
                // deselected.
                CheckBox cb = (CheckBox) view;
                OrderDetails data = itemList.get(position);

                Log.i(TAG, "onItemClicked selected item status: "+data.getNcStatus());
                // An unchecked item is always removed. For a checked item, checks run in order:
                // amount, then remark, then validateDiscountedAmount. A failure only shows a toast
                // and leaves the map as it was.
                if (!cb.isChecked()) {
                    selectedDiscountMap.remove(data.getId());
                } else if (data.getDiscountedAmount() != null  && !data.getDiscountedAmount().isEmpty()) {

                    if (data.getReason() != null && !data.getReason().isEmpty()) {

                        if (data.validateDiscountedAmount()) {
                            // The map is keyed by item id and ordered ascending by it; for
                            // example, checking item 7 with amount and remark filled puts 7 ->
                            // this record, and unchecking it later removes key 7.
                            BillItemDiscount discountdetail = new BillItemDiscount().getDiscountdetail(data, "discount");
                            if (cb.isChecked()) {
                                // Re-checking an item already in the map leaves its key holding
                                // this newly built record, picking up any amount or remark edited
                                // since.
                                if (selectedDiscountMap.containsKey(data.getId())) {
                                    selectedDiscountMap.remove(data.getId());
                                    selectedDiscountMap.put(data.getId(), discountdetail);
                                } else {
                                    selectedDiscountMap.put(data.getId(), discountdetail);
                                }
                                Log.i(TAG, "onItemChecked to uncheck selected data map value: " + String.valueOf(selectedDiscountMap));
                            } else {
                                //unchecked: drop the item from the selection
                                selectedDiscountMap.remove(data.getId()); //O(log n) complexity
                            }
                        } else {
                            // The checkbox is not reset, so the row can stay checked while its id
                            // is absent from the map.
                            Toast.makeText(getActivity(), "please provide valid discount", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "please leave a remark", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "please provide discount", Toast.LENGTH_SHORT).show();
                }

                Log.i(TAG, "onItemClicked selected data map value: " + String.valueOf(selectedDiscountMap));

                // This is null when the fragment is not nested, and then nothing is passed on; a
                // parent of another type makes the cast throw ClassCastException.
                EditBillFragment ebFrag = (EditBillFragment) getParentFragment();
                Log.i(TAG, "onItemClicked: " + ebFrag);
                if (ebFrag != null) {
                    // Sent on every click, including clicks that only showed a toast and left the
                    // map unchanged.
                    ebFrag.setUpdateItemMap(selectedDiscountMap);
                }
            }
        });

    }
}
