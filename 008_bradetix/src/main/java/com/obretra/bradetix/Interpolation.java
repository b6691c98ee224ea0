/*
 * Scalar interpolation helpers come in float and double pairs: linear, four-point cubic, cubic
 * Bézier, a trapezoid weight window, and an iterative solver for Bézier easing time. The angle
 * variants first pass each value through FloatMath.normalize. They then chain wrapAngle so that
 * every point lies within 180 of the one before it, which lets the plain curve formulas run on
 * continuous numbers. The three-argument hermite is an angular lerp. The double hermite and
 * bezierCubic evaluate Catmull-Rom and four-point cubics on angles.
 */
package com.obretra.bradetix;

public class Interpolation {
    /**
     * t is not clamped. t=0 gives f, t=1 gives f2, and larger t extrapolates, for example lerp(2,
     * 4, 1.5) = 5.
     */
    public static float lerp(float f, float f2, float f3) {
        return f + (f3 * (f2 - f));
    }

    // 角度插值：先规范化角度，并沿最短方向插值
    public static float hermite(float f, float f2, float f3) {
        float normalize = FloatMath.normalize(f);
        return lerp(normalize, wrapAngle(normalize, FloatMath.normalize(f2)), f3);
    }

    // Catmull-Rom 样条，在 f2 与 f3 之间按 f5 插值
    public static double cubicSpline(double f, double f2, double f3, double f4, double f5) {
        // Catmull-Rom form: it returns f2 at f5=0 and f3 at f5=1, while f and f4 only shape the
        // tangents.
        return (((((-0.5d) * f) + (1.5d * f2) - (1.5d * f3) + (0.5d * f4)) * f5 + (f - (2.5d * f2) + (2.0d * f3) - (0.5d * f4))) * f5 + (((-0.5d) * f) + (0.5d * f3))) * f5 + f2;
    }

    public static double cubicSpline(float f, float f2, float f3, float f4, float f5) {
        float normalize = FloatMath.normalize(f);
        float normalize2 = FloatMath.normalize(f2);
        float normalize3 = FloatMath.normalize(f3);
        float normalize4 = FloatMath.normalize(f4);
        // Each point is unwrapped relative to the previously unwrapped point, not the original
        // one. So 170, -170, -150 becomes 170, 190, 210.
        float wrapAngle = wrapAngle(normalize, normalize2);
        float wrapAngle2 = wrapAngle(wrapAngle, normalize3);
        return cubicSpline((double) normalize, (double) wrapAngle, (double) wrapAngle2, (double) wrapAngle(wrapAngle2, normalize4), (double) f5);
    }

    public static double hermite(double f, double f2, double f3, double f4, double f5) {
        double normalize = FloatMath.normalize(f);
        double normalize2 = FloatMath.normalize(f2);
        double normalize3 = FloatMath.normalize(f3);
        double normalize4 = FloatMath.normalize(f4);
        double wrapAngle = wrapAngle(normalize, normalize2);
        double wrapAngle2 = wrapAngle(wrapAngle, normalize3);
        return cubicSpline(normalize, wrapAngle, wrapAngle2, wrapAngle(wrapAngle2, normalize4), f5);
    }

    // 四点三次插值，在 f2 与 f3 之间按 f5 插值
    public static float hermite(float f, float f2, float f3, float f4, float f5) {
        // f6 is the cubic coefficient. The curve passes f2 at f5=0 and f3 at f5=1, with a starting
        // slope of f3 - f.
        float f6 = f4 - f3 - f + f2;
        return ((f6 * f5 + (f - f2 - f6)) * f5 + (f3 - f)) * f5 + f2;
    }

    public static float smoothStepWindow(float f, float f2, float f3, float f4, float f5) {
        float normalize = FloatMath.normalize(f);
        float normalize2 = FloatMath.normalize(f2);
        float normalize3 = FloatMath.normalize(f3);
        float normalize4 = FloatMath.normalize(f4);
        float wrapAngle = wrapAngle(normalize, normalize2);
        float wrapAngle2 = wrapAngle(wrapAngle, normalize3);
        // Uses the same angle unwrapping as above, but feeds the four-point cubic rather than
        // Catmull-Rom, and returns an angle.
        return hermite(normalize, wrapAngle, wrapAngle2, wrapAngle(wrapAngle2, normalize4), f5);
    }

    /**
     * De Casteljau evaluation with three lerp levels. For example, f5=0.5 on points 0, 0, 1, 1
     * gives 0.25 and 0.75, then 0.5.
     */
    public static float bezier(float f, float f2, float f3, float f4, float f5) {
        float lerp = lerp(f, f2, f5);
        float lerp2 = lerp(f2, f3, f5);
        float lerp3 = lerp(f3, f4, f5);
        return lerp(lerp(lerp, lerp2, f5), lerp(lerp2, lerp3, f5), f5);
    }

    // 逐步逼近求参数，使贝塞尔曲线 (0, f, f2, 1) 的值接近 f3；越过目标时反向并缩小步长
    public static float solveEaseTime(float f, float f2, float f3, float f4) {
        // Starts from t equal to the target, which is already exact when the curve is linear. With
        // controls 1/3 and 2/3, B(t)=t and the loop never runs.
        float f5 = f3;
        float bezier = bezier(0.0f, f, f2, 1.0f, f3);
        float copySign = Math.copySign(0.1f, f3 - bezier);
        while (Math.abs(f3 - bezier) > f4) {
            float previousStep = copySign;
            f5 += copySign;
            bezier = bezier(0.0f, f, f2, 1.0f, f5);
            // If the residual's sign differs from the step just taken, the target was overshot.
            // The step then reverses and shrinks to a quarter, so 0.1 becomes -0.025, then
            // 0.00625.
            if (Math.copySign(copySign, f3 - bezier) != previousStep) {
                copySign *= -0.25f;
            }
        }
        return f5;
    }

