/*
 * Shows receive-stock records in a RecyclerView, with one trailing footer row for pagination
 * progress or errors, or a single placeholder row when the list is empty. getItemCount and
 * getItemViewType decide which kind of row each position gets, and onCreateViewHolder and
 * onBindViewHolder build and fill the matching holder. The stored error message and the loading
 * flag are shared by the empty row and the footer, and they decide whether each shows an error or
 * a spinner. Clicks from all three row kinds go to one optional listener, along with the clicked
 * view and the adapter position.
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
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowReceiveStockBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.ReceiveStockData;

import java.util.List;

public class ReceiveStockListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = getClass().getSimpleName();
    private OnItemClickListener mItemClickListener;
    private List<ReceiveStockData> receiveDataList;
    private Context mContext;
    /**
     * Supplied at construction; when it carries a simple message, both the empty row and the
     * footer show that text instead of their normal content.
     */
    private ApiMessage errorMSG;
    /**
     * Both view type codes differ from 0, the default type the superclass returns for ordinary
     * rows, so onCreateViewHolder can tell all three kinds apart.
     */
    private final int EMPTY_VIEW = 10;
    private final int VIEW_TYPE_LOADING = 2;
    /**
     * Starts true, so the footer shows its spinner until setLoading(false) is called and the
     * footer is rebound.
     */
    private boolean loading = true;
    /**
     * Keeps the caller's list by reference, so items the caller adds later appear once the caller
     * notifies the adapter; the context is used only to resolve status colors.
     */
    public ReceiveStockListAdapter(Context mContext, List<ReceiveStockData> mList, ApiMessage errorMSG) {
        this.mContext = mContext;
        this.receiveDataList = mList;
        this.errorMSG = errorMSG;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        }
        else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        // Any type other than the two special codes, in practice the superclass default 0, gets a
        // normal record row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_receive_stock, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            Log.i(TAG, "onBindViewHolder empty view errormsg: " +errorMSG);
            Log.i(TAG, "onBindViewHolder empty view loading: ");
            // An error message takes priority and shows with the error icon; with no message, the
            // row says the store has no receive stock.
            if (errorMSG != null && errorMSG.getSimple_message()!= null) {
                emptyViewHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            }
            else {
                emptyViewHolder.emptyListTextView.setText("store don't have Receive stock List");
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_transfer);

            }
        }

        if (holder instanceof  LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // With an error, the spinner is replaced by the error card and its retry button;
            // otherwise the card is hidden and the spinner follows the loading flag.
            if (errorMSG != null && errorMSG.getSimple_message() != null) {
                loadingViewHolder.progressBar.setVisibility(View.GONE);
                loadingViewHolder.paginationFooterCardView.setVisibility(View.VISIBLE);
                loadingViewHolder.errorTextView.setText(errorMSG.getSimple_message());
            }
          else {
                loadingViewHolder.paginationFooterCardView.setVisibility(View.GONE);
                loadingViewHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        }

        if (holder instanceof  ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The position is a direct list index here, because only positions below the list size
            // get the row type.
            ReceiveStockData mData = receiveDataList.get(position);
            RowReceiveStockBinding mBinding = DataBindingUtil.bind(viewHolder.itemView);
            mBinding.setData(mData);
            // "10" colors the card with notapprovedcolor, and "20", "30" and "100" use
            // approvecolor; a null, empty or other status leaves the card background unchanged.
            if (mData.getStatus() != null && !mData.getStatus().isEmpty()) {
                if (mData.getStatus().equalsIgnoreCase("10")) {
                    viewHolder.statusHolderCardView.setCardBackgroundColor(ContextCompat.getColor(this.mContext, R.color.notapprovedcolor));
                }
                else if (mData.getStatus().equalsIgnoreCase("20")) {
                    viewHolder.statusHolderCardView.setCardBackgroundColor(ContextCompat.getColor(this.mContext, R.color.approvecolor));
                }
                else if (mData.getStatus().equalsIgnoreCase("30")) {
                    viewHolder.statusHolderCardView.setCardBackgroundColor(ContextCompat.getColor(this.mContext, R.color.approvecolor));
                }
                else if (mData.getStatus().equalsIgnoreCase("100")) {
                    viewHolder.statusHolderCardView.setCardBackgroundColor(ContextCompat.getColor(this.mContext, R.color.approvecolor));
                }
            }

        }

    }

    /**
     * Example: 3 records give 4 positions, 0 to 2 as rows and 3 as the footer; an empty list gives
     * 1 position for the placeholder.
     */
    @Override
    public int getItemCount() {
        // One extra row for the pagination footer
        return receiveDataList.size() > 0 ? receiveDataList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This is tested before the footer check, because with an empty list position 0 equals the
        // size and would otherwise be treated as the footer.
        if (receiveDataList.size() == 0) {
            return EMPTY_VIEW;
        }
        if (isPositionFooter(position)) {
            return VIEW_TYPE_LOADING;
        }
        return super.getItemViewType(position);
    }

    private boolean isPositionFooter(int position) {
        return position == receiveDataList.size();
    }

    /**
     * Only stores the flag, which the footer reads on its next bind or retry click; the caller
     * must notify the adapter for the change to show.
     */
    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }
    /**
     * One listener serves the empty row, the footer and the record rows; callers tell them apart
     * by the clicked view and the position.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    private class EmptyViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
            emptyListImageView = itemView.findViewById(R.id.emptyListImageView);
            retryButton = itemView.findViewById(R.id.retryButton);
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The retry on the empty row reports position 0, the only position that exists while
            // the list is empty.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(v,getBindingAdapterPosition());
            }
        }
    }
    private class LoadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressWheel progressBar;
        private TextView errorTextView;
        private Button retryButton;
        private  CardView paginationFooterCardView;
        LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressLoader);
            paginationFooterCardView =  itemView.findViewById(R.id.paginationFooterCardView);
            errorTextView = itemView.findViewById(R.id.paginationErrorTextView);
            retryButton = itemView.findViewById(R.id.paginationDataRetryButton);
            retryButton.setOnClickListener(this);

        }

        /**
         * Hides the error card and restores the spinner according to the loading flag before
         * forwarding, so the footer shows progress at once; the reported position equals the list
         * size.
         */
        @Override
        public void onClick(View view) {

            paginationFooterCardView.setVisibility(View.GONE);
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(view,getBindingAdapterPosition());
            }
        }
    }
 private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        private CardView statusHolderCardView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            statusHolderCardView = itemView.findViewById(R.id.receiveStockStatusCardView);


            // The whole row is clickable, and the forwarded position indexes receiveDataList;
            // getBindingAdapterPosition returns NO_POSITION if the holder is no longer bound.
            itemView.setOnClickListener(this);

        }

     @Override
     public void onClick(View view) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(view,getBindingAdapterPosition());
            }
     }
 }
}
