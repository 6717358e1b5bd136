/*
 * Keeps the keyframe list shared by subclasses, which only supply createAnimation.
 */
package animation.value;

import app.keyframe.Keyframe;

import java.util.Arrays;
import java.util.List;

abstract class BaseKeyframeAnimatableValue<V, O> implements AnimatableValue<V, O> {
  final List<Keyframe<V>> keyframes;

  BaseKeyframeAnimatableValue(List<Keyframe<V>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override
  public List<Keyframe<V>> getKeyframes() {
    return keyframes;
  }

  @Override
  public boolean isStatic() {
    // A value is static with no keyframes, or with exactly one keyframe and no interpolators. Two
    // keyframes are never static, even when they are equal.
    return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).hasNoInterpolators());
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    // An empty list gives an empty string, not "values=[]".
    if (!keyframes.isEmpty()) {
      sb.append("values=").append(Arrays.toString(keyframes.toArray()));
    }
    return sb.toString();
  }
}
