/*
 * Turns a keyframe's progress, elapsed / duration, into a value between its start and end values.
 * A CUSTOM function or Easing shapes the progress, and lerp then blends the two values.
 */
package com.obretra.bradetix;

import java.util.function.Function;

public class KeyframeMath {
    public static float evaluate(Keyframe2 keyframe2, InterpolationType interpolationType, Function<Double, Double> function) {
        // A keyframe whose elapsed time is at or past its duration returns the end value directly.
        if (keyframe2.elapsed >= keyframe2.duration || (keyframe2.elapsed == 0.0d && keyframe2.duration == 0.0d)) {
            return (float) keyframe2.endValue;
        }
        if (interpolationType == InterpolationType.CUSTOM && function != null) {
            return lerpFloat(function.apply(Double.valueOf(keyframe2.elapsed / keyframe2.duration)).doubleValue(), keyframe2.startValue, keyframe2.endValue);
        }
        // NONE defers to the keyframe's own easing type when it has one.
        return lerpFloat(Easing.ease(keyframe2.elapsed / keyframe2.duration, (interpolationType != InterpolationType.NONE || keyframe2.easing == null) ? interpolationType : keyframe2.easing.type, keyframe2.easing == null ? null : keyframe2.easing.value), keyframe2.startValue, keyframe2.endValue);
    }

    public static float lerpFloat(double d, double d2, double d3) {
        return (float) lerp(d, d2, d3);
    }

    public static double lerp(double d, double d2, double d3) {
        // Example: d = 0.25, d2 = 10, d3 = 20 gives 10 + 0.25 * 10 = 12.5.
        return d2 + (d * (d3 - d2));
    }
}
