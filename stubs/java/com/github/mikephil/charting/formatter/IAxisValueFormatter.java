/*
 * Stand-in for MPAndroidChart 3 (not served here), with only the members the price-trend screen
 * calls; obfuscated member names are kept as that screen calls them.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
