/*
 * Stand-in for MPAndroidChart 3 (not served here), with only the members the price-trend screen
 * calls; obfuscated member names are kept as that screen calls them.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase {

    private IAxisValueFormatter valueFormatter;

    /** Axis settings that this plain chart does not use. */
    public void a(boolean value) {
    }

    public void b(boolean value) {
    }

    public void b(float value) {
    }

    public void a(float value) {
    }

    public void a(float first, float second, float third) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The label for a value: the formatter's, or the number itself. */
    public String getFormattedLabel(float value) {
        // No formatter gives the raw float here; MPAndroidChart falls back to its default
        // formatter.
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf(value);
    }
}
