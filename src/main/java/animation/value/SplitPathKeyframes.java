/*
 * Stores gradient color keyframes after giving the start and end value of each keyframe one shared
 * set of stop positions. GradientColorAnimation then receives pairs with matching positions. The
 * constructor rewrites the given list in place, one keyframe at a time, before handing it to the
 * base class.
 */
package animation.value;

import animation.AnimationSource;
import animation.GradientColorAnimation;

import app.keyframe.Keyframe;

import model.GradientColor;

import java.util.Arrays;
import java.util.List;

public class SplitPathKeyframes extends BaseKeyframeAnimatableValue<GradientColor, GradientColor> {

  public SplitPathKeyframes(List<Keyframe<GradientColor>> keyframes) {
    super(splitAllKeyframes(keyframes));
  }

  // Merges both arrays into one sorted array without duplicate values.
   static float[] mergeSortedUnique(float[] a1, float[] a2) {
    // Joins both arrays, sorts them, then compacts in place by moving forward each value that
    // differs from the last one kept. For example, {0, 0.5, 1} and {0, 1} become {0, 0, 0.5, 1, 1}
    // and then {0, 0.5, 1}.
    float[] mergedArray = new float[a1.length + a2.length];
    System.arraycopy(a1, 0, mergedArray, 0, a1.length);
    System.arraycopy(a2, 0, mergedArray, a1.length, a2.length);
    Arrays.sort(mergedArray);

    int finalValues = 0;
    float prev = Float.NaN;
    for (int i = 0; i < mergedArray.length; i++) {
      if (mergedArray[i] != prev) {
        mergedArray[finalValues] = mergedArray[i];
        prev = mergedArray[finalValues];
        finalValues++;
      }
    }

    return Arrays.copyOfRange(mergedArray, 0, finalValues);
  }

  @Override
  public AnimationSource<GradientColor, GradientColor> createAnimation() {
    return new GradientColorAnimation(keyframes);
  }


  // Brings start and end values onto a shared set of positions when their counts differ.
  private static Keyframe<GradientColor> splitKeyframeDimensions(Keyframe<GradientColor> keyframe) {
    GradientColor startValue = keyframe.startValue;
    GradientColor endValue = keyframe.endValue;


    // A keyframe missing either value, or with equal position counts, comes back unchanged. The
    // positions themselves are not compared.
    if (startValue == null || endValue == null || startValue.getPositions().length == endValue.getPositions().length) {
      return keyframe;
    }
    float[] mergedValues = mergeSortedUnique(startValue.getPositions(), endValue.getPositions());
    startValue = startValue.copyWithPositions(mergedValues);
    endValue = endValue.copyWithPositions(mergedValues);
    // Both sides are copied with the same merged positions. For example, stops of 2 and 3 end up
    // as at least 3 on each side.
    return keyframe.create(startValue, endValue);
  }

  private static List<Keyframe<GradientColor>> splitAllKeyframes(List<Keyframe<GradientColor>> keyframes) {
    for (int i = 0; i < keyframes.size(); i++) {
      Keyframe<GradientColor> keyframe = keyframes.get(i);
      // set replaces entries, so the caller's list must be modifiable, and it is changed in place.
      keyframes.set(i, splitKeyframeDimensions(keyframe));
    }
    return keyframes;
  }
}
