/*
 * Lists the products of one purchase order log entry, with prices chosen by the log status, or a
 * single placeholder row when the product list is empty. Each product row is data-bound to its
 * model, then its price label and values are filled in by status. Status "1" shows the vendor
 * price and a total computed here as vendor price times quantity, while "2" shows the stored unit
 * and total prices. The detail button appears only for products with a color or size flag and meta
 * descriptions, and it carries the nested meta list as a tag so the click listener can reach it.
 */
package com.alnotro.yottomanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowPurchaseorderLogDetailBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.PurchaseOrderLogProduct;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderLogDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Placeholder view type; 1 only has to differ from the default 0 returned for product rows.
     */
    private final int EMPTY_VIEW = 1;
    private List<PurchaseOrderLogProduct> purchaseOrderProductList = new ArrayList<>();
    private OnItemClickListener mListener;
    /**
     * Chooses the price mode for every row; it must be non-null because binding calls
     * equalsIgnoreCase on it.
     */
    private String poLogStatus;
    private Context mContext;

    public PurchaseOrderLogDetailAdapter(Context context, List<PurchaseOrderLogProduct> purchaseOrderProductList,
                                         String poLogStatus) {
        this.mContext = context;
        this.purchaseOrderProductList = purchaseOrderProductList;
        this.poLogStatus = poLogStatus;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_empty_list, viewGroup, false);
            return new PurchaseOrderLogDetailAdapter.EmptyViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_purchaseorder_log_detail, viewGroup, false);
            return new ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof PurchaseOrderLogDetailAdapter.EmptyViewHolder) {
            PurchaseOrderLogDetailAdapter.EmptyViewHolder emptyViewHolder = (PurchaseOrderLogDetailAdapter.EmptyViewHolder) viewHolder;
            emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_stock);
            emptyViewHolder.emptyListTextView.setText("purchase order log details are not Available");
            emptyViewHolder.retryButton.setVisibility(View.GONE);
        }
        if (viewHolder instanceof PurchaseOrderLogDetailAdapter.ViewHolder) {
            PurchaseOrderLogDetailAdapter.ViewHolder holder = (PurchaseOrderLogDetailAdapter.ViewHolder) viewHolder;

            PurchaseOrderLogProduct purchaseOrderLogProduct = purchaseOrderProductList.get(position);

            //Data Binding
            RowPurchaseorderLogDetailBinding itemBinding = DataBindingUtil.bind(holder.itemView);
            itemBinding.setData(purchaseOrderLogProduct);

            // Runs only on a holder's first bind, because the tag is set to the product at the end
            // of this method.
            if (holder.recyclerView.getTag() == null) {
                holder.recyclerView.setHasFixedSize(true);
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            }

            if (poLogStatus.equalsIgnoreCase("1")) {
                holder.unitPriceStaticTextView.setText("Vendor Price :");
                if (purchaseOrderLogProduct.getVendorPrice() != null && !purchaseOrderLogProduct.getVendorPrice().isEmpty()) {
                    holder.poLogProductUnitPriceTextView.setText(" " + purchaseOrderLogProduct.getVendorPrice());
                    // Both strings must parse as numbers, or Double.parseDouble throws
                    // NumberFormatException, and a null quantity throws as well. For example,
                    // vendor price "12.5" and quantity "4" give 50.0, shown as " 50.0", since
                    // String.valueOf of a double always keeps a decimal part.
                    Double vendorPrice = Double.parseDouble(purchaseOrderLogProduct.getVendorPrice());
                    Double quantity = Double.parseDouble(purchaseOrderLogProduct.getProductQuantity());
                    String totalPrice = String.valueOf(vendorPrice * quantity);
                    holder.poLogProductTotalPriceTextView.setText(" " + totalPrice);
                    holder.poLogProductUnitPriceUnitTextView.setText(" " + purchaseOrderLogProduct.getCurrency());
                    holder.poLogProductTotalPriceUnitTextView.setText(" " + purchaseOrderLogProduct.getCurrency());
                } else {
                    holder.poLogProductUnitPriceTextView.setText(" not available");
                    holder.poLogProductTotalPriceTextView.setText(" not available");
                    // Currency labels are cleared so a recycled row does not keep the previous
                    // product's currency.
                    holder.poLogProductUnitPriceUnitTextView.setText("");
                    holder.poLogProductTotalPriceUnitTextView.setText("");
                }
            } else if (poLogStatus.equalsIgnoreCase("2")) {
                holder.unitPriceStaticTextView.setText("Unit Price :");
                if (purchaseOrderLogProduct.getUnitPrice() != null && !purchaseOrderLogProduct.getUnitPrice().isEmpty()) {
                    holder.poLogProductUnitPriceTextView.setText(purchaseOrderLogProduct.getUnitPrice());
                    holder.poLogProductUnitPriceUnitTextView.setText(" " + purchaseOrderLogProduct.getCurrency());
                } else {
                    holder.poLogProductUnitPriceTextView.setText(" not available");
                    holder.poLogProductUnitPriceUnitTextView.setText("");
                }

                if (purchaseOrderLogProduct.getTotalPrice() != null && !purchaseOrderLogProduct.getTotalPrice().isEmpty()) {
                    holder.poLogProductTotalPriceTextView.setText(purchaseOrderLogProduct.getTotalPrice());
                    holder.poLogProductTotalPriceUnitTextView.setText(" " + purchaseOrderLogProduct.getCurrency());
                } else {
                    holder.poLogProductTotalPriceTextView.setText(" not available");
                    holder.poLogProductTotalPriceUnitTextView.setText("");
                }
            }

            // The detail button needs both a color or size flag and a non-empty list of meta
            // descriptions.
            if (purchaseOrderLogProduct.isColorStatus() || purchaseOrderLogProduct.isSizeStatus()) {
                if (purchaseOrderLogProduct.getProductMetaDescriptions() != null && !purchaseOrderLogProduct.getProductMetaDescriptions().isEmpty()) {
                    holder.detailButton.setVisibility(View.VISIBLE);
                } else {
                    holder.detailButton.setVisibility(View.GONE);
                }
            } else
                holder.detailButton.setVisibility(View.GONE);

            // Marks the first-bind setup as done and hands the product to whoever reads the nested
            // list's tag.
            holder.recyclerView.setTag(purchaseOrderLogProduct);
            // Lets the click receiver reach this row's nested list from the button; no detail
            // layout tag is set in this adapter.
            holder.detailButton.setTag(R.id.tag_recycler, holder.recyclerView);

        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder row is shown.
        return (purchaseOrderProductList.size() > 0) ? purchaseOrderProductList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (purchaseOrderProductList.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Detail button clicks are ignored until a listener is set.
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

    private class ViewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView unitPriceStaticTextView;
        private TextView poLogProductUnitPriceTextView;
        private TextView poLogProductUnitPriceUnitTextView;
        private TextView poLogProductTotalPriceUnitTextView;
        private TextView poLogProductTotalPriceTextView;

        private Button detailButton;

        private RecyclerView recyclerView;


        public ViewHolder(View itemView) {
            super(itemView);

            unitPriceStaticTextView =
                    itemView.findViewById(R.id.poLogProductUnitPriceStaticTextView);
            poLogProductUnitPriceTextView = itemView.findViewById(R.id.poLogProductUnitPriceTextView);
            poLogProductUnitPriceUnitTextView = itemView.findViewById(R.id.poLogProductUnitPriceUnitTextView);
            poLogProductTotalPriceUnitTextView = itemView.findViewById(R.id.poLogProductTotalPriceUnitTextView);
            poLogProductTotalPriceTextView = itemView.findViewById(R.id.poLogProductTotalPriceTextView);
            detailButton = itemView.findViewById(R.id.poLogMetaDetailButton);
            recyclerView = itemView.findViewById(R.id.poLogProductMetaRecyclerView);

            // Only the detail button is wired for clicks in a product row.
            detailButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }


}
