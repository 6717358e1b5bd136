package com.github.mikephil.charting.components;

/** Stands in for MPAndroidChart's YAxis (not served here). */
public class YAxis extends AxisBase {
    private float spaceTop;
    private YAxisLabelPosition position;

    /** Space above the highest bar, in percent of the axis range. */
    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public enum YAxisLabelPosition { OUTSIDE_CHART }
}
