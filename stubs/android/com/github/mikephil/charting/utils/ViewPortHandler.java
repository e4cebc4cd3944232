// Stand-in for MPAndroidChart (not served here): an empty chart-state object passed to value formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
