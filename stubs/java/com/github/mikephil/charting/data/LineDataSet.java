/*
 * Stand-in for MPAndroidChart 3 (not served here), with only the members the price-trend screen
 * calls; obfuscated member names are kept as that screen calls them.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

    /** How the points are joined; this plain chart draws straight lines for each. */
    public enum Mode {
        CUBIC_BEZIER
    }

    private final List<Entry> entries;
    private Mode mode;

    /**
     * Ignores the label, which MPAndroidChart shows in the legend.
     */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public List<Entry> getEntries() {
        return entries;
    }
}
