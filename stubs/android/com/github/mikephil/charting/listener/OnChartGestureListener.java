// Stand-in for MPAndroidChart (not served here): the chart gesture listener type; the stand-in chart never calls it.
package com.github.mikephil.charting.listener;

public interface OnChartGestureListener {
}
