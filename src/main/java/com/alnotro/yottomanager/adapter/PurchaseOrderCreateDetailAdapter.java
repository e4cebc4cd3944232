/*
 * Fills the create-purchase-order product list with one data-bound row per vendor product, or a
 * single placeholder row when the list is empty. getItemCount and getItemViewType together report
 * one EMPTY_VIEW item for an empty list, and onCreateViewHolder and onBindViewHolder branch on
 * that type. Each product row binds its model through data binding and loads its image through
 * Picasso. It also stores its nested meta list and detail layout as tags on its detail button, so
 * a click forwarded to the OnItemClickListener with the row position lets the receiver reach those
 * views.
 */
package com.alnotro.yottomanager.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowCreatePoProductlistItemBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.VendorProduct;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;

public class PurchaseOrderCreateDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the placeholder row; any value other than the default 0 returned by
     * super.getItemViewType keeps the two row kinds apart.
     */
    private final int EMPTY_VIEW = 10;
    private ArrayList<VendorProduct> vendorProductDataList = new ArrayList<>();
    private SharedPreferenceController mPreference;
    private Context mContext;
    private OnItemClickListener mListener;

    public PurchaseOrderCreateDetailAdapter(ArrayList<VendorProduct> vendorProductDataList, Context mContext) {
        this.vendorProductDataList = vendorProductDataList;
        this.mContext = mContext;
        // Supplies the base URL under the "url" key, used to build image addresses from relative
        // paths.
        mPreference = SharedPreferenceController.getInstance(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_empty_list, viewGroup, false);
            return new PurchaseOrderCreateDetailAdapter.EmptyViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_create_po_productlist_item, viewGroup, false);
            return new ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof PurchaseOrderCreateDetailAdapter.EmptyViewHolder) {
            PurchaseOrderCreateDetailAdapter.EmptyViewHolder emptyViewHolder = (PurchaseOrderCreateDetailAdapter.EmptyViewHolder) viewHolder;
            emptyViewHolder.emptyListTextView.setText("Products are not available");
            emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_stock);
            emptyViewHolder.retryButton.setVisibility(View.GONE);
        }
        // A holder is either a placeholder or a product row, so only one of the two branches runs.
        if (viewHolder instanceof PurchaseOrderCreateDetailAdapter.ViewHolder) {
            PurchaseOrderCreateDetailAdapter.ViewHolder holder = (PurchaseOrderCreateDetailAdapter.ViewHolder) viewHolder;


            // Only reached for a non-empty list, because an empty list produces the placeholder
            // type instead.
            VendorProduct vendorProduct = vendorProductDataList.get(position);

            //Data binding
            RowCreatePoProductlistItemBinding itemBinding = DataBindingUtil.bind(holder.itemView);
            // DataBindingUtil.bind returns the binding already attached to the row view if there
            // is one, so a recycled row reuses its binding.
            itemBinding.setData(vendorProduct);

            // The button is shown only when custom create-PO data with meta attributes exists.
            // When that data is null, the button is hidden.
            if (vendorProduct.getCustomCreatePOData() != null) {
                if (vendorProduct.getCustomCreatePOData().getMetaAttribute() != null && !vendorProduct.getCustomCreatePOData().getMetaAttribute().isEmpty())
                    holder.detailViewButton.setVisibility(View.VISIBLE);
                else
                    holder.detailViewButton.setVisibility(View.GONE);
            } else {
                holder.detailViewButton.setVisibility(View.GONE);
            }

            // The nested list is set up only on the first bind of this holder. Its tag stays null
            // until the end of this method stores the product on it, so later binds of a recycled
            // holder skip this block.
            if (holder.recyclerview.getTag() == null) {
                holder.recyclerview.setHasFixedSize(true);
                holder.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            }

            String vendorProductImageBaseUrl = "";
            if (vendorProduct.getVendorProductImageUrl() != null && !vendorProduct.getVendorProductImageUrl().isEmpty()) {
                // A full http or https address is used as is. Otherwise one leading slash is
                // dropped and the stored base is prepended, so base "B/" with path "/img/a.png"
                // gives "B/img/a.png".
                if (vendorProduct.getVendorProductImageUrl().startsWith("http"))
                    vendorProductImageBaseUrl = vendorProduct.getVendorProductImageUrl();
                else
                    vendorProductImageBaseUrl = String.format("%s%s", mPreference.getString("url"), vendorProduct.getVendorProductImageUrl().startsWith("/") ? vendorProduct.getVendorProductImageUrl().substring(1) : vendorProduct.getVendorProductImageUrl());
                Log.i ("TAG", "onBindViewHolder: "+vendorProductImageBaseUrl);
                // The image is resized to the view's maximum width and height. The progress wheel
                // is hidden once the load ends; on error the error drawable is shown.
                Picasso.with(mContext).load(vendorProductImageBaseUrl)
                        .error(R.drawable.ic_image_file_filled)
                        .resize(holder.createPOProductNetworkImageView.getMaxWidth(),holder.createPOProductNetworkImageView.getMaxHeight())
                        .into(holder.createPOProductNetworkImageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                if (holder.progressBar != null)
                                    holder.progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                if (holder.progressBar != null)
                                    holder.progressBar.setVisibility(View.GONE);
                            }
                        });
            } else {
                // With no image, any pending Picasso load for this recycled image view is
                // cancelled, so it cannot later replace the placeholder set next.
                Picasso.with(mContext).cancelRequest(holder.createPOProductNetworkImageView);
                holder.createPOProductNetworkImageView.setImageResource(R.drawable.ic_image_file_filled);
                if (holder.progressBar != null)
                    holder.progressBar.setVisibility(View.GONE);
            }

            // These tags let the click receiver reach this row's nested list and detail layout
            // from the clicked button alone; they are rewritten on every bind so a recycled row
            // points at its own views.
            holder.detailViewButton.setTag(R.id.tag_recycler, holder.recyclerview);
            holder.detailViewButton.setTag(R.id.tag_detailview, holder.dataholderLayout);

            // Stores the bound product for the click receiver and also marks that the first-bind
            // setup above is done.
            holder.recyclerview.setTag(vendorProduct);

        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder row is shown.
        return (vendorProductDataList.size() > 0) ? vendorProductDataList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (vendorProductDataList.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Detail button clicks reach a receiver only after this is set; with no listener they are
     * ignored.
     */
    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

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

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout dataholderLayout;
        private ProgressWheel progressBar;
        private ImageView createPOProductNetworkImageView;
        private Button detailViewButton;
        private RecyclerView recyclerview;

        public ViewHolder(View itemView) {
            super(itemView);
            dataholderLayout = itemView.findViewById(R.id.metaDetailLayout);
            progressBar = itemView.findViewById(R.id.imageLoader);
            createPOProductNetworkImageView = itemView.findViewById(R.id.createPOProductNetworkImageView);
            detailViewButton = itemView.findViewById(R.id.createPOMetaDetailButton);
            recyclerview = itemView.findViewById(R.id.productMetaRecyclerView);
            // Only the detail button is wired for clicks; taps elsewhere on the row do nothing
            // here.
            detailViewButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            }
            if (mListener != null) {
                // getBindingAdapterPosition gives the row's current position in this adapter, or
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                mListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }

}
