package com.bradetix;

/**
 * Float and double versions of the same curves. The angle variants normalize every point, then
 * unwrap each one toward the previous point.
 */
public class Interpolations {
    // region 线性插值算法
    /**
     * 线性插值算法。
     * @param start 起始点，系数=0
     * @param end 终止点。
     * @param coefficient 插值系数，范围 [0, 1]。
     */
    public static float lerp(float start, float end, float coefficient) {
        // Nothing is clamped, so a coefficient outside [0, 1] extrapolates past start or end.
        return start + (end - start) * coefficient;
    }

    /**
     * 对角度线性插值算法，带角度差判断逻辑，允许使用超过 180 度角的插值。
     * @param start 起始点，系数=0
     * @param end 终止点。
     * @param coefficient 插值系数，范围 [0, 1]。
     */
    public static float easedLerp(float start, float end, float coefficient) {
        start = AngleUtil.normalizeAngle(start);
        // end is moved to within 180 degrees of start, so the lerp takes the shorter way round.
        end = nearestAngle(start, AngleUtil.normalizeAngle(end));
        return lerp(start, end, coefficient);
    }
    // endregion

    // region CatmullRom 算法
    /**
     * Catmull-Rom 算法。
     * @param a 起始点。
     * @param b 第一个锚点。
     * @param c 第二个锚点。
     * @param d 结束点。
     * @param t 插值系数，范围 [0, 1]。
     */
    public static double catmullRom(double a, double b, double c, double d, double t) {
        // Horner form of Catmull-Rom. t = 0 yields b, and t = 1 yields c, because the coefficients
        // of a and d cancel.
        return (((-0.5 * a + 1.5 * b - 1.5 * c + 0.5 * d) * t + (a - 2.5 * b + 2.0 * c - 0.5 * d)) * t
                + (-0.5 * a + 0.5 * c)) * t + b;
    }

    /**
     * 对角度做 Catmull-Rom 插值：先规范化所有角度，再依次取与前一个点最接近的等价角度。
     * @param a 起始点。
     * @param b 第一个锚点。
     * @param c 第二个锚点。
     * @param d 结束点。
     * @param t 插值系数，范围 [0, 1]。
     */
    public static double catmullRomWrapped(float a, float b, float c, float d, float t) {
        a = AngleUtil.normalizeAngle(a);
        b = AngleUtil.normalizeAngle(b);
        c = AngleUtil.normalizeAngle(c);
        d = AngleUtil.normalizeAngle(d);
        // Unwrapping in chain order keeps neighbours within 180 degrees. The later points may
        // leave the normalized range.
        b = nearestAngle(a, b);
        c = nearestAngle(b, c);
        d = nearestAngle(c, d);
        return catmullRom(a, b, c, d, t);
    }

    /**
     * 对角度做 Catmull-Rom 插值（double 版本）。
     */
    public static double catmullRomClamped(double a, double b, double c, double d, double t) {
        a = AngleUtil.normalizeAngle(a);
        b = AngleUtil.normalizeAngle(b);
        c = AngleUtil.normalizeAngle(c);
        d = AngleUtil.normalizeAngle(d);
        b = nearestAngle(a, b);
        c = nearestAngle(b, c);
        d = nearestAngle(c, d);
        return catmullRom(a, b, c, d, t);
    }
    // endregion

    // region 三次方程算法
    /**
     * 三次方程插值算法，在 p1 与 p2 之间插值，start 与 end 为两侧的参考点。
     * @param start 前侧参考点。
     * @param p1 系数为 0 时的值。
     * @param p2 系数为 1 时的值。
     * @param end 后侧参考点。
     * @param coefficient 插值系数，范围 [0, 1]。
     */
    public static float cubicPolynomial(float start, float p1, float p2, float end, float coefficient) {
        // t = 0 yields p1 and t = 1 yields p2. start and end only shape the slope.
        float a = end - p2 - start + p1;
        return ((a * coefficient + (start - p1 - a)) * coefficient + (p2 - start)) * coefficient + p1;
    }

