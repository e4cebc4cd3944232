/*
 * Binds a list of StoreModel to a RecyclerView, filling one store row per entry through data
 * binding. When the list is empty it shows a single placeholder row reading "stores are not
 * available", and that holder registers no click handler. getItemCount and getItemViewType choose
 * between the two cases, and onCreateViewHolder inflates the matching layout. Taps on store rows
 * reach the listener set by SetOnItemClickListener, along with the tapped row's position.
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

public class TransferProductionStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Type for the placeholder row. Store rows use the superclass default 0, which this must
     * differ from.
     */
    private final int EMPTY_VIEW = 10;
    /**
     * The constructor replaces this with the caller's list rather than a copy, so the caller's
     * later edits appear when rows are rebound.
     */
    private List<StoreModel> storeList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    public TransferProductionStoreAdapter(List<StoreModel> storeList){
        this.storeList=storeList;

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Only an empty list yields EMPTY_VIEW. Any other type inflates a store row.
        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new TransferProductionStoreAdapter.EmptyViewHolder(v);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_store,parent,false);
            return new TransferProductionStoreAdapter.ViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Keeps only the message visible in the shared empty-list layout by hiding its image and
        // retry button.
        if (holder instanceof TransferProductionStoreAdapter.EmptyViewHolder) {
            TransferProductionStoreAdapter.EmptyViewHolder vh = (TransferProductionStoreAdapter.EmptyViewHolder) holder;
            vh.emptyListTextView.setText("stores are not available");
            vh.emptyListImageView.setVisibility(View.GONE);
            vh.retryButton.setVisibility(View.GONE);
        }

        if(holder instanceof TransferProductionStoreAdapter.ViewHolder){
            TransferProductionStoreAdapter.ViewHolder vh = (TransferProductionStoreAdapter.ViewHolder) holder;
            // The index is in range because store-row holders exist only when the list is
            // non-empty, and then the count equals the list size.
            StoreModel store = storeList.get(position);
            // Attaches the generated binding to the inflated row. setStoreData fills its views
            // through the layout's binding expressions.
            RowStoreBinding rowStoreBinding = DataBindingUtil.bind(vh.itemView);

            // Here you apply the data to the views
            rowStoreBinding.setStoreData(store);

        }
    }

    @Override
    public int getItemCount() {
        // Keeps one position for the placeholder: 0 stores give 1, 2 stores give 2.
        return (storeList.size() > 0) ? storeList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Based on list size only, so the one position of an empty list is the placeholder.
        if (storeList.size() == 0) {
            return EMPTY_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Store-row holder. A tap on the row's root view is forwarded.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // May pass RecyclerView.NO_POSITION if the row is tapped while being removed or
                // rebound.
                mItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }

    /**
     * Placeholder holder. It looks up only the views the bind step changes and adds no click
     * handling.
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
     * Replaces any previous listener. null disables forwarding.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener){
        this.mItemClickListener = mItemClickListener;
    }
}
