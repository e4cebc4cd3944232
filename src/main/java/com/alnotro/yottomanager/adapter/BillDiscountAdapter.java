/*
 * Lists the OrderDetails of a bill in a RecyclerView for the discount screen, binding each entry
 * to the row_bill_discount layout. If there are no entries, a single placeholder row with a fixed
 * message is shown instead. That works because getItemCount answers 1 and getItemViewType answers
 * EMPTY_VIEW, which onCreateViewHolder maps to the empty-list layout.
 */
package com.alnotro.yottomanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowBillDiscountBinding;
import com.alnotro.yottomanager.model.OrderDetails;

import java.util.ArrayList;
import java.util.List;

public class BillDiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<OrderDetails> orderItemList = new ArrayList<>();
    /**
     * Placeholder view type. It is 1 here rather than 10 as in the best-selling adapters; it only
     * has to differ from the default data-row type 0.
     */
    private final int EMPTY_VIEW = 1;

    public BillDiscountAdapter(List<OrderDetails> orderItemList) {
        this.orderItemList = orderItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // EMPTY_VIEW returns straight away with an EmptyViewHolder; other types inflate the
        // discount row and wrap it in ViewHolder.
        if (viewType == EMPTY_VIEW) {
            // empty list layout
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new BillDiscountAdapter.EmptyViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bill_discount, parent, false);
        }

        return new BillDiscountAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The placeholder gets only the message text, with the image and retry button hidden.
        if (holder instanceof BillDiscountAdapter.EmptyViewHolder) {
            BillDiscountAdapter.EmptyViewHolder emptyViewHolder = (BillDiscountAdapter.EmptyViewHolder) holder;

            emptyViewHolder.emptyListTextView.setText("Items are not available");
            emptyViewHolder.emptyListImageView.setVisibility(View.GONE);
            emptyViewHolder.retryButton.setVisibility(View.GONE);
        }

        if (holder instanceof BillDiscountAdapter.ViewHolder) {
            BillDiscountAdapter.ViewHolder viewHolder = (BillDiscountAdapter.ViewHolder) holder;
            // Data rows are created only while orderItemList has entries, so position indexes
            // directly into it.
            OrderDetails orderDetails = orderItemList.get(position);
            // Obtains the row's generated binding from its root view, and setData fills the
            // discount row from the order entry.
            RowBillDiscountBinding ncOrderDetailsBinding = DataBindingUtil.bind(viewHolder.itemView);

            ncOrderDetailsBinding.setData(orderDetails);
        }
    }

    @Override
    public int getItemCount() {
        // Keeps one row for an empty list so the placeholder shows: 2 entries give 2 rows, none
        // gives 1.
        return orderItemList.size() > 0 ? orderItemList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Empty list means every requested position is the placeholder; with a count of 1 that is
        // just position 0.
        if (orderItemList.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Carries no view references; data binding reaches the row's views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Grabs the empty-list layout's views once at creation for reuse on each bind.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
            emptyListImageView = itemView.findViewById(R.id.emptyListImageView);
            retryButton = itemView.findViewById(R.id.retryButton);
        }
    }
}
