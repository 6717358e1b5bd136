package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/** Stands in for MPAndroidChart's BarDataSet (not served here): the bars of one series and their look. */
public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private ValueFormatter valueFormatter;
    private int[] colors = new int[0];
    private float valueTextSize;

    public BarDataSet(List<BarEntry> entries, String label) {
        // The list is copied here and a null list throws, unlike MPAndroidChart, which keeps the
        // given list and treats null as empty.
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setColor(int color) {
        this.colors = new int[] {color};
    }

    public void setColors(int... colors) {
        this.colors = colors.clone();
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }
}
