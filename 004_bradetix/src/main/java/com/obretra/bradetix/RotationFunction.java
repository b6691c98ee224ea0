/*
 * Wraps another AnimationInfo and converts its float result from degrees to radians, optionally
 * negated. All three evaluation methods go through evaluateFloat, so evaluate and evalUnsafe
 * return a boxed Float.
 */
package com.obretra.bradetix;

/**
 * 将被包装函数的角度结果转换为弧度
 */
public class RotationFunction implements AnimationInfo {

    /**
     * 被包装的求值对象
     */
    private final AnimationInfo delegate;

    /**
     * 是否反转
     */
    private final boolean negate;

    /**
     * 创建一个 Molang 函数
     *
     * @param delegate 被包装的求值对象
     * @param negate   是否反转
     */
    public RotationFunction(AnimationInfo delegate, boolean negate) {
        this.delegate = delegate;
        this.negate = negate;
    }

    /**
     * 角度转换为弧度
     *
     * @param angle  角度
     * @param negate 是否反转
     * @return 弧度
     */
    public static float toRadians(float angle, boolean negate) {
        // For example, 90 degrees gives about 1.5708, or -1.5708 with negate set; the double
        // result is narrowed to float.
        float rad = (float) Math.toRadians(angle);
        if (negate) {
            return -rad;
        }
        return rad;
    }

    @Override
    public float evaluateFloat(EntityVariable<?> context) {
        return toRadians(delegate.evaluateFloat(context), this.negate);
    }

    @Override
    public Object evaluate(EntityVariable<?> context) {
        return evaluateFloat(context);
    }

    @Override
    public Object evalUnsafe(EntityVariable<?> context) {
        return evaluateFloat(context);
    }
}
