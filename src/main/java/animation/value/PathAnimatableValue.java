/*
 * Keyframed shape data whose ShapeKeyframeAnimation, built over the inherited list, produces a
 * Path for each frame.
 */
package animation.value;

import android.graphics.Path;

import animation.ShapeKeyframeAnimation;

import app.keyframe.Keyframe;

import model.ShapeData;

import java.util.List;

public class PathAnimatableValue extends BaseKeyframeAnimatableValue<ShapeData, Path> {

  public PathAnimatableValue(List<Keyframe<ShapeData>> shapes) {
    super(shapes);
  }

  @Override
  public ShapeKeyframeAnimation createAnimation() {
    return new ShapeKeyframeAnimation(keyframes);
  }
}
