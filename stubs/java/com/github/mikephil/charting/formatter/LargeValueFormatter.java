package com.github.mikephil.charting.formatter;

/**
 * Stands in for MPAndroidChart's LargeValueFormatter (not served here), which writes large
 * values short (1.2k, 3m); the stand-in keeps the plain value text.
 */
public class LargeValueFormatter extends ValueFormatter {
}
