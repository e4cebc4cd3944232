/*
 * Supplies spinner rows for a list of meta attributes, using one inflated text row for both the
 * closed spinner and its drop-down. Both view callbacks go through getCustomView, which tags each
 * row with the attribute name it shows and returns a recycled row untouched when it already
 * carries the same name.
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
import com.alnotro.yottomanager.model.MetaAttribute;

import java.util.ArrayList;

public class ProductMetaSpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Replaced in the constructor by the caller's list, which the adapter then reads directly; the
     * empty list created here is discarded.
     */
    private ArrayList<MetaAttribute> metaList =new ArrayList<>();

    public ProductMetaSpinnerAdapter(Context context, ArrayList<MetaAttribute> metaList) {
        this.mContext = context;
        this.metaList = metaList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Gives the same result as size(), 0 for an empty list.
        return (metaList.size() > 0) ? metaList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return metaList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply positions, so id 2 is the third attribute.
        return i;
    }
    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }

    private View getCustomView(int position, View convertView, ViewGroup parent) {
        final View view;
        final ViewHolder viewHolder;
        // Fetched before the reuse check because its name decides whether the recycled row can be
        // returned as it is.
        final MetaAttribute metaAttribute = metaList.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.simple_spinner_item, parent, false);
        } else {
            // Reuse the recycled view when it already shows this attribute
            String checkTag = (String) convertView.getTag();
            // The cast relies on every row here having been tagged with a String in the final
            // step; a row showing a different name falls through and is rebound.
            if (checkTag != null && checkTag.equals(metaAttribute.getAttributeName())) {
                return convertView;
            }
        }
        view = convertView;
        // A new holder is built on every rebind; it only looks up the text view, and the row keeps
        // no reference to it.
        viewHolder = new ViewHolder(view);
        viewHolder.spinnerText.setText(metaAttribute.getAttributeName());
        // This tag is what the reuse check compares on the next call for this row.
        view.setTag(metaAttribute.getAttributeName());
        return view;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView spinnerText;

        public ViewHolder(View itemView) {
            super(itemView);
            spinnerText= itemView.findViewById(R.id.spinnerText);
        }
    }
}
