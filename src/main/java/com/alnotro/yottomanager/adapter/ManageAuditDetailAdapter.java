/*
 * Shows each audited product's stock figures at audit time and at review time, along with its
 * remarks, or one placeholder row when the list is empty. For a not-approved audit whose review
 * delta is negative, a row also shows a price entry for the missing quantity. The bound item is
 * stored as that EditText's tag, and the holder's TextWatcher writes the parsed unit price back
 * into the item. The adapter's list therefore carries the entered prices for whoever reads it
 * later. format floors figures to at most two decimals in the default locale, and
 * reformatStockQuantity drops the minus sign for the quantity label.
 */
package com.alnotro.yottomanager.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.constant.ApplicationConstant;
import com.alnotro.yottomanager.model.ManageInitiatedAuditDetailsData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class ManageAuditDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag taken from the runtime class name.
     */
    private final String TAG = getClass().getSimpleName();
    private ArrayList<ManageInitiatedAuditDetailsData> auditItemDetails = new ArrayList<>();
    /**
     * View type for the placeholder row; data rows use the default type 0.
     */
    private final int EMPTY_VIEW = 10;
    /**
     * Compared with ApplicationConstant.AUDIT_NOTAPPROVED_STATUS to decide whether price entry may
     * appear.
     */
    private int auditStatus;

    /**
     * Keeps the passed list itself, so prices typed into rows land in the caller's items.
     */
    public ManageAuditDetailAdapter(ArrayList<ManageInitiatedAuditDetailsData> auditItemDetails, int auditStatus) {
        this.auditStatus = auditStatus;
        this.auditItemDetails = auditItemDetails;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_manage_audit_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.emptyListTextView.setText("audited items are not available");
            emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_stock);
            // This adapter has no click listener, so the retry button is hidden rather than left
            // inert.
            emptyViewHolder.retryButton.setVisibility(View.GONE);
        }

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ManageInitiatedAuditDetailsData auditItem = auditItemDetails.get(position);

            viewHolder.auditDetailProductNameTextView.setText(auditItem.getProductName());

            // A missing figure shows a bare "0" without the unit, while present figures get the
            // unit appended.
            if (auditItem.getCurrentStock() != null)
                viewHolder.auditTimeCurrentStockTextView.setText(String.format("%s %s", format(auditItem.getCurrentStock()), auditItem.getProductBasicUnit()));
            else
                viewHolder.auditTimeCurrentStockTextView.setText("0");

            // The counted stock fills both the audit-time and the review-time counted fields,
            // because only one counted value exists per item.
            if (auditItem.getCountedStock() != null) {
                viewHolder.auditTimeCountedStockTextView.setText(String.format("%s %s", format(auditItem.getCountedStock()), auditItem.getProductBasicUnit()));
                viewHolder.reviewTimeCountedStockTextView.setText(String.format("%s %s", format(auditItem.getCountedStock()), auditItem.getProductBasicUnit()));
            } else {
                viewHolder.auditTimeCountedStockTextView.setText("0");
                viewHolder.reviewTimeCountedStockTextView.setText("0");
            }

            if (auditItem.getDeltaStock() != null)
                viewHolder.auditTimeDeltaStockTextView.setText(String.format("%s %s", format(auditItem.getDeltaStock()), auditItem.getProductBasicUnit()));
            else
                viewHolder.auditTimeDeltaStockTextView.setText("0");

            if (auditItem.getOnReviewDeltaStock() != null)
                viewHolder.reviewTimeDeltaStockTextView.setText(String.format("%s %s", format(auditItem.getOnReviewDeltaStock()), auditItem.getProductBasicUnit()));
            else
                viewHolder.reviewTimeDeltaStockTextView.setText("0");

            if (auditItem.getCurrentStockAtReview() != null)
                viewHolder.reviewTimeCurrentStockTextView.setText(String.format("%s %s", format(auditItem.getCurrentStockAtReview()), auditItem.getProductBasicUnit()));
            else
                viewHolder.reviewTimeCurrentStockTextView.setText("0");

            // Whitespace-only remarks count as missing. Both outcomes keep a leading space.
            if (auditItem.getRemarks() != null && !auditItem.getRemarks().trim().isEmpty()) {
                viewHolder.auditProductCauseTextView.setText(String.format(" %s", auditItem.getRemarks()));
            } else viewHolder.auditProductCauseTextView.setText(" not mentioned");

            // String.valueOf turns a null review delta into "null", which has no minus sign, so a
            // missing delta hides the price section just like a positive one does.
            if (auditItem.getCurrentStock() != null
                    && String.valueOf(auditItem.getOnReviewDeltaStock()).contains("-")
                    && auditStatus == ApplicationConstant.AUDIT_NOTAPPROVED_STATUS) {
                viewHolder.manageDeltaStockHolderLayout.setVisibility(View.VISIBLE);

                // The tag must be set before the setText calls below, because setText fires
                // afterTextChanged. The watcher then writes into this row's item and not into the
                // item the recycled holder showed before.
                viewHolder.addDeltaStockPriceEditText.setTag(auditItem);

                // Example: a review delta of -3.456 formats to "-3.46" under FLOOR, then loses its
                // sign to "3.46", and is shown with a leading space and the unit.
                viewHolder.addDeltaStockQuantityTextView.setText(String.format(" %s %s",
                        reformatStockQuantity(format(auditItem.getOnReviewDeltaStock())), auditItem.getProductBasicUnit()));

                viewHolder.addDeltaStockPriceUnitText.setText(String.format(" %s", auditItem.getProductCurrencyUnit()));

                if (auditItem.getAddProductDeltaprice() != null)
                    viewHolder.addDeltaStockPriceEditText.setText(BigDecimal.valueOf(auditItem.getAddProductDeltaprice()).stripTrailingZeros().toPlainString());
                else {

                    // Clearing the text makes the watcher store null, which matches the missing
                    // price.
                    viewHolder.addDeltaStockPriceEditText.setText("");
                    viewHolder.addDeltaStockPriceEditText.setHint("Unit Price");
                }

            } else viewHolder.manageDeltaStockHolderLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row for the placeholder when empty: 0 items gives 1, 4 items give 4.
        return auditItemDetails.size() > 0 ? auditItemDetails.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (auditItemDetails.size() == 0) return EMPTY_VIEW;
        return super.getItemViewType(position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements TextWatcher {

        private TextView auditDetailProductNameTextView;
        private TextView auditTimeCurrentStockTextView;
        private TextView auditTimeCountedStockTextView;
        private TextView auditTimeDeltaStockTextView;
        private TextView reviewTimeCurrentStockTextView;
        private TextView reviewTimeCountedStockTextView;
        private TextView reviewTimeDeltaStockTextView;
        private TextView auditProductCauseTextView;
        private TextView addDeltaStockQuantityTextView;
        private TextView addDeltaStockPriceUnitText;
        private EditText addDeltaStockPriceEditText;
        private LinearLayout manageDeltaStockHolderLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            auditDetailProductNameTextView = itemView.findViewById(R.id.auditDetailProductNameTextView);
            auditTimeCurrentStockTextView = itemView.findViewById(R.id.auditTimeCurrentStockTextView);
            auditTimeCountedStockTextView = itemView.findViewById(R.id.auditTimeCountedStockTextView);
            auditTimeDeltaStockTextView = itemView.findViewById(R.id.auditTimeDeltaStockTextView);
            reviewTimeCurrentStockTextView = itemView.findViewById(R.id.reviewTimeCurrentStockTextView);
            reviewTimeCountedStockTextView = itemView.findViewById(R.id.reviewTimeCountedStockTextView);
            reviewTimeDeltaStockTextView = itemView.findViewById(R.id.reviewTimeDeltaStockTextView);
            auditProductCauseTextView = itemView.findViewById(R.id.auditProductCauseTextView);
            addDeltaStockQuantityTextView = itemView.findViewById(R.id.addDeltaStockQuantityTextView);
            addDeltaStockPriceUnitText = itemView.findViewById(R.id.addDeltaStockPriceUnitText);
            addDeltaStockPriceEditText = itemView.findViewById(R.id.addDeltaStockPriceEditText);
            manageDeltaStockHolderLayout = itemView.findViewById(R.id.manageDeltaStockHolderLayout);

            // The watcher is attached once per holder and finds the current item through the tag,
            // so it follows whichever row is bound.
            addDeltaStockPriceEditText.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The tag stays null until this holder has shown the price section, and edits are then
            // ignored.
            ManageInitiatedAuditDetailsData auditItemDetail = (ManageInitiatedAuditDetailsData) addDeltaStockPriceEditText.getTag();
            if (auditItemDetail != null) {
                // Emptiness is checked on the untrimmed text. A lone space passes this check,
                // trims to "", fails parsing and stores null.
                if (editable != null && !editable.toString().isEmpty()) {
                    try {
                        auditItemDetail.setAddProductDeltaprice(Double.parseDouble(editable.toString().trim()));
                    } catch (NumberFormatException e) {
                        // partial input such as "." is not a price yet
                        auditItemDetail.setAddProductDeltaprice(null);
                    }
                }
                else auditItemDetail.setAddProductDeltaprice(null);
            }
            // Logs on every text change, including those caused by binding.
            Log.i(TAG, "afterTextChanged audit item: " + auditItemDetail);

        }
    }

    // attach viewholder for empty list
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


    // stock quantity formatting helpers
    private String reformatStockQuantity(String similarQty) {
        String qty = similarQty;

        // Removes every minus sign, not just a leading one. The value is trimmed afterwards.
        if (qty.contains("-")) qty = qty.replace("-", "").trim();

        return qty;
    }

    private String format(Number num) {
        // A new formatter is made on each call, using the default locale. Grouping separators
        // therefore follow the locale, so 1234.5 becomes "1,234.5" with a comma separator.
        NumberFormat df = DecimalFormat.getInstance();
        // FLOOR rounds toward negative infinity: 2.789 gives "2.78", but -2.789 gives "-2.79".
        df.setRoundingMode(RoundingMode.FLOOR);
        df.setMinimumFractionDigits(0);
        df.setMaximumFractionDigits(2);
        return df.format(num);
    }
}
