/*
 * Shows an outlet's order-by-source breakdown as a pie chart, with a grid of coloured labels
 * beneath it that takes the place of the chart's own legend. The revenue data comes in through the
 * fragment arguments in onCreate. When the view is built, initView sets up the label grid and then
 * calls organizePieChart. That method turns the source values into chart entries and label rows,
 * and gives both the same colour order from getChartColor.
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
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.adapter.ChartLebelAdapter;
import com.alnotro.yottomanager.model.OutletRevenueData;
import com.alnotro.yottomanager.model.PieChartLebelData;
import com.alnotro.yottomanager.util.CustomValueFormatter;
import com.alnotro.yottomanager.util.RecyclerItemColumnCalculation;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;

public class OrderSourcePieChartFragment extends Fragment {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Read from the arguments in onCreate and stays null when no "OUTLETREVENUE_KEY" entry was
     * supplied; organizePieChart treats null the same as an empty source list.
     */
    private OutletRevenueData outletRevenueData;
    private RecyclerView mRecyclerView;

    /**
     * Rebuilt on every organizePieChart call that has data, so it holds only the latest label
     * rows.
     */
    private ChartLebelAdapter mAdapter;

    public OrderSourcePieChartFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {

            if (arguments.containsKey("OUTLETREVENUE_KEY")) {

                // Set only in onCreate, so it must run before onCreateView, which the fragment
                // lifecycle provides.
                outletRevenueData = arguments.getParcelable("OUTLETREVENUE_KEY");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;
        view = inflater.inflate(R.layout.fragment_ordersourcepiechart, container, false);
        initView(view);
        return view;
    }

    /**
     * The recycler must be set up before organizePieChart runs, because that method sets its
     * visibility and adapter.
     */
    private void initView(View view) {

        PieChart reportSaleSourcePieChart;
        reportSaleSourcePieChart = view.findViewById(R.id.reportSaleSourcePieChart);

        mRecyclerView = view.findViewById(R.id.sourceLevelRecyclerView);
        mRecyclerView.setHasFixedSize(true);

        RecyclerItemColumnCalculation columnRecyclerItem;
        columnRecyclerItem = new RecyclerItemColumnCalculation(getActivity().getApplicationContext());
        int noOfColumns;
        // The column count for the label grid comes from the helper rather than being fixed, so
        // the number of labels per row depends on the device.
        noOfColumns = columnRecyclerItem.calculateNoOfColumns();

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), noOfColumns));

        organizePieChart(reportSaleSourcePieChart);
    }

    private void organizePieChart(PieChart reportSaleSourcePieChart) {

        ArrayList<Entry> outletOrderSourceEntries;
        outletOrderSourceEntries = new ArrayList<Entry>();
        ArrayList<String> outletOrderSourceName;
        outletOrderSourceName = new ArrayList<String>();

        // Null data or an empty source list leaves both lists empty, which sends control to the
        // else branch that hides the labels.
        if (outletRevenueData != null && !outletRevenueData.getOutletOrderBySource().isEmpty()) {

            try {

                for (int iIndex = 0; iIndex < outletRevenueData.getOutletOrderBySource().size(); iIndex++) {

                    float value;
                    NumberFormat localeFormat;
                    Number number;

                    // Parsing follows the device locale, so a value such as "1,234" reads as 1234
                    // where the comma groups thousands.
                    localeFormat = NumberFormat.getInstance();
                    number = localeFormat.parse(outletRevenueData.getOutletOrderBySource().get(iIndex).getValue());
                    // The parsed number is cut to a whole number before it becomes a float, so
                    // "12.7" gives 12.0 and every slice and label value is an integer.
                    value = number.intValue();
                    // The second argument is the slice's x-index, which ties the entry to the name
                    // at the same position in outletOrderSourceName.
                    outletOrderSourceEntries.add(new Entry(value, iIndex));
                    outletOrderSourceName.add(outletRevenueData.getOutletOrderBySource().get(iIndex).getLabel());
                }
            } catch (ParseException e) {

                Log.e(TAG, "organizePieChart order source data exception: ", e);
            }
        }

        if (!outletOrderSourceEntries.isEmpty() && !outletOrderSourceName.isEmpty()) {

            mRecyclerView.setVisibility(View.VISIBLE);
            PieDataSet dataSet;
            dataSet = new PieDataSet(outletOrderSourceEntries, "");
            dataSet.setSliceSpace(2f);
            // A shift of zero keeps a selected slice from sliding out of the circle.
            dataSet.setSelectionShift(0f);

            dataSet.setColors(getChartColor());

            ArrayList<PieChartLebelData> labelDataList;
            labelDataList = new ArrayList<PieChartLebelData>();

            for (int index = 0; index < outletOrderSourceName.size(); index++) {

                PieChartLebelData labelData;
                labelData = new PieChartLebelData();
                labelData.setSaleTypeName(outletOrderSourceName.get(index));
                labelData.setSaleTypeValue(outletOrderSourceEntries.get(index).getVal());
                // This wraps the index over the same palette as the data set does, so each
                // label's swatch matches its slice.
                labelData.setLabelColor(getChartColor().get(index % getChartColor().size()));
                labelDataList.add(labelData);

                Log.i(TAG, "organizePieChart___________color: " + getChartColor().get(index % getChartColor().size()));
            }

            mAdapter = new ChartLebelAdapter(labelDataList, 1);
            mRecyclerView.setAdapter(mAdapter);

            PieData data;
            data = new PieData(outletOrderSourceName, dataSet);
            data.setValueFormatter(new CustomValueFormatter("INTEGER"));

            reportSaleSourcePieChart.setDescription("");
            data.setValueTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
            // A text size of zero keeps values off the slices; the values appear in the label grid
            // instead.
            data.setValueTextSize(0f);
            reportSaleSourcePieChart.setData(data);
            reportSaleSourcePieChart.highlightValues(null);
            reportSaleSourcePieChart.setHoleColor(ContextCompat.getColor(getActivity(),android.R.color.white));

            Legend legend = reportSaleSourcePieChart.getLegend();
            // Hidden because the recycler grid takes over the legend's role with matching colours.
            legend.setEnabled(false);

            reportSaleSourcePieChart.setOnChartGestureListener(null);
            reportSaleSourcePieChart.setOnTouchListener(null);
            reportSaleSourcePieChart.invalidate();
            // Both axes animate over 1400 ms, so the chart draws in instead of appearing at once.
            reportSaleSourcePieChart.animateXY(1400, 1400);

        }
        else {

            // Only the label grid is hidden here, so the chart keeps whatever state it had before.
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new list on each call by joining the three library palettes in a fixed order, so a
     * given index always maps to the same colour for the data set and for the labels.
     */
    private ArrayList<Integer> getChartColor() {

        ArrayList<Integer> xVals;
        xVals = new ArrayList<Integer>();

        for (int coloFul : ColorTemplate.COLORFUL_COLORS){
            xVals.add(coloFul);
        }

        for (int joyFulColor : ColorTemplate.JOYFUL_COLORS) {
            xVals.add(joyFulColor);
        }

        for (int pastelColor : ColorTemplate.PASTEL_COLORS) {
            xVals.add(pastelColor);
        }

        return xVals;
    }
}
