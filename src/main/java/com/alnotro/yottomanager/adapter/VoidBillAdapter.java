/*
 * Lists void bills as data-bound rows, followed by a pagination footer that shows either a
 * progress wheel or an error with retry. An empty list shows a single placeholder instead. The
 * caller's list and message object are read on each bind, and the loading flag from setLoading
 * controls the footer wheel. Rows also get a fixed "Void Reason :" label. Only the two retry
 * buttons report to the click listener; rows register no tap handler.
 */
package com.alnotro.yottomanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowBillBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.BillDataModel;

import java.util.ArrayList;
import java.util.List;

public class VoidBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Codes for the placeholder and the footer; bill rows use 0, the default from
     * super.getItemViewType.
     */
    private final int EMPTY_VIEW = 1;
    private final int VIEW_TYPE_LOADING = 2;

    /**
     * Replaced by the constructor's list, which is kept by reference, so later additions appear
     * after a notify.
     */
    private List<BillDataModel> billDataList = new ArrayList<>();
    /**
     * A non-null simple message switches the placeholder and the footer to their error look.
     */
    private ApiMessage errorMSG;
    /**
     * True at first, so a footer bound before setLoading shows the wheel.
     */
    private boolean loading = true;
    private OnItemClickListener mItemClickListener;

    public VoidBillAdapter(List<BillDataModel> billDataList, ApiMessage errorMSG) {
        this.billDataList = billDataList;
        this.errorMSG = errorMSG;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // 1 gives the placeholder, 2 the footer, and any other type a bill row.
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bill, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only an empty list reaches this, at position 0. A message turns it into an error view;
        // with none, it says no void bills are available.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;

            if (errorMSG.getSimple_message() != null) {
                emptyViewHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
                // Matching the session-expired text, ignoring case, hides retry; every other error
                // leaves it visible.
                if(errorMSG.getSimple_message().equalsIgnoreCase("oops!session expired.please login")){
                    emptyViewHolder.retryButton.setVisibility(View.GONE);
                } else {
                    emptyViewHolder.retryButton.setVisibility(View.VISIBLE);
                }
            } else {
                emptyViewHolder.emptyListTextView.setText("void bills are not Available");
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_bill_unavailable);
            }

        }


        // The error case shows the message card and hides the wheel. The normal case hides the
        // card and lets the loading flag decide the wheel.
        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;

            if (errorMSG != null && errorMSG.getSimple_message() != null) {
                loadingViewHolder.progressBar.setVisibility(View.GONE);
                loadingViewHolder.paginationFooterCardView.setVisibility(View.VISIBLE);
                loadingViewHolder.errorTextView.setText(errorMSG.getSimple_message());
                if(errorMSG.getSimple_message().equalsIgnoreCase("oops!session expired.please login")){
                    loadingViewHolder.retryButton.setVisibility(View.GONE);
                } else {
                    loadingViewHolder.retryButton.setVisibility(View.VISIBLE);
                }
            } else {
                loadingViewHolder.paginationFooterCardView.setVisibility(View.GONE);
                loadingViewHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        }

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Rows fill positions 0 to size-1, matching list indexes.
            BillDataModel model = billDataList.get(position);
            RowBillBinding rowBillBinding = DataBindingUtil.bind(viewHolder.itemView);
            rowBillBinding.setData(model);
            // Set on every bind after the binding fills the row, so this label overrides whatever
            // the shared row layout gives that view.
            viewHolder.voidReasonStaticTextView.setText("Void Reason :");
        }

    }

    @Override
    public int getItemCount() {
        // One extra item for the footer: 3 void bills give 4 items, with the footer at position 3.
        // An empty list gives 1 item for the placeholder.
        return billDataList.size() > 0 ? billDataList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Must come first: on an empty list position 0 equals the size and would otherwise count
        // as the footer.
        if (billDataList.size() == 0) {
            return EMPTY_VIEW;
        }
        if (isPositionFooter(position))
            return VIEW_TYPE_LOADING;
        return super.getItemViewType(position);
    }

    private boolean isPositionFooter(int position) {
        // The footer index is the list size, one past the last bill.
        return position == billDataList.size();
    }

    public void setLoading(boolean loading) {
        // Read on the next footer bind or retry tap; the adapter itself sends no change notice.
        this.loading = loading;
    }


    /**
     * Receives retry taps from the placeholder and the footer, each with the tapped view and
     * position.
     */
    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView voidReasonStaticTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            voidReasonStaticTextView = itemView.findViewById(R.id.reasonStaticTextView);
        }
    }


    /**
     * Placeholder holder. Its retry reports position 0.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Button retryButton;
        private TextView emptyListTextView;
        private ImageView emptyListImageView;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
            emptyListImageView = itemView.findViewById(R.id.emptyListImageView);
            retryButton = itemView.findViewById(R.id.retryButton);
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(v, this.getBindingAdapterPosition());
            }
        }
    }

    /**
     * Footer holder, holding the wheel, the error card with its text, and retry.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ProgressWheel progressBar;
        private CardView paginationFooterCardView;
        private TextView errorTextView;
        private Button retryButton;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressLoader);
            paginationFooterCardView = view.findViewById(R.id.paginationFooterCardView);
            errorTextView = view.findViewById(R.id.paginationErrorTextView);
            retryButton = view.findViewById(R.id.paginationDataRetryButton);
            retryButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Switches back to the loading look at once, then passes the footer position, which
            // equals the bill count, to the listener.
            paginationFooterCardView.setVisibility(View.GONE);
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);

            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(v, this.getBindingAdapterPosition());
            }
        }
    }
}
