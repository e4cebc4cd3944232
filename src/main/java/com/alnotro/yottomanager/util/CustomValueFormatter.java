package com.alnotro.yottomanager.util;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Chart value formatter whose output style is picked by the format type string given at
 * construction.
 */
public class CustomValueFormatter implements ValueFormatter {

    enum FormatType {
        INTEGER, FLOAT, STRING, EMPTY
    }

    private String formatType;

    public CustomValueFormatter(String formatType) {
        this.formatType=formatType;
    }

    /**
     * Called when a value (from labels inside the chart) is formatted before
     * being drawn. For performance reasons, avoid excessive calculations and
     * memory allocations inside this method.
     *
     * @param value       float to be formatted
     * @param entry       entry to be formatted
     * @param dataSetIndex dataset forentry
     * @param viewPortHandler provides information about the current chart state
     * @return formatted String
     */
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        DecimalFormat format=new DecimalFormat();
        if(formatType.equals(FormatType.INTEGER.name())) {
            return String.valueOf(Math.round(value));
        }else if(formatType.equals(FormatType.FLOAT.name())) {
            // Grouped digits with exactly two decimals, so 1234.5 becomes "1,234.50".
            return new DecimalFormat("###,###,###,###,##0.00").format(value);
        }else {
            // The default-locale DecimalFormat groups thousands and keeps at most three fraction
            // digits.
            return format.format(value);
        }
    }
}
