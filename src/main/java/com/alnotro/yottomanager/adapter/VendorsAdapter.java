/*
 * Lists vendors as data-bound rows, or shows one placeholder saying none are available when the
 * list is empty. There is no footer and no error state, and the placeholder's retry button is
 * always hidden. Taps on a row's container layout go to the optional click listener with the row's
 * adapter position.
 */
package com.alnotro.yottomanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowVendorsBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.VendorListData;

import java.util.ArrayList;
import java.util.List;

public class VendorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The placeholder type. Vendor rows get 0, the default from super.getItemViewType.
     */
    private final int EMPTY_VIEW = 10;

    /**
     * The empty starting list is replaced by the constructor argument, which is kept by reference.
     */
    private List<VendorListData> vendorDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public VendorsAdapter(List<VendorListData> vendorDataList) {
        this.vendorDataList = vendorDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vendors, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // Fixed text and icon. Retry is hidden, and this holder sets no click handler on it.
            emptyViewHolder.emptyListTextView.setText("Vendors are not Available");
            emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_vendor_unavailable);
            emptyViewHolder.retryButton.setVisibility(View.GONE);
        }

        if (holder instanceof ViewHolder) {
            ViewHolder vendorViewHolder = (ViewHolder) holder;
            // With no footer, positions map one to one onto the list.
            VendorListData vendorData = vendorDataList.get(position);
            // Attaches the row layout's generated binding and gives it the vendor for its
            // expressions.
            RowVendorsBinding dataBinding = DataBindingUtil.bind(vendorViewHolder.itemView);
            dataBinding.setVendorData(vendorData);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one item so the placeholder has a slot: 3 vendors give 3
        // items, and none gives 1.
        return vendorDataList.size() > 0 ? vendorDataList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list, the single position 0 becomes the placeholder.
        if (vendorDataList.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout vendorsContainerLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The handler sits on the container layout rather than itemView, so only taps that
            // land on that layout are reported.
            vendorsContainerLayout = itemView.findViewById(R.id.vendorsContainerLayout);
            vendorsContainerLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClicked(v, this.getBindingAdapterPosition());
            }
        }
    }

    /**
     * Placeholder holder; it only exposes its views for onBindViewHolder to fill.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        private Button retryButton;
        private TextView emptyListTextView;
        private ImageView emptyListImageView;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
            emptyListImageView = itemView.findViewById(R.id.emptyListImageView);
            retryButton = itemView.findViewById(R.id.retryButton);
        }
    }
}
