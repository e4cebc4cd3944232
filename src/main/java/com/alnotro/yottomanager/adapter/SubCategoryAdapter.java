/*
 * Adapts a list of sub-categories to a spinner, labelling each entry with its sub-category name.
 * getView and getDropDownView share getCustomView, so the selected item and the dropdown rows look
 * the same. A recycled view whose tag equals the name is returned as is. Any other view gets the
 * name written into its text and set as its tag.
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
import com.alnotro.yottomanager.model.SubCategory;

import java.util.ArrayList;

public class SubCategoryAdapter extends BaseAdapter {
    private ArrayList<SubCategory> subCategoryList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;

    public SubCategoryAdapter(Context context, ArrayList<SubCategory> subCategories) {
        this.mContext = context;
        // The list passed in is stored directly, so its later changes are what the spinner reads.
        subCategoryList = subCategories;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Gives the list size, which is 0 for an empty list, so no entries are shown.
        return subCategoryList.size() > 0 ? subCategoryList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return subCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, not anything taken from the sub-category.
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
        final SubCategory subCategory = subCategoryList.get(position);
        if (convertView == null) {
            // A fresh view comes from the simple spinner item layout, which must contain the
            // spinnerText view that the holder looks up.
            convertView = inflater.inflate(R.layout.simple_spinner_item, parent, false);
        } else {
            String tag = (String) convertView.getTag();
            // Matching the tag against the name avoids rewriting the text when the recycled view
            // already shows this entry.
            if (tag != null && tag.equals(subCategory.getSubCategoryName()))
                return convertView;
        }
        ViewHolder holder = new ViewHolder(convertView);
        holder.spinnerText.setText(subCategory.getSubCategoryName());
        // The tag is what the next reuse check compares, so it must hold the same name that was
        // just shown.
        convertView.setTag(subCategory.getSubCategoryName());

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
