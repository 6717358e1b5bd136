package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

/** Stands in for MPAndroidChart's BarData (not served here): the series of a bar chart. */
public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets.clone());
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
