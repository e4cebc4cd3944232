/*
 * Supplies business types to a Spinner, with the same single-text layout for the closed view and
 * the drop-down. Both getView and getDropDownView go through getCustomView. That method inflates a
 * row when none is offered, or reuses the offered one. A string tag on the row records which
 * business type it currently shows, so a row that already displays the requested type is returned
 * untouched.
 */
package com.alnotro.yottomanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.BusinessTypeData;

import java.util.ArrayList;

public class BusinessTypeSpinnerAdapter extends BaseAdapter {

    /**
     * Used once, in the constructor, to obtain the inflater service.
     */
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<BusinessTypeData> businessTypeDataList = new ArrayList<>();

    public BusinessTypeSpinnerAdapter(ArrayList<BusinessTypeData> businessTypeDataList, Context mContext) {
        this.businessTypeDataList = businessTypeDataList;
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The conditional yields the list size either way; an empty list gives 0 and the Spinner
        // shows nothing.
        return businessTypeDataList.size() > 0 ? businessTypeDataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return businessTypeDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids carry no meaning beyond order.
        return i;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }


    private View getCustomView(int position, View convertView, ViewGroup parent) {

        // Fetched first because its name is needed both for the tag comparison and for the text.
        BusinessTypeData businessTypeData = businessTypeDataList.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_item, parent, false);
            viewHolder = new ViewHolder(convertView);

        } else {
            // the view already shows this item
            String viewTag = (String) convertView.getTag();
            // The match is by name text, so two entries with the same name share a view unchanged.
            // With the tag at "Retail" and the item at "Retail", the view returns as is; an item
            // "Food" relabels and retags it.
            if (viewTag != null && viewTag.equals(businessTypeData.getBusiness_type())) {
                return convertView;
            } else {
                // A fresh holder on a recycled view repeats the findViewById lookup, because the
                // tag stores the name rather than the holder.
                viewHolder = new ViewHolder(convertView);
            }
        }

        viewHolder.spinnerText.setText(businessTypeData.getBusiness_type());
        // Tags the view with the displayed name so the next call can skip rebinding when the same
        // type is requested.
        convertView.setTag(businessTypeData.getBusiness_type());

        return convertView;
    }

    /**
     * Only a holder for the text view; it extends RecyclerView.ViewHolder although this adapter is
     * a BaseAdapter.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView spinnerText;

        public ViewHolder(View itemView) {
            super(itemView);
            spinnerText = itemView.findViewById(R.id.spinnerText);
        }
    }

}
