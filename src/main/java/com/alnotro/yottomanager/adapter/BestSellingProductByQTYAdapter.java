/*
 * Shows best-selling products ranked by quantity in a RecyclerView, binding each
 * OutletMostSellingProductByQuantity to the row_bestselling_product layout through data binding.
 * An empty list is turned into a single placeholder row. getItemCount returns 1 in that case,
 * getItemViewType tags the row EMPTY_VIEW, and the create and bind steps switch on that tag. The
 * list reference given to the constructor backs every callback.
 */
package com.alnotro.yottomanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowBestsellingProductBinding;
import com.alnotro.yottomanager.model.OutletMostSellingProductByQuantity;

import java.util.ArrayList;
import java.util.List;

public class BestSellingProductByQTYAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OutletMostSellingProductByQuantity> sellProductDetailList = new ArrayList<>();
    /**
     * Marker type for the placeholder row. Data rows use the default type 0, so any other value
     * keeps the two apart.
     */
    private final int EMPTY_VIEW = 10;

    public BestSellingProductByQTYAdapter(List<OutletMostSellingProductByQuantity> sellProductDetailList) {
        this.sellProductDetailList = sellProductDetailList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The view type picks the layout: EMPTY_VIEW gets the empty-list layout and its own
        // holder, and anything else gets the product row.
        if (viewType == EMPTY_VIEW) {
            // empty list layout
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new BestSellingProductByQTYAdapter.EmptyViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bestselling_product, parent, false);
        }

        return new BestSellingProductByQTYAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Placeholder binding: sets a fixed message and hides the image and retry button, which
        // have no use in this list.
        if (holder instanceof BestSellingProductByQTYAdapter.EmptyViewHolder) {
            BestSellingProductByQTYAdapter.EmptyViewHolder emptyViewHolder = (BestSellingProductByQTYAdapter.EmptyViewHolder) holder;

            emptyViewHolder.emptyListTextView.setText("sold items are not available");
            emptyViewHolder.emptyListImageView.setVisibility(View.GONE);
            emptyViewHolder.retryButton.setVisibility(View.GONE);
        }

        if (holder instanceof BestSellingProductByQTYAdapter.ViewHolder) {
            BestSellingProductByQTYAdapter.ViewHolder viewHolder = (BestSellingProductByQTYAdapter.ViewHolder) holder;

            // Only reached for data rows, which exist only while the list is non-empty, so
            // get(position) stays in range.
            OutletMostSellingProductByQuantity outletMostSellingProductByQuantity = sellProductDetailList.get(position);
            // The binding is fetched from the row's root view on each bind, and setData pushes the
            // quantity record into the layout's variables.
            RowBestsellingProductBinding bestsellingProductBypriceBinding = DataBindingUtil.bind(viewHolder.itemView);

            bestsellingProductBypriceBinding.setData(outletMostSellingProductByQuantity);
        }
    }

    @Override
    public int getItemCount() {
        // Never reports zero rows: 7 items give 7, and an empty list gives 1 so the placeholder is
        // drawn.
        return sellProductDetailList.size() > 0 ? sellProductDetailList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is typed EMPTY_VIEW for an empty list, and with a count of 1 that is only
        // position 0.
        if (sellProductDetailList.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Plain holder with no fields, because data binding supplies the row's views.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the text, image and retry button of the empty-list layout so onBindViewHolder can
     * adjust them.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
            emptyListImageView = itemView.findViewById(R.id.emptyListImageView);
            retryButton = itemView.findViewById(R.id.retryButton);
        }
    }
}
