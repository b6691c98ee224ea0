/*
 * Holds a start position until the partial tick counts as near one, then jumps to the end
 * position, with no blending in between. The time range always starts at 0.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * 一个在时间段结束时切换到结束位置的定位器。
 */
public class ArmPositionProvider extends TimeRange {
    private final OffsetProvider endPosition;

    /**
     * @param length 时间长度
     * @param easing 起始位置
     * @param end    结束位置
     */
    public ArmPositionProvider(float length, OffsetProvider easing, OffsetProvider end) {
        super(0, length, easing);
        this.endPosition = end;
    }

    @Override
    public Vector3f computeOffset(EntityVariable<?> entity, float partialTick) {
        // Any value that isNearOne rejects, for example 0.5, returns the start offset unchanged.
        if (!isNearOne(partialTick)) {
            return easing.getOffset(entity);
        }

        return endPosition.getOffset(entity);
    }

    /**
     * Ignores time and always returns the start position.
     */
    public Vector3f getPositionFor(EntityVariable<?> entity) {
        return easing.getOffset(entity);
    }
}
