/*
 * Presents a RenderPart's rotation to the base transform class as an AbstractVector3 in degrees.
 * wrap returns a live view whose getters convert the current radian values on each call, negating
 * X and Y but keeping Z's sign.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public final class RotationTransforms extends RotationTransformBase {
    @Override
    protected AbstractVector3 wrap(@NotNull RenderPart renderPart2) {
        return new DegreeAngles(renderPart2);
    }

    private static final class DegreeAngles extends AbstractVector3 {
        private final RenderPart source;

        public DegreeAngles(RenderPart source) {
            this.source = source;
        }

        @Override
        protected float getX() {
            // Example: a source X of π/2 radians reads as -90.
            return -((float) Math.toDegrees(source.getX()));
        }

        @Override
        protected float getY() {
            return -((float) Math.toDegrees(source.getY()));
        }

        @Override
        protected float getZ() {
            return (float) Math.toDegrees(source.getZ());
        }
    }
}
