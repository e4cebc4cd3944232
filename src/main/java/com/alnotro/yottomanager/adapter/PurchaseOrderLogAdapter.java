/*
 * Shows the purchase order log with one row per entry, giving its name, vendor, transaction id and
 * status, or a single placeholder row when the list is empty. The placeholder shows the API's
 * simple message with an error icon when one exists, and otherwise a plain empty-state text. The
 * detail button of a log row and the retry button of the placeholder both forward the clicked view
 * and the row position to the same OnItemClickListener, so the receiver tells them apart by the
 * view.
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
import com.alnotro.yottomanager.model.PurchaseOrderLogData;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Placeholder view type; it only has to differ from the default 0 used for log rows.
     */
    private final int EMPTY_VIEW = 10;
    private OnItemClickListener mOnItemClickListener;
    private List<PurchaseOrderLogData> purchaseOrderDataList = new ArrayList<>();
    /**
     * Must be non-null whenever the list is empty, because the placeholder reads its message
     * without a null check.
     */
    private ApiMessage errorMSG;

    public PurchaseOrderLogAdapter(List<PurchaseOrderLogData> purchaseOrderDataList, ApiMessage errorMSG) {
        this.purchaseOrderDataList = purchaseOrderDataList;
        this.errorMSG = errorMSG;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_empty_list, viewGroup, false);
            return new EmptyViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_purchaseorder_log, viewGroup, false);
            return new ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // A non-null simple message selects the error text and error icon; a null one selects
            // the empty-state text and icon.
            if (errorMSG.getSimple_message() != null) {
                emptyViewHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                emptyViewHolder.emptyListTextView.setText("purchase orders Log is not Available");
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_po);
            }
        }
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final PurchaseOrderLogData PurchaseOrderLogData = purchaseOrderDataList.get(position);

            // String.valueOf turns a null field into the text "null", and each value is shown
            // after a leading space.
            viewHolder.poLogProductNameTextView.setText(String.format(" %s", (String.valueOf(PurchaseOrderLogData.getPurchaseOrderName()))));
            viewHolder.poLogVendorTextView.setText(String.format(" %s", (String.valueOf(PurchaseOrderLogData.getSourceVendorName()))));
            viewHolder.poLogTransactionIdTextView.setText(String.format(" %s", (String.valueOf(PurchaseOrderLogData.getTransactionId()))));



            // A status of Pending in any letter case is shown as Sent. Any other status goes
            // through String.format, which renders a null status as the text null.
            if (PurchaseOrderLogData.getPoStatus() != null && !PurchaseOrderLogData.getPoStatus().isEmpty()
                    && PurchaseOrderLogData.getPoStatus().equalsIgnoreCase("Pending"))
                viewHolder.poLogStatusTextView.setText(" Sent");
            else
                viewHolder.poLogStatusTextView.setText(String.format(" %s", PurchaseOrderLogData.getPoStatus()));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder row is shown.
        return (purchaseOrderDataList.size() > 0) ? purchaseOrderDataList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (purchaseOrderDataList.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Both the retry button and the detail buttons stay inert until this is set.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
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
            if (mOnItemClickListener != null) {
                // For the retry button the position is 0, the only row of an empty list.
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView poLogProductNameTextView;
        private TextView poLogVendorTextView;
        private TextView poLogStatusTextView;
        private TextView poLogTransactionIdTextView;

        private Button poLogDetailButton;

        public ViewHolder(View itemView) {
            super(itemView);

            poLogProductNameTextView = itemView.findViewById(R.id.poLogProductNameTextView);
            poLogVendorTextView = itemView.findViewById(R.id.poLogVendorTextView);
            poLogStatusTextView = itemView.findViewById(R.id.poLogStatusTextView);
            poLogTransactionIdTextView = itemView.findViewById(R.id.poLogTransactionIdTextView);

            poLogDetailButton = itemView.findViewById(R.id.poLogDetailButton);

            poLogDetailButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (mOnItemClickListener != null) {
                // The receiver gets the detail button view and the entry's position in
                // purchaseOrderDataList.
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }

}
