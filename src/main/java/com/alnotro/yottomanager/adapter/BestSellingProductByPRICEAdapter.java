/*
 * Fills a RecyclerView with best-selling products ranked by price, binding each
 * OutletMostSellingProductByPrice to a data-bound row. When the list is empty, getItemCount still
 * reports one row and getItemViewType marks it EMPTY_VIEW. onCreateViewHolder then inflates the
 * shared empty-list layout for that row, and onBindViewHolder fills it with a fixed message. The
 * list passed to the constructor is read on every count, type and bind call.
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
import com.alnotro.yottomanager.databinding.RowBestsellingProductBypriceBinding;
import com.alnotro.yottomanager.model.OutletMostSellingProductByPrice;

import java.util.ArrayList;
import java.util.List;

public class BestSellingProductByPRICEAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<OutletMostSellingProductByPrice> sellProductDetailList = new ArrayList<>();
    /**
     * View-type code for the placeholder row. It only has to differ from 0, the type that
     * super.getItemViewType returns for data rows.
     */
    private final int EMPTY_VIEW = 10;

    public BestSellingProductByPRICEAdapter(List<OutletMostSellingProductByPrice> sellProductDetailList) {
        this.sellProductDetailList = sellProductDetailList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The empty-list layout returns early with an EmptyViewHolder, and every other type falls
        // through to the product row layout.
        if (viewType == EMPTY_VIEW) {
            // empty list layout
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bestselling_product_byprice, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // On the placeholder row only the text stays; the image and retry button are hidden
        // because this list offers no retry.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;

            emptyViewHolder.emptyListTextView.setText("sold items are not available");
            emptyViewHolder.emptyListImageView.setVisibility(View.GONE);
            emptyViewHolder.retryButton.setVisibility(View.GONE);
        }

        if (holder instanceof BestSellingProductByPRICEAdapter.ViewHolder) {
            BestSellingProductByPRICEAdapter.ViewHolder viewHolder = (ViewHolder) holder;

            // Data rows are created only while the list has items, so here position runs from 0 to
            // size-1.
            OutletMostSellingProductByPrice outletMostSellingProductByPrice = sellProductDetailList.get(position);
            // Attaches the generated binding to the inflated row, and setData then fills the row's
            // views through the layout's binding expressions.
            RowBestsellingProductBypriceBinding bestsellingProductBypriceBinding = DataBindingUtil.bind(viewHolder.itemView);

            bestsellingProductBypriceBinding.setData(outletMostSellingProductByPrice);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row so the placeholder can appear: 4 products give 4
        // rows, 0 products give 1.
        return sellProductDetailList.size() > 0 ? sellProductDetailList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is empty the count is 1, so only position 0 reaches this branch.
        if (sellProductDetailList.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Keeps no view references, because the row's content is reached through data binding.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the three views of the empty-list layout once, when the holder is created.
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
