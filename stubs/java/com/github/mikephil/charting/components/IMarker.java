package com.github.mikephil.charting.components;

/** Stands in for MPAndroidChart's IMarker (not served here): what a chart shows on a tapped value. */
public interface IMarker {
}
