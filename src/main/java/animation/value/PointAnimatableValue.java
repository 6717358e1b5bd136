/*
 * Keyframed point value that picks its animation class from the first keyframe alone.
 */
package animation.value;

import android.graphics.PointF;

import animation.AnimationSource;
import animation.PathKeyframeAnimation;
import animation.PointKeyframeAnimation;

import app.keyframe.Keyframe;

import java.util.List;

public class PointAnimatableValue implements AnimatableValue<PointF, PointF> {
  private final List<Keyframe<PointF>> keyframes;

  public PointAnimatableValue(List<Keyframe<PointF>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override
  public AnimationSource<PointF, PointF> createAnimation() {
    // The list needs at least one keyframe, or get(0) throws. If keyframe 0 has no interpolators,
    // the value gets PointKeyframeAnimation. Otherwise it gets PathKeyframeAnimation.
    if (keyframes.get(0).hasNoInterpolators()) {
      return new PointKeyframeAnimation(keyframes);
    }
    return new PathKeyframeAnimation(keyframes);
  }

  @Override
  public List<Keyframe<PointF>> getKeyframes() {
    return keyframes;
  }

  @Override
  public boolean isStatic() {
    // Unlike the base class, an empty list is not static here.
    return keyframes.size() == 1 && keyframes.get(0).hasNoInterpolators();
  }
}
