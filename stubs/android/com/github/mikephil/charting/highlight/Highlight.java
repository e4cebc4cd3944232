// Stand-in for MPAndroidChart (not served here): a highlighted value marker; the app only passes null.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
