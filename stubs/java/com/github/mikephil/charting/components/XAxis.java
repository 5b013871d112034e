/*
 * Stand-in for MPAndroidChart 3 (not served here), with only the members the price-trend screen
 * calls; obfuscated member names are kept as that screen calls them.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /**
     * BOTTOM here; MPAndroidChart's XAxis defaults to TOP.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
