// Stand-in for MPAndroidChart (not served here): a plain view that holds the data and settings it is given; it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Base chart view. Keeps the data, description settings, legend and gesture listener it is given.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    private T mData;
    private String mDescription = "";
    private float mDescriptionTextSize;
    private float mDescriptionX;
    private float mDescriptionY;
    private final Legend mLegend = new Legend();
    private OnChartGestureListener mGestureListener;
    private Highlight[] mHighlighted;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDescriptionTextSize(float size) {
        mDescriptionTextSize = size;
    }

    public void setDescriptionPosition(float x, float y) {
        mDescriptionX = x;
        mDescriptionY = y;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void highlightValues(Highlight[] highs) {
        mHighlighted = highs;
    }

    /** Nothing is drawn, so there is nothing to animate. */
    public void animateXY(int durationMillisX, int durationMillisY) {
    }
}
