/*
 * Holds nine animatable transform channels, each set once by the constructor and read through
 * getters. createPathAnimation passes the object itself to TransformAnimation, so that animation
 * reads the same value instances the getters return. The no-argument constructor leaves every
 * channel null, so code reading a getter must handle null. toContent returns null, so this model
 * adds no drawable content of its own.
 */
package animation.value;

import android.graphics.PointF;

import animation.TransformAnimation;

import composition.Composition;

import content.Content;

import layer.BaseLayer;

import model.ContentModel;

public class AnimatableTransform implements ContentModel {
  private final PointAnimatableValue anchorPoint;
  private final AnimatableValue<PointF, PointF> position;
  private final AnimatableScaleValue rotation;
  private final AnimatableFloatValue scale;
  private final AnimatableIntegerValue skew;
  private final AnimatableFloatValue opacity;
  private final AnimatableFloatValue endOpacity;
  private final AnimatableFloatValue skewAngle;
  private final AnimatableFloatValue startOpacity;

  public AnimatableTransform() {
    // All nine channels are null.
    this(null, null, null, null, null, null, null, null, null);
  }

  public AnimatableTransform(
      PointAnimatableValue anchorPoint,
      AnimatableValue<PointF, PointF> position,
      AnimatableScaleValue rotation,
      AnimatableFloatValue scale,
      AnimatableIntegerValue skew,
      AnimatableFloatValue opacity,
      AnimatableFloatValue endOpacity,
      AnimatableFloatValue skewAngle,
      AnimatableFloatValue startOpacity) {
    this.anchorPoint = anchorPoint;
    this.position = position;
    this.rotation = rotation;
    this.scale = scale;
    this.skew = skew;
    this.opacity = opacity;
    this.endOpacity = endOpacity;
    this.skewAngle = skewAngle;
    this.startOpacity = startOpacity;
  }

  @Override
  public Content toContent(
      com.airbnb.lottie.LottieDrawable drawable, Composition layer, BaseLayer contentModel) {
    // A transform yields no content, and callers get null.
    return null;
  }

  public PointAnimatableValue getAnchorPoint() {
    return anchorPoint;
  }

  public TransformAnimation createPathAnimation() {
    return new TransformAnimation(this);
  }

  public AnimatableFloatValue getEndOpacity() {
    return endOpacity;
  }

  public AnimatableIntegerValue getSkew() {
    return skew;
  }

  public AnimatableValue<PointF, PointF> getPosition() {
    return position;
  }

  public AnimatableFloatValue getScale() {
    return scale;
  }

  public AnimatableScaleValue getRotation() {
    return rotation;
  }

  public AnimatableFloatValue getSkewAngle() {
    return skewAngle;
  }

  public AnimatableFloatValue getStartOpacity() {
    return startOpacity;
  }

  public AnimatableFloatValue getOpacity() {
    return opacity;
  }
}
