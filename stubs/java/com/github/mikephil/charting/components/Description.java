package com.github.mikephil.charting.components;

/** Stands in for MPAndroidChart's Description (not served here): the chart's caption settings. */
public class Description extends ComponentBase {
}
