/*
 * Feeds a RecyclerView with store rows filled by data binding from a list of StoreModel, and shows
 * one placeholder row reading "stores are not available" when that list is empty. getItemCount and
 * getItemViewType decide between the two cases, and onCreateViewHolder inflates the matching
 * layout for the type it is given. Taps on a store row are passed to the listener set through
 * SetOnItemClickListener, with the row's adapter position. With no listener set, taps do nothing.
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

public class TransferOtherUnitStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View type for the placeholder row. Store rows use the superclass default type 0, so this
     * value only has to differ from 0.
     */
    private final int EMPTY_VIEW = 10;
    /**
     * The constructor replaces this list with the caller's own list, not a copy, so later changes
     * the caller makes show up on the next bind.
     */
    private List<StoreModel> storeList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    public TransferOtherUnitStoreAdapter(List<StoreModel> storeList){
        this.storeList=storeList;

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // EMPTY_VIEW is reported only for an empty list, so this branch creates the placeholder
        // and every other type gets a store row.
        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(v);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_store,parent,false);
            return new ViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder reuses the shared empty-list layout but hides its image and retry
        // button, leaving only the message.
        if (holder instanceof TransferOtherUnitStoreAdapter.EmptyViewHolder) {
            TransferOtherUnitStoreAdapter.EmptyViewHolder vh = (TransferOtherUnitStoreAdapter.EmptyViewHolder) holder;
            vh.emptyListTextView.setText("stores are not available");
            vh.emptyListImageView.setVisibility(View.GONE);
            vh.retryButton.setVisibility(View.GONE);
        }

        if(holder instanceof TransferOtherUnitStoreAdapter.ViewHolder){
            TransferOtherUnitStoreAdapter.ViewHolder vh = (TransferOtherUnitStoreAdapter.ViewHolder) holder;
            // position is below storeList.size() here, because store-row holders exist only when
            // the list is non-empty, and then the item count equals the list size.
            StoreModel store = storeList.get(position);
            // Attaches the generated binding to the already inflated row. Setting the store
            // variable then fills the row's views through the layout's binding expressions.
            RowStoreBinding rowStoreBinding = DataBindingUtil.bind(vh.itemView);

            // Here you apply the data to the views
            rowStoreBinding.setStoreData(store);

        }
    }

    @Override
    public int getItemCount() {
        // Reserves one slot for the placeholder when the list is empty: 0 stores give 1 item, 3
        // stores give 3.
        return (storeList.size() > 0) ? storeList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Decided by list size alone, not by position, so on an empty list the single position 0
        // is the placeholder.
        if (storeList.size() == 0) {
            return EMPTY_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Holder for a store row. A tap anywhere on the row's root view goes to the listener.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getBindingAdapterPosition can be RecyclerView.NO_POSITION if the row is tapped
                // while it is being removed, and the listener receives that value unchanged.
                mItemClickListener.onItemClicked(v,getBindingAdapterPosition());
            }
        }
    }

    /**
     * Holder for the placeholder. It keeps the empty-list layout's text, image and retry button so
     * the bind step can set and hide them.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;

        public EmptyViewHolder(View inflate) {
            super(inflate);
            emptyListTextView = inflate.findViewById(R.id.emptyListTextView);
            emptyListImageView = inflate.findViewById(R.id.emptyListImageView);
            retryButton = inflate.findViewById(R.id.retryButton);

            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(view,getBindingAdapterPosition());
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops taps from being forwarded.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener){
        this.mItemClickListener = mItemClickListener;
    }
}
