// Stand-in for MPAndroidChart (not served here): plain holders for the entries, labels and settings they are given.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A labelled list of entries with the colours to draw them in.
 */
public abstract class DataSet<T extends Entry> {

    private List<T> mYVals;
    private String mLabel;
    private List<Integer> mColors = new ArrayList<>();

    public DataSet(List<T> yVals, String label) {
        mYVals = yVals;
        mLabel = label;
    }

    public List<T> getYVals() {
        return mYVals;
    }

    public int getEntryCount() {
        return mYVals.size();
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public List<Integer> getColors() {
        return mColors;
    }
}
