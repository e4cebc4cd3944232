/*
 * Lists legend rows for a pie chart. Each row gets a colour swatch, a sale type name and a value,
 * and the type flag given at construction sets how the value is printed. The list is kept as the
 * same object the caller passed in, so the rows follow whatever the caller later puts into it.
 */
package com.alnotro.yottomanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.PieChartLebelData;

import java.util.ArrayList;

public class ChartLebelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ArrayList<PieChartLebelData> lebelDataList = new ArrayList<>();
    /**
     * Picks the value format in onBindViewHolder: 1 truncates to a whole number, and any other
     * number prints the value in full.
     */
    private int type;

    public ChartLebelAdapter(ArrayList<PieChartLebelData> lebelDataList, int type) {
        this.lebelDataList = lebelDataList;
        this.type = type;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chart_lebel, parent, false);
        return new ChartLebelAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChartLebelAdapter.ViewHolder) {
            ChartLebelAdapter.ViewHolder viewHolder = (ChartLebelAdapter.ViewHolder) holder;
            PieChartLebelData pieChartLebelData = lebelDataList.get(position);
            // setBackgroundColor takes a colour int, so the label colour is used as an ARGB value,
            // not as a resource id.
            viewHolder.labelColorTextView.setBackgroundColor(pieChartLebelData.getLabelColor());
            viewHolder.lebelNameTextView.setText(pieChartLebelData.getSaleTypeName());

            // type 1 shows whole-number values
            if(type == 1)
                viewHolder.labelValueTextView.setText(String.valueOf((int) pieChartLebelData.getSaleTypeValue()));
            else {
                // With type 1 the cast truncates toward zero, so 12.9 shows as 12; any other type
                // prints 12.9 as 12.9.
                viewHolder.labelValueTextView.setText(String.valueOf(pieChartLebelData.getSaleTypeValue()));
            }
        }


    }

    @Override
    public int getItemCount() {
        // The row count is exactly the list size, so an empty list shows no rows at all.
        return lebelDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView labelColorTextView, lebelNameTextView,labelValueTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            labelColorTextView = itemView.findViewById(R.id.labelColorTextView);
            lebelNameTextView = itemView.findViewById(R.id.lebelNameTextView);
            labelValueTextView = itemView.findViewById(R.id.labelValueTextView);
        }
    }

}
