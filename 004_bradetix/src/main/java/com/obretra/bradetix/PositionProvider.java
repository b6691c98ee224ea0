package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * q.bone_pos('bone'): the bone's offset (x, y, z) as a vec3 value, read from the bone on every use (as AngleProvider
 * gives its rotation).
 */
public final class PositionProvider extends AbstractEntityVariable {
    @Override
    protected AbstractVector3 evaluateAttribute(@NotNull ModelAttributes source) {
        return new AbstractVector3() {
            @Override
            protected float getX() {
                return source.getOffsetX();
            }

            @Override
            protected float getY() {
                return source.getOffsetY();
            }

            @Override
            protected float getZ() {
                return source.getOffsetZ();
            }
        };
    }
}
