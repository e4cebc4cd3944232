/*
 * Shows one row per product in a requisition summary: id, name, total requested amount and current
 * stock, each with its basic unit, plus a detail button. Each row holds a nested vertical list,
 * and binding stores that list as the detail button's tag. The button click goes to the shared
 * OnItemClickListener with the button view and position, so the receiver can reach that row's
 * nested list. An empty list becomes one placeholder row that shows either the error message with
 * retry or fixed empty text with retry hidden.
 */
package com.alnotro.yottomanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.RequisitionSummaryData;

import java.util.ArrayList;
import java.util.List;

public class RequisitionSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RequisitionSummaryData> requisitionDataList = new ArrayList<>();

    private Context mContext;
    /**
     * A non-null simple message switches the placeholder to the error text and icon.
     */
    private ApiMessage errorMSG;

    /**
     * This value differs from 0, the default type for product rows.
     */
    private final int EMPTY_VIEW = 10;

    private OnItemClickListener mOnItemClickListener;

    public RequisitionSummaryAdapter(List<RequisitionSummaryData> requisitionDataList, Context mContext,ApiMessage errorMSG ) {
        this.requisitionDataList = requisitionDataList;
        this.mContext = mContext;
        this.errorMSG = errorMSG;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_empty_list, viewGroup, false);
            holder = new EmptyViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_summaryquisition, viewGroup, false);
            holder = new ViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyListViewHolder = (EmptyViewHolder) holder;
            // In the error branch retry stays visible so its click reaches the listener; in the
            // empty branch retry is hidden.
            if (errorMSG.getSimple_message() != null) {
                emptyListViewHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                emptyListViewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                emptyListViewHolder.emptyListTextView.setText("requisitions are not Available");
                emptyListViewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_requisition);
                emptyListViewHolder.retryButton.setVisibility(View.GONE);
            }

        }


        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            RequisitionSummaryData requisitionSummaryData = requisitionDataList.get(position);

            // The id gets a " # " prefix, so for example id 42 shows as " # 42"; the other fields
            // get only a leading space.
            viewHolder.summaryReqProductIdTextView.setText(String.format(" # %s",String.valueOf(requisitionSummaryData.getProduct_id())));
            viewHolder.summaryReqProductNameTextView.setText(String.format(" %s",requisitionSummaryData.getProduct_name()));
            viewHolder.summaryReqProductAmountTextView.setText(String.format(" %s",requisitionSummaryData.getTotal_requisition_ammount()));
            viewHolder.summaryReqProductUnitTextView.setText(String.format(" %s",requisitionSummaryData.getProduct_basic_unit()));
            viewHolder.summaryReqProductCurrentStockTextView.setText(String.format(" %s",requisitionSummaryData.getCurrent_stock()));
            viewHolder.summaryReqCurrentStockProductUnitTextView.setText(String.format(" %s",requisitionSummaryData.getProduct_basic_unit()));

            // attach the detail list to the button as its tag
            viewHolder.summaryReqDetailButton.setTag(viewHolder.summaryReqDetailRecyclerView);

        }

    }


    @Override
    public int getItemCount() {
        // This gives one placeholder row for an empty list, and otherwise one row per product.
        return requisitionDataList.size() > 0 ? requisitionDataList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list, position 0 is typed as the placeholder; otherwise every position
        // uses the default product-row type.
        if (requisitionDataList.size() == 0) {
            return EMPTY_VIEW;
        }

        return super.getItemViewType(position);
    }

    /**
     * One listener handles both the detail button and the placeholder retry, told apart by the
     * clicked view.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView summaryReqProductIdTextView;
        private TextView summaryReqProductNameTextView;
        private TextView summaryReqProductAmountTextView;
        private TextView summaryReqProductUnitTextView;
        private TextView summaryReqProductCurrentStockTextView;
        private TextView summaryReqCurrentStockProductUnitTextView;
        private Button summaryReqDetailButton;

        /**
         * This nested list is set up once per holder and passed around only through the detail
         * button's tag.
         */
        private RecyclerView summaryReqDetailRecyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            summaryReqProductIdTextView = itemView.findViewById(R.id.summaryReqProductIdTextView);
            summaryReqProductNameTextView = itemView.findViewById(R.id.summaryReqProductNameTextView);
            summaryReqProductAmountTextView = itemView.findViewById(R.id.summaryReqProductAmountTextView);
            summaryReqProductUnitTextView = itemView.findViewById(R.id.summaryReqProductUnitTextView);
            summaryReqProductCurrentStockTextView = itemView.findViewById(R.id.summaryReqProductCurrentStockTextView);
            summaryReqCurrentStockProductUnitTextView = itemView.findViewById(R.id.summaryReqCurrentStockProductUnitTextView);

            summaryReqDetailButton = itemView.findViewById(R.id.summaryReqDetailButton);
            summaryReqDetailRecyclerView = itemView.findViewById(R.id.summaryReqDetailRecyclerView);

            // The layout manager is set once, when the holder is created, not on each bind,
            // because holders are reused across positions and a RecyclerView keeps one layout
            // manager.
            summaryReqDetailRecyclerView.setHasFixedSize(true);
            summaryReqDetailRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            summaryReqDetailButton.setOnClickListener(this);


        }

        /**
         * Here v is the detail button, whose tag holds this row's nested RecyclerView; the
         * position may be NO_POSITION if the holder was unbound.
         */
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }


    // set view when data is empty
    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
            emptyListImageView = itemView.findViewById(R.id.emptyListImageView);
            retryButton = itemView.findViewById(R.id.retryButton);

            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The placeholder is the only row, so this passes position 0 along with the retry
            // button.
            if(mOnItemClickListener != null){
                mOnItemClickListener.onItemClicked(v,getBindingAdapterPosition());
            }
        }
    }

}
