package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * q.bone_scale('bone'): the bone's scale on each axis as a vec3 value, read from the bone on every use.
 */
public final class ScaleProvider extends AbstractEntityVariable {
    @Override
    protected AbstractVector3 evaluateAttribute(@NotNull ModelAttributes source) {
        return new AbstractVector3() {
            @Override
            protected float getX() {
                return source.getScaleX();
            }

            @Override
            protected float getY() {
                return source.getScaleY();
            }

            @Override
            protected float getZ() {
                return source.getScaleZ();
            }
        };
    }
}
