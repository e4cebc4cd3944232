// Stand-in for MPAndroidChart (not served here): plain holders for the entries, labels and settings they are given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The x labels and data sets of one chart, with the settings for their value text.
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private List<String> mXVals;
    private List<T> mDataSets = new ArrayList<>();
    private float mValueTextSize;
    private int mValueTextColor;
    private ValueFormatter mValueFormatter;

    public ChartData(List<String> xVals, T dataSet) {
        mXVals = xVals;
        mDataSets.add(dataSet);
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }
}
