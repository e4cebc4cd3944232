/*
 * Adapts a list of stores to a spinner, showing each store's name. The closed spinner and its
 * dropdown both get their views from getCustomView. That method reuses a recycled view untouched
 * when its tag already equals the store's name. Otherwise it writes the name into the view's text
 * and stores the name as the tag.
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
import com.alnotro.yottomanager.model.StoreModel;

import java.util.ArrayList;

public class StoreSpinnerAdapter extends BaseAdapter {
    private ArrayList<StoreModel> storeList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;

    public StoreSpinnerAdapter(ArrayList<StoreModel> storeModelList, Context context) {
        // The caller's list is kept by reference, so count and items follow that list.
        this.storeList = storeModelList;
        this.mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list gives a count of 0 and the spinner
        // has no entries.
        return storeList.size() > 0 ? storeList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return storeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id says nothing about which store sits there.
        return position;
    }

    @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    private View getCustomView(int position, View convertView, ViewGroup parent) {
        final StoreModel storeModel = storeList.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_item, parent, false);
        } else {
            // The tag holds the name last written into the view, so a match means the text already
            // shows this store and no rebinding is needed.
            String tag = (String) convertView.getTag();
            if (tag != null && tag.equals(storeModel.getName()))
                return convertView;
        }
        // A new holder is made on each rebind only to look up the text view inside the item.
        ViewHolder holder = new ViewHolder(convertView);
        holder.spinnerText.setText(storeModel.getName());
        // Tagging with the name lets the next call with this recycled view skip rebinding when the
        // name is the same.
        convertView.setTag(storeModel.getName());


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
