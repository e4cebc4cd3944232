/*
 * Shows the products picked for a stock transfer: one row per TransferProductListData with name,
 * quantity, unit, estimated price, an image and a tax group spinner, or a single placeholder row
 * when the list is empty. The spinner writes the chosen group's position, name and id back into
 * the item it is tagged with. That makes the list items themselves hold the user's choices for
 * whoever reads the list later. Images load through Picasso from addresses built on the stored
 * "url" preference, and only the placeholder's retry button reports to the OnItemClickListener.
 */
package com.alnotro.yottomanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.TransferProductListData;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.List;

public class TransferDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TransferProductListData> productList = new ArrayList<>();
    private Context mContext;
    private final String TAG = getClass().getSimpleName();
    private final int EMPTY_VIEW = 10;
    /**
     * Read only by the placeholder: a non-null simple message turns it into an error view.
     */
    private ApiMessage errorMSG;
    /**
     * Singleton preference store, used only to read the base address for relative image paths.
     */
    private SharedPreferenceController mPreference;
    private OnItemClickListener mOnItemClickListener;

    public TransferDetailAdapter(List<TransferProductListData> productList, Context mContext, ApiMessage errorMSG) {
        this.productList = productList;
        this.mContext = mContext;
        this.errorMSG = errorMSG;
        this.mPreference = SharedPreferenceController.getInstance(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new TransferDetailAdapter.EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transferstock_detail, parent, false);
        return new TransferDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder vh = (EmptyViewHolder) holder;
            if (errorMSG.getSimple_message() != null) {
                vh.emptyListTextView.setText(errorMSG.getSimple_message());
                vh.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                vh.emptyListTextView.setText("items are not available for transfer");
                vh.emptyListImageView.setImageResource(R.drawable.ic_empty_stock);
            }
        }
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            // The position indexes productList directly because this adapter has no footer.
            TransferProductListData data = productList.get(position);
            vh.transferProductNameTextView.setText(" " + data.getProduct_name());
            vh.transferQuantityTextView.setText(" " + data.getQuantity());
            vh.transferProductUnitTextView.setText(" " + data.getProduct_unit());
            vh.estimatedPriceUnitTextView.setText(" " + data.getCurrency());
            vh.estimatedPriceTextView.setText(" " + data.getEst_price());
            // The tag ties the spinner to the item now bound. Its selection listener is set once
            // per holder and finds the item through the tag, not through a position.
            vh.taxGroupSpinner.setTag(data);
            // Every bind gets a fresh TaxGroupAdapter built from the item's groups, and the item's
            // stored choice is selected on it before the spinner reports its selection.
            vh.taxGroupSpinner.setAdapter(new TaxGroupAdapter(mContext, data.getTax_group()));
            vh.taxGroupSpinner.setSelection(data.getSelectedTaxGroupPosition());
            if (data.getProduct_image() != null && !data.getProduct_image().isEmpty()) {
                // A path starting with "http" is used as it is. Any other path has one leading
                // slash removed and is appended to the stored base, so "/img/a.png" becomes the
                // base followed by "img/a.png".
                String url = data.getProduct_image().startsWith("http") ? data.getProduct_image() :
                        String.format("%s%s", mPreference.getString("url"),
                                data.getProduct_image().startsWith("/") ? data.getProduct_image().substring(1) : data.getProduct_image());
                // The target size comes from the ImageView's maxWidth and maxHeight. The loader is
                // hidden once the load ends; on error the fallback drawable is shown.
                if (vh.progressBar != null) {
                    vh.progressBar.setVisibility(View.VISIBLE);
                }
                Picasso.with(mContext).load(url).error(R.drawable.ic_image_file_filled).
                        resize(vh.networkImageView.getMaxWidth(), vh.networkImageView.getMaxHeight()).
                        into(vh.networkImageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // Both callbacks only hide the loader, and each use of progressBar
                                // is null-checked, so a row layout without that view still binds.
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
                // Cancelling first keeps a load still running for an earlier item on this recycled
                // view from replacing the placeholder drawable.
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
        // 3 products give 3 positions; an empty list gives 1 position for the placeholder.
        return productList.size() > 0 ? productList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {

        // An empty list makes every position the placeholder; otherwise super gives 0 for product
        // rows.
        if (productList.size() == 0)
            return EMPTY_VIEW;

        return super.getItemViewType(position);
    }

    /**
     * Only the placeholder's retry button calls this listener; product rows do not report clicks.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemSelectedListener {
        private ProgressWheel progressBar;
        private ImageView networkImageView;
        private TextView transferProductNameTextView;
        private TextView transferQuantityTextView;
        private TextView transferProductUnitTextView;
        private TextView estimatedPriceTextView;
        private TextView estimatedPriceUnitTextView;
        private Spinner taxGroupSpinner;

        public ViewHolder(View itemView) {

            super(itemView);
            progressBar = itemView.findViewById(R.id.imageLoader);
            networkImageView = itemView.findViewById(R.id.transferDetailNetworkImageView);
            transferProductNameTextView = itemView.findViewById(R.id.transferDetailProductNameTextView);
            transferQuantityTextView = itemView.findViewById(R.id.transferDetailRequiredQuantityTextView);
            transferProductUnitTextView = itemView.findViewById(R.id.transferDetailProductUnitTextView);
            estimatedPriceTextView = itemView.findViewById(R.id.estimatedPriceTextView);
            estimatedPriceUnitTextView = itemView.findViewById(R.id.estimatedPriceUnitTextView);
            taxGroupSpinner = itemView.findViewById(R.id.transferDetailProductTaxGroupSpinner);
            taxGroupSpinner.setOnItemSelectedListener(this);
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The selected position indexes the same tax group list the spinner's TaxGroupAdapter
            // was built from. Position 2 therefore stores the third group's name and its id as a
            // string, along with the position used to restore the spinner on the next bind.
            if (productList != null) {
                TransferProductListData data = (TransferProductListData) taxGroupSpinner.getTag();
                data.setSelectedTaxGroupPosition(position);
                data.setSelectedTaxGroup(data.getTax_group().get(position).getName());
                data.setSelectedTaxGroupId(String.valueOf(data.getTax_group().get(position).getId()));
            }
        }

        /**
         * Nothing is cleared when the selection goes away, so the item keeps its last stored tax
         * group.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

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
            // The retry click is passed on with the button as the view and the placeholder's
            // position 0.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }
}
