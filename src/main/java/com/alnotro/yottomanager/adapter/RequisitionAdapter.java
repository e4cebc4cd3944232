/*
 * Lists requisitions in a RecyclerView with two extra kinds of row: a single placeholder when the
 * list is empty, and a footer after the last item once there are items. getItemCount and
 * getItemViewType decide which kind of row sits at each position. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it from the list, the error message and the loading
 * flag. Every button in every row sends its click, with the view and the adapter position, to one
 * shared OnItemClickListener, so the listener tells actions apart by the clicked view. A change to
 * the loading flag shows on screen only when the footer is bound again.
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
import com.alnotro.yottomanager.databinding.RowRequisitionBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.RequisitionManageModel;

import java.util.List;

public class RequisitionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes. Ordinary rows use the base adapter's default type 0, so these two values
     * must differ from 0 and from each other.
     */
    private final int EMPTY_VIEW = 10;
    private final int VIEW_TYPE_LOADING = 2;
    /**
     * Read at every bind of the placeholder and the footer. A non-null simple message turns either
     * of them into an error display.
     */
    private ApiMessage errorMSG;
    private boolean loading = true;
    private OnItemClickListener mOnItemClickListener;
    private List<RequisitionManageModel> requisitionDataList;

    public RequisitionAdapter(List<RequisitionManageModel> requisitionDataList, ApiMessage errorMSG) {
        this.requisitionDataList = requisitionDataList;
        this.errorMSG = errorMSG;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footer_loading, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_requisition, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder mHolder = (EmptyViewHolder) holder;

            // An error message takes priority over the plain empty text, so a failed load shows
            // the error icon instead of the empty-list image.
            if (errorMSG != null && errorMSG.getSimple_message() != null) {
                mHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                mHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                mHolder.emptyListTextView.setText("requisitions are not Available");
                mHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_requisition);
            }
        }

        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder mHolder = (LoadingViewHolder) holder;
            // With an error, the spinner is hidden and the error card with its retry button is
            // shown. Otherwise the card is hidden and the spinner follows the loading flag.
            if (errorMSG != null && errorMSG.getSimple_message() != null) {
                mHolder.progressBar.setVisibility(View.GONE);
                mHolder.paginationFooterCardView.setVisibility(View.VISIBLE);

                mHolder.errorTextView.setText(errorMSG.getSimple_message());
            } else {
                mHolder.paginationFooterCardView.setVisibility(View.GONE);
                mHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        }

        if (holder instanceof ViewHolder) {
            RequisitionAdapter.ViewHolder mHolder = (RequisitionAdapter.ViewHolder) holder;

            // Only positions below the list size reach this branch, because the last position
            // belongs to the footer.
            final RequisitionManageModel mData = requisitionDataList.get(position);

            // The row view is bound again on every bind, so its layout must be a data-binding
            // layout. The variable set here drives what the row shows.
            RowRequisitionBinding bind = DataBindingUtil.bind(mHolder.itemView);
            bind.setRequisitionData(mData);

        }

    }

    @Override
    public int getItemCount() {
        // Example: 3 requisitions give 4 positions, with 0 to 2 for items and 3 for the footer. An
        // empty list still gives 1 position, for the placeholder.
        return requisitionDataList.size() > 0 ? requisitionDataList.size() + 1 : 1; //EMPTY_VIEW
    }

    @Override
    public int getItemViewType(int position) {
        // The empty test comes before the footer test, since on an empty list position 0 equals
        // the size 0 and would otherwise be taken for the footer.
        if (requisitionDataList.size() == 0)
            return EMPTY_VIEW;
        else if (isPositionFooter(position))
            return VIEW_TYPE_LOADING;

        return super.getItemViewType(position);
    }

    private boolean isPositionFooter(int position) {
        return position == requisitionDataList.size();
    }

    /**
     * Only stores the flag. The caller must notify the adapter before the footer spinner changes.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Button viewRequisitionButton;
        private Button sendRequisitionButton;
        private Button printRequisitionButton;

        public ViewHolder(View view) {
            super(view);
            viewRequisitionButton = view.findViewById(R.id.viewRequisitionButton);
            sendRequisitionButton = view.findViewById(R.id.sendRequisitionButton);
            printRequisitionButton = view.findViewById(R.id.printRequisitionButton);

            viewRequisitionButton.setOnClickListener(this);
            sendRequisitionButton.setOnClickListener(this);
            printRequisitionButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // All three row buttons share this handler, and a null listener drops the click.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClicked(view, getBindingAdapterPosition());
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;

        public EmptyViewHolder(View view) {
            super(view);
            emptyListTextView = view.findViewById(R.id.emptyListTextView);
            emptyListImageView = view.findViewById(R.id.emptyListImageView);
            retryButton = view.findViewById(R.id.retryButton);
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClicked(view, getBindingAdapterPosition());
        }
    }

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
        public void onClick(View view) {
            // Retry puts the footer back to its loading look at once, without waiting for a new
            // bind, and then forwards the click.
            paginationFooterCardView.setVisibility(View.GONE);
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClicked(view, getBindingAdapterPosition());
        }
    }
}
