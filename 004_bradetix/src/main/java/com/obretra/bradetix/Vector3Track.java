/*
 * Computes a Vector3f for a target at a given time from five offset curves: a single curve answers
 * at each end, and a Catmull-Rom blend of four curves answers in between.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * 三维向量动画轨道类
 *
 * <p>在起止时间之间对四条关键帧曲线的结果进行插值。</p>
 */
public class Vector3Track extends TimeRange {
    private final OffsetProvider xCurve;
    private final OffsetProvider yCurve;
    private final OffsetProvider zCurve;
    private final OffsetProvider angleCurve;

    /**
     * 创建一个新的三维向量轨道
     *
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @param xCurve     插值使用的第一条曲线
     * @param startCurve 开始前使用的曲线
     * @param yCurve     插值使用的第三条曲线
     * @param zCurve     插值使用的第四条曲线
     * @param angleCurve 结束后使用的曲线
     */
    public Vector3Track(float startTime, float endTime, OffsetProvider xCurve, OffsetProvider startCurve, OffsetProvider yCurve, OffsetProvider zCurve, OffsetProvider angleCurve) {
        // The startCurve argument goes to the superclass and is read below as easing, which also
        // serves as the second control point of the blend.
        super(startTime, endTime, startCurve);
        this.xCurve = xCurve;
        this.yCurve = yCurve;
        this.zCurve = zCurve;
        this.angleCurve = angleCurve;
    }

    @Override
    public Vector3f computeOffset(EntityVariable<?> actionTarget, float time) {
        if (isNearZero(time)) {
            return easing.getOffset(actionTarget);
        }
        // Near one, angleCurve answers alone; every other time evaluates all four blended curves
        // in the order xCurve, easing, yCurve, zCurve.
        if (isNearOne(time)) {
            return angleCurve.getOffset(actionTarget);
        }

        // 使用四个控制点插值计算最终结果
        return VectorMath.catmullRom(
                time,
                xCurve.getOffset(actionTarget),
                easing.getOffset(actionTarget),
                yCurve.getOffset(actionTarget),
                zCurve.getOffset(actionTarget)
        );
    }
}
