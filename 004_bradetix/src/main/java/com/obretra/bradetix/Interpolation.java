/*
 * Holds scalar curve helpers in float and double forms: linear, Catmull-Rom and cubic
 * interpolation, angle-aware variants, an inverse of a cubic Bézier timing curve, and trapezoid
 * fade weights. Each eased variant first normalizes its inputs with AngleUtils. It then chains
 * lerpAngle so that each point sits within 180 of the one before, and only then calls the plain
 * curve.
 */
package com.obretra.bradetix;

public class Interpolation {
    public static float lerp(float num1, float num2, float t) {
        return num1 + (num2 - num1) * t;
    }

    public static float easedLerp(float num1, float num2, float t) {
        num1 = AngleUtils.normalizeAngle(num1);
        num2 = AngleUtils.normalizeAngle(num2);
        // Unwrapping the end point keeps the blend on the short way round. For example, 170 to
        // -170 becomes 170 to 190 instead of sweeping back through 0.
        num2 = lerpAngle(num1, num2);
        return lerp(num1, num2, t);
    }

    public static double catmullRom(double num1, double num2, double num3, double num4, double t) {
        // Returns num2 at t = 0 and num3 at t = 1; num1 and num4 only shape the tangents.
        return (((-0.5 * num1 + 1.5 * num2 - 1.5 * num3 + 0.5 * num4) * t
            + (num1 - 2.5 * num2 + 2.0 * num3 - 0.5 * num4)) * t
            + (-0.5 * num1 + 0.5 * num3)) * t + num2;
    }

    public static double easedCatmullRom(float num1, float num2, float num3, float num4, float t) {
        num1 = AngleUtils.normalizeAngle(num1);
        num2 = AngleUtils.normalizeAngle(num2);
        num3 = AngleUtils.normalizeAngle(num3);
        num4 = AngleUtils.normalizeAngle(num4);
        // Each point is unwrapped against the already unwrapped point before it, so the chain
        // stays continuous across several wraps.
        num2 = lerpAngle(num1, num2);
        num3 = lerpAngle(num2, num3);
        num4 = lerpAngle(num3, num4);
        return catmullRom(num1, num2, num3, num4, t);
    }

    public static double easedCatmullRom(double num1, double num2, double num3, double num4, double t) {
        num1 = AngleUtils.normalizeAngle(num1);
        num2 = AngleUtils.normalizeAngle(num2);
        num3 = AngleUtils.normalizeAngle(num3);
        num4 = AngleUtils.normalizeAngle(num4);
        num2 = lerpAngle(num1, num2);
        num3 = lerpAngle(num2, num3);
        num4 = lerpAngle(num3, num4);
        return catmullRom(num1, num2, num3, num4, t);
    }

    public static float cubic(float a, float b, float c, float d, float t) {
        float p = ((d - c) - a) + b;
        // Returns b at t = 0 and c at t = 1; a and d act as the outer neighbours.
        return ((p * t + ((a - b) - p)) * t + (c - a)) * t + b;
    }

    public static float easedCubic(float a, float b, float c, float d, float t) {
        a = AngleUtils.normalizeAngle(a);
        b = AngleUtils.normalizeAngle(b);
        c = AngleUtils.normalizeAngle(c);
        d = AngleUtils.normalizeAngle(d);
        b = lerpAngle(a, b);
        c = lerpAngle(b, c);
        d = lerpAngle(c, d);
        return cubic(a, b, c, d, t);
    }

    /**
     * Searches for the parameter at which the Bézier curve with values 0, num, dur and 1 reaches
     * ms, starting from t = ms. It moves in steps of 0.1 toward the target. Each time the error
     * changes sign, the step reverses and shrinks to a quarter (0.1, then -0.025, then 0.00625)
     * until the error is within threshold.
     */
    public static float findT(float num, float dur, float ms, float threshold) {
        float t = ms;
        float ms2 = deCasteljau(0, num, dur, 1, ms);
        float step = 0.1F * Math.copySign(1.0f, ms - ms2);
        while (Math.abs(ms - ms2) > threshold) {
            float copy = step;
            t = t + step;
            ms2 = deCasteljau(0, num, dur, 1, t);
            if (Math.copySign(step, ms - ms2) != copy) {
                step *= -0.25F;
            }
        }
        return t;
    }

    public static float findTPrecise(float num, float dur, float ms) {
        return findT(num, dur, ms, 0.0005F);
    }

