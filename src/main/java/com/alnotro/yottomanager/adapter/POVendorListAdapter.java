/*
 * Lists vendors for a purchase order. When the list is empty it shows one placeholder row instead,
 * with either the ApiMessage error text or a default notice, and a retry button. getItemCount and
 * getItemViewType together switch to the placeholder, and onCreateViewHolder picks the layout by
 * that type. Taps on vendor rows and on retry all go to the one OnItemClickListener, with the
 * tapped view and the adapter position.
 */
package com.alnotro.yottomanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowVendorBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.VendorListData;

import java.util.ArrayList;
import java.util.List;

public class POVendorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VendorListData> vendorDataList = new ArrayList<>();
    private ApiMessage errorMSG;
    /**
     * View type of the placeholder row; vendor rows keep the superclass default type, which is 0.
     */
    private final int EMPTY_VIEW = 10;

    public POVendorListAdapter(List<VendorListData> vendorDataList, ApiMessage errorMSG) {
        this.vendorDataList = vendorDataList;
        this.errorMSG = errorMSG;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vendor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            // errorMSG is read whenever the placeholder is bound, so it must be non-null whenever
            // the vendor list is empty; a non-null simple message counts as an error and gets the
            // error icon.
            if (errorMSG.getSimple_message() != null) {
                viewHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                viewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                viewHolder.emptyListTextView.setText("Vendors are not Available");
                viewHolder.emptyListImageView.setImageResource(R.drawable.ic_vendor_unavailable);
            }
        }

        // Checked separately from the placeholder case; each holder is only ever one of the two
        // types.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            VendorListData vendorListData = vendorDataList.get(position);
            RowVendorBinding rowVendorBinding = DataBindingUtil.bind(viewHolder.itemView);
            rowVendorBinding.setVendorData(vendorListData);
        }
    }


    @Override
    public int getItemCount() {
        // Reserves one row for the placeholder when empty: 0 vendors gives a count of 1 at type
        // EMPTY_VIEW, while 3 vendors gives 3 ordinary rows.
        return vendorDataList.size() > 0 ? vendorDataList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (vendorDataList.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }


    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout vendorListContainerLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            vendorListContainerLayout = itemView.findViewById(R.id.vendorListContainerLayout);
            // Only the container takes clicks, and the click is reported with the container as the
            // view.
            vendorListContainerLayout.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClicked(view, getBindingAdapterPosition());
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
            // Retry taps reach the same listener at position 0, the only position the placeholder
            // has, and the listener tells them apart from vendor taps by the view.
            retryButton.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClicked(view, getBindingAdapterPosition());
        }
    }


    private OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
