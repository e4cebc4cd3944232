/*
 * Lists item report rows through data binding, followed by one footer row that shows either a
 * progress wheel or an error with a retry button. The list and the ApiMessage are kept as the
 * objects the caller passed in, so the caller changes them and the next bind shows the new
 * contents. An empty list shows one placeholder row instead of items and footer. The placeholder
 * shows either the error message or a no-reports message. Retry taps from the footer and from the
 * placeholder go to the same listener, with the tapped row's position.
 */
package com.alnotro.yottomanager.adapter;

import android.util.Log;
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
import com.alnotro.yottomanager.databinding.RowItemReportBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.ItemReportProductInfo;

import java.util.ArrayList;
import java.util.List;

public class ItemReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = getClass().getSimpleName();
    /**
     * The two view types must differ from each other and from 0, the base type used for data rows.
     */
    private final int EMPTY_VIEW = 1;
    private final int VIEW_TYPE_LOADING = 2;

    private List<ItemReportProductInfo> itemReportProductInfo = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    /**
     * A non-null simple message switches both the placeholder and the footer into their error
     * form.
     */
    private ApiMessage errorMSG;
    /**
     * Read only when the footer is bound without an error. It starts as true, so the first footer
     * shows the wheel.
     */
    private boolean loading = true;

    public ItemReportAdapter(List<ItemReportProductInfo> itemReportProductInfo, ApiMessage errorMSG) {
        this.itemReportProductInfo = itemReportProductInfo;
        this.errorMSG = errorMSG;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_report, parent, false);
            return new ViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // For example, a non-null simple message shows that message with the error icon, and a
            // null one shows the no-reports text and image.
            if (errorMSG.getSimple_message() != null) {
                emptyViewHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                emptyViewHolder.emptyListTextView.setText("item Reports are not Available");
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_item_report_unavailable);
            }

        }

        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            Log.i(TAG, "onBindViewHolder loading status: " + loading);

            // footer shows either the error with a retry option or the progress wheel
            if (errorMSG.getSimple_message() != null) {
                loadingViewHolder.errorMsgHoderLayout.setVisibility(View.VISIBLE);
                loadingViewHolder.progressBar.setVisibility(View.GONE);
                loadingViewHolder.errorTextView.setText(errorMSG.getSimple_message());
            } else {
                // With no error the wheel shows only while loading is true, so after
                // setLoading(false) the next bind leaves the footer blank.
                loadingViewHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                loadingViewHolder.errorTextView.setText("");
                loadingViewHolder.errorMsgHoderLayout.setVisibility(View.GONE);
            }

        }

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Data rows only get positions below the list size, because the footer sits at
            // position size.
            ItemReportProductInfo productInfo = itemReportProductInfo.get(position);
            // The binding fills the row layout from the product info given to setData.
            RowItemReportBinding itemReportBinding = DataBindingUtil.bind(viewHolder.itemView);
            itemReportBinding.setData(productInfo);

        }

    }

    @Override
    public int getItemCount() {
        // Data rows plus one footer: 5 items give 6 rows with the footer at position 5, and 0
        // items give the single placeholder row.
        return itemReportProductInfo.size() > 0 ? itemReportProductInfo.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check comes first. For an empty list, position 0 also equals the size, so
        // without this order it would be treated as the footer.
        if (itemReportProductInfo.size() == 0) {
            return EMPTY_VIEW;
        } else if (isPositionFooter(position)) {
            return VIEW_TYPE_LOADING;
        } else return super.getItemViewType(position);
    }

    private boolean isPositionFooter(int position) {
        // The footer is the row just past the last item.
        return position == itemReportProductInfo.size();
    }


    /**
     * Holds nothing itself, because data binding fills the row.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ProgressWheel progressBar;
        private CardView errorMsgHoderLayout;
        private TextView errorTextView;
        private Button retryButton;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);

            this.progressBar = itemView.findViewById(R.id.progressLoader);
            this.errorMsgHoderLayout = itemView.findViewById(R.id.paginationFooterCardView);
            this.errorTextView = itemView.findViewById(R.id.paginationErrorTextView);
            this.retryButton = itemView.findViewById(R.id.paginationDataRetryButton);

            // The retry tap reports the footer's position, which equals the list size.
            this.retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(view, getBindingAdapterPosition());
            }
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);

            this.emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
            this.emptyListImageView = itemView.findViewById(R.id.emptyListImageView);
            this.retryButton = itemView.findViewById(R.id.retryButton);

            // The retry tap on the placeholder reports position 0.
            this.retryButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClicked(view, getBindingAdapterPosition());
            }
        }
    }


    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Only stores the flag. The footer changes the next time it is bound.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
