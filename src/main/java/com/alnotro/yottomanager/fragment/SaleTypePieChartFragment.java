/*
 * Draws a pie chart of sale-type amounts from the OutletRevenueData passed in the fragment
 * arguments, with a grid of coloured labels beside it. onCreate reads the data, and onCreateView
 * inflates the layout and calls initView, which sets up the label grid and then builds the chart.
 * The sale-type object is turned into JSON by Gson so its fields can be walked as keys. Each key
 * other than total_settlement whose whole value is non-zero becomes one slice and one label. If
 * none qualifies, the label grid is hidden and the chart is given no data.
 */
package com.alnotro.yottomanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.adapter.ChartLebelAdapter;
import com.alnotro.yottomanager.model.OutletRevenueData;
import com.alnotro.yottomanager.model.PieChartLebelData;
import com.alnotro.yottomanager.util.CustomValueFormatter;
import com.alnotro.yottomanager.util.RecyclerItemColumnCalculation;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleTypePieChartFragment extends Fragment {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Null when the arguments lack "OUTLETREVENUE_KEY"; organizePieChart then finds no entries and
     * hides the label grid.
     */
    private OutletRevenueData outletRevenueData;
    private ChartLebelAdapter mAdapter;
    private RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();

        if (bundle != null && bundle.containsKey("OUTLETREVENUE_KEY")) {
            outletRevenueData = bundle.getParcelable("OUTLETREVENUE_KEY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mPieChartLayoutView = inflater.inflate(R.layout.fragment_saletypepiechart, container, false);

        initView(mPieChartLayoutView);

        return mPieChartLayoutView;
    }

    private void initView(View view){

        PieChart mPieChart = view.findViewById(R.id.reportSaleTypeDataPieChart);

        mRecyclerView = view.findViewById(R.id.saleLevelRecyclerView);

        mRecyclerView.setHasFixedSize(true);

        // The grid places this many labels in each row.
        int mNoOfColumns = new RecyclerItemColumnCalculation(getActivity().getApplicationContext()).calculateNoOfColumns();

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), mNoOfColumns ));

        organizePieChart(mPieChart);
    }

    /**
     * Reads outletRevenueData, so it must run after onCreate, and it needs mRecyclerView, which
     * initView sets before calling it.
     */
    private void organizePieChart(PieChart pieChart){
        // initialize pieChart entry
        // create a ArrayList to provide input for PieData
        ArrayList<Entry> pieEntries = new ArrayList<>();
        ArrayList<String> pieLevelNames = new ArrayList<>();

        //get saleTypeData from outletRevenueData and convert it into json object
        if(outletRevenueData != null && outletRevenueData.getSaleTypeData() != null){

            try {
                //parsing the sale pie chart data gets from api call
                String saleTypeString = new Gson().toJson(outletRevenueData.getSaleTypeData());

                JSONObject jsonObject = new JSONObject(saleTypeString);

                Iterator<String> i= jsonObject.keys();
                // counter is the x index given to each Entry and advances for every key, skipped
                // ones included, so kept keys can have gaps: with keys cash=0 then card=300, card
                // gets index 1.
                int counter = 0;

                while (i.hasNext()) {

                    String key=i.next();
                    // total_settlement, in any letter case, never becomes a slice.
                    if(!key.equalsIgnoreCase("total_settlement")){

                        try {

                            // Parsing uses the US locale. intValue truncates, so 1250.75
                            // becomes 1250, and anything below 1 counts as 0 and is dropped.
                            Number value = NumberFormat.getInstance(Locale.US).parse(jsonObject.get(key).toString());

                            // Negative whole values pass this check and are kept.
                            if (value.intValue() != 0){
                                Log.i(TAG, "extractSaleTypeKey value_____________: "+value);
                                // Each non-word character and each underscore becomes a space, so
                                // dine_in becomes dine in.
                                key =  key.replaceAll("[\\W_]", " ");
                                Log.i(TAG, "extractSaleTypeKey++++++++++: "+key);
                                pieEntries.add(new Entry(value.intValue(), counter));
                                pieLevelNames.add(key);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                    counter++;
                }

            } catch (JSONException e) {
                Log.e(TAG, "extractSaleTypeKey for finding saleDatatype object: " ,e);
            }
        }

        // Entries and names are added together, so both are empty or neither is.
        if(!pieEntries.isEmpty() && !pieLevelNames.isEmpty()){

            mRecyclerView.setVisibility(View.VISIBLE);

            PieDataSet dataSet = new PieDataSet(pieEntries,"");

            // Leaves a gap of 2 between neighbouring slices.
            dataSet.setSliceSpace(2);
            //no shift for the selected slice
            dataSet.setSelectionShift(0);
            // The palette is COLORFUL, JOYFUL and PASTEL, 5 colours each, giving 15. Beyond 15
            // slices the colours repeat.
            dataSet.setColors(getChartColor());

            ArrayList<PieChartLebelData> chartLabelList = new ArrayList<>();
            for(int i =0; i<pieLevelNames.size(); i++){

                PieChartLebelData mPieChartLebelData = new PieChartLebelData();
                mPieChartLebelData.setSaleTypeName(pieLevelNames.get(i));
                // The label shows the truncated whole value stored in the entry, not the raw JSON
                // number.
                mPieChartLebelData.setSaleTypeValue(pieEntries.get(i).getVal());
                // Index i wraps over the palette as the data set does, so each label's colour
                // matches its slice.
                mPieChartLebelData.setLabelColor(getChartColor().get(i % getChartColor().size()));
                chartLabelList.add(mPieChartLebelData);

                Log.i(TAG, "organizePieChart___________color: "+getChartColor().get(i % getChartColor().size()));
            }

            mAdapter = new ChartLebelAdapter(chartLabelList,0);
            mRecyclerView.setAdapter(mAdapter);

            // The x values are the cleaned names, in the same order as the entries.
            PieData data = new PieData(pieLevelNames, dataSet);
            data.setValueFormatter(new CustomValueFormatter("FLOAT"));

            pieChart.setDescription("");
            data.setValueTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            data.setValueTextSize(0);
            pieChart.setData(data);

            //clear any highlighted slice
            pieChart.highlightValues(null);
            pieChart.setHoleColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            pieChart.getLegend().setEnabled(false);  // hide pieChart key legend
            pieChart.setOnChartGestureListener(null);
            pieChart.setOnTouchListener(null);

            // invalidate redraws with the new data; the animation then runs for 1400 ms on both
            // axes.
            pieChart.invalidate();
            pieChart.animateXY(1400, 1400);
        }
        else {
            // Only the label grid is hidden; the chart is given no data by this call.
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    //this method generate color for pie chart
    private ArrayList<Integer> getChartColor(){
        ArrayList<Integer> mColorList = new ArrayList<Integer>();
        for (int mColor : ColorTemplate.COLORFUL_COLORS)
            mColorList.add(mColor);
        for (int mColor : ColorTemplate.JOYFUL_COLORS)
            mColorList.add(mColor);
        for (int mColor : ColorTemplate.PASTEL_COLORS)
            mColorList.add(mColor);

        return  mColorList;
    }
}
