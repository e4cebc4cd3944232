/*
 * Lists stock items for an audit, each row with a selection check box and an expandable detail
 * area for quantity and reason. Positions 0 to n-1 are items and position n is a pagination
 * footer; an empty list gives a single placeholder instead. Selection lives in each StockData's
 * custom model, and every bind reapplies it to the check box, the detail visibility and the
 * enabled state of the detail controls, so recycled rows show the right item. The footer shows the
 * ApiMessage text with a retry button when there is one, and otherwise a spinner driven by
 * setLoading. Clicks from rows, footer and placeholder are handled locally, then forwarded to the
 * OnItemClickListener.
 */
package com.alnotro.yottomanager.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowStockAuditBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.StockData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;
import com.alnotro.yottomanager.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

public class AuditInitiationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private final String TAG = getClass().getSimpleName();
    private List<StockData> stockList = new ArrayList<>();
    private Context mContext;
    private final int EMPTY_VIEW = 1;

    /**
     * stockList must not be null, since its size is logged here. The preference instance supplies
     * the base url for relative image paths.
     */
    public AuditInitiationAdapter(List<StockData> stockList, Context context, ApiMessage errorMSG) {
        this.stockList = stockList;
        this.mContext = context;
        this.errorMSG = errorMSG;
        mPreference = SharedPreferenceController.getInstance(mContext);
        Log.i(TAG, "AuditInitiationAdapter stockList size: " + stockList.size());
    }

    /**
     * Starts true, so the footer shows a spinner until setLoading(false) is called and the footer
     * is bound again.
     */
    private boolean loading = true;
    private ApiMessage errorMSG;
    /**
     * Distinct from EMPTY_VIEW and from the default type 0, so all three view types stay apart.
     */
    private final int VIEW_TYPE_LOADING = 2;

    private SharedPreferenceController mPreference;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType ==  VIEW_TYPE_LOADING){
            View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.footer_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_stock_audit, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            if (errorMSG != null && errorMSG.getSimple_message() != null) {
                emptyViewHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                emptyViewHolder.emptyListTextView.setText("items are not available in stock");
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_stock);
            }
        }
        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            Log.i(TAG, "onBindViewHolder loading status: "+loading);
            // Error case: the spinner is hidden and the card shows the message and the retry
            // button.
            if (errorMSG != null && errorMSG.getSimple_message() != null) {
                loadingViewHolder.progressBar.setVisibility(View.GONE);
                loadingViewHolder.paginationFooterCardView.setVisibility(View.VISIBLE);
                loadingViewHolder.errorTextView.setText(errorMSG.getSimple_message());
            } else {
                // No error: the card is hidden and the spinner follows the loading flag as it was
                // when this bind ran.
                loadingViewHolder.paginationFooterCardView.setVisibility(View.GONE);
                loadingViewHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        }

        if (holder instanceof ViewHolder) {
            final ViewHolder vh = (ViewHolder) holder;
            // position is below stockList.size() here, because the footer takes position size.
            StockData data = stockList.get(position);
            RowStockAuditBinding binding = DataBindingUtil.bind(vh.itemView);
            binding.setAuditData(data);

            // A selected row shows its details expanded but disabled, which locks the entered
            // quantity and reason. An unselected row is collapsed with its controls enabled, even
            // if it was expanded before recycling.
            if (data.getCustomModel().isSelected()) {
                disableEnableControls(false, vh.auditDetailHolderLayout);
                vh.auditDetailHolderLayout.setVisibility(View.VISIBLE);
            } else {
                disableEnableControls(true, vh.auditDetailHolderLayout);
                vh.auditDetailHolderLayout.setVisibility(View.GONE);
            }

            vh.auditProductSelectionCheckBox.setChecked(data.getCustomModel().isSelected());
            // The tags carry this row's current StockData, so click handlers read the bound item
            // rather than one captured when the holder was created.
            vh.auditProductSelectionCheckBox.setTag(data);
            vh.stockAuditAmountEditText.setTag(data);
            vh.stockAuditReasonEditText.setTag(data);

            if (data.getImage() != null && !data.getImage().isEmpty()) {
                String image;
                // The "http" prefix also matches "https" urls, which are used as given.
                if (data.getImage().startsWith("http")) {
                    image = data.getImage();
                } else {
                    // relative image path is appended to the stored base url
                    String baseURL = mPreference.getString("url");
                    // Example: "/img/a.png" loses its leading slash and "img/a.png" is appended
                    // right after the stored base. No separator is added, so the base must end
                    // with its own slash.
                    image = String.format("%s%s", baseURL, data.getImage().startsWith("/") ? data.getImage().substring(1) : data.getImage());
                }
                Log.i(TAG, "onBindViewHolder: " + image);
                // The image is resized to the view's max width and height. A failed load shows the
                // fallback icon. The row spinner is hidden once the load ends.
                Picasso.with(mContext).load(image).error(R.drawable.ic_image_file_filled)
                        .resize(vh.networkImageView.getMaxWidth(), vh.networkImageView.getMaxHeight())
                        .into(vh.networkImageView, new Callback() {
                            @Override
                            public void onSuccess() {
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
                // Cancelling stops an earlier request for this recycled image view from later
                // replacing the fallback icon.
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
        // Example: 5 items give 6, five rows plus the footer at position 5. An empty list gives 1,
        // the placeholder.
        return stockList.size() > 0 ? stockList.size() + 1: 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This check comes first because isPositionFooter(0) is also true for an empty list. The
        // order makes position 0 the placeholder there, not the footer.
        if (stockList.size() == 0) {
            return EMPTY_VIEW;
        }
        if (isPositionFooter(position)) {
            return VIEW_TYPE_LOADING;
        }
        return super.getItemViewType(position);
    }

    /**
     * The footer sits one past the last item index.
     */
    private boolean isPositionFooter(int position) {
        return position == stockList.size();
    }

    /**
     * Does not notify the adapter. The new value shows only when the footer is bound again or its
     * retry button is clicked.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * Row holder. The detail button and the check box forward clicks to onClick.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ProgressWheel progressBar;
        private CheckBox auditProductSelectionCheckBox;
        private Button auditProductDetailButton;
        private LinearLayout auditDetailHolderLayout;
        private EditText stockAuditAmountEditText, stockAuditReasonEditText;
        private ImageView networkImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.imageLoader);
            auditProductSelectionCheckBox = itemView.findViewById(R.id.auditProductSelectionCheckBox);
            auditProductDetailButton = itemView.findViewById(R.id.auditProductDetailButton);
            auditDetailHolderLayout = itemView.findViewById(R.id.auditDetailHolderLayout);
            stockAuditAmountEditText = itemView.findViewById(R.id.stockAuditAmountEditText);
            stockAuditReasonEditText = itemView.findViewById(R.id.stockAuditReasonEditText);
            networkImageView = itemView.findViewById(R.id.stockAuditNetworkImageView);

            auditProductDetailButton.setOnClickListener(this);
            auditProductSelectionCheckBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.auditProductDetailButton:
                    // Toggles on the current visibility. The button's right-hand icon switches
                    // between the close-list and open-list drawables to match.
                    if (auditDetailHolderLayout.getVisibility() == View.GONE) {
                        AnimationUtil.expand(auditDetailHolderLayout);
                        auditProductDetailButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_menu),
                                null,
                                ContextCompat.getDrawable(mContext, R.drawable.ic_closelist), null);
                    } else {
                        AnimationUtil.collapse(auditDetailHolderLayout);
                            auditProductDetailButton
                                    .setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                                    .getDrawable(mContext, R.drawable.ic_menu),
                                            null, ContextCompat.getDrawable(mContext, R.drawable.ic_openlist),
                                            null);
                    }
                    break;
                case R.id.auditProductSelectionCheckBox:
                    CheckBox cb = (CheckBox) v;
                    StockData data1 = (StockData) v.getTag();
                    // an item can only be selected once audit quantity and reason are filled in
                    if (data1.getCustomModel().getAuditQuantity() != null && !data1.getCustomModel()
                            .getAuditQuantity().isEmpty() && data1.getCustomModel()
                            .getAuditReason() != null && !data1.getCustomModel().getAuditReason().isEmpty()) {
                        data1.getCustomModel().setIsSelected(cb.isChecked());
                        if (cb.isChecked()) {
                            disableEnableControls(false, auditDetailHolderLayout);
                        } else {
                            disableEnableControls(true, auditDetailHolderLayout);
                        }
                    } else {
                        data1.getCustomModel().setIsSelected(false);
                        cb.setChecked(data1.getCustomModel().isSelected());
                    }
                    break;
            }
            // Runs for both buttons after the local handling, even when a selection was refused.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }

    }

    /**
     * Recursively sets every descendant enabled or disabled. The group vg itself is left
     * unchanged.
     */
    private void disableEnableControls(boolean enable, ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            }
        }
    }

    /**
     * Footer holder. Its retry button is the only click source.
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
            // The error card is hidden right away, and the spinner shows only if loading is still
            // true. The listener then receives the retry button and the footer position.
            paginationFooterCardView.setVisibility(View.GONE);
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }


    /**
     * Placeholder holder. Its retry button forwards clicks, with position 0, to the shared
     * listener.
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
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }
}
