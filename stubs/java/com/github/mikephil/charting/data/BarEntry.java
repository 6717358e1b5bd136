package com.github.mikephil.charting.data;

/** Stands in for MPAndroidChart's BarEntry (not served here): one bar's x position and value. */
public class BarEntry {
    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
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
