package com.alnotro.yottomanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.VehicleData;

import java.util.ArrayList;

/**
 * Spinner adapter. Both the collapsed view and the dropdown rows come from getCustomView with the
 * same layout.
 */
public class VehicleAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<VehicleData> vehicleList = new ArrayList<>();

    public VehicleAdapter(Context context, ArrayList<VehicleData> vehicleList) {
        this.mContext = context;
        this.vehicleList = vehicleList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Same as size(); an empty list gives an empty spinner.
        return vehicleList.size() > 0 ? vehicleList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return vehicleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    // This view is shown when dropdown is expanded
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    // This view handles the top text/Title when dropdown is collapsed
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    /**
     * The view's tag holds the vehicle name it shows, and tags on these views must be Strings for
     * the cast. A recycled view whose tag matches is returned unchanged, so two vehicles with the
     * same name reuse the text without rebinding.
     */
    private View getCustomView(int position, View convertView, ViewGroup parent) {
        VehicleData vehicle = vehicleList.get(position);
        ViewHolder holder;
        // If convertView is not recycled view then inflate a new view
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.simple_spinner_item, parent, false);
        } else {
            // recycled view is available here
            //check tag for recycled view to avoid inflating the new same view again
            String tag = (String) convertView.getTag();
            if (tag != null && tag.equals(vehicle.getVehicleName())) {
                //return if old view already have the current item-name
                return convertView;
            }
        }
        //Bind the view if not already bind with the current item
        holder = new ViewHolder(convertView);
        holder.spinnerText.setText(vehicle.getVehicleName());
        //update tag with the new view
        convertView.setTag(vehicle.getVehicleName());
        return convertView;
    }

    /**
     * Used only to look up spinnerText. A fresh one is made on each bind and is not kept in the
     * tag.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView spinnerText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            spinnerText = itemView.findViewById(R.id.spinnerText);
        }
    }
}
