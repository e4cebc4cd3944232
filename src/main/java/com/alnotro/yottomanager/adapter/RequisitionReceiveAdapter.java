/*
 * Shows received requisitions as a paged list with one trailing footer row for loading or error,
 * or a single placeholder row when there are no requisitions. getItemCount and getItemViewType
 * decide which of the three row kinds each position is. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it from the shared list, errorMSG and the loading flag. The
 * row's view button, the footer's retry button and the placeholder's retry button all forward to
 * the single OnItemClickListener along with the adapter position. The caller's list and message
 * objects are kept by reference, so what is shown depends on their contents at bind time.
 */
package com.alnotro.yottomanager.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.alnotro.yottomanager.databinding.RowReceiverequisitionBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.RequisitionReceiveData;

import java.util.ArrayList;
import java.util.List;

public class RequisitionReceiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this initial list with the caller's list, and the row count and row
     * types are computed from its size on every call.
     */
    private List<RequisitionReceiveData> requisitionDataList = new ArrayList<>();

    private Context mContext;
    /**
     * When its simple message is non-null, the placeholder and the footer show that text instead
     * of the empty or progress state.
     */
    private ApiMessage errorMSG;

    /**
     * Both constants differ from 0, the value super.getItemViewType returns for data rows, so the
     * three row kinds never share a type.
     */
    private final int EMPTY_VIEW = 1;
    private final int VIEW_TYPE_LOADING = 2;

    /**
     * This flag is read only while the footer is bound or its retry is clicked, so changing it
     * does not update a footer that is already on screen until it is rebound.
     */
    private boolean loading = true;

    private OnItemClickListener mOnItemClickListener;

    public RequisitionReceiveAdapter(List<RequisitionReceiveData> requisitionDataList, Context mContext, ApiMessage errorMSG) {
        this.requisitionDataList = requisitionDataList;
        this.mContext = mContext;
        this.errorMSG = errorMSG;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;

        // The type comes from getItemViewType, and any value other than the two constants,
        // including the default 0, gets a requisition row.
        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_empty_list, viewGroup, false);
            holder = new EmptyViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_loading, viewGroup, false);
            holder = new LoadingViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_receiverequisition, viewGroup, false);
            holder = new ViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // These are separate if checks, but each holder is an instance of exactly one of the three
        // classes, so only one block runs per bind.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;

            // With a server message the placeholder shows that text and an error icon; otherwise
            // it shows fixed empty-list text and icon.
            if (errorMSG.getSimple_message() != null) {
                emptyViewHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                emptyViewHolder.emptyListTextView.setText("requisitions are not Available");
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_requisition);
            }

        }

        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The error state takes priority: the error card is shown and the wheel is hidden;
            // otherwise the card is hidden and the wheel follows the loading flag.
            if (errorMSG != null && errorMSG.getSimple_message() != null) {

                loadingViewHolder.progressBar.setVisibility(View.GONE);
                loadingViewHolder.paginationFooterCardView.setVisibility(View.VISIBLE);

                loadingViewHolder.errorTextView.setText(errorMSG.getSimple_message());

            } else {
                loadingViewHolder.paginationFooterCardView.setVisibility(View.GONE);
                loadingViewHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }

        }

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Here position is always below the list size, because the one position equal to the
            // size is typed as the footer.
            RequisitionReceiveData requisitionData = requisitionDataList.get(position);


            RowReceiverequisitionBinding rowReceiverequisitionBinding = DataBindingUtil.bind(viewHolder.itemView);

            // The item is handed to the layout's binding expressions, which fill the row's fields;
            // only the status card color is set by hand below.
            rowReceiverequisitionBinding.setRequisitiondata(requisitionData);
            // for set Status color
            viewHolder.receiveRequisitionStatusCardView.setCardBackgroundColor(viewHolder.defaultStatusColor);
            // A null status keeps the default color set just above. A recycled holder needs that
            // reset, or it would keep the color of the previous item's status.
            if (requisitionData.getStatus() != null) {
                // Only these four exact, case-sensitive statuses change the card color. Any other
                // value shows the card with its layout color.
                if (requisitionData.getStatus().equals("New")) {
                    viewHolder.receiveRequisitionStatusCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.newrequisitionbackground));
                }

                if (requisitionData.getStatus().equals("Approved")) {
                    viewHolder.receiveRequisitionStatusCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.approverequisitionbackground));
                }

                if (requisitionData.getStatus().equals("Rejected")) {
                    viewHolder.receiveRequisitionStatusCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.rejectrequisitionbackground));
                }

                if (requisitionData.getStatus().equals("Stock Issued")) {
                    viewHolder.receiveRequisitionStatusCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.issuedrequisitionbackground));
                }
            }


        }
    }

    /**
     * This only stores the flag; the footer reads it on its next bind or retry click.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public int getItemCount() {
        // This counts n items plus one footer, or one placeholder when empty. For example, 5 items
        // give 6 positions, with 0 to 4 as data and 5 as the footer, while 0 items give 1
        // position.
        return requisitionDataList.size() > 0 ? requisitionDataList.size()+1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check must come first, because with size 0 isPositionFooter(0) is also true
        // and would otherwise make the placeholder a footer.
        if (requisitionDataList.size() == 0) {
            return EMPTY_VIEW;
        } else if (isPositionFooter(position)) {
            return VIEW_TYPE_LOADING;
        }


        return super.getItemViewType(position);
    }

    /**
     * The footer is the position right after the last item, which equals the list size.
     */
    private boolean isPositionFooter(int position) {
        return position == requisitionDataList.size();
    }

    /**
     * One listener serves all three row kinds, so the receiver tells them apart by the clicked
     * view v as well as the position.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Button viewRequisitionButton;

        private CardView receiveRequisitionStatusCardView;

        /**
         * This is read in the constructor, before any bind changes the card, so it holds the
         * layout's own color for later resets.
         */
        private ColorStateList defaultStatusColor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            viewRequisitionButton = itemView.findViewById(R.id.viewReceiveRequisitionButton);
            receiveRequisitionStatusCardView = itemView.findViewById(R.id.receiveRequisitionStatusCardView);
            defaultStatusColor = receiveRequisitionStatusCardView.getCardBackgroundColor();

            viewRequisitionButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getBindingAdapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is
                // no longer bound when the click arrives.
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }

    }

    /**
     * This is the footer holder: a progress wheel while more pages load, or an error card with a
     * retry button.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressWheel progressBar;
        private CardView paginationFooterCardView;
        private TextView errorTextView;
        private Button retryButton;

        LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressLoader);

            paginationFooterCardView = itemView.findViewById(R.id.paginationFooterCardView);
            errorTextView = itemView.findViewById(R.id.paginationErrorTextView);
            retryButton = itemView.findViewById(R.id.paginationDataRetryButton);

            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The footer switches from the error card back to the progress state before the
            // listener runs, using the loading flag as it is at click time.
            paginationFooterCardView.setVisibility(View.GONE);
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);

            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }

    /**
     * This is the placeholder shown when the list is empty; its retry click reaches the listener
     * with position 0.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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
            if(mOnItemClickListener!=null){
                mOnItemClickListener.onItemClicked(v,getBindingAdapterPosition());
            }
        }
    }
}
