/*
 * Stand-in for MPAndroidChart 3 (not served here), with only the members the price-trend screen
 * calls; obfuscated member names are kept as that screen calls them.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
