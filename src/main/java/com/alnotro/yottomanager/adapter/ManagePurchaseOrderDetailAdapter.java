/*
 * Lists the items of one purchase order. Each row is filled through data binding and contains a
 * collapsible detail section with its own nested RecyclerView. An empty item list gives a single
 * placeholder row with its retry button hidden. The row's detail button expands or collapses that
 * section locally and then notifies the optional listener. The button carries the row's nested
 * list as a tag, so the listener can reach the nested list from the clicked view.
 */
package com.alnotro.yottomanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowPurchaseorderManageDetailBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.PurchaseOrderItem;
import com.alnotro.yottomanager.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

public class ManagePurchaseOrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The placeholder's view type. Item rows use the default type 0 from super.getItemViewType.
     */
    private final int EMPTY_VIEW = 10;

    private Context mContext;
    private List<PurchaseOrderItem> purchaseOrderProductList = new ArrayList<>();

    private OnItemClickListener mListener;

    /**
     * The context is used later for the nested list's layout manager and for the toggle icons. The
     * item list is stored by reference.
     */
    public ManagePurchaseOrderDetailAdapter(Context context, List<PurchaseOrderItem> purchaseItemData) {
        this.mContext = context;
        this.purchaseOrderProductList = purchaseItemData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_purchaseorder_manage_detail, parent, false);
            return new ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.emptyListTextView.setText("purchase order details are not Available");
            viewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_stock);
            // This placeholder has no click handler, so the retry button is hidden rather than
            // left as a dead control.
            viewHolder.retryButton.setVisibility(View.GONE);
        }

        if (holder instanceof ViewHolder) {
            ViewHolder itemHolder = (ViewHolder) holder;
            final PurchaseOrderItem purchaseOrderItem = purchaseOrderProductList.get(position);
            // Binds the generated binding to the row view on every bind, and setData then fills
            // the layout's bound fields from this item.
            RowPurchaseorderManageDetailBinding binding = DataBindingUtil.bind(itemHolder.itemView);
            binding.setData(purchaseOrderItem);

            // A null tag means this holder's nested list has not been set up yet. Once the tag is
            // set below it stays non-null, so the fixed-size flag and layout manager are applied
            // only once per holder, even across recycling.
            if (itemHolder.mrecycler.getTag() == null) {
                itemHolder.mrecycler.setHasFixedSize(true);
                itemHolder.mrecycler.setLayoutManager(new LinearLayoutManager(mContext));
            }
            // The nested list's tag holds the item currently bound to it. It is replaced on each
            // bind, which also marks the list as configured.
            itemHolder.mrecycler.setTag(purchaseOrderItem);

            // Stored under the tag_recycler key, so the listener can reach this row's nested list
            // from the clicked button alone.
            itemHolder.detailButton.setTag(R.id.tag_recycler, itemHolder.mrecycler);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (purchaseOrderProductList.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return purchaseOrderProductList.size() > 0 ? purchaseOrderProductList.size() : 1;
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout detailView;
        private Button detailButton;
        private RecyclerView mrecycler;


        public ViewHolder(View itemView) {
            super(itemView);

            detailButton = itemView.findViewById(R.id.managePOMetaDetailButton);
            detailView = itemView.findViewById(R.id.MangePOmetaDetailLayout);
            mrecycler = itemView.findViewById(R.id.managepoProductMetaRecyclerView);

            detailButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The current visibility of the detail section decides the direction. When collapsed
            // (GONE) it expands and shows the close icon; otherwise it collapses and shows the
            // open icon. The menu icon stays on the left in both cases.
            if (view.getId() == R.id.managePOMetaDetailButton) {

                if (detailView.getVisibility() == View.GONE) {
                    AnimationUtil.expand(detailView);
                    detailButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_menu),
                            null, ContextCompat.getDrawable(mContext, R.drawable.ic_closelist), null);
                } else {
                    AnimationUtil.collapse(detailView);
                    detailButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_menu),
                            null, ContextCompat.getDrawable(mContext, R.drawable.ic_openlist), null);
                }
            }
            // Runs after the local toggle and for any click this holder handles. The listener sees
            // the section in its new state.
            if (mListener != null) {
                mListener.onItemClicked(view, getBindingAdapterPosition());
            }
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        private ImageView emptyListImageView;
        private TextView emptyListTextView;
        private Button retryButton;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
            emptyListImageView = itemView.findViewById(R.id.emptyListImageView);
            retryButton = itemView.findViewById(R.id.retryButton);
        }
    }

    /**
     * Read at click time, so it can be set after the adapter is attached.
     */
    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