    public static float solveEaseTime(float f, float f2, float f3) {
        return solveEaseTime(f, f2, f3, 5.0E-4f);
    }

    public static float wrapAngle(float f, float f2) {
        float f3 = f - f2;
        if (f3 > 180.0f || f3 < -180.0f) {
            // Example: f=170 and f2=-170 give a difference of 340, so the result is 170+20=190.
            // That is the same direction as -170 but only 20 away from f.
            return f + Math.copySign(360.0f - Math.abs(f3), f3);
        }
        // When the difference is within 180 either way, f2 is returned unchanged.
        return f2;
    }

    public static float windowWeight(float f, float f2, float f3) {
        // f2 is the total length and f3 the fade length. With f2=10 and f3=2, the weight is 0.5 at
        // 1, 1 at 5, 0.5 at 9, and 0 beyond 10.
        return windowWeight(f, 0.0f, f3, f2 - f3, f2);
    }

    // 梯形权重：f2..f3 线性上升，f4..f5 线性下降，区间外为 0
    public static float windowWeight(float f, float f2, float f3, float f4, float f5) {
        if (f < f2 || f > f5) {
            return 0.0f;
        }
        // The rising ramp is tested first, so it wins if the ramps overlap. A zero-width ramp (f3
        // equal to f2) never reaches the division, because f < f3 cannot hold there.
        if (f < f3) {
            return (f - f2) / (f3 - f2);
        }
        // Likewise, when f4 equals f5, no f can be above f4 and still pass the f5 bound, so this
        // division only runs with a positive width.
        if (f > f4) {
            return 1.0f - ((f - f4) / (f5 - f4));
        }
        return 1.0f;
    }

    public static double lerp(double d, double d2, double d3) {
        return d + (d3 * (d2 - d));
    }

    public static double hermite(double d, double d2, double d3) {
        double normalize = FloatMath.normalize(d);
        return lerp(normalize, wrapAngle(normalize, FloatMath.normalize(d2)), d3);
    }

    /**
     * Same four-point cubic as the float five-argument hermite, computed in double.
     */
    public static double catmullRom(double d, double d2, double d3, double d4, double d5) {
        double d6 = d4 - d3 - d + d2;
        return ((d6 * d5 + (d - d2 - d6)) * d5 + (d3 - d)) * d5 + d2;
    }

    public static double bezierCubic(double d, double d2, double d3, double d4, double d5) {
        double normalize = FloatMath.normalize(d);
        double normalize2 = FloatMath.normalize(d2);
        double normalize3 = FloatMath.normalize(d3);
        double normalize4 = FloatMath.normalize(d4);
        double wrapAngle = wrapAngle(normalize, normalize2);
        double wrapAngle2 = wrapAngle(wrapAngle, normalize3);
        return catmullRom(normalize, wrapAngle, wrapAngle2, wrapAngle(wrapAngle2, normalize4), d5);
    }

    public static double solveEaseTime(double d, double d2, double d3, double d4) {
        double d5 = d3;
        double bezier = bezier(0.0d, d, d2, 1.0d, d3);
        // The step and tolerance equal the float overload's 0.1f and 5.0E-4f widened to double, so
        // both overloads take the same path up to rounding.
        double copySign = Math.copySign(0.10000000149011612d, d3 - bezier);
        while (Math.abs(d3 - bezier) > d4) {
            double previousStep = copySign;
            d5 += copySign;
            bezier = bezier(0.0d, d, d2, 1.0d, d5);
            if (Math.copySign(copySign, d3 - bezier) != previousStep) {
                copySign *= -0.25d;
            }
        }
        return d5;
    }

    public static double solveEaseTime(double d, double d2, float f) {
        return solveEaseTime(d, d2, f, 5.000000237487257E-4d);
    }

    public static double bezier(double d, double d2, double d3, double d4, double d5) {
        double lerp = lerp(d, d2, d5);
        double lerp2 = lerp(d2, d3, d5);
        double lerp3 = lerp(d3, d4, d5);
        return lerp(lerp(lerp, lerp2, d5), lerp(lerp2, lerp3, d5), d5);
    }

    public static double wrapAngle(double d, double d2) {
        double d3 = d - d2;
        if (d3 > 180.0d || d3 < -180.0d) {
            return d + Math.copySign(360.0d - Math.abs(d3), d3);
        }
        return d2;
    }

    public static double windowWeight(double d, double d2, double d3) {
        // Same trapezoid as the float overload: rising over 0..d3, falling over d2-d3..d2.
        return windowWeight(d, 0.0d, d3, d2 - d3, d2);
    }

    public static double windowWeight(double d, double d2, double d3, double d4, double d5) {
        if (d < d2 || d > d5) {
            return 0.0d;
        }
        if (d < d3) {
            return (d - d2) / (d3 - d2);
        }
        if (d > d4) {
            return 1.0d - ((d - d4) / (d5 - d4));
        }
        return 1.0d;
    }
}
