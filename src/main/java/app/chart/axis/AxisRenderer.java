package app.chart.axis;

import android.graphics.Color;
import android.graphics.Paint;

import app.chart.component.Axis;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Baseclass of all axis renderers.
 *
 */
public abstract class AxisRenderer extends Renderer {

    /**
     * transformer between values and screen pixels
     */
    protected Transformer transformer;

    protected Paint gridPaint;

    protected Paint axisPaint;

    protected Paint paint;

    protected Axis axis;

    protected Paint limitPaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, Axis axis) {
        super(viewPortHandler);

        this.transformer = trans;
        this.axis = axis;

        // The paints are created only when a viewport handler is given; otherwise they stay null.
        if (this.viewPortHandler != null) {

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            gridPaint = new Paint();
            gridPaint.setColor(Color.GRAY);
            gridPaint.setStrokeWidth(1f);
            gridPaint.setStyle(Paint.Style.STROKE);
            // Alpha 90 of 255 keeps grid lines faint.
            gridPaint.setAlpha(90);

            axisPaint = new Paint();
            axisPaint.setColor(Color.BLACK);
            axisPaint.setStrokeWidth(1f);
            axisPaint.setStyle(Paint.Style.STROKE);

            limitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            limitPaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * Computes the axis values.
     *
     * @param yMin - the minimum y-value in the data object for this axis
     * @param yMax - the maximum y-value in the data object for this axis
     */
    public void computeValues(float yMin, float yMax, boolean inverted) {

        // calculate the starting and entry point of the y-labels (depending on
        // zoom / contentrect bounds)
        if (viewPortHandler != null && viewPortHandler.contentWidth() > 10 && !viewPortHandler.isFullyZoomedOutY()) {

            // When zoomed in, the label range comes from the visible content edges, not the data
            // extremes. Unless inverted, the bottom edge gives the minimum.
            MPPointD p1 = transformer.getValuesByTouchPoint(viewPortHandler.contentLeft(), viewPortHandler.contentTop());
            MPPointD p2 = transformer.getValuesByTouchPoint(viewPortHandler.contentLeft(), viewPortHandler.contentBottom());

            if (!inverted) {
                yMin = (float) p2.y;
                yMax = (float) p1.y;
            } else {
                yMin = (float) p1.y;
                yMax = (float) p2.y;
            }

            // Pooled points go back to the pool once read.
            MPPointD.recycleInstance(p1);
            MPPointD.recycleInstance(p2);
        }

        computeTicks(yMin, yMax);
    }

    /**
     * Sets up the axis values. Computes the desired number of labels between the two given extremes.
     */
    protected void computeTicks(float min, float max) {

        // Find out how much spread there is between min and max.
        int labelCount = axis.getLabelCount();
        // A label count of zero, a zero or negative range or an infinite range yields no entries.
        // This also keeps the divisions below from using a zero step.
        double range = Math.abs(max - min);
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            axis.entries = new float[0];
            axis.centeredEntries = new float[0];
            axis.entryCount = 0;
            return;
        }

        // Find out how much the sides should be rounded so that the stepSize is rounded to a
        // 'nice', human-readable value.
        double rawInterval = range / labelCount;
        double interval = Utils.roundToNextSignificant(rawInterval);
        // If granularity is enabled, then do not allow the interval to go below specified granularity.
        // This is used to allow range values to be rounded for large ranges, but to be kept at e.g. '1' when
        // the values being added are < 1.
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }

        // round the interval to a human-readable value
        double intervalMagnitude =
                Utils.roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        // Example: interval 70 has magnitude 10 and digit 7, which is above 5, so the interval
        // becomes 100. The int cast truncates toward zero, so intervals below 1 give digit 0 and
        // are never bumped.
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        if (intervalSigDigit > 5) {
            // Use one order of magnitude higher,
            // to avoid intervals like 0.9 or 90.
            interval = Math.floor(10 * intervalMagnitude);
        }

        int n = axis.isCenterAxisLabelsEnabled() ? 1 : 0;

        // force label count
        if (axis.isForceLabelsEnabled()) {
            // Spreads labels so the first is min and the last is max. For example, 0..100 with 5
            // labels gives a step of 25: 0, 25, 50, 75, 100. With one label the step is infinite,
            // but only min is written.
            interval = ((float) range / (float) (labelCount - 1));
            axis.entryCount = labelCount;

            // The arrays only grow, so entryCount, not length, says how many entries are valid.
            if (axis.entries.length < labelCount) {
                // Ensure stops contains at least n elements.
                axis.entries = new float[labelCount];
            }

            float v = min;

            for (int i = 0; i < labelCount; i++) {
                axis.entries[i] = v;
                v += interval;
            }

            n = labelCount;
        }

        // no forced count
        else {
            // first is the lowest multiple of the step at or above min. Example: min 3, max 97 and
            // step 20 give 20, 40, 60, 80. With centered labels first moves one step back and n
            // starts at 1, so one extra entry is added.
            double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;
            if (axis.isCenterAxisLabelsEnabled()) {
                first -= interval;
            }

            // nextUp nudges last upward, so float rounding cannot drop the final tick from the
            // count.
            double last = interval == 0.0 ? 0.0 : Utils.nextUp(Math.floor(max / interval) * interval);

            double f;
            int i;
            if (interval != 0.0) {
                for (f = first; f <= last; f += interval) {
                    ++n;
                }
            }

            axis.entryCount = n;

            if (axis.entries.length < n) {
                // Ensure stops contains at least n elements.
                axis.entries = new float[n];
            }

            for (f = first, i = 0; i < n; f += interval, ++i) {
                // -0.0 == 0.0 is true, so this assignment turns negative zero into plain zero
                // before it is stored.
                if (f == 0.0) // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
                {
                    f = 0.0;
                }

                axis.entries[i] = (float) f;
            }
            labelCount = n;
        }

        // set decimals
        if (interval < 1) {
            // Decimals follow the step: 0.25 gives ceil(0.60) = 1, and 0.05 gives ceil(1.30) = 2.
            axis.decimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            axis.decimals = 0;
        }

        if (axis.isCenterAxisLabelsEnabled()) {

            if (axis.centeredEntries.length < n) {
                // Ensure stops contains at least n elements.
                axis.centeredEntries = new float[n];
            }

            // Centered entries sit half a step past each tick, between the grid lines.
            float offset = ((float) interval) / 2f;

            for (int i = 0; i < n; i++) {
                axis.centeredEntries[i] = axis.entries[i] + offset;
            }
        }
    }

    /**
     * Returns the anti-aliased paint object of this renderer.
     */
    public Paint getPaint() {
        return paint;
    }
}
