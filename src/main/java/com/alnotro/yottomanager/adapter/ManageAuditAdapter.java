/*
 * Feeds a RecyclerView with initiated-audit rows, or with one placeholder row when the list is
 * empty. When the list is empty, getItemCount reports one and getItemViewType returns EMPTY_VIEW,
 * so onCreateViewHolder inflates the empty layout. onBindViewHolder then fills that row with the
 * API message or a default text. Data rows are filled through data binding, and the status card is
 * tinted by audit status. The detail button and the placeholder's retry button report to the same
 * listener with the adapter position, so the listener must tell them apart by the clicked view.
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
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowManageAuditBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.ManageInitiatedAuditData;

import java.util.ArrayList;
import java.util.List;

public class ManageAuditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are read from this list, and its size decides between data rows and the single
     * placeholder.
     */
    private List<ManageInitiatedAuditData> manageAuditList = new ArrayList<>();
    /**
     * Read only while the list is empty; a non-null simple message replaces the default
     * placeholder text and icon.
     */
    private ApiMessage errorMSG;
    private Context mContext;

    // receives clicks on the detail and retry buttons
    private OnItemClickListener mOnItemClickListener;
    /**
     * View type for the placeholder row; data rows get the default type 0 from
     * super.getItemViewType.
     */
    private final int EMPTY_VIEW = 10;


    /**
     * Keeps the passed list itself rather than a copy, so later changes to it show once the
     * adapter is notified.
     */
    public ManageAuditAdapter(List<ManageInitiatedAuditData> manageAuditList, ApiMessage errorMSG, Context context) {
        this.manageAuditList = manageAuditList;
        this.errorMSG = errorMSG;
        this.mContext = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_manage_audit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A holder is either one kind or the other, so at most one of these two blocks runs per
        // bind.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            if (errorMSG.getSimple_message() != null) {
                emptyViewHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                emptyViewHolder.emptyListTextView.setText("audited items are not available");
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_audit);
            }
        }

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Data rows exist only when the list is non-empty, so position maps straight to a list
            // index.
            ManageInitiatedAuditData item = manageAuditList.get(position);

            RowManageAuditBinding binding = DataBindingUtil.bind(viewHolder.itemView);
            binding.setData(item);

            // Status is compared ignoring case, so "APPROVED" also turns green. Every branch sets
            // a colour, so a recycled card never keeps the previous row's tint.
            if (item.getAuditStatus().equalsIgnoreCase("Approved"))
                viewHolder.auditStatusCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.approvecolor));
            else if (item.getAuditStatus().equalsIgnoreCase("Rejected"))
                viewHolder.auditStatusCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.rejectedcolor));
            else
                viewHolder.auditStatusCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.cardview_background));
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row for the placeholder when empty: 0 items gives 1 row, 3 items give 3.
        return manageAuditList.size() > 0 ? manageAuditList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (manageAuditList.size() == 0) return EMPTY_VIEW;
        return super.getItemViewType(position);
    }

    //interface for click
    public void setmOnItemClickListener(OnItemClickListener listener) {
        // The listener may stay null; clicks are then ignored.
        this.mOnItemClickListener = listener;
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CardView auditStatusCardView;
        private FloatingActionButton manageAuditDetailButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            auditStatusCardView = itemView.findViewById(R.id.auditStatusCardView);
            manageAuditDetailButton = itemView.findViewById(R.id.manageAuditDetailButton);

            // The holder registers itself once here, and onClick reads the position at click time,
            // so recycling needs no rebinding of the listener.
            manageAuditDetailButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClicked(view, getBindingAdapterPosition());
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);

            emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
            emptyListImageView = itemView.findViewById(R.id.emptyListImageView);
            retryButton = itemView.findViewById(R.id.retryButton);

            // Retry clicks arrive with the placeholder's position, which is 0.
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClicked(view, getBindingAdapterPosition());
        }
    }
}
