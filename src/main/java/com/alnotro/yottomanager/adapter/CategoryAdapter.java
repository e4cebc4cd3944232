/*
 * Adapts a list of CustomCategoryModel to a Spinner, showing each category name in the
 * simple_spinner_item layout for both the selected view and the drop-down. Both getView and
 * getDropDownView delegate to getCustomView. It inflates when no view is offered, and otherwise
 * compares the offered view's string tag with the category name. On a match it returns the view
 * without touching it; on a mismatch it relabels and retags the view.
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
import com.alnotro.yottomanager.model.CustomCategoryModel;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Created once in the constructor from the context's layout inflater service and reused for
     * every inflation.
     */
    private LayoutInflater inflater;
    private ArrayList<CustomCategoryModel> catergoryList = new ArrayList<>();

    public CategoryAdapter(Context mContext, ArrayList<CustomCategoryModel> catergoryList) {
        this.mContext = mContext;
        this.catergoryList = catergoryList;
        inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Evaluates to the list size in both branches, so an empty list yields 0 spinner entries.
        return catergoryList.size() > 0 ? catergoryList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return catergoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions and change if the list order changes.
        return i;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position,convertView,parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position,convertView,parent);
    }

    /**
     * Public, unlike the business-type adapter's private version, but it takes the same steps:
     * inflate or reuse, compare the tag, then set the text and tag.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        CustomCategoryModel itemModel = catergoryList.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.simple_spinner_item, parent, false);
            viewHolder = new ViewHolder(convertView);

        } else{
            // the view already shows this item
            String viewTag = (String)convertView.getTag();

            // A null tag, from a freshly inflated view, never matches, so new views always get
            // their text set below.
            if (viewTag != null && viewTag.equals(itemModel.getCategoryName())) {
                return convertView;
            }else {
                // The recycled view shows a different category, so its text view is looked up
                // again before relabelling.
                viewHolder = new ViewHolder(convertView);
            }
        }

        viewHolder.spinnerText.setText(itemModel.getCategoryName());
        // The category name is stored as the tag; for example, the tag "Drinks" lets a later
        // request for "Drinks" reuse this view as is.
        convertView.setTag(itemModel.getCategoryName());

        return convertView;
    }

    /**
     * Wraps the row's text view for the one setText call in getCustomView.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{

        private TextView spinnerText;

        public ViewHolder(View itemView) {
            super(itemView);
            spinnerText = itemView.findViewById(R.id.spinnerText);

        }
    }

}
