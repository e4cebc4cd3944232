/*
 * Adapts a list of tax groups to a spinner, showing each group's name. Both the spinner's own view
 * and its dropdown rows come from getCustomView. That method reuses a recycled view whose tag
 * already holds the group's name. Otherwise it puts the name into the text view and records it as
 * the tag.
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
import com.alnotro.yottomanager.model.TaxGroup;

import java.util.ArrayList;

public class TaxGroupAdapter extends BaseAdapter {
    private ArrayList<TaxGroup> taxGroupList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;

    public TaxGroupAdapter(Context context, ArrayList<TaxGroup> taxGroups) {
        this.mContext = context;
        // Holds the caller's list itself, so the spinner reads whatever that list contains.
        taxGroupList = taxGroups;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count is the list size in both branches, so an empty list gives 0 entries.
        return taxGroupList.size() > 0 ? taxGroupList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return taxGroupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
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
        final TaxGroup taxGroup = taxGroupList.get(position);
        if (convertView == null) {
            // New views use the simple spinner item layout, as the sub-category spinner does.
            convertView = inflater.inflate(R.layout.simple_spinner_item, parent, false);
        } else {
            String tag = (String) convertView.getTag();
            // When the recycled view's tag equals this group's name, its text already matches, so
            // it is returned without changes.
            if (tag != null && tag.equals(taxGroup.getName()))
                return convertView;
        }
        ViewHolder holder = new ViewHolder(convertView);
        holder.spinnerText.setText(taxGroup.getName());
        // The stored name is the key for the reuse check on the next call.
        convertView.setTag(taxGroup.getName());

        return convertView;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView spinnerText;

        public ViewHolder(View view) {
            super(view);
            spinnerText = view.findViewById(R.id.spinnerText);
        }
    }
}
