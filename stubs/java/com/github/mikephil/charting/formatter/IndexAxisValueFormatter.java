package com.github.mikephil.charting.formatter;

import java.util.Collection;

/**
 * Stands in for MPAndroidChart's IndexAxisValueFormatter (not served here): labels axis position
 * i with the i-th value.
 */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = values.toArray(new String[0]);
    }

    public String[] getValues() {
        return values;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < values.length ? values[index] : "";
    }
}
