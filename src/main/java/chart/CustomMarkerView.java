package chart;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/**
 * The marker a chart shows over a tapped bar, drawn from the given layout.
 */
public class CustomMarkerView extends MarkerView {

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
