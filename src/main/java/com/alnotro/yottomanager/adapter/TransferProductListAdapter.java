/*
 * Lists stock items as selectable transfer rows, each with an image, current stock, unit and an
 * editable transfer quantity, followed by a footer row that shows a loading wheel or a pagination
 * error. An empty list shows one placeholder row instead. getItemCount adds the footer slot after
 * the items, getItemViewType maps each position to an item, footer or placeholder type, and
 * onBindViewHolder fills each kind. Each StockData's custom model holds that item's selection and
 * typed quantity. The checkbox click handler writes to it, and the bind step reads it back when
 * rows are recycled. errorMSG switches both the placeholder and the footer to error display, and
 * setLoading drives the footer's wheel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.StockData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TransferProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types for the placeholder and the footer. Item rows use the superclass default 0, so
     * these must stay distinct from 0 and from each other.
     */
    private final int EMPTY_VIEW = 1;
    private final int VIEW_TYPE_LOADING = 2;
    private final String TAG = getClass().getSimpleName();
    /**
     * Read when the footer is bound and when its retry is tapped. It starts true and changes only
     * through setLoading.
     */
    private boolean loading = true;

    private List<StockData> stockList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * When this has a simple message, the placeholder and the footer both show that message in
     * place of their normal content.
     */
    private ApiMessage errorMSG;
    /**
     * Used in the placeholder text with underscores turned into spaces, e.g. "raw_material" gives
     * "raw material items are not available in stock".
     */
    private String businessType;
    /**
     * Its "url" entry is the base that relative image paths are appended to.
     */
    private SharedPreferenceController mPreference;

    public TransferProductListAdapter(List<StockData> stockList, Context mContext, ApiMessage errorMSG, String businessType) {
        this.stockList = stockList;
        this.mContext = mContext;
        this.errorMSG = errorMSG;
        this.businessType = businessType;
        this.mPreference = SharedPreferenceController.getInstance(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // The view type chosen by getItemViewType selects one of three layouts. Anything that is
        // not the placeholder or the footer is an item row.
        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading, parent, false);
            return new LoadingViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transferstock_productlist, parent, false);
            return new ViewHolder(v);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder vh = (EmptyViewHolder) holder;
            // An error message takes priority over the empty-stock text and also switches the icon
            // to the error drawable.
            if (this.errorMSG != null && this.errorMSG.getSimple_message() != null) {
                vh.emptyListTextView.setText(this.errorMSG.getSimple_message());
                vh.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                if (this.businessType != null) {
                    vh.emptyListTextView.setText(this.businessType.replaceAll("_", " ") + " items are not available in stock");
                } else {
                    vh.emptyListTextView.setText("items are not available in stock");
                }
                vh.emptyListImageView.setImageResource(R.drawable.ic_empty_stock);
            }
        }
        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder vh = (LoadingViewHolder) holder;

            Log.i(TAG, "onBindViewHolder loading status: " + loading);
            // With an error, the wheel is hidden and the error card is shown. Otherwise the card
            // is hidden and the wheel follows the loading flag.
            if (this.errorMSG != null && this.errorMSG.getSimple_message() != null) {
                vh.progressBar.setVisibility(View.GONE);
                vh.paginationFooterCardView.setVisibility(View.VISIBLE);
                vh.errorTextView.setText(this.errorMSG.getSimple_message());
            } else {
                vh.paginationFooterCardView.setVisibility(View.GONE);
                vh.progressBar.setVisibility(this.loading ? View.VISIBLE : View.GONE);
            }


        }

        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            // position is below stockList.size() here, because the position equal to the size is
            // the footer.
            StockData stock = stockList.get(position);
            vh.transferProductNameTextView.setText(" " + stock.getName());

            // Piece units show the stock rounded to a whole number, e.g. 4.6 shows as 5. Other
            // units show the float unchanged, e.g. 2.5.
            if (stock.getProduct_unit().equals("Pc")) {
                int cStock = Math.round(stock.getCurrent_stock());
                vh.transferQuantityTextView.setText(String.format(" %s", String.valueOf(cStock)));
            } else {
                vh.transferQuantityTextView.setText(String.format(" %s", String.valueOf(stock.getCurrent_stock())));
            }

            vh.transferProductUnitTextView.setText(String.format(" %s", stock.getProduct_unit()));

            // Restores the quantity saved on the model so a recycled row never keeps another
            // item's text. With nothing saved, the field is cleared and shows the hint.
            if (stock.getCustomModel().getTransferQuantity() != null && !stock.getCustomModel().getTransferQuantity().isEmpty()) {
                vh.stockTransferAmountEditText.setText(stock.getCustomModel().getTransferQuantity());
            } else {
                vh.stockTransferAmountEditText.setText("");
                vh.stockTransferAmountEditText.setHint(R.string.stock_transfer_hint);
            }
            // controll enable disable editText and textview and edittext
            if (stock.getCustomModel().isSelected()) {
                // A selected item's detail controls are disabled, which locks its quantity until
                // the checkbox is cleared.
                disableEnableControls(false, vh.transferDetailHolderLayout);
            } else {
                disableEnableControls(true, vh.transferDetailHolderLayout);
            }
            vh.transferStockUnitTextView.setText(String.format(" %s", stock.getProduct_unit()));
            vh.productSelectionCheckBox.setChecked(stock.getCustomModel().isSelected());
            // The click handler reads the item back from this tag rather than looking it up by
            // position.
            vh.productSelectionCheckBox.setTag(stock);

            if (stock.getImage() != null && !stock.getImage().isEmpty()) {
                // Absolute URLs are used as they are. Otherwise the stored base is prefixed after
                // dropping one leading slash, so base B and "/img/a.png" give B followed by
                // "img/a.png".
                String image_url = (stock.getImage().startsWith("http")) ? stock.getImage() : String.format("%s%s", mPreference.getString("url"), stock.getImage().startsWith("/") ? stock.getImage().substring(1) : stock.getImage());
                // The image is resized to the image view's maximum width and height, and the file
                // icon is shown if loading fails.
                Picasso.with(mContext)
                        .load(image_url)
                        .error(R.drawable.ic_image_file_filled)
                        .resize(vh.networkImageView.getMaxWidth(), vh.networkImageView.getMaxHeight())
                        .into(vh.networkImageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // The row's progress wheel is hidden once the load finishes.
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
                // Cancels any request still pending for this recycled image view, so an earlier
                // item's image cannot arrive after the fallback icon is set.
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
        // Adds a footer slot after the items: 5 items give 6 positions, with position 5 as the
        // footer. An empty list gives 1 for the placeholder.
        return (stockList.size() > 0) ? stockList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Emptiness is checked first, because on an empty list position 0 equals the list size and
        // would otherwise be taken for the footer.
        if (stockList.size() == 0) {
            return EMPTY_VIEW;
        } else if (isPositionFooter(position)) {
            return VIEW_TYPE_LOADING;
        }
        return super.getItemViewType(position);
    }

    private boolean isPositionFooter(int position) {
        return position == stockList.size();
    }

    /**
     * Only stores the flag. A footer already on screen changes on its next bind or retry tap, so
     * the adapter has to be notified to refresh it.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Holder for an item row. Only its checkbox handles clicks, and that handler keeps the item's
     * model and the row's controls in step.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView networkImageView;
        private TextView transferProductNameTextView;// textview name
        private TextView transferQuantityTextView;//Textview in stock
        private TextView transferProductUnitTextView;//text view unit
        private EditText stockTransferAmountEditText;//amount editText
        private TextView transferStockUnitTextView; // unit symbol textView
        private LinearLayout transferDetailHolderLayout; // this view is used to disable/enable children
        private CheckBox productSelectionCheckBox;
        private ProgressWheel progressBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            transferDetailHolderLayout = itemView.findViewById(R.id.transferDetailHolderLayout);
            productSelectionCheckBox = itemView.findViewById(R.id.transferProductSelectionCheckBox);
            progressBar = itemView.findViewById(R.id.imageLoader);
            networkImageView = itemView.findViewById(R.id.transferNetworkImageView);
            transferProductNameTextView = itemView.findViewById(R.id.transferProductNameTextView);
            transferQuantityTextView = itemView.findViewById(R.id.transferQuantityTextView);
            transferProductUnitTextView = itemView.findViewById(R.id.transferProductUnitTextView);
            stockTransferAmountEditText = itemView.findViewById(R.id.stockTransferAmountEditText);
            transferStockUnitTextView = itemView.findViewById(R.id.transferStockUnitTextView);

            // Taps elsewhere on the row are not handled here.
            productSelectionCheckBox.setOnClickListener(this);

        }

        /**
         * A CheckBox toggles itself before calling its click listener, so isChecked is already the
         * new state. This method then checks the typed quantity and may undo the toggle.
         */
        @Override
        public void onClick(View v) {
            CheckBox productSelectionCheckBox = (CheckBox) v;
            StockData stock = (StockData) v.getTag();

            // The typed quantity is read once, trimmed. An empty value clears the saved quantity
            // and forces the item unselected and editable.
            String transferQuantity = stockTransferAmountEditText.getText().toString().trim();
            if (transferQuantity.length() > 0) {
                // The quantity is saved to the model before validation, so it is kept even if the
                // checks below deselect the item.
                stock.getCustomModel().setTransferQuantity(stockTransferAmountEditText.getText().toString().trim());
                Number currentQuantity = null;
                try {
                    NumberFormat format = NumberFormat.getInstance(Locale.US);
                    // Uses the US locale, so "." is the decimal point, and reads only a leading
                    // number: "3x" parses to 3, while "x" throws and leaves currentQuantity null.
                    currentQuantity = format.parse(stockTransferAmountEditText.getText().toString().trim());
                } catch (ParseException e) {
                    Log.e(TAG, "onClick in transfer detail adapter transferQuantity ParseException: ", e);
                }
                // an unparsable quantity, an empty stock or a quantity above the stock cannot be selected
                if (currentQuantity == null || Float.compare(stock.getCurrent_stock(), 0) == 0 ||
                        Float.compare(stock.getCurrent_stock(), currentQuantity.floatValue()) < 0) {
                    // Reached, for example, with stock 10 and quantity 12. Quantity 10 passes,
                    // because only a strictly larger quantity fails.
                    disableEnableControls(true, transferDetailHolderLayout);
                    stock.getCustomModel().setIsSelected(false);
                    productSelectionCheckBox.setChecked(stock.getCustomModel().isSelected());
                } else {
                    Log.i(TAG, "onClick checkbox status: " + productSelectionCheckBox.isChecked());
                    // Checked now means the user is selecting: the item is marked selected and its
                    // fields are locked. Unchecked reverses this and unlocks them.
                    if (productSelectionCheckBox.isChecked()) {
                        stock.getCustomModel().setIsSelected(true);
                        // Writes back the trimmed saved text, so " 5 " in the field becomes "5".
                        stockTransferAmountEditText.setText(stock.getCustomModel().getTransferQuantity());
                        productSelectionCheckBox.setChecked(stock.getCustomModel().isSelected());
                        disableEnableControls(false, transferDetailHolderLayout);
                    } else {
                        disableEnableControls(true, transferDetailHolderLayout);
                        stock.getCustomModel().setIsSelected(false);
                        productSelectionCheckBox.setChecked(stock.getCustomModel().isSelected());
                    }

                }
            } else {
                stock.getCustomModel().setTransferQuantity("");
                disableEnableControls(true, transferDetailHolderLayout);
                stock.getCustomModel().setIsSelected(false);
                productSelectionCheckBox.setChecked(stock.getCustomModel().isSelected());
            }


            if (mOnItemClickListener != null) {
                // Runs for every outcome, after the model has been updated, so the listener sees
                // the item's final selection.
                mOnItemClickListener.onItemClicked(v, getAdapterPosition());
            }

        }
    }

    /**
     * Footer holder. Its retry button clears the error card and hands the tap to the listener.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressWheel progressBar;
        private CardView paginationFooterCardView;
        private TextView errorTextView;
        private Button retryButton;

        LoadingViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressLoader);
            paginationFooterCardView = v.findViewById(R.id.paginationFooterCardView);
            errorTextView = v.findViewById(R.id.paginationErrorTextView);
            retryButton = v.findViewById(R.id.paginationDataRetryButton);
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Hides the error card before the listener runs. The wheel follows the current loading
            // flag.
            paginationFooterCardView.setVisibility(View.GONE);
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);

            if (mOnItemClickListener != null) {
                // The footer's position equals the item count minus one, which is the list size.
                mOnItemClickListener.onItemClicked(view, getBindingAdapterPosition());
            }
        }
    }

    /**
     * Placeholder holder. Its retry button forwards the tap with the placeholder's position, 0.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;

        public EmptyViewHolder(View inflate) {
            super(inflate);
            emptyListTextView = inflate.findViewById(R.id.emptyListTextView);
            emptyListImageView = inflate.findViewById(R.id.emptyListImageView);
            retryButton = inflate.findViewById(R.id.retryButton);

            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(view, getBindingAdapterPosition());
            }
        }
    }

    /**
     * Replaces any earlier listener. null stops forwarding from all three holder types.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Recursively sets enabled on every descendant of vg, but not on vg itself, so controls inside
     * nested layouts are reached as well.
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
}
