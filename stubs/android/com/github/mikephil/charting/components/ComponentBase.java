// Stand-in for MPAndroidChart (not served here): a plain view that holds the data and settings it is given; it draws nothing.
package com.github.mikephil.charting.components;

/**
 * Settings shared by the legend and the axes.
 */
public abstract class ComponentBase {

    private boolean mEnabled = true;
    private float mTextSize;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }
}