    /**
     * @see #catmullRomClamped(double, double, double, double, double)
     */
    public static float cubicClamped(float start, float p1, float p2, float end, float coefficient) {
        start = AngleUtil.normalizeAngle(start);
        p1 = AngleUtil.normalizeAngle(p1);
        p2 = AngleUtil.normalizeAngle(p2);
        end = AngleUtil.normalizeAngle(end);
        // Same chained unwrapping as catmullRomWrapped, with p1 as the point that is hit at
        // coefficient 0.
        p1 = nearestAngle(start, p1);
        p2 = nearestAngle(p1, p2);
        end = nearestAngle(p2, end);
        return cubicPolynomial(start, p1, p2, end, coefficient);
    }

    /**
     * 以逐步缩小的步长搜索，使贝塞尔曲线 (0, p1, p2, 1) 的值与 axis 相差不超过 epsilon 的参数。
     */
    public static float solveParameter(float p1, float p2, float axis, float epsilon) {
        // The first guess is axis itself. It is exact when p1 = 1/3 and p2 = 2/3, since the curve
        // is then linear.
        float guess = axis;
        float y = cubicBezier(0, p1, p2, 1, guess);

        float current = Math.copySign(0.1f, axis - y);
        // The loop has no iteration limit. It ends only once the curve value is within epsilon of
        // axis.
        while (Math.abs(axis - y) > epsilon) {
            float last = current;
            guess += current;
            y = cubicBezier(0, p1, p2, 1, guess);
            // When the error's sign no longer matches the step's, the guess overshot, so the step
            // reverses and shrinks to a quarter: 0.1, -0.025, 0.00625.
            if (Math.copySign(current, axis - y) != last) {
                current *= -0.25f;
            }
        }
        return guess;
    }

    public static float solveParameter(float p1, float p2, float axis) {
        return solveParameter(p1, p2, axis, 0.0005f);
    }
    // endregion

    // region 三次贝塞尔插值算法
    /**
     * 三次贝塞尔插值算法。
     * @param start 起始点，系数=0
     * @param p1 第一个控制点。
     * @param p2 第二个控制点。
     * @param end 终止点。
     * @param coefficient 插值系数，范围 [0, 1]。
     */
    public static float cubicBezier(float start, float p1, float p2, float end, float coefficient) {
        // De Casteljau evaluation. Coefficient 0 gives start and coefficient 1 gives end.
        float a = lerp(start, p1, coefficient);
        float b = lerp(p1, p2, coefficient);
        float c = lerp(p2, end, coefficient);
        return lerp(lerp(a, b, coefficient), lerp(b, c, coefficient), coefficient);
    }
    // endregion

    // region 关键帧相关算法
    /**
     * 返回与 to 等价、且与 from 最接近的角度。
     */
    public static float nearestAngle(float from, float to) {
        float diff = from - to;
        // For example, from = 170 and to = -170 gives diff = 340, so the result is 170 + 20 = 190,
        // which is equivalent to -170.
        if (diff > 180f || diff < -180f) {
            return from + Math.copySign(360f - Math.abs(diff), diff);
        }
        return to;
    }

    /**
     * 执行通用的窗口加权控制判断。
     */
    public static float windowWeight(float tick, float fadeIn, float fadeOut) {
        // With fadeIn = 10 and fadeOut = 2: tick 1 gives 0.5, tick 5 gives 1, tick 9 gives 0.5,
        // and tick 11 gives 0.
        return trapezoid(tick, 0, fadeOut, fadeIn - fadeOut, fadeIn);
    }

    /**
     * 执行梯形插值计算，用于处理起始段淡入和结束段淡出的运算。
     */
    public static float trapezoid(float input, float start, float fadeInStart, float fadeOutStart, float end) {
        // A ramp of zero width is never divided by: input equal to fadeInStart skips the first
        // ramp, and input above end has already returned here.
        if (input < start || input > end) {
            return 0;
        }
        if (input < fadeInStart) {
            return (input - start) / (fadeInStart - start);
        }
        if (input > fadeOutStart) {
            return 1 - (input - fadeOutStart) / (end - fadeOutStart);
        }
        return 1;
    }
    // endregion

    // region Double 下的方法
    // region 线性插值算法
    /**
     * 线性插值算法。
     * @param start 起始点，系数=0
     * @param end 终止点。
     * @param coefficient 插值系数，范围 [0, 1]。
     */
    public static double lerp(double start, double end, double coefficient) {
        return start + (end - start) * coefficient;
    }

