// Stand-in for MPAndroidChart (not served here): plain holders for the entries, labels and settings they are given.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
