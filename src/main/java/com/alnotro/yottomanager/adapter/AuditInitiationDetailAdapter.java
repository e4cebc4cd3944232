/*
 * Shows audit entries as data-bound, read-only rows, or a single placeholder with fixed "not
 * available" text when the list is empty. Neither rows nor placeholder handle clicks, and the
 * placeholder's retry button is hidden each time it is bound.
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
import com.alnotro.yottomanager.databinding.RowInitiatedStockAuditItemBinding;
import com.alnotro.yottomanager.model.AuditModel;

import java.util.ArrayList;

public class AuditInitiationDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<AuditModel> auditItemDetails = new ArrayList<>();

    public AuditInitiationDetailAdapter(ArrayList<AuditModel> auditModels) {
        this.auditItemDetails = auditModels;
    }

    /**
     * Differs from the default type 0 that super.getItemViewType returns, so the placeholder and
     * audit rows use separate view pools.
     */
    private final int EMPTY_VIEW = 10;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_initiated_stock_audit_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The text is fixed, since this adapter gets no ApiMessage to show.
            emptyViewHolder.emptyListTextView.setText("audited items are not available");
            emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_stock);
            // No listener exists here, so the retry button is hidden rather than left with nothing
            // to call.
            emptyViewHolder.retryButton.setVisibility(View.GONE);
        }
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Position is the list index directly, because this adapter has no footer.
            AuditModel auditModel = auditItemDetails.get(position);
            RowInitiatedStockAuditItemBinding binding = DataBindingUtil.bind(viewHolder.itemView);
            binding.setData(auditModel);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 4 entries give 4 items. An empty list gives 1, the placeholder.
        return auditItemDetails.size() > 0 ? auditItemDetails.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is empty, position 0 is the only position, and it is the placeholder.
        if (auditItemDetails.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Holds no views of its own. onBindViewHolder reaches the layout through DataBindingUtil.bind
     * on itemView.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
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
            // The retry button is looked up only so onBindViewHolder can hide it.
            retryButton = itemView.findViewById(R.id.retryButton);
        }

    }
}
