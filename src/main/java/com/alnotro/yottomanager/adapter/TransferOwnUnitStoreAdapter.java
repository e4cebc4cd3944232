/*
 * Adapts a list of StoreModel for a RecyclerView, using data binding to fill one store row per
 * entry. When the list is empty it shows a single placeholder row reading "stores are not
 * available", and that placeholder's holder registers no click handler. getItemCount and
 * getItemViewType pick between the two cases, and onCreateViewHolder inflates the matching layout.
 * Taps on store rows reach the listener registered through SetOnItemClickListener, along with the
 * tapped row's position.
 */
package com.alnotro.yottomanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowStoreBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.StoreModel;

import java.util.ArrayList;
import java.util.List;

public class TransferOwnUnitStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Marks the placeholder row. Store rows keep the superclass default type 0, so any other value
     * works.
     */
    private final int EMPTY_VIEW = 10;
    /**
     * Overwritten by the constructor with the caller's list itself, so the adapter sees the
     * caller's later edits once rows are rebound.
     */
    private List<StoreModel> storeList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    public TransferOwnUnitStoreAdapter(List<StoreModel> storeList){
        this.storeList=storeList;

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Only an empty list produces EMPTY_VIEW. Every other type inflates the store row layout.
        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new TransferOwnUnitStoreAdapter.EmptyViewHolder(v);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_store,parent,false);
            return new TransferOwnUnitStoreAdapter.ViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Shows only the message from the shared empty-list layout by hiding its image and retry
        // button.
        if (holder instanceof TransferOwnUnitStoreAdapter.EmptyViewHolder) {
            TransferOwnUnitStoreAdapter.EmptyViewHolder vh = (TransferOwnUnitStoreAdapter.EmptyViewHolder) holder;
            vh.emptyListTextView.setText("stores are not available");
            vh.emptyListImageView.setVisibility(View.GONE);
            vh.retryButton.setVisibility(View.GONE);
        }

        if(holder instanceof TransferOwnUnitStoreAdapter.ViewHolder){
            TransferOwnUnitStoreAdapter.ViewHolder vh = (TransferOwnUnitStoreAdapter.ViewHolder) holder;
            // Safe to index because store-row holders are created only when the list has entries,
            // and then the count matches the list size.
            StoreModel store = storeList.get(position);
            // Attaches the generated binding to the inflated row. setStoreData then fills the row
            // through the layout's binding expressions.
            RowStoreBinding rowStoreBinding = DataBindingUtil.bind(vh.itemView);

            // Here you apply the data to the views
            rowStoreBinding.setStoreData(store);

        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports 1 so the placeholder has a position: 0 stores give 1, 4
        // stores give 4.
        return (storeList.size() > 0) ? storeList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on list size, so position 0 of an empty list is always the placeholder.
        if (storeList.size() == 0) {
            return EMPTY_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Store-row holder that forwards taps on the whole row.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The position can be RecyclerView.NO_POSITION during a removal or rebind, and it
                // is passed to the listener as is.
                mItemClickListener.onItemClicked(v,getBindingAdapterPosition());
            }
        }
    }

    /**
     * Placeholder holder. It only looks up the text, image and retry button that the bind step
     * changes, and it attaches no click handling.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;

        public EmptyViewHolder(View inflate) {
            super(inflate);
            emptyListTextView = inflate.findViewById(R.id.emptyListTextView);
            emptyListImageView = inflate.findViewById(R.id.emptyListImageView);
            retryButton = inflate.findViewById(R.id.retryButton);


        }


    }

    /**
     * Replaces the current listener. null turns off tap forwarding.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener){
        this.mItemClickListener = mItemClickListener;
    }
}
