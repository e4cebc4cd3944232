/*
 * Builds a requisition from stock. Each row shows a product's name, current stock and unit, a
 * field for the quantity to request and a confirm check box. The rows are followed by a pagination
 * footer, or replaced by a single placeholder row when the list is empty. What the user types and
 * ticks is written into each StockData's custom model, so it survives row recycling and is
 * restored on every bind. The text watcher keeps the typed quantity in the model, and the check
 * box locks or unlocks the row's controls. The check box and the retry buttons all report to one
 * shared OnItemClickListener. The loading flag and business type show only on rows bound after
 * they are set.
 */
package com.alnotro.yottomanager.adapter;

import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.StockData;

import java.util.ArrayList;
import java.util.List;

public class RequisitionProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = getClass().getSimpleName();
    /**
     * Type code for the placeholder row. Here it is 1, and it must stay apart from the footer's 2
     * and the default row type 0.
     */
    private final int EMPTY_VIEW = 1;
    private final int VIEW_TYPE_LOADING = 2;
    private ApiMessage errorMSG;
    private boolean loading = true;
    private OnItemClickListener mOnItemClickListener;
    private List<StockData> stockList = new ArrayList<StockData>();
    /**
     * Set through setBusinessType and used only in the empty-list text, with underscores turned
     * into spaces.
     */
    private String businessType;

    public RequisitionProductListAdapter(List<StockData> stockList, ApiMessage errorMSG) {
        this.stockList = stockList;
        this.errorMSG = errorMSG;
        Log.i(TAG, "RequisitionProductListAdapter constructor business type: " + businessType);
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
                    .inflate(R.layout.row_create_requisition, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder mHolder = (EmptyViewHolder) holder;

            // An error message wins over the empty-stock text and switches the image to the error
            // icon.
            if (errorMSG.getSimple_message() != null) {
                mHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                mHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                Log.i(TAG, "onBindViewHolder business type: " + businessType);
                if (businessType != null) {
                    // Example: a business type of "raw_material" gives "raw material items are not
                    // available in stock".
                    mHolder.emptyListTextView.setText(businessType.replaceAll("_", " ") + " items are not available in stock");
                } else {
                    mHolder.emptyListTextView.setText("items are not available in stock");
                }
                mHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_stock);
            }

        }

        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder mHolder = (LoadingViewHolder) holder;

            Log.i(TAG, "onBindViewHolder loading status: " + loading);

            // The footer shows either the error card, with no spinner, or the spinner according to
            // the loading flag, never both from this bind.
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
            ViewHolder mHolder = (ViewHolder) holder;

            // Only positions below the list size arrive here, because the footer takes the last
            // one.
            StockData mData = stockList.get(position);

            mHolder.requisitionstockProductNameTextView.setText(" " + mData.getName());


            // The unit must be non-null here. For the unit "Pc", the stock is rounded to a whole
            // number, so 4.5 becomes 5 and 4.4 becomes 4. Other units show the raw value.
            if (mData.getProduct_unit().equals("Pc")) {
                int roundStockValue = Math.round(mData.getCurrent_stock());
                mHolder.requisitionstockQuantityTextView.setText(String.format(" %s", String.valueOf(roundStockValue)));
            } else {
                mHolder.requisitionstockQuantityTextView.setText(String.format(" %s", String.valueOf(mData.getCurrent_stock())));
            }

            mHolder.requisitionstockProductUnitTextView.setText(String.format(" %s", mData.getProduct_unit()));

            // set quantityUnitTextView
            mHolder.quantityUnitTextView.setText(String.format(" %s", mData.getProduct_unit()));
            // The tag must point at this row's item before the setText below. setText fires
            // afterTextChanged, which reads the tag to find the model to update, so an old tag
            // would make it write into the previously bound item's model.
            mHolder.requiredStockQuantityEditText.setTag(mData);


            // The confirmed quantity is a string. Null or "0.0" clears the field; any other value
            // is shown. Only a ticked row is locked.
            if (mData.getCustomModel().getConfirmedrequisitionStock() != null && !mData.getCustomModel().getConfirmedrequisitionStock().equals("0.0")) {
                mHolder.requiredStockQuantityEditText.setText(String.format("%s", mData.getCustomModel().getConfirmedrequisitionStock()));
            } else {
                // Setting the empty text also runs the watcher, which stores null, so a stored
                // "0.0" becomes null once the row is bound.
                mHolder.requiredStockQuantityEditText.setText("");
            }
            // A ticked row has every control inside the content layout disabled, so its quantity
            // cannot be edited until it is unticked.
            disableEnableControls(!mData.getCustomModel().isSelected(), mHolder.requisitionactivityContentLayout);

            mHolder.requisitionstockconfirmCheckBox.setChecked(mData.getCustomModel().isSelected());

            mHolder.requisitionstockconfirmCheckBox.setTag(mData);
            mHolder.requiredStockQuantityEditText.setTag(mData);

            mHolder.requisitionstockconfirmCheckBox.setChecked(mData.getCustomModel().isSelected());

        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 stock items give 6 positions, the sixth being the footer. An empty list gives
        // 1 placeholder position.
        return stockList.size() > 0 ? stockList.size() + 1 : 1; //EMPTY_VIEW
    }

    @Override
    public int getItemViewType(int position) {
        // The empty test comes first, so position 0 of an empty list is not taken for the footer
        // at position size 0.
        if (stockList.size() == 0)
            return EMPTY_VIEW;
        else if (isPositionFooter(position))
            return VIEW_TYPE_LOADING;

        return super.getItemViewType(position);
    }

    private boolean isPositionFooter(int position) {
        return position == stockList.size();
    }

    /**
     * Stores the flag only. The footer spinner changes on its next bind or on a retry click.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Affects only empty-list text bound after this call.
     */
    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * Walks the view tree depth first and sets the enabled state on every descendant of vg. vg
     * itself keeps its own state.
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

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TextWatcher {

        private TextView requisitionstockProductNameTextView;
        private TextView requisitionstockQuantityTextView;
        private TextView requisitionstockProductUnitTextView;
        private EditText requiredStockQuantityEditText;
        private TextView quantityUnitTextView;
        private CheckBox requisitionstockconfirmCheckBox;
        private LinearLayout requisitionactivityContentLayout;

        public ViewHolder(View view) {
            super(view);
            requisitionstockconfirmCheckBox = view.findViewById(R.id.requisitionstockconfirmCheckBox);
            requisitionstockProductNameTextView = view.findViewById(R.id.requisitionstockProductNameTextView);
            requisitionstockQuantityTextView = view.findViewById(R.id.requisitionstockQuantityTextView);
            requisitionstockProductUnitTextView = view.findViewById(R.id.requisitionstockProductUnitTextView);
            requiredStockQuantityEditText = view.findViewById(R.id.requiredStockQuantityEditText);
            quantityUnitTextView = view.findViewById(R.id.requiredStockQuantityUnitTextView);
            requisitionactivityContentLayout = view.findViewById(R.id.requisitionactivityContentLayout);

            requisitionstockconfirmCheckBox.setOnClickListener(this);
            requiredStockQuantityEditText.addTextChangedListener(this);
        }

        @Override
        public void onClick(View view) {

            // The clicked view is the check box, whose tag holds the item set during bind.
            CheckBox chkbox = (CheckBox) view;
            StockData mData = (StockData) view.getTag();

            Log.i(TAG, String.valueOf(chkbox.isChecked()));
            // Emptiness is judged on trimmed text, so a field holding only spaces counts as having
            // no quantity.
            if (requiredStockQuantityEditText.getText().toString().trim().length() > 0) {
                mData.getCustomModel().setIsSelected(chkbox.isChecked());
                if (chkbox.isChecked()) {
                    disableEnableControls(false, requisitionactivityContentLayout);
                    if (requiredStockQuantityEditText.getText().toString().trim().length() > 0)
                        mData.getCustomModel().setConfirmedrequisitionStock(requiredStockQuantityEditText.getText().toString());
                    else
                        mData.getCustomModel().setConfirmedrequisitionStock(null);

                    // Writing the stored text back into the field fires the watcher, which stores
                    // the same text again.
                    requiredStockQuantityEditText.setText(String.valueOf(mData.getCustomModel().getConfirmedrequisitionStock()));


                } else {
                    // Unchecking clears the confirmed quantity and re-enables the row; checking
                    // again reads the typed text.
                    mData.getCustomModel().setConfirmedrequisitionStock(null);
                    disableEnableControls(true, requisitionactivityContentLayout);
                }

            } else {
                // A row cannot be confirmed without a quantity
                mData.getCustomModel().setIsSelected(false);
                chkbox.setChecked(mData.getCustomModel().isSelected());
            }

            // The listener is told after the model has been updated, in every branch, including
            // when the tick is refused.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClicked(view, getBindingAdapterPosition());
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The model is found through the tag set in bind, so the watcher updates the item the
            // row was last bound to.
            StockData mData = (StockData) requiredStockQuantityEditText.getTag();
            // The stored text is not trimmed, so " 5 " is kept as " 5 ", while text made only of
            // spaces stores null.
            if (requiredStockQuantityEditText.getText().toString().trim().length() > 0)
                mData.getCustomModel().setConfirmedrequisitionStock(requiredStockQuantityEditText.getText().toString());
            else
                mData.getCustomModel().setConfirmedrequisitionStock(null);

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
            // Retry returns the footer to its loading look at once, then forwards the click with
            // the footer's position.
            paginationFooterCardView.setVisibility(View.GONE);
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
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
            // Clicks on the placeholder's retry button are forwarded unchanged, and a null
            // listener ignores them.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClicked(view, getBindingAdapterPosition());
        }
    }
}
