package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * 一个基于贝塞尔曲线公式的定位器。
 */
public class HandPositionProvider extends TimeRange {
    private final OffsetProvider controlPointA;

    private final OffsetProvider controlPointB;

    private final OffsetProvider controlPointC;

    private final OffsetProvider controlPointD;

    /**
     * @param start   开始时间
     * @param length  时间长度
     * @param controlA 控制点 A
     * @param easing  起始位置
     * @param controlB 控制点 B
     * @param controlC 控制点 C
     * @param controlD 控制点 D
     */
    public HandPositionProvider(float start, float length, OffsetProvider controlA, OffsetProvider easing, OffsetProvider controlB, OffsetProvider controlC, OffsetProvider controlD) {
        super(start, length, easing);
        this.controlPointA = controlA;
        this.controlPointB = controlB;
        this.controlPointC = controlC;
        this.controlPointD = controlD;
    }

    @Override
    public Vector3f computeOffset(EntityVariable<?> entity, float partialTick) {
        // 如果部分进度接近0，返回easing偏移量
        if (isNearZero(partialTick)) {
            return easing.getOffset(entity);
        }
        // 如果部分进度接近1，返回controlPointD偏移量
        if (isNearOne(partialTick)) {
            return controlPointD.getOffset(entity);
        }
        // 计算并返回贝塞尔曲线偏移量
        return BezierMath.cubic(partialTick, controlPointA.getOffset(entity), easing.getOffset(entity), controlPointB.getOffset(entity), controlPointC.getOffset(entity));
    }
}
