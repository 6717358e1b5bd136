package com.github.mikephil.charting.components;

/** Stands in for MPAndroidChart's XAxis (not served here). */
public class XAxis extends AxisBase {
    private XAxisPosition position;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public enum XAxisPosition { BOTTOM }
}
