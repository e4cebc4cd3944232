/*
 * Supplies the rows of a RecyclerView of purchase orders to receive, and binds each
 * PurchaseOrderReceiveData to its row layout through data binding. When the list is empty,
 * getItemCount reports one item and getItemViewType returns the placeholder type. That single row
 * shows the ApiMessage's simple message with an error icon, or else a fixed "not available" text.
 * Clicks on a row's detail button or on the placeholder's retry button go to the listener given to
 * setmOnItemClickListener, with the row's adapter position.
 */
package com.alnotro.yottomanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowReceivePurchaseorderBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.PurchaseOrderReceiveData;

import java.util.ArrayList;
import java.util.List;

//PurchaseOrderReceive Adapter
public class ReceivePurchaseOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list object itself, so changes the caller makes to it appear here once
     * the adapter is notified.
     */
    private List<PurchaseOrderReceiveData> purchaseOrderDataList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Placeholder view type; 10 only has to differ from the 0 that super.getItemViewType returns
     * for normal rows.
     */
    private final int EMPTY_VIEW = 10;
    /**
     * Read only when the placeholder is bound, and its getter is called without a null check, so
     * it must be non-null whenever the list can be empty.
     */
    private ApiMessage errorMSG;

    public ReceivePurchaseOrderAdapter(List<PurchaseOrderReceiveData> purchaseOrderDataList, ApiMessage errorMSG) {
        this.purchaseOrderDataList = new ArrayList<>();
        this.purchaseOrderDataList = purchaseOrderDataList;
        this.errorMSG = errorMSG;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_receive_purchaseorder, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReceivePurchaseOrderAdapter.EmptyViewHolder) {
            ReceivePurchaseOrderAdapter.EmptyViewHolder emptyViewHolder = (ReceivePurchaseOrderAdapter.EmptyViewHolder) holder;

            // A non-null simple message is shown with the error icon; otherwise the list is shown
            // as plainly empty.
            if (this.errorMSG.getSimple_message() != null) {
                emptyViewHolder.emptyListTextView.setText(this.errorMSG.getSimple_message());
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                emptyViewHolder.emptyListTextView.setText("purchase orders are not Available");
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_po);
            }
        }

        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            PurchaseOrderReceiveData dataBean = purchaseOrderDataList.get(position);
            // Attaches the generated binding to the inflated row so the layout's expressions read
            // their values from the bound order.
            RowReceivePurchaseorderBinding binding = DataBindingUtil.bind(vh.itemView);
            binding.setPodata(dataBean);
        }
    }

    @Override
    public int getItemCount() {
        // Never returns 0: for example, 0 orders give 1 (the placeholder) and 3 orders give 3.
        return purchaseOrderDataList.size() > 0 ? purchaseOrderDataList.size() : 1;
    }

    public int getItemViewType(int position) {
        // With an empty list the only position is 0, and it always gets the placeholder type.
        if (purchaseOrderDataList.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Both holders read this field at click time, so a listener set after rows exist still
     * receives their clicks.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Button receivePurchaseOrderDetailButton;

        public ViewHolder(@NonNull View view) {
            super(view);
            receivePurchaseOrderDetailButton = view.findViewById(R.id.receivePurchaseOrderDetailButton);
            receivePurchaseOrderDetailButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position comes from getBindingAdapterPosition, which is
                // RecyclerView.NO_POSITION (-1) while the row is not bound to an adapter position.
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Button retryButton;
        private TextView emptyListTextView;
        private ImageView emptyListImageView;

        public EmptyViewHolder(@NonNull View view) {
            super(view);
            emptyListTextView = view.findViewById(R.id.emptyListTextView);
            emptyListImageView = view.findViewById(R.id.emptyListImageView);
            retryButton = view.findViewById(R.id.retryButton);
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The placeholder is the only row, so a retry click reaches the listener with
                // position 0.
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }
}