    /**
     * 对角度线性插值算法，带角度差判断逻辑，允许使用超过 180 度角的插值。
     * @param start 起始点，系数=0
     * @param end 终止点。
     * @param coefficient 插值系数，范围 [0, 1]。
     */
    public static double easedLerp(double start, double end, double coefficient) {
        start = AngleUtil.normalizeAngle(start);
        end = nearestAngle(start, AngleUtil.normalizeAngle(end));
        return lerp(start, end, coefficient);
    }
    // endregion

    // region 三次方程算法
    /**
     * 三次方程插值算法，在 p1 与 p2 之间插值，start 与 end 为两侧的参考点。
     * @param start 前侧参考点。
     * @param p1 系数为 0 时的值。
     * @param p2 系数为 1 时的值。
     * @param end 后侧参考点。
     * @param coefficient 插值系数，范围 [0, 1]。
     */
    public static double cubicPolynomial(double start, double p1, double p2, double end, double coefficient) {
        double a = end - p2 - start + p1;
        return ((a * coefficient + (start - p1 - a)) * coefficient + (p2 - start)) * coefficient + p1;
    }

    /**
     * @see #catmullRomClamped(double, double, double, double, double)
     */
    public static double cubicBezierClamped(double start, double p1, double p2, double end, double coefficient) {
        start = AngleUtil.normalizeAngle(start);
        p1 = AngleUtil.normalizeAngle(p1);
        p2 = AngleUtil.normalizeAngle(p2);
        end = AngleUtil.normalizeAngle(end);
        p1 = nearestAngle(start, p1);
        p2 = nearestAngle(p1, p2);
        end = nearestAngle(p2, end);
        return cubicPolynomial(start, p1, p2, end, coefficient);
    }

    /**
     * 以逐步缩小的步长搜索，使贝塞尔曲线 (0, p1, p2, 1) 的值与 axis 相差不超过 epsilon 的参数。
     */
    public static double solveParameter(double p1, double p2, double axis, double epsilon) {
        double guess = axis;
        // quadraticBezier is the same four-point cubic as cubicBezier. The float step constants
        // widen to double.
        double y = quadraticBezier(0, p1, p2, 1, guess);

        double current = Math.copySign(0.1f, axis - y);
        while (Math.abs(axis - y) > epsilon) {
            double last = current;
            guess += current;
            y = quadraticBezier(0, p1, p2, 1, guess);
            if (Math.copySign(current, axis - y) != last) {
                current *= -0.25f;
            }
        }
        return guess;
    }

    /**
     * axis and the default epsilon of 0.0005 are floats widened to double.
     */
    public static double solveParameter(double p1, double p2, float axis) {
        return solveParameter(p1, p2, axis, 0.0005f);
    }
    // endregion

    // region 三次贝塞尔插值算法
    /**
     * 三次贝塞尔插值算法。
     * @param start 起始点，系数=0
     * @param p1 第一个控制点。
     * @param p2 第二个控制点。
     * @param end 终止点。
     * @param coefficient 插值系数，范围 [0, 1]。
     */
    public static double quadraticBezier(double start, double p1, double p2, double end, double coefficient) {
        double a = lerp(start, p1, coefficient);
        double b = lerp(p1, p2, coefficient);
        double c = lerp(p2, end, coefficient);
        return lerp(lerp(a, b, coefficient), lerp(b, c, coefficient), coefficient);
    }
    // endregion

    // region 关键帧相关算法
    /**
     * 返回与 to 等价、且与 from 最接近的角度。
     */
    public static double nearestAngle(double from, double to) {
        double diff = from - to;
        // Same rule as the float version. It returns to unchanged when the two are within 180
        // degrees.
        if (diff > 180f || diff < -180f) {
            return from + Math.copySign(360f - Math.abs(diff), diff);
        }
        return to;
    }

    /**
     * 执行通用的窗口加权控制判断。
     */
    public static double windowWeight(double tick, double fadeIn, double fadeOut) {
        return trapezoid(tick, 0, fadeOut, fadeIn - fadeOut, fadeIn);
    }

    /**
     * 执行梯形插值计算，用于处理起始段淡入和结束段淡出的运算。
     */
    public static double trapezoid(double input, double start, double fadeInStart, double fadeOutStart, double end) {
        if (input < start || input > end) {
            return 0;
        }
        if (input < fadeInStart) {
            return (input - start) / (fadeInStart - start);
        }
        if (input > fadeOutStart) {
            return 1 - (input - fadeOutStart) / (end - fadeOutStart);
        }
        return 1;
    }
    // endregion


    // endregion
}
