/*
 * Lists the line items of one received requisition, each row showing product name, requested
 * quantity and current stock with their units. A mismatch message appears when the requested
 * amount exceeds the stock. An empty list becomes one placeholder row with its retry button
 * hidden. The adapter has no click handling; each row is filled directly from the list item in
 * onBindViewHolder.
 */
package com.alnotro.yottomanager.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.ReceiveRequisitionItem;

import java.util.ArrayList;
import java.util.List;

public class RequisitionReceiveDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ReceiveRequisitionItem> requisitionDataList = new ArrayList<>();

    /**
     * This value differs from 0, the default type that super.getItemViewType gives item rows.
     */
    private final int EMPTY_VIEW = 10;



    public RequisitionReceiveDetailAdapter(List<ReceiveRequisitionItem> requisitionDataList) {
        this.requisitionDataList = requisitionDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_empty_list, viewGroup, false);
            holder = new EmptyViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_requisitionreceive_detail, viewGroup, false);
            holder = new ViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyListViewHolder = (EmptyViewHolder) holder;
            // The text is fixed, and retry is hidden because this adapter has no listener that
            // could receive the click.
            emptyListViewHolder.emptyListTextView.setText("requisition details are not Available");
            emptyListViewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_stock);
            emptyListViewHolder.retryButton.setVisibility(View.GONE);
        }


        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ReceiveRequisitionItem receiveRequisitionItem = requisitionDataList.get(position);

            // Each value gets a leading space, so for example a product name Rice shows as "
            // Rice".
            viewHolder.requisitionProductNameTextView.setText(String.format(" %s", receiveRequisitionItem.getProduct_name()));
            viewHolder.requisitionProductQuantityTextView.setText(String.format(" %s", String.valueOf(receiveRequisitionItem.getRequisition_ammount())));
            viewHolder.requisitionProductUnitTextView.setText(String.format(" %s", receiveRequisitionItem.getProduct_unit()));

            viewHolder.reqCurrentProductQuantityTextView.setText(String.format(" %s", receiveRequisitionItem.getCurrent_stock()));
            viewHolder.reqCurrentProductUnitTextView.setText(String.format(" %s", receiveRequisitionItem.getProduct_unit()));

            // show the mismatch message when the requisition quantity exceeds the current stock
            if(!compareStocks(receiveRequisitionItem.getRequisition_ammount(),receiveRequisitionItem.getCurrent_stock())){
                // compareStocks returns false only when the requested amount is larger than the
                // current stock, which is when this message is shown.
                viewHolder.reqMismatchMessageTextView.setVisibility(View.VISIBLE);
            }else{
                viewHolder.reqMismatchMessageTextView.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder can be shown; otherwise there is
        // one row per item.
        return requisitionDataList.size() > 0 ? requisitionDataList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is empty the only position, 0, is the placeholder; otherwise every
        // position is an item row.
        if (requisitionDataList.size() == 0) {
            return EMPTY_VIEW;
        }

        return super.getItemViewType(position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView requisitionProductNameTextView;
        private TextView requisitionProductQuantityTextView;
        private TextView requisitionProductUnitTextView;
        private TextView reqCurrentProductQuantityTextView;
        private TextView reqCurrentProductUnitTextView;
        private TextView reqMismatchMessageTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            requisitionProductNameTextView = itemView.findViewById(R.id.reqReceiveDetailProductNameTextView);
            requisitionProductQuantityTextView = itemView.findViewById(R.id.reqReceiveDetailProductQuantityTextView);
            requisitionProductUnitTextView = itemView.findViewById(R.id.reqReceiveDetailProductUnitTextView);
            reqCurrentProductQuantityTextView = itemView.findViewById(R.id.reqCurrentProductQuantityTextView);
            reqCurrentProductUnitTextView = itemView.findViewById(R.id.reqCurrentProductUnitTextView);
            reqMismatchMessageTextView = itemView.findViewById(R.id.reqMismatchMessageTextView);

        }



    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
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
     * The result is true when the request is at most the stock. For example, 12 against 10
     * compares to 1 and gives false, and 10 against 10 compares to 0 and gives true.
     * Double.compare orders NaN above every number, so a NaN request counts as exceeding. Each
     * call also logs the comparison result under the tag "test".
     */
    private boolean compareStocks (double requisitionAmount, double currentStock){
        int num = Double.compare(requisitionAmount,currentStock);
        Log.i("test","compareStocks.."+num);
        return num<=0;
    }
}
