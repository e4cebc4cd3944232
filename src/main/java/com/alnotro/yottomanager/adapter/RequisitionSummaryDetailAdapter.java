/*
 * Shows a requisition's detail rows in a RecyclerView, or a single placeholder row when the list
 * is empty. getItemCount and getItemViewType decide between the two modes from the list size.
 * onCreateViewHolder inflates the row or placeholder layout for that type, and onBindViewHolder
 * fills it. The list and the ApiMessage are kept by reference from the constructor, so the caller
 * changes them and then notifies the adapter to redraw. Only the placeholder's retry button
 * reports clicks, to the listener given through setmOnItemClickListener.
 */
package com.alnotro.yottomanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.RequisitionSummaryDetailData;

import java.util.ArrayList;
import java.util.List;

public class RequisitionSummaryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the constructor argument; each bind reads its row from this list by position.
     */
    private List<RequisitionSummaryDetailData> requisitionDataList=new ArrayList<>();
    /**
     * View type for the placeholder row; it only has to differ from 0, the type the base class
     * returns for ordinary rows.
     */
    private final int EMPTY_VIEW = 10;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Read when the placeholder is bound, to choose between showing the error and showing the
     * empty text.
     */
    private ApiMessage errorMSG;

    public RequisitionSummaryDetailAdapter(List<RequisitionSummaryDetailData> requisitionSummaryDataList, ApiMessage errorMsg){
        this.requisitionDataList=requisitionSummaryDataList;
        this.errorMSG=errorMsg;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_summaryquisitiondetail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A non-null simple message means the load failed. The error icon and the retry
        // button are shown. Otherwise the list is just empty and retry is
        // hidden.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder=(EmptyViewHolder)holder;
            if(errorMSG.getSimple_message()!=null){
                viewHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                viewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
                viewHolder.retryButton.setVisibility(View.VISIBLE);
            }else{
                viewHolder.emptyListTextView.setText("requisition details are not Available");
                viewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_requisition);
                viewHolder.retryButton.setVisibility(View.GONE);
            }
        }
        if(holder instanceof ViewHolder) {
            ViewHolder viewHolder=(ViewHolder)holder;
            // The position is used directly as the list index, since this adapter adds no header
            // or footer rows.
            RequisitionSummaryDetailData requisitionData = requisitionDataList.get(position);
            // Both helpers cut fixed-size pieces out of the same created_at string, so both depend
            // on its length and layout.
            String gottenDate=extractDate(requisitionData.getCreated_at());
            String gottenTime=extractTime(requisitionData.getCreated_at());
            viewHolder.summaryReqDetailSourceStoreNameTextView.setText(String.format(" %s", requisitionData.getFrom_store()));
            viewHolder.summaryReqDetailProductAmountTextView.setText(String.format(" %s", requisitionData.getAmount()));
            viewHolder.summaryReqDetailProductUnitTextView.setText(String.format(" %s", requisitionData.getProduct_unit()));
            viewHolder.summaryReqDetailDateTextView.setText(String.format(" %s", gottenDate));
            viewHolder.summaryReqDetailTimeTextView.setText(String.format(" %s", gottenTime));
        }
    }
    @Override
    public int getItemCount() {
        // An empty list still yields one row so the placeholder can be shown; 0 items gives 1 row,
        // and 4 items gives 4 rows.
        return requisitionDataList.size() > 0 ? requisitionDataList.size() : 1;
    }
    @Override
    public int getItemViewType(int position) {
        // With an empty list the only position, 0, is the placeholder; otherwise every row has the
        // default type.
        if (requisitionDataList.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }
    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView summaryReqDetailSourceStoreNameTextView, summaryReqDetailProductAmountTextView, summaryReqDetailProductUnitTextView, summaryReqDetailDateTextView,summaryReqDetailTimeTextView;
        public ViewHolder(View view) {
            super(view);
            summaryReqDetailSourceStoreNameTextView = view.findViewById(R.id.summaryReqDetailSourceStoreNameTextView);
            summaryReqDetailProductAmountTextView = view.findViewById(R.id.summaryReqDetailProductAmountTextView);
            summaryReqDetailProductUnitTextView = view.findViewById(R.id.summaryReqDetailProductUnitTextView);
            summaryReqDetailDateTextView = view.findViewById(R.id.summaryReqDetailDateTextView);
            summaryReqDetailTimeTextView = view.findViewById(R.id.summaryReqDetailTimeTextView);
        }
    }
    /**
     * Used only by the placeholder's retry button; data rows do not take clicks.
     */
    public void setmOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }
    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView emptyListTextView;
        private Button retryButton;
        private ImageView emptyListImageView;
        public EmptyViewHolder(View view) {
            super(view);
            emptyListTextView = view.findViewById(R.id.emptyListTextView);
            emptyListImageView = view.findViewById(R.id.emptyListImageView);
            retryButton = view.findViewById(R.id.retryButton);
            retryButton.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            // The position passed on is the placeholder's own, which is 0 because it is the only
            // row.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(view, getBindingAdapterPosition());
            }
        }
    }
    /**
     * Drops the last 15 characters and turns dashes into slashes; for a 25-character value,
     * characters 0 to 9 are kept. Null or empty input is returned unchanged. A value shorter than
     * 15 characters makes substring throw.
     */
    private String extractDate(String date) {
        String yearMonthDay = date;
        if (date != null && date.length() > 0) {
            yearMonthDay = yearMonthDay.substring(0, yearMonthDay.length() - 15);
            yearMonthDay = reformatDate(yearMonthDay);
        }
        return yearMonthDay;
    }
    private String reformatDate(String yearMonthDate) {
        return yearMonthDate.replaceAll("-", "/");
    }
    /**
     * Keeps the characters from index 11 up to six before the end; for a 25-character value that
     * is characters 11 to 18, eight in all. Null or empty input comes back unchanged, and a value
     * shorter than 17 characters makes substring throw.
     */
    private String extractTime(String date) {
        String time = date;
        if (date != null && date.length() > 0) {
            time = time.substring(11, time.length() - 6);
        }
        return time;
    }
}
