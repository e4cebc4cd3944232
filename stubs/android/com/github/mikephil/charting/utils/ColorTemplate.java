// Stand-in for MPAndroidChart (not served here): three palettes of five plain, distinct colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * These rgb values differ from MPAndroidChart's palettes of the same names.
 */
public class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {
            Color.rgb(220, 50, 47), Color.rgb(38, 139, 210), Color.rgb(133, 153, 0),
            Color.rgb(255, 152, 0), Color.rgb(108, 113, 196)
    };

    public static final int[] JOYFUL_COLORS = {
            Color.rgb(233, 30, 99), Color.rgb(0, 188, 212), Color.rgb(205, 220, 57),
            Color.rgb(121, 85, 72), Color.rgb(63, 81, 181)
    };

    public static final int[] PASTEL_COLORS = {
            Color.rgb(244, 143, 177), Color.rgb(129, 212, 250), Color.rgb(197, 225, 165),
            Color.rgb(255, 224, 130), Color.rgb(179, 157, 219)
    };
}
