/*
 * Shows NC bills as data-bound rows, followed by one footer row used for paginated loading. When
 * there are no bills, it shows a single placeholder row instead. The shared errorMSG object drives
 * both the placeholder and the footer: an error message shows its text and a retry button, except
 * for the session-expired message, which hides retry. Without an error, the placeholder says no
 * bills exist and the footer shows a spinner depending on the loading flag set through setLoading.
 * Retry taps on either row go to the listener.
 */
package com.alnotro.yottomanager.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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

public class NCBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Bill rows use the default type 0 from super.getItemViewType, so these two values keep the
     * three row kinds distinct.
     */
    private final int EMPTY_VIEW = 1;
    private final int VIEW_TYPE_LOADING = 2;
    private OnItemClickListener mItemClickListener;
    private List<BillDataModel> billDataList = new ArrayList<>();
    private ApiMessage errorMSG;
    /**
     * Starts true, so the footer shows its spinner until setLoading(false) is called and the
     * footer is bound again.
     */
    private boolean loading = true;

    /**
     * Both arguments are kept by reference, so later changes to the list or to the message are
     * picked up on the next bind.
     */
    public NCBillAdapter(List<BillDataModel> billList, ApiMessage errorMSG) {
        this.billDataList = billList;
        this.errorMSG = errorMSG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading, parent, false);
            return new LoadingViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bill, parent, false);
            return new ViewHolder(v);

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            if (errorMSG.getSimple_message() != null) {
                viewHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                viewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);

                // The comparison ignores case. Only this session-expired text hides retry; any
                // other error message shows it.
                if (errorMSG.getSimple_message().equalsIgnoreCase("oops!session expired.please login")) {
                    viewHolder.retryButton.setVisibility(View.GONE);
                } else {
                    viewHolder.retryButton.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.emptyListTextView.setText("nc bills are not Available");
                viewHolder.emptyListImageView.setImageResource(R.drawable.ic_bill_unavailable);
            }
        }

        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
            // With an error, the spinner is hidden and the error card appears with the message.
            // Without one, the card is hidden and the spinner follows the loading flag.
            if (errorMSG != null && errorMSG.getSimple_message() != null) {
                viewHolder.progressBar.setVisibility(View.GONE);

                viewHolder.paginationFooterCardView.setVisibility(View.VISIBLE);
                viewHolder.errorTextView.setText(errorMSG.getSimple_message());

                if (errorMSG.getSimple_message().equalsIgnoreCase("oops!session expired.please login")) {
                    viewHolder.retryButton.setVisibility(View.GONE);
                } else {
                    viewHolder.retryButton.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.paginationFooterCardView.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        }

        if (holder instanceof ViewHolder) {
            ViewHolder itemHolder = (ViewHolder) holder;
            // The footer sits at position == size, so bill rows always have position < size and
            // the index is valid.
            final BillDataModel mData = billDataList.get(position);
            RowBillBinding binding = DataBindingUtil.bind(itemHolder.itemView);
            binding.setData(mData);

            // Fills the fixed label of the row in code, next to the data-bound fields.
            itemHolder.ncReasonStaticTextView.setText("NC Reason :");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This check must come before the footer check. With no bills, position 0 equals the size
        // 0 and would otherwise be treated as the footer.
        if (billDataList.size() == 0) {
            return EMPTY_VIEW;
        }
        if (isPositionFooter(position)) {
            return VIEW_TYPE_LOADING;
        }
        return super.getItemViewType(position);
    }

    private boolean isPositionFooter(int position) {
        // The footer is the one extra row just past the last bill.
        return position == billDataList.size();
    }

    @Override
    public int getItemCount() {
        // One extra row when bills exist. For example, 20 bills give 21 rows, with position 20 as
        // the footer; 0 bills give 1 placeholder row.
        return billDataList.size() > 0 ? billDataList.size() + 1 : 1;
    }

    /**
     * Only stores the flag. The spinner reflects it the next time the footer is bound or its retry
     * button is pressed.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView ncReasonStaticTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ncReasonStaticTextView = itemView.findViewById(R.id.reasonStaticTextView);
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView emptyListImageView;
        private TextView emptyListTextView;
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
            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressWheel progressBar;
        private CardView paginationFooterCardView;
        private Button retryButton;
        private TextView errorTextView;

        LoadingViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressLoader);
            paginationFooterCardView = v.findViewById(R.id.paginationFooterCardView);
            errorTextView = v.findViewById(R.id.paginationErrorTextView);
            retryButton = v.findViewById(R.id.paginationDataRetryButton);
            retryButton.setOnClickListener(this);
        }

        /**
         * Switches the footer back to loading before the listener runs: it hides the error card
         * and shows the spinner if loading is true. The reported position is the footer's, equal
         * to the bill count.
         */
        @Override
        public void onClick(View view) {
            paginationFooterCardView.setVisibility(View.GONE);
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(view, getBindingAdapterPosition());
            }
        }
    }

    /**
     * Shared by the placeholder's retry button and the footer's retry button. It is read at click
     * time.
     */
    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
