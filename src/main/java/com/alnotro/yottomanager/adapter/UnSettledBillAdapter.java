/*
 * Shows bills as data-bound rows, followed by one footer that shows either a progress wheel while
 * more pages load or an error with a retry button. When the list is empty, a single placeholder
 * takes the only slot instead. The constructor supplies the bill list and the message object, and
 * every bind reads them as they are then. The loading flag set through setLoading decides whether
 * the footer wheel shows. Row taps and the two retry buttons all report to one click listener,
 * with the view and its adapter position.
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

import java.util.List;

public class UnSettledBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Codes for the placeholder and the footer. Bill rows get 0, the default from
     * super.getItemViewType, so the three types never clash.
     */
    private final int EMPTY_VIEW = 1;
    private final int VIEW_TYPE_LOADING = 2;

    /**
     * Kept by reference, so bills the caller adds to this same list show up once the adapter is
     * notified.
     */
    private List<BillDataModel> billDataList;
    /**
     * A non-null simple message turns both the placeholder and the footer into error views.
     */
    private ApiMessage errorMSG;
    /**
     * Starts true, so a footer bound before any setLoading call shows the wheel.
     */
    private boolean loading = true;
    private OnItemClickListener mItemClickListener;

    public UnSettledBillAdapter(List<BillDataModel> billDataList, ApiMessage errorMSG) {
        this.billDataList = billDataList;
        this.errorMSG = errorMSG;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The viewType comes from getItemViewType: 1 inflates the placeholder, 2 inflates the
        // footer, and any other value inflates a bill row.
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

        // Reached only at position 0 of an empty list. A message shows the error text and icon;
        // without one, the no-bills text and icon show.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;

            if (errorMSG.getSimple_message() != null) {
                emptyViewHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
                // A session-expired message, matched ignoring case, hides retry; any other error
                // shows it.
                if(errorMSG.getSimple_message().equalsIgnoreCase("oops!session expired.please login")){
                    emptyViewHolder.retryButton.setVisibility(View.GONE);
                } else {
                    emptyViewHolder.retryButton.setVisibility(View.VISIBLE);
                }
            } else {
                emptyViewHolder.emptyListTextView.setText("unsettled bills are not Available");
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_bill_unavailable);
            }

        }


        // On error, the card with the message replaces the wheel. Otherwise the card is hidden and
        // the wheel follows the loading flag.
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
            // Rows occupy positions 0 to size-1, so the position indexes the list directly.
            BillDataModel model = billDataList.get(position);
            // Attaches the row layout's generated binding and hands it the bill; the layout's own
            // expressions fill the views.
            RowBillBinding rowBillBinding = DataBindingUtil.bind(viewHolder.itemView);
            rowBillBinding.setData(model);
        }

    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. Five bills give 6 items: positions 0 to 4 are rows and 5
        // is the footer. An empty list still gives 1 item, the placeholder.
        return billDataList.size() > 0 ? billDataList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before the footer test because on an empty list position 0 also equals the size,
        // and it must be the placeholder there.
        if (billDataList.size() == 0) {
            return EMPTY_VIEW;
        }
        if (isPositionFooter(position))
            return VIEW_TYPE_LOADING;
        return super.getItemViewType(position);
    }

    /**
     * The footer sits just past the last bill, at the index equal to the list size.
     */
    private boolean isPositionFooter(int position) {
        return position == billDataList.size();
    }

    /**
     * Only stores the flag. It shows up the next time the footer is bound or its retry is tapped,
     * so a visible footer needs a notify call to redraw.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }



    /**
     * One listener serves row taps and both retry buttons; the view passed in tells them apart.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    /**
     * The whole row is clickable. getBindingAdapterPosition gives the bound position, or
     * NO_POSITION when the holder has none.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(v, this.getBindingAdapterPosition());
            }
        }
    }


    /**
     * Placeholder holder. Its retry tap reports position 0, the only slot it can hold.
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
     * Footer holder. Its wheel and error card swap according to the message and the loading flag.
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
            // Hides the error card and restores the wheel right away, before the listener gets the
            // footer position, which equals the list size.
            paginationFooterCardView.setVisibility(View.GONE);
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);

            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(v, this.getBindingAdapterPosition());
            }
        }
    }
}
