/*
 * Contract for keyframed values that list their keyframes, report whether they are static and
 * build an animation.
 */
package animation.value;

import animation.AnimationSource;

import app.keyframe.Keyframe;

import java.util.List;

public interface AnimatableValue<K, A> {
  AnimationSource<K, A> createAnimation();
  List<Keyframe<K>> getKeyframes();
  boolean isStatic();
}
