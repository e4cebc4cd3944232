package com.alnotro.yottomanager.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Allows at most the given number of digits after the decimal point and a single point. Other
 * characters, such as the "," of grouped amounts like "1,234.50", pass unchanged. Characters
 * that would break the limit are dropped, so text set in code keeps its allowed part.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final int decimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String before = dest.subSequence(0, dstart).toString();
        String after = dest.subSequence(dend, dest.length()).toString();
        String inserted = source.subSequence(start, end).toString();
        if (isAllowed(before + inserted + after)) {
            return null;
        }
        StringBuilder accepted = new StringBuilder();
        for (int i = 0; i < inserted.length(); i++) {
            char c = inserted.charAt(i);
            if (isAllowed(before + accepted + c + after)) {
                accepted.append(c);
            }
        }
        return accepted.toString();
    }

    private boolean isAllowed(String text) {
        int point = text.indexOf('.');
        if (point < 0) {
            return true;
        }
        if (text.indexOf('.', point + 1) >= 0) {
            return false;
        }
        int digits = 0;
        for (int i = point + 1; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digits++;
            }
        }
        return digits <= decimalDigits;
    }
}
