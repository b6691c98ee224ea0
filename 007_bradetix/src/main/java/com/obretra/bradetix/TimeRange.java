package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * All times are fixed at construction. Subclasses only supply computeOffset.
 */
public abstract class TimeRange {
    protected final float start;
    protected final float length;
    protected final float end;
    protected final OffsetProvider easing;

    /**
     * 构造函数，结束时间为开始时间加持续时间
     * [en] Constructor - end time is start time plus duration
     * <p>
     * @param startTime 开始时间 | Start time
     * @param duration 持续时间 | Duration
     * @param easing 缓动函数 | Easing function
     */
    public TimeRange(float startTime, float duration, OffsetProvider easing) {
        this.start = startTime;
        this.length = duration;
        // end is derived once. For example, start 1.5 with length 2.0 gives end 3.5.
        this.end = startTime + duration;
        this.easing = easing;
    }

    /**
     * 获取开始时间
     * [en] Get start time
     * <p>
     * @return 开始时间 | Start time
     */
    public float getStart() {
        return this.start;
    }

    /**
     * 获取持续时间长度
     * [en] Get duration length
     * <p>
     * @return 持续时间 | Duration
     */
    public float getLength() {
        return this.length;
    }

    /**
     * 获取结束时间
     * [en] Get end time
     * <p>
     * @return 结束时间 | End time
     */
    public float getEnd() {
        return this.end;
    }

    /**
     * 计算偏移量
     * [en] Compute offset
     * <p>
     * @param age 动画持续时间 | Animation Age
     * @param partialTick 部分帧时间 | Partial tick
     * @return 三维向量偏移 | 3D vector offset
     */
    public abstract Vector3f computeOffset(EntityVariable<?> age, float partialTick);

    /**
     * 检查浮点数是否接近零（小于 0.00001）
     * [en] Check if float is close to zero (less than 0.00001)
     * <p>
     * @param value 浮点数值 | Float value
     * @return 如果接近零返回 true | True if close to zero
     */
    public static boolean isNearZero(float value) {
        // The check is one-sided, so any negative value also counts as near zero. 1e-05 is a
        // double literal, so the float is widened before comparing.
        return value < 1e-05;
    }

    /**
     * 检查浮点数是否接近一（大于 0.99999）
     * [en] Check if float is close to one (greater than 0.99999)
     * <p>
     * @param value 浮点数值 | Float value
     * @return 如果接近一返回 true | True if close to one
     */
    public static boolean isNearOne(float value) {
        // Also one-sided: every value above 1 counts as near one.
        return value > 0.99999F;
    }
}
