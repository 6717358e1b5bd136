/*
 * A point value built from two independent float values, one for each axis. Its animation joins
 * the two per-axis animations into one point source.
 */
package animation.value;

import android.graphics.PointF;

import animation.AnimationSource;
import animation.SplitDimensionAnimation;

import app.keyframe.Keyframe;

import java.util.List;

public class SplitPointAnimatableValue implements AnimatableValue<PointF, PointF> {
  private final AnimatableFloatValue xDimension;
  private final AnimatableFloatValue yDimension;

  public SplitPointAnimatableValue(AnimatableFloatValue animationX, AnimatableFloatValue animationY) {
    this.xDimension = animationX;
    this.yDimension = animationY;
  }

  @Override
  public AnimationSource<PointF, PointF> createAnimation() {
    return new SplitDimensionAnimation(xDimension.createAnimation(), yDimension.createAnimation());
  }

  @Override
  public List<Keyframe<PointF>> getKeyframes() {
    // There is no combined keyframe list, so every call throws.
    throw new UnsupportedOperationException(
        "Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override
  public boolean isStatic() {
    // The point is static only if both axes are static.
    return xDimension.isStatic() && yDimension.isStatic();
  }
}
