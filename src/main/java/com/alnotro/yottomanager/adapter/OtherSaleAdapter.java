/*
 * Lists third-party sales as rows of seller name and sale value. The value can have a currency
 * prefix, set through setCurrency. There is no placeholder row, so an empty list gives no rows.
 */
package com.alnotro.yottomanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.ThirdPartySaleData;

import java.util.List;

public class OtherSaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ThirdPartySaleData> otherSaleList;
    /**
     * Stays null until setCurrency is called. While null, sale values are shown without a prefix.
     */
    private String currency;

    public OtherSaleAdapter(List<ThirdPartySaleData> salelist) {
        this.otherSaleList = salelist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_othersale, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder itemHolder = (ViewHolder) holder;
            final ThirdPartySaleData otherSaleData = otherSaleList.get(position);
            // Both fields are cleared first, because recycled holders keep old text. A row whose
            // data is missing then shows blanks instead of another sale's values.
            itemHolder.sallerTextView.setText("");
            itemHolder.saleValueTextView.setText("");

            // These are separate ifs, not an else-if chain. When both seller fields are set, the
            // third-party seller is written last and is the one shown.
            if (otherSaleData.getCouponSeller() != null) {
                itemHolder.sallerTextView.setText(otherSaleData.getCouponSeller());
            } if (otherSaleData.getThirdPartySeller() != null) {
                itemHolder.sallerTextView.setText(otherSaleData.getThirdPartySeller());
            } if (otherSaleData.getSaleValue() != null) {
                // The currency and value are joined with a space, so currency "EUR" and value 12.5
                // show "EUR 12.5".
                if (currency != null) {
                    itemHolder.saleValueTextView.setText(currency + " " + otherSaleData.getSaleValue());
                } else {
                    itemHolder.saleValueTextView.setText(String.valueOf(otherSaleData.getSaleValue()));
                }
            }
        }
    }



    @Override
    public int getItemCount() {
        // Returns the list size directly, so the list must not be null, and an empty list shows
        // nothing.
        return otherSaleList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView sallerTextView;
        private TextView saleValueTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            sallerTextView = itemView.findViewById(R.id.sallerTextView);
            saleValueTextView = itemView.findViewById(R.id.saleValueTextView);
        }
    }

    /**
     * Affects only rows bound after this call. Rows already on screen keep their text until they
     * are bound again.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
