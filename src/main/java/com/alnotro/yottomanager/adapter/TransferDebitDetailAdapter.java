/*
 * Lists the product lines of one debit transfer, one row per ReceiveStockProductDetail, or a
 * single placeholder row when the list is empty. getItemCount and getItemViewType switch between
 * those two modes on the list size alone, and onBindViewHolder fills each row from the detail at
 * its position. No clicks are handled, and the placeholder's retry button is hidden on every bind.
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
import com.alnotro.yottomanager.model.ReceiveStockProductDetail;

import java.util.ArrayList;
import java.util.List;

public class TransferDebitDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = getClass().getSimpleName();
    /**
     * The empty list set here is replaced by the constructor argument, which the adapter keeps and
     * reads at each call.
     */
    private List<ReceiveStockProductDetail> receiveProductDetail = new ArrayList<>();
    private final int EMPTY_VIEW = 10;

    public TransferDebitDetailAdapter(List<ReceiveStockProductDetail> receiveProductDetail) {
        this.receiveProductDetail = receiveProductDetail;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_debit_transaction_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder vh = (EmptyViewHolder) holder;
            // The placeholder text and icon are fixed, and retry is hidden because this adapter
            // has no listener to pass a click to.
            vh.emptyListTextView.setText("transaction details are not Available");
            vh.emptyListImageView.setImageResource(R.drawable.ic_empty_stock);
            vh.retryButton.setVisibility(View.GONE);
        }
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            ReceiveStockProductDetail detail = receiveProductDetail.get(position);
            vh.debitedStockidTextView.setText(String.format(" #%s", detail.getProduct_id()));
            vh.debitedStockNameTextView.setText(String.format(" %s", detail.getProduct_name()));
            vh.debitedStockQuantityTextView.setText(String.format(" %s", detail.getQuantity_transfered()));
            vh.debitedStockUnitTextView.setText(String.format(" %s", detail.getProduct_unit()));
            // Tax and price are handled alike: a non-empty value is shown with the item's currency
            // in its unit view, while a null or empty one clears the unit and shows " not
            // available". Both branches set both views, so a recycled row never keeps an earlier
            // item's amount.
            if (detail.getTax_amount() != null && !detail.getTax_amount().isEmpty()) {
                vh.debitedStockTaxUnitTextView.setText(String.format(" %s", detail.getCurrency()));
                vh.debitedStockTaxTextView.setText(String.format(" %s", detail.getTax_amount()));
            } else {
                vh.debitedStockTaxUnitTextView.setText("");
                vh.debitedStockTaxTextView.setText(" not available");
            }
            if (detail.getPrice_without_tax() != null && !detail.getPrice_without_tax().isEmpty()) {
                vh.debitedStockPriceUnitTextView.setText(String.format(" %s", detail.getCurrency()));
                vh.debitedStockPriceTextView.setText(String.format(" %s", detail.getPrice_without_tax()));
            } else {
                vh.debitedStockPriceUnitTextView.setText("");
                vh.debitedStockPriceTextView.setText(" not available");
            }

        }
    }

    @Override
    public int getItemCount() {
        // No footer here: 3 details give 3 positions, and an empty list gives 1 position for the
        // placeholder.
        return receiveProductDetail.size() > 0 ? receiveProductDetail.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {

        // With an empty list every position is the placeholder; otherwise super gives 0, which
        // never equals EMPTY_VIEW.
        if (receiveProductDetail.size() == 0)
            return EMPTY_VIEW;
        return super.getItemViewType(position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView debitedStockidTextView;
        private TextView debitedStockNameTextView;
        private TextView debitedStockQuantityTextView;
        private TextView debitedStockUnitTextView;
        private TextView debitedStockTaxUnitTextView;
        private TextView debitedStockTaxTextView;
        private TextView debitedStockPriceUnitTextView;
        private TextView debitedStockPriceTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            debitedStockidTextView = itemView.findViewById(R.id.debitedStockidTextView);
            debitedStockNameTextView = itemView.findViewById(R.id.debitedStockNameTextView);
            debitedStockQuantityTextView = itemView.findViewById(R.id.debitedStockQuantityTextView);
            debitedStockUnitTextView = itemView.findViewById(R.id.debitedStockUnitTextView);
            debitedStockTaxUnitTextView = itemView.findViewById(R.id.debitedStockTaxUnitTextView);
            debitedStockTaxTextView = itemView.findViewById(R.id.debitedStockTaxTextView);
            debitedStockPriceUnitTextView = itemView.findViewById(R.id.debitedStockPriceUnitTextView);
            debitedStockPriceTextView = itemView.findViewById(R.id.debitedStockPriceTextView);

        }
    }

    /**
     * Uses the same layout as the other adapters' placeholder, but the retry button is only looked
     * up so it can be hidden; no click listener is attached.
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