    /**
     * Evaluates a one-dimensional cubic Bézier with control values delay, num, dur and pull at
     * parameter ms, using three rounds of lerp.
     */
    public static float deCasteljau(float delay, float num, float dur, float pull, float ms) {
        float a = lerp(delay, num, ms);
        float b = lerp(num, dur, ms);
        float c = lerp(dur, pull, ms);
        return lerp(lerp(a, b, ms), lerp(b, c, ms), ms);
    }

    public static float lerpAngle(float a, float b) {
        if (a - b > 180.0F || a - b < -180.0F) {
            // When the gap is more than 180, b is replaced by the point the same short distance
            // from a on the other side. For a = 170 and b = -170, the gap is 340, so the result is
            // 170 + 20 = 190.
            return a + Math.copySign(360.0F - Math.abs(a - b), a - b);
        } else {
            return b;
        }
    }

    public static float fadeWeight(float progress, float duration, float fadeDuration) {
        // Ramps up over the first fadeDuration and down over the last. With duration 10 and fade
        // 2, progress 1 and progress 9 both give 0.5, and any progress from 2 to 8 gives 1.
        return trapezoidWeight(progress, 0.0F, fadeDuration, duration - fadeDuration, duration);
    }

    public static float trapezoidWeight(float x, float a, float b, float c, float d) {
        // Outside [a, d] the weight is 0. It rises linearly from a to b, stays at 1 until c, and
        // falls linearly to 0 at d.
        if (!(x < a) && !(x > d)) {
            return x < b ? (x - a) / (b - a) : x > c ? 1.0F - (x - c) / (d - c) : 1.0F;
        } else {
            return 0.0F;
        }
    }

    public static double lerp(double num1, double num2, double t) {
        return num1 + (num2 - num1) * t;
    }

    public static double easedLerp(double num1, double num2, double t) {
        num1 = AngleUtils.normalizeAngle(num1);
        num2 = AngleUtils.normalizeAngle(num2);
        num2 = lerpAngle(num1, num2);
        return lerp(num1, num2, t);
    }

    public static double cubic(double a, double b, double c, double d, double t) {
        double p = ((d - c) - a) + b;
        return ((p * t + ((a - b) - p)) * t + (c - a)) * t + b;
    }

    public static double easedCubic(double a, double b, double c, double d, double t) {
        a = AngleUtils.normalizeAngle(a);
        b = AngleUtils.normalizeAngle(b);
        c = AngleUtils.normalizeAngle(c);
        d = AngleUtils.normalizeAngle(d);
        b = lerpAngle(a, b);
        c = lerpAngle(b, c);
        d = lerpAngle(c, d);
        return cubic(a, b, c, d, t);
    }

    public static double findT(double num, double dur, double ms, double threshold) {
        var t = ms;
        var ms2 = deCasteljau(0.0D, num, dur, 1.0, ms);
        var step = 0.1F * Math.copySign(1.0F, ms - ms2);
        while (Math.abs(ms - ms2) > threshold) {
            var copy = step;
            t += step;

            // set the point on the curve to t
            ms2 = deCasteljau(0.0D, num, dur, 1, t);

            if (Math.copySign(step, ms - ms2) != copy) {
                // we're off, change the direction we go in and decay away from step
                step *= -0.25D;
            }
        }
        return t;
    }

    public static double findTPrecise(double num, double dur, float ms) {
        return findT(num, dur, ms, 0.0005F);
    }

    public static double deCasteljau(double delay, double num, double dur, double pull, double ms) {
        double a = lerp(delay, num, ms);
        double b = lerp(num, dur, ms);
        double c = lerp(dur, pull, ms);
        return lerp(lerp(a, b, ms), lerp(b, c, ms), ms);
    }

    public static double lerpAngle(double a, double b) {
        if (a - b > 180.0D || a - b < -180.0D) {
            return a + Math.copySign(360.0D - Math.abs(a - b), a - b);
        } else {
            return b;
        }
    }

    public static double fadeWeight(double progress, double duration, double fadeDuration) {
        // Uses the same trapezoid as the float fadeWeight, computed in doubles.
        return clampedTrapezoid(progress, 0.0D, fadeDuration, duration - fadeDuration, duration);
    }

    public static double clampedTrapezoid(double x, double a, double b, double c, double d) {
        if (!(x < a) && !(x > d)) {
            return x < b ? (x - a) / (b - a) : x > c ? 1.0D - (x - c) / (d - c) : 1.0D;
        } else {
            return 0.0D;
        }
    }
}
