/*
 * Lists stores in a RecyclerView, or shows one empty-state cell in their place when the list is
 * empty. There is no footer, so the count is the number of stores, or 1 when there are none.
 * getItemViewType returns EMPTY_VIEW only for an empty list, and onBindViewHolder fills either the
 * empty cell, from the ApiMessage given to the constructor, or a row through data binding. Taps on
 * a whole row and on the empty cell's retry button both go to the listener set through
 * SetOnItemClickListener.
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
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.StoreModel;

import java.util.ArrayList;
import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any value other than the default type 0 would do, since rows use the default type.
     */
    private final int EMPTY_VIEW = 10;
    private OnItemClickListener mItemClickListener;
    private ApiMessage errorMSG;
    /**
     * Replaced by the caller's list in the constructor, so the adapter reads that same list
     * object.
     */
    private List<StoreModel> storeList = new ArrayList<>();

    public StoreListAdapter(List<StoreModel> storeList, ApiMessage errorMessage) {
        this.storeList = storeList;
        this.errorMSG = errorMessage;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_store, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            // A simple message from the API switches the empty cell to error text and the error
            // icon. Without one it shows the plain "not available" text.
            if (errorMSG.getSimple_message() != null) {
                emptyHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                emptyHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                emptyHolder.emptyListTextView.setText("stores are not available");
                emptyHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_store);
            }
        }
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            // Rows exist only when the list is non-empty, so position always indexes a real store
            // here.
            StoreModel storeModel = storeList.get(position);
            // loading the bindings by DataBindingUtil
            RowStoreBinding rowStoreBinding =
                    DataBindingUtil.bind(vh.itemView);
            rowStoreBinding.setStoreData(storeModel);
        }
    }

    @Override
    public int getItemCount() {
        // With 3 stores this returns 3. With none it returns 1, so the empty cell has a position
        // to occupy.
        return storeList.size() > 0 ? storeList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list puts the empty cell at position 0. Otherwise every position is a store
        // row.
        if (storeList.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    public void SetOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row view takes the click, not just one child view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null)
                mItemClickListener.onItemClicked(v, getBindingAdapterPosition());

        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
            emptyListImageView = itemView.findViewById(R.id.emptyListImageView);
            retryButton = itemView.findViewById(R.id.retryButton);
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The retry tap reaches the same listener as row taps, and the clicked view tells them
            // apart.
            if (mItemClickListener != null)
                mItemClickListener.onItemClicked(v, getBindingAdapterPosition());
        }
    }

}
