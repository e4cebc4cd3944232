/*
 * Lists one row per product variant, showing its colour and size names with the quantity, and the
 * product's basic unit is appended when one is given. There is no placeholder type, so an empty
 * list shows no rows.
 */
package com.alnotro.yottomanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.ProductMetaDescription;

import java.util.ArrayList;
import java.util.List;

public class ManagePOProductMetaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows come only from this list; its size is the item count.
     */
    private List<ProductMetaDescription> metaDataList = new ArrayList<>();
    /**
     * Unit text added after every quantity. Null or empty means the quantity is shown alone.
     */
    private String basicUnit;

    public ManagePOProductMetaAdapter(List<ProductMetaDescription> metaDataList, String basicUnit) {
        this.metaDataList = metaDataList;
        this.basicUnit = basicUnit;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_meta_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            ProductMetaDescription item = metaDataList.get(position);

            // Example: colour only gives "Red", size only gives " M" with a leading space, and
            // both give "Red M". Neither gives an empty label.
            String metaData = "";

            if ((item.getColorName() != null) && !item.getColorName().isEmpty())
                metaData = metaData + item.getColorName();

            if ((item.getSizeName() != null) && !item.getSizeName().isEmpty())
                metaData = metaData+" "+item.getSizeName();

            viewHolder.metaNameTextView.setText(metaData);

            // Example: quantity 5 with unit "pcs" shows " 5 pcs", and without a unit it shows "
            // 5".
            if(basicUnit != null && !basicUnit.isEmpty())
                viewHolder.metaQtyTextView.setText(String.format(" %s", String.valueOf(item.getQuantity()))+" "+basicUnit);
            else viewHolder.metaQtyTextView.setText(String.format(" %s", String.valueOf(item.getQuantity())));

        }
    }

    @Override
    public int getItemCount() {
        return metaDataList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder{

        private TextView metaNameTextView;
        private TextView metaQtyTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The name field is bound to the layout's metaAttributeTextView view.
            metaNameTextView = itemView.findViewById(R.id.metaAttributeTextView);
            metaQtyTextView = itemView.findViewById(R.id.metaQtyTextView);
        }
    }
}
