package app.keyframe;

import animation.AnimationSource;

/**
 * Supplies the value for each frame of an animation; by default the value it holds.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class ValueCallback<T> {

    // One FrameInfo instance is kept, and every call to getInterpolatedValue overwrites its
    // contents, so its contents last only until the next call.
    @SuppressWarnings("CanBeFinal") private final FrameInfo<T> interpolator = new FrameInfo<>();
    protected T value;

    public ValueCallback() {
        value = null;
    }

    public ValueCallback(T value) {
        this.value = value;
    }

    /**
     * @param frameInfo information about the current frame in the animation.
     * @return value for the current frame; by default the held {@code value}.
     */
    public T getValue(FrameInfo<T> frameInfo) {
        return value;
    }

    // Final so subclasses change the result only through getValue.
    public final T getInterpolatedValue(
            float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress,
            float interpolatedKeyframeProgress, float overallProgress) {
        return getValue(
                interpolator.set(
                        startFrame,
                        endFrame,
                        startValue,
                        endValue,
                        linearKeyframeProgress,
                        interpolatedKeyframeProgress,
                        overallProgress));
    }

    public final void setAnimation(AnimationSource<?, ?> animation) {

    }
}
