/*
 * Lists per-SKU sale report items, each with an image, plus a paging footer below them, or a
 * single placeholder row when the list is empty. getItemViewType maps positions to item rows, the
 * footer at index size, or the placeholder. onBindViewHolder fills each type from the shared list,
 * the ApiMessage and the loading flag. Item rows get their text through data binding, while the
 * image is loaded separately with Picasso, either from a full link or from a path joined to the
 * base stored under "url" in SharedPreferenceController. Image taps, the footer's retry and the
 * placeholder's retry go to the listener set with setmItemClickListener.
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

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowSkuSaleReportBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.SkuSaleReportItemInfo;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.List;

public class SkuSaleReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Log tag taken from the runtime class name, so it names this adapter in the footer-state log.
     */
    private final String TAG = this.getClass().getSimpleName();
    private List<SkuSaleReportItemInfo> sukSaleReportInfoList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    /**
     * Passed to Picasso on every item bind.
     */
    private Context mContext;
    private ApiMessage errorMSG;
    /**
     * Gives the stored base value that relative image paths are appended to.
     */
    private SharedPreferenceController mPreference;
    /**
     * Spinner state for the footer when no error is set; changed only through setLoading and seen
     * at the next footer bind.
     */
    private boolean loading = true;

    private final int EMPTY_VIEW = 1;
    private final int VIEW_TYPE_LOADING = 2;

    public SkuSaleReportAdapter(Context context, List<SkuSaleReportItemInfo>skuSaleReportItemInfos, ApiMessage errorMSG) {
        this.mContext = context;
        this.sukSaleReportInfoList = skuSaleReportItemInfos;
        this.errorMSG = errorMSG;
        mPreference = SharedPreferenceController.getInstance(context);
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sku_sale_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            // With a message set, the placeholder shows that message and the error icon; otherwise
            // it shows the no-reports text and its own icon.
            if (errorMSG.getSimple_message() != null) {
                viewHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                viewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            }else{
                viewHolder.emptyListTextView.setText("Sku wise sale Reports are not Available");
                viewHolder.emptyListImageView.setImageResource(R.drawable.ic_bill_report_unavailable);
            }
        }
        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
            Log.i(TAG, "onBindViewHolder loading status: " + loading);
            // A footer error shows the message card in place of the spinner. The else branch hides
            // the card and empties its text, so a footer bound again after the message is cleared
            // shows no leftover error.
            if (errorMSG.getSimple_message() != null) {
                viewHolder.errorMsgHoderLayout.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.errorTextView.setText(errorMSG.getSimple_message());
            } else {
                viewHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                viewHolder.errorTextView.setText("");
                viewHolder.errorMsgHoderLayout.setVisibility(View.GONE);
            }
        }
        if(holder instanceof ViewHolder){
            ViewHolder vh=(ViewHolder) holder;

            // Item rows fill positions 0 to size-1, so the position is a direct list index.
            SkuSaleReportItemInfo reportItemInfo = sukSaleReportInfoList.get(position);
            // Binds the row layout's data variable; the image view is handled below because it
            // needs a network load.
            DataBindingUtil
                    .<RowSkuSaleReportBinding>bind(vh.itemView)
                    .setData(reportItemInfo);
            //setting sale report item image
            String tempImageUrl=reportItemInfo.getSkuImage();
            if (tempImageUrl != null && !tempImageUrl.isEmpty()) {
                // Only paths not starting with "http" count as relative: one leading slash is
                // dropped and the rest is appended to the stored base, so "/sku/a.png" becomes the
                // base followed by "sku/a.png". Values already starting with "http" are used as
                // they are.
                if (!reportItemInfo.getSkuImage().startsWith("http"))
                    tempImageUrl = String.format("%s%s", mPreference.getString("url"), reportItemInfo.getSkuImage().startsWith("/") ? reportItemInfo.getSkuImage().substring(1) : reportItemInfo.getSkuImage());
                String finalTempImageUrl = tempImageUrl;
                // Picasso loads into the row's image view and puts the file icon there if the load
                // fails; the callback hides the per-row loader in either outcome.
                Picasso.with(mContext)
                        .load(finalTempImageUrl)
                        .error(R.drawable.ic_image_file_filled)
                        .into(vh.networkImageView, new Callback() {
                            // The per-row image loader is hidden once the load ends, and also
                            // when no image path exists.
                            @Override
                            public void onSuccess() {
                                //setting visibility of the loader progress
                                if (vh.progressBar != null)
                                    vh.progressBar.setVisibility(View.GONE);
                            }
                            @Override
                            public void onError() {
                                if (vh.progressBar != null)
                                    vh.progressBar.setVisibility(View.GONE);
                            }
                        });
            } else {
                // With no image path, any load still pending for this reused view is cancelled so
                // an earlier row's image cannot land here, and the file icon is set directly.
                Picasso.with(mContext).cancelRequest(vh.networkImageView);
                vh.networkImageView.setImageResource(R.drawable.ic_image_file_filled);
                if (vh.progressBar != null)
                    vh.progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One footer row follows the items; 3 items give 4 rows with the footer at position 3, and an
     * empty list gives one placeholder row.
     */
    @Override
    public int getItemCount() {
        //if items are present +1 for progressbar else just 1 for empty text view
        return sukSaleReportInfoList.size() > 0 ? 1 + sukSaleReportInfoList.size() : 1;
    }
    @Override
    public int getItemViewType(int position) {
        // Checked before the footer test, so an empty list never gets a footer.
        if (sukSaleReportInfoList.size() == 0) {
            return EMPTY_VIEW;
        }
        if (isPositionFooter(position)) {
            return VIEW_TYPE_LOADING;
        }

        return super.getItemViewType(position);
    }

    private boolean isPositionFooter(int position) {
        return position == sukSaleReportInfoList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView networkImageView;
        private ProgressWheel progressBar;
        public ViewHolder(View view) {
            super(view);
            networkImageView=itemView.findViewById(R.id.networkImageView);
            progressBar=itemView.findViewById(R.id.imageLoader);
            // Only the image, not the whole row, reports taps, passing the row's adapter position.
            networkImageView.setOnClickListener(this);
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
     * Does not notify the adapter; the new value shows only once the footer is bound again.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressWheel progressBar;
        private CardView errorMsgHoderLayout;
        private TextView errorTextView;
        private Button retryButton;

        public LoadingViewHolder(View view) {
            super(view);

            progressBar = view.findViewById(R.id.progressLoader);
            errorMsgHoderLayout = view.findViewById(R.id.paginationFooterCardView);
            errorTextView = view.findViewById(R.id.paginationErrorTextView);
            retryButton = view.findViewById(R.id.paginationDataRetryButton);

            retryButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // The footer reports its own position, equal to the item count, so a listener can
                // tell a retry apart from an image tap.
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
                // The placeholder's retry reports position 0, the only row when the list is empty.
                mItemClickListener.onItemClicked(view, getBindingAdapterPosition());
            }
        }
    }
}
