/*
 * Pages bill report entries into a RecyclerView, with a footer row that shows either a progress
 * wheel or an error with a retry button. With data, the row count is the item count plus one, and
 * the last position is the footer. With no data, one empty-state row shows either the error
 * message or a "no reports" notice. errorMSG and the loading flag are read at bind time, so
 * changing them only shows after those rows are bound again. Both retry buttons report the tap and
 * the row's adapter position to the listener set through setmItemClickListener.
 */
package com.alnotro.yottomanager.adapter;

import android.util.Log;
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
import com.alnotro.yottomanager.databinding.RowBillReportBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.BillReportItemInfo;

import java.util.ArrayList;
import java.util.List;

public class BillReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = this.getClass().getSimpleName();

    private List<BillReportItemInfo> billReportData = new ArrayList<>();
    /**
     * Type of the single row shown when billReportData is empty.
     */
    private final int EMPTY_VIEW = 1;
    /**
     * Type of the trailing footer row that follows the last report while data exists.
     */
    private final int VIEW_TYPE_LOADING = 2;
    /**
     * Optional receiver for the retry taps in the empty and footer rows; taps are ignored while it
     * is null.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Starts true so a footer bound before any setLoading call shows the spinner; it is only read
     * when errorMSG carries no message.
     */
    private boolean loading = true;
    /**
     * Its simple message switches both the empty row and the footer into error mode whenever it is
     * non-null.
     */
    private ApiMessage errorMSG;

    public BillReportAdapter(List<BillReportItemInfo> billReportData, ApiMessage errorMSG) {
        this.billReportData = billReportData;
        this.errorMSG = errorMSG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // One layout per type: empty state, footer, or a bill report row for the default type.
        if (viewType == EMPTY_VIEW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading, parent, false);
            return new LoadingViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bill_report, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;

            // A non-null error message takes precedence over the "no data" notice and swaps in the
            // error icon.
            if (errorMSG.getSimple_message() != null) {
                emptyViewHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                emptyViewHolder.emptyListTextView.setText("Bill Reports are not Available");
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_bill_report_unavailable);
            }
        }

        if (holder instanceof BillReportAdapter.LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;

            // Logs the flag on every footer bind, including binds that end up showing an error.
            Log.i(TAG, "onBindViewHolder loading status: " + loading);

            // An error hides the spinner and shows the error card with its retry button; otherwise
            // the card is hidden and its text cleared, so a recycled footer carries no stale
            // message.
            if (errorMSG.getSimple_message() != null) {
                loadingViewHolder.errorMsgHoderLayout.setVisibility(View.VISIBLE);
                loadingViewHolder.progressBar.setVisibility(View.GONE);
                loadingViewHolder.errorTextView.setText(errorMSG.getSimple_message());
            } else {
                // The loading flag decides only spinner visibility here; for example,
                // setLoading(false) and then rebinding the footer leaves it blank.
                loadingViewHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                loadingViewHolder.errorTextView.setText("");
                loadingViewHolder.errorMsgHoderLayout.setVisibility(View.GONE);
            }
        }

        if (holder instanceof BillReportAdapter.ViewHolder) {
            BillReportAdapter.ViewHolder viewHolder = (ViewHolder) holder;

            // Data rows occupy positions 0 to size-1; the footer at position size never gets here,
            // so get(position) stays in range.
            BillReportItemInfo billReportItemInfo = billReportData.get(position);

            // Obtains the generated binding from the row's root view and pushes the report entry
            // into it.
            RowBillReportBinding reportBinding = DataBindingUtil.bind(viewHolder.itemView);
            reportBinding.setData(billReportItemInfo);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer when data exists: 10 reports give 11 rows. An empty list
        // gives 1 row, the empty state, with no footer.
        return billReportData.size() > 0 ? billReportData.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check comes first, so an empty list never yields a footer even though position
        // 0 would equal size 0.
        if (billReportData.size() == 0) {
            return EMPTY_VIEW;
        } else if (isPositionFooter(position)) {
            return VIEW_TYPE_LOADING;
        }
        return super.getItemViewType(position);
    }

    /**
     * The footer always sits one past the last report; with 10 reports it is position 10.
     */
    private boolean isPositionFooter(int position) {
        return position == billReportData.size();
    }

    public void setmItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Only stores the flag. The footer reflects it the next time it is bound.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Besides holding the empty-state views, it forwards retry taps, so the listener gets position
     * 0 from this row.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Button retryButton;
        private TextView emptyListTextView;
        private ImageView emptyListImageView;

        public EmptyViewHolder(View itemView) {
            super(itemView);

            emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
            emptyListImageView = itemView.findViewById(R.id.emptyListImageView);
            retryButton = itemView.findViewById(R.id.retryButton);

            // Wired once at creation, so the click is handled regardless of which message is
            // shown.
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // getBindingAdapterPosition gives the row's current position, which the listener
                // can use to tell a retry on the empty row (0) from one on the footer (size).
                mItemClickListener.onItemClicked(view, getBindingAdapterPosition());
            }
        }
    }

    /**
     * Footer holder: the progress wheel for ongoing loads, plus the error card with a message and
     * a retry button.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CardView errorMsgHoderLayout;
        private ProgressWheel progressBar;
        private TextView errorTextView;
        private Button retryButton;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progressLoader);
            errorMsgHoderLayout = itemView.findViewById(R.id.paginationFooterCardView);
            errorTextView = itemView.findViewById(R.id.paginationErrorTextView);
            retryButton = itemView.findViewById(R.id.paginationDataRetryButton);

            // The retry button sits inside the error card, so it is reachable only while the card
            // is visible.
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // Reports the footer's position, which equals the number of loaded reports at bind
                // time.
                mItemClickListener.onItemClicked(view, getBindingAdapterPosition());
            }
        }
    }
}
