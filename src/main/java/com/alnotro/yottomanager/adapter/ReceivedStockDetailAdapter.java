/*
 * Shows received products read-only: each row is filled entirely through its generated data
 * binding from one ReceiveStockProductDetail. An empty list still reports one position, shown as a
 * placeholder with a fixed message and no retry button.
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
import com.alnotro.yottomanager.databinding.RowReceivedStockDetailBinding;
import com.alnotro.yottomanager.model.ReceiveStockProductDetail;

import java.util.List;

public class ReceivedStockDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference from the constructor, so later changes by the caller show once the adapter
     * is notified.
     */
    private List<ReceiveStockProductDetail> receiveProductDetail;
    private final int EMPTY_VIEW = 10;
    public ReceivedStockDetailAdapter(List<ReceiveStockProductDetail> receiveProductDetail) {
        this.receiveProductDetail = receiveProductDetail;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only an empty list produces EMPTY_VIEW; every other position uses the superclass default
        // type and gets a product row.
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_received_stock_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.emptyListTextView.setText("Products are not Available");
            emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_stock);
            emptyViewHolder.retryButton.setVisibility(View.GONE);
        }
        if (holder instanceof  ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The position is a direct index here, since product rows exist only when the list is
            // non-empty.
            ReceiveStockProductDetail product =  receiveProductDetail.get(position);
            RowReceivedStockDetailBinding mBinding = DataBindingUtil.bind(viewHolder.itemView);
            mBinding.setData(product);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 4 products give 4 rows; 0 products still give 1 position, for the placeholder.
        return receiveProductDetail.size() > 0 ? receiveProductDetail.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (receiveProductDetail.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }
    private class EmptyViewHolder  extends RecyclerView.ViewHolder {
        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
            emptyListImageView = itemView.findViewById(R.id.emptyListImageView);
            retryButton = itemView.findViewById(R.id.retryButton);
        }
    }
    /**
     * Holds no view references, because all displayed values come from the binding set in
     * onBindViewHolder.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
