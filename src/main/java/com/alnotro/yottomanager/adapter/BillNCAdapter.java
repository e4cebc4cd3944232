/*
 * Shows the items of a bill on the NC screen in a RecyclerView, binding each OrderDetails to the
 * row_ncbillitem layout. Each row's status checkbox is locked against taps, so it only displays
 * the bound state. An empty list becomes one placeholder row. getItemCount returns 1,
 * getItemViewType returns EMPTY_VIEW, and the create and bind methods then use the empty-list
 * layout with a fixed message.
 */
package com.alnotro.yottomanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowNcbillitemBinding;
import com.alnotro.yottomanager.model.OrderDetails;

import java.util.ArrayList;
import java.util.List;

public class BillNCAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OrderDetails> orderItemList = new ArrayList<>();
    /**
     * View-type code for the placeholder. Data rows keep the default type 0, so 1 keeps them
     * apart.
     */
    private final int EMPTY_VIEW = 1;

    public BillNCAdapter(List<OrderDetails> orderItemList) {
        this.orderItemList = orderItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Chooses the layout by type: the empty-list layout for EMPTY_VIEW, the NC bill row
        // otherwise.
        if (viewType == EMPTY_VIEW) {
            // empty list layout
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ncbillitem, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Placeholder row keeps only its message; the image and retry button are hidden.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;

            emptyViewHolder.emptyListTextView.setText("Items are not available");
            emptyViewHolder.emptyListImageView.setVisibility(View.GONE);
            emptyViewHolder.retryButton.setVisibility(View.GONE);
        }

        if (holder instanceof BillNCAdapter.ViewHolder) {
            BillNCAdapter.ViewHolder viewHolder = (ViewHolder) holder;
            // Only data rows reach here, and they exist only while the list has entries, so
            // position is in range.
            OrderDetails orderDetails = orderItemList.get(position);
            // Binds the row's generated binding to the inflated view, and setData fills it,
            // including the checkbox, from the order entry.
            RowNcbillitemBinding ncOrderDetailsBinding = DataBindingUtil.bind(viewHolder.itemView);

            ncOrderDetailsBinding.setData(orderDetails);

            // Runs after setData so the checkbox keeps the bound value but cannot be toggled by a
            // tap.
            viewHolder.ncBillItemStatusCheckBox.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still counts as one row for the placeholder: 3 items give 3, none gives 1.
        return orderItemList.size() > 0 ? orderItemList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With no items every position is the placeholder; the count of 1 means only position 0 is
        // asked.
        if (orderItemList.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Holds the status checkbox so onBindViewHolder can make it non-clickable without a lookup on
     * every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox ncBillItemStatusCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up by its id within the row layout; the field name and the id differ.
            ncBillItemStatusCheckBox = itemView.findViewById(R.id.ncBillStatusCheckBox);

        }
    }

    /**
     * Caches the empty-list layout's text, image and retry button.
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
