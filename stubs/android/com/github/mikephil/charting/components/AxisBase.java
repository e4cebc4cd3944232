// Stand-in for MPAndroidChart (not served here): a plain view that holds the data and settings it is given; it draws nothing.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    private int mAxisLineColor;
    private int mGridColor;
    private boolean mDrawGridLines = true;

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }
}
