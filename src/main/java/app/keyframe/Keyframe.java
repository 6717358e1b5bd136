/*
 * Holds one animation segment: its start and end values, the frame where it begins and optionally
 * ends, and up to three interpolators. Frames become progress through the composition's start
 * frame and duration, and these values are cached after the first call. containsProgress uses
 * those bounds to decide whether a point of the overall progress falls inside this segment. A
 * keyframe without a composition covers the whole 0 to 1 range.
 */
package app.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import composition.AnimationComposition;

public class Keyframe<T> {
    private final AnimationComposition composition;
    public final T startValue;
    public T endValue;
    public final Interpolator startInterpolator;
    public final Interpolator endInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;
    public Float endFrame;

    /**
     * Float.MIN_VALUE is the smallest positive float and marks a value not yet computed. A real
     * progress equal to it is simply recomputed on each call.
     */
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;

    public PointF pathStartPoint = null;
    public PointF pathEndPoint = null;

    // Sentinel values mark the unboxed start/end values as not yet computed.
    private float startValueFloat = -3987645.8f;
    private float endValueFloat = -3987645.8f;
    private int startValueInt = 784923401;
    private int endValueInt = 784923401;

    /**
     * Sets only startInterpolator; endInterpolator and yInterpolator stay null.
     */
    public Keyframe(AnimationComposition composition, T startValue, T endValue,
                    Interpolator startInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = startInterpolator;
        this.endInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Sets endInterpolator and yInterpolator together and leaves startInterpolator null, so the
     * two kinds of keyframe differ in which fields are non-null.
     */
    public Keyframe(AnimationComposition composition, T startValue, T endValue,
                    Interpolator endInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = null;
        this.endInterpolator = endInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    protected Keyframe(AnimationComposition composition, T startValue, T endValue,
                       Interpolator startInterpolator, Interpolator endInterpolator,
                       Interpolator yInterpolator,
                       float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = startInterpolator;
        this.endInterpolator = endInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Static keyframe with start and end holding the same value. Without a composition the
     * progress getters report 0 and 1, so containsProgress holds from 0 up to, but not including,
     * 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.startInterpolator = null;
        this.endInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    private Keyframe(T startValue, T endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = null;
        this.endInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public boolean containsProgress(float progress) {
        // The range is half-open. With bounds 0.25 and 0.5, progress 0.25 is inside and 0.5 is
        // not, so two adjacent keyframes do not both claim the shared boundary.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public Keyframe<T> create(T startValue, T endValue) {
        return new Keyframe<T>(startValue, endValue);
    }

    public boolean hasNoInterpolators() {
        return startInterpolator == null && endInterpolator == null && yInterpolator == null;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: a composition start frame of 0, a duration of 100 frames and startFrame 25
            // give (25 - 0) / 100 = 0.25.
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        // The result is cached on the first call, so endFrame, though public and mutable, must be
        // set before then. A null endFrame means progress 1. Otherwise endFrame 50 in the example
        // above gives 0.25 + 25 / 100 = 0.5.
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                endProgress =
                        getStartProgress() + (endFrame - startFrame) / composition.getDurationFrames();
            }
        }
        return endProgress;
    }

    public float getStartValueFloat() {
        // The cast throws ClassCastException unless T is Float; the int getters need Integer in
        // the same way. Results are cached, so a later change to the public endValue is not seen
        // once its getter has run.
        if (startValueFloat == -3987645.8f) {
            startValueFloat = (Float) startValue;
        }
        return startValueFloat;
    }

    public float getEndValueFloat() {
        if (endValueFloat == -3987645.8f) {
            endValueFloat = (Float) endValue;
        }
        return endValueFloat;
    }

    public int getStartValueInt() {
        if (startValueInt == 784923401) {
            startValueInt = (Integer) startValue;
        }
        return startValueInt;
    }

    public int getEndValueInt() {
        if (endValueInt == 784923401) {
            endValueInt = (Integer) endValue;
        }
        return endValueInt;
    }

    @Override
    public String toString() {
        // Only startInterpolator is printed.
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" +
                startFrame + ", endFrame=" + endFrame + ", interpolator=" + startInterpolator + '}';
    }
}
