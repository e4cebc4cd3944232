/*
 * Shows read-only rows of VendorProductCellModel, each with a name built from its column and row
 * header names and a line with the required quantity and unit.
 */
package com.alnotro.yottomanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.VendorProductCellModel;

import java.util.ArrayList;
import java.util.List;

public class ProductMetaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VendorProductCellModel> metaDataList = new ArrayList<>();

    public ProductMetaAdapter(List<VendorProductCellModel> metaDataList) {
        this.metaDataList = metaDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_meta_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            VendorProductCellModel vendorProductData = metaDataList.get(position);
            // Builds the name from the column header and then the row header, skipping null or
            // empty parts: column "Red" with row "XL" gives "Red XL", while only a row "XL" gives
            // " XL" with a leading space.
            String data = "";
            if (vendorProductData.getColumnHeaderName() != null && !vendorProductData.getColumnHeaderName().isEmpty()) {
                data = data + vendorProductData.getColumnHeaderName();
            }

            if (vendorProductData.getRowHeaderName() != null && !vendorProductData.getRowHeaderName().isEmpty()) {
                data = data + " " + vendorProductData.getRowHeaderName();
            }
            viewHolder.metaNameTextView.setText(data);
            // The text starts with a space and puts the unit after another space, so a quantity of
            // 5 with unit "kg" shows " 5 kg".
            viewHolder.metaQtyTextView.setText(String.format(" %s", String.valueOf(vendorProductData.getRequiredQty())) + " " + vendorProductData.getUnit());
        }
    }

    @Override
    public int getItemCount() {
        return metaDataList.size();
    }


    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView metaQtyTextView;
        private TextView metaNameTextView;


        public ViewHolder(View itemView) {
            super(itemView);
            metaNameTextView = itemView.findViewById(R.id.metaAttributeTextView);
            metaQtyTextView = itemView.findViewById(R.id.metaQtyTextView);
        }
    }
}
