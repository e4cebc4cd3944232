/*
 * Feeds a RecyclerView with a store's outgoing stock transfers: one row per ReceiveStockData item
 * plus a trailing footer, or a single placeholder row when the list is empty. getItemCount and
 * getItemViewType decide what each position is, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder fills it from the list, the shared errorMSG and the loading flag.
 * Transaction rows, the footer's retry button and the placeholder's retry button all report clicks
 * through the one OnItemClickListener. Each passes the clicked view and its adapter position, so
 * the caller can tell them apart.
 */
package com.alnotro.yottomanager.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.ReceiveStockData;

import java.util.List;

public class TransferDebitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    /**
     * The adapter keeps the caller's list object and reads sizes and rows from it at each call, so
     * the caller must notify the adapter after changing it.
     */
    private List<ReceiveStockData> debitTransactionList;
    /**
     * Shared by the placeholder and the footer: a non-null simple message turns either of them
     * into an error view.
     */
    private ApiMessage errorMSG;
    /**
     * View type codes for the placeholder and footer; both differ from the 0 that
     * super.getItemViewType returns for ordinary rows, which keeps the three holder kinds apart.
     */
    private final int EMPTY_VIEW = 10;
    /**
     * Read only when the footer is bound or its retry button is clicked, so a change made through
     * setLoading shows the next time one of those runs.
     */
    private boolean loading = true;
    private final int VIEW_TYPE_LOADING = 2;
    private OnItemClickListener mItemClickListener;

    public TransferDebitAdapter(Context mContext, List<ReceiveStockData> debitTransactionList, ApiMessage errorMSG) {
        this.mContext = mContext;
        this.debitTransactionList = debitTransactionList;
        this.errorMSG = errorMSG;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The code from getItemViewType picks the layout; any value other than the two special
        // codes gets a transaction row.
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_debittransaction, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder vh = (EmptyViewHolder) holder;
            Log.i(TAG, "onBindViewHolder empty view errormsg: " + errorMSG);
            Log.i(TAG, "onBindViewHolder empty view loading: ");
            // With an error message the placeholder shows that text and the error icon; otherwise
            // it shows the no-transactions text and icon.
            if (errorMSG.getSimple_message() != null) {
                vh.emptyListTextView.setText(errorMSG.getSimple_message());
                vh.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                vh.emptyListTextView.setText("store don't have debit transaction List");
                vh.emptyListImageView.setImageResource(R.drawable.ic_empty_transfer);
            }
        }
        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder vh = (LoadingViewHolder) holder;
            // An error message swaps the spinner for the footer card holding the text and retry
            // button; without one the card is hidden and the spinner follows the loading flag.
            if (errorMSG != null && errorMSG.getSimple_message() != null) {
                vh.progressBar.setVisibility(View.GONE);
                vh.paginationFooterCardView.setVisibility(View.VISIBLE);
                vh.errorTextView.setText(errorMSG.getSimple_message());
            } else {
                vh.paginationFooterCardView.setVisibility(View.GONE);
                vh.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        }
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            // Only reached for positions below the list size, because the last position is always
            // the footer.
            ReceiveStockData data = debitTransactionList.get(position);
            // Date and time are cut from the same timestamp string at fixed offsets; see
            // extractTime and extractDate.
            String time = extractTime(data.getDate());
            String date = extractDate(data.getDate());
            vh.stockTransactionIdTextView.setText(String.format(" #%s", data.getTransaction_id()));
            vh.sourceStoreNameTextView.setText(String.format(" %s", data.getTo_store_name()));
            // Visibility is set in both branches because holders are recycled, so a vehicle id
            // shown or hidden for an earlier row does not carry over.
            if (data.getVehicle_id() != null) {
                vh.storeVehicleIdTextView.setVisibility(View.VISIBLE);
                vh.storeVehicleIdTextView.setText(String.format(" #%s", data.getVehicle_id()));
            } else {
                vh.storeVehicleIdTextView.setVisibility(View.GONE);
            }
            vh.sendStockDateTextView.setText(String.format(" %s", date));
            vh.sendStockTimeTextView.setText(String.format("  %s", time));
            // The badge is reset before the status check so a recycled row loses any earlier
            // badge; only the codes "10", "20" and "30" show it again, and any other, null or
            // empty status leaves it hidden.
            vh.statusHolderCardView.setVisibility(View.GONE);
            vh.statusTextView.setText("");
            if (data.getStatus() != null && !data.getStatus().isEmpty()) {
                if (data.getStatus().equalsIgnoreCase("10")) {
                    vh.statusHolderCardView.setVisibility(View.VISIBLE);
                    vh.statusHolderCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.notapprovedcolor));
                    vh.statusTextView.setText("PickUp Pending");
                } else if (data.getStatus().equalsIgnoreCase("20")) {
                    vh.statusHolderCardView.setVisibility(View.VISIBLE);
                    vh.statusHolderCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.approvecolor));
                    vh.statusTextView.setText("Shipped");
                } else if (data.getStatus().equalsIgnoreCase("30")) {
                    vh.statusHolderCardView.setVisibility(View.VISIBLE);
                    vh.statusHolderCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.approvecolor));
                    vh.statusTextView.setText("Picked");
                }
            }
        }
    }

    private boolean isPositionFooter(int position) {
        return position == debitTransactionList.size();
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer when there are items, and gives a single slot to the
        // placeholder when there are none; 5 items give 6 positions, position 5 being the footer.
        return debitTransactionList.size() > 0 ? debitTransactionList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check must run before the footer test: with size 0, position 0 would also
        // match isPositionFooter and get the footer instead of the placeholder.
        if (debitTransactionList.size() == 0)
            return EMPTY_VIEW;
        if (isPositionFooter(position)){
            return VIEW_TYPE_LOADING;
        }
        return super.getItemViewType(position);
    }
    public void setLoading(boolean loading) {
        this.loading = loading;
    }
    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Drops the first 11 and the last 6 characters; for a 25-character timestamp that leaves
     * characters 11 to 18, eight in all. Null or empty input is returned unchanged.
     */
    private String extractTime(String date) {
        return date != null && date.length() > 0 ? date.substring(11, date.length() - 6) : date;

    }

    /**
     * Keeps all but the last 15 characters, so the same 25-character timestamp yields its first
     * 10. Null or empty input is returned unchanged.
     */
    private String extractDate(String date) {
        return date != null && date.length() > 0 ? date.substring(0, date.length() - 15) : date;
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView stockTransactionIdTextView;
        private TextView sourceStoreNameTextView;
        private TextView storeVehicleIdTextView;
        private TextView sendStockDateTextView;
        private TextView sendStockTimeTextView;
        private CardView statusHolderCardView;
        private TextView statusTextView;

        ViewHolder(View itemView) {
            super(itemView);
            stockTransactionIdTextView = itemView.findViewById(R.id.stockDebitTransactionIdTextView);
            sourceStoreNameTextView = itemView.findViewById(R.id.stockDebitSourceStoreNameTextView);
            storeVehicleIdTextView = itemView.findViewById(R.id.stockDebitVehicleIdTextView);
            sendStockDateTextView = itemView.findViewById(R.id.stockDebitDateTextView);
            sendStockTimeTextView = itemView.findViewById(R.id.stockDebitTimeTextView);
            statusHolderCardView = itemView.findViewById(R.id.debitTransactionStatusCardView);
            statusTextView = itemView.findViewById(R.id.transactionStatusTextView);
            // The whole row is the click target, so the listener receives the row view together
            // with the row's bound position.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressWheel progressBar;
        private CardView paginationFooterCardView;
        private TextView errorTextView;
        private Button retryButton;

        LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressLoader);
            paginationFooterCardView = itemView.findViewById(R.id.paginationFooterCardView);
            errorTextView = itemView.findViewById(R.id.paginationErrorTextView);
            retryButton = itemView.findViewById(R.id.paginationDataRetryButton);
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Retry first swaps the error card back for the spinner, then passes the click on with
            // the footer position, which equals the list size.
            paginationFooterCardView.setVisibility(View.GONE);
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;

        EmptyViewHolder(View itemView) {
            super(itemView);
            emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
            emptyListImageView = itemView.findViewById(R.id.emptyListImageView);
            retryButton = itemView.findViewById(R.id.retryButton);
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the retry click on with position 0, the placeholder's only position.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }
}
