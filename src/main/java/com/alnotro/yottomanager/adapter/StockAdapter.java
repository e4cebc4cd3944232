/*
 * Feeds a RecyclerView with stock rows followed by one footer cell, or with a single empty-state
 * cell when the list has no items. getItemCount and getItemViewType must agree on that layout:
 * with n > 0 items, positions 0 to n-1 are rows and position n is the footer, and with n == 0 only
 * position 0 exists and it is the empty cell. onCreateViewHolder inflates a layout for each view
 * type, and onBindViewHolder picks its branch from the holder's class. The ApiMessage given to the
 * constructor decides whether the empty and footer cells show an error, and the flag from
 * setLoading decides whether the footer's wheel is shown. Clicks on a row's image, the footer
 * retry button and the empty retry button all go to the one OnItemClickListener.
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
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowStockBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.StockData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.List;

public class StockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Both custom view types differ from the default type 0 returned by super.getItemViewType,
     * which marks ordinary stock rows.
     */
    private final int EMPTY_VIEW = 1;
    private final int VIEW_TYPE_LOADING = 2;
    /**
     * The constructor stores the caller's list reference in place of this initial list, so later
     * changes to that list show up in the count and in rows on the next layout pass.
     */
    private List<StockData> stockList = new ArrayList<>();
    private Context mContext;
    /**
     * Read on every bind of the empty and footer cells, so its message at bind time picks between
     * error text and the normal text.
     */
    private ApiMessage errorMSG;
    private SharedPreferenceController mPreference;
    /**
     * Starts true, so the footer shows its wheel until setLoading(false) is called and the footer
     * is bound again.
     */
    private boolean loading = true;
    private OnItemClickListener mOnItemClickListener;

    public StockAdapter(List<StockData> stockList, Context mContext, ApiMessage errorMessage) {
        this.stockList = stockList;
        this.mContext = mContext;
        this.errorMSG = errorMessage;
        // Kept for bind time, when its "url" entry supplies the base for relative image paths.
        mPreference = SharedPreferenceController.getInstance(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own layout: EMPTY_VIEW the empty-list layout, VIEW_TYPE_LOADING
        // the footer, anything else a stock row.
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_stock, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            // A non-null simple message turns the empty cell into an error cell, with that message
            // and the error icon in place of the default text and icon.
            if (this.errorMSG.getSimple_message() != null) {
                emptyHolder.emptyListTextView.setText(this.errorMSG.getSimple_message());
                emptyHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                emptyHolder.emptyListTextView.setText("items are not available in stock");
                emptyHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_stock);
            }
        }
        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            Log.i(TAG, "onBindViewHolder loading status: " + loading);
            // An error message takes precedence over the loading flag: the wheel is hidden and the
            // card with the message and retry button is shown.
            if (this.errorMSG != null && this.errorMSG.getSimple_message() != null) {
                loadingViewHolder.progressBar.setVisibility(View.GONE);
                loadingViewHolder.paginationFooterCardView.setVisibility(View.VISIBLE);
                loadingViewHolder.errorTextView.setText(this.errorMSG.getSimple_message());
            } else {
                loadingViewHolder.paginationFooterCardView.setVisibility(View.GONE);
                // The wheel follows the flag as it stands at this bind. setLoading does not redraw
                // the footer, so a change shows only after the footer is bound again.
                loadingViewHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }

        }
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            // Here position is below stockList.size(), because the one position equal to the size
            // is given the footer type.
            StockData mStockData = stockList.get(position);
            // loading the bindings by DataBindingUtil
            RowStockBinding rowStockBinding =
                    DataBindingUtil.bind(vh.itemView);
            // The row's text fields are filled through the generated binding, while the image
            // below is loaded by hand.
            rowStockBinding.setStockData(mStockData);

            // A null or empty image path shows the placeholder and hides the progress wheel.
            if (mStockData.getImage() != null && !mStockData.getImage().isEmpty()) {
                String imageUrl;
                // Paths that already start with "http" are used exactly as given.
                if (mStockData.getImage().startsWith("http")) {
                    imageUrl = mStockData.getImage();
                } else {
                    // relative image paths are resolved against the stored base url
                    String path = mStockData.getImage().startsWith("/") ? mStockData.getImage().substring(1) : mStockData.getImage();
                    String baseUrl = mPreference.getString("url");
                    // No separator is added, so a base of "B/" and an image of "/img/a.png" become
                    // "B/img/a.png" once the leading slash is dropped.
                    imageUrl = String.format("%s%s", baseUrl, path);
                }
                Picasso.with(mContext).load(imageUrl)
                        .error(R.drawable.ic_image_file_filled)
                        .into(vh.networkImageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // The wheel is hidden once the load ends. On failure Picasso
                                // shows the error drawable.
                                if (vh.progressBar != null) {
                                    vh.progressBar.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError() {
                                if (vh.progressBar != null) {
                                    vh.progressBar.setVisibility(View.GONE);
                                }
                            }
                        });
            } else {
                // Cancelling any pending Picasso load for this recycled image view keeps a late
                // result for an earlier row from replacing the placeholder.
                Picasso.with(mContext).cancelRequest(vh.networkImageView);
                vh.networkImageView.setImageResource(R.drawable.ic_image_file_filled);
                if (vh.progressBar != null) {
                    vh.progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one position for the footer: 5 items give 6 positions. An empty list still gives 1,
        // for the empty cell.
        return stockList.size() > 0 ? stockList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check must come first: with 0 items, position 0 equals the size, so
        // isPositionFooter would call it a footer.
        if (stockList.size() == 0) {
            return EMPTY_VIEW;
        } else if (isPositionFooter(position))
            return VIEW_TYPE_LOADING;
        else
            return super.getItemViewType(position);
    }

    //The footer sits right after the last stock item
    private boolean isPositionFooter(int position) {
        return position == stockList.size();
    }

    /**
     * Only stores the flag. The footer reads it on its next bind or when its retry button is
     * pressed.
     */
    public void setLoading(boolean value) {
        loading = value;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView networkImageView;
        private ProgressWheel progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            networkImageView = itemView.findViewById(R.id.networkImageView);
            progressBar = itemView.findViewById(R.id.imageLoader);
            // Only the image takes clicks, so the listener receives the image view and not the
            // whole row.
            networkImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
        }
    }


    //Footer view showing the loading indicator, or the pagination error with a retry button.
    private class LoadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressWheel progressBar;
        private CardView paginationFooterCardView;
        private TextView errorTextView;
        private Button retryButton;

        LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressLoader);
            paginationFooterCardView = itemView.findViewById(R.id.paginationFooterCardView);
            errorTextView = itemView.findViewById(R.id.paginationErrorTextView);
            retryButton = itemView.findViewById(R.id.paginationDataRetryButton);
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // On retry the error card is hidden and the wheel is set from the loading flag before
            // the listener is told, so the footer changes at once.
            paginationFooterCardView.setVisibility(View.GONE);
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView emptyListTextView;
        private ImageView emptyListImageView;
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
            // The listener gets the retry button view and the cell's position, which is 0 whenever
            // the list is empty.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
        }
    }

}
