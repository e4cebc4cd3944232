/*
 * Lists settled bills with a footer row under them for paging progress or a paging error, or a
 * single placeholder row when the list is empty. getItemViewType splits positions into bill rows,
 * the footer at index size, and the placeholder. onCreateViewHolder inflates one layout per type,
 * and onBindViewHolder fills it from the shared list, the ApiMessage and the loading flag. List
 * and message come from the constructor by reference, so the caller edits them and notifies the
 * adapter. Row taps, the footer's retry and the placeholder's retry all go to the one listener set
 * through SetOnItemClickListener.
 */
package com.alnotro.yottomanager.adapter;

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

public class SettledBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BillDataModel> billDataList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private ApiMessage errorMSG;
    /**
     * Drives the footer spinner when no error message is set; it changes only through setLoading
     * and takes effect at the next footer bind or retry tap.
     */
    private boolean loading = true;

    /**
     * The view type constants only need to differ from each other and from 0, the base type used
     * for bill rows.
     */
    private final int EMPTY_VIEW = 1;
    private final int VIEW_TYPE_LOADING = 2;

    public SettledBillAdapter(List<BillDataModel> billDataList, ApiMessage errorMSG) {
        this.billDataList = billDataList;
        this.errorMSG = errorMSG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        }
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            // A non-null simple message means the load failed: the error text and icon are shown,
            // and retry is offered unless the message is the session-expired text, which asks for
            // a new login instead.
            if (errorMSG.getSimple_message() != null) {
                viewHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                viewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
                if(errorMSG.getSimple_message().equalsIgnoreCase("oops!session expired.please login")){
                    viewHolder.retryButton.setVisibility(View.GONE);
                } else {
                    viewHolder.retryButton.setVisibility(View.VISIBLE);
                }
            }else{
                viewHolder.emptyListTextView.setText("settled bills are not Available");
                viewHolder.emptyListImageView.setImageResource(R.drawable.ic_bill_unavailable);
            }
        }
        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
            // Once bills exist, a failed page load is reported in the footer rather than the
            // placeholder, and the card with the message and retry replaces the spinner.
            if (errorMSG != null && errorMSG.getSimple_message() != null) {
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.paginationFooterCardView.setVisibility(View.VISIBLE);
                viewHolder.errorTextView.setText(errorMSG.getSimple_message());
                if(errorMSG.getSimple_message().equalsIgnoreCase("oops!session expired.please login")){
                    viewHolder.retryButton.setVisibility(View.GONE);
                } else {
                    viewHolder.retryButton.setVisibility(View.VISIBLE);
                }
            } else {
                // Without an error the card is hidden and the spinner follows the loading flag, so
                // clearing the flag and rebinding the footer removes the spinner.
                viewHolder.paginationFooterCardView.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        }
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Bill rows occupy positions 0 to size-1, so the position is a direct list index.
            BillDataModel dataModel = billDataList.get(position);
            // Binds the row_bill layout's data variable to this bill so the layout fills its own
            // views.
            DataBindingUtil
                    .<RowBillBinding>bind(viewHolder.itemView)
                    .setData(dataModel);
        }
    }
    /**
     * One footer row follows the bills; 5 bills give 6 rows with the footer at position 5, and 0
     * bills give the single placeholder row.
     */
    @Override
    public int getItemCount() {
        //if items are present +1 for progressbar else just 1 for empty text view
        return billDataList.size() > 0 ? 1 + billDataList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before the footer test, so an empty list never gets a footer.
        if (billDataList.size() == 0) {
            return EMPTY_VIEW;
        }
        if (isPositionFooter(position)) {
            return VIEW_TYPE_LOADING;
        }

        return super.getItemViewType(position);
    }
    private boolean isPositionFooter(int position) {
        return position == billDataList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(View view) {
            super(view);
            // The whole row is clickable and reports its adapter position.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(view, getBindingAdapterPosition());
            }
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void SetOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressWheel progressBar;
        private Button retryButton;
        private TextView errorTextView;
        private CardView paginationFooterCardView;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressLoader);
            paginationFooterCardView = view.findViewById(R.id.paginationFooterCardView);
            errorTextView = view.findViewById(R.id.paginationErrorTextView);
            retryButton = view.findViewById(R.id.paginationDataRetryButton);
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Hides the error card and restores the spinner at once, so the footer shows progress
            // again before the listener is told of the retry.
            paginationFooterCardView.setVisibility(View.GONE);
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (mItemClickListener != null) {
                // The footer's position equals the bill count, which lets a listener tell a retry
                // apart from a tap on a bill row.
                mItemClickListener.onItemClicked(view, getBindingAdapterPosition());
            }
        }
    }

    //for empty list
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
            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(view, getBindingAdapterPosition());
            }
        }
    }

}
