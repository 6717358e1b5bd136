package com.github.mikephil.charting.formatter;

/** Stands in for MPAndroidChart's ValueFormatter (not served here): turns values into label text. */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
