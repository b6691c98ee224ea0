package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * Builds vectors that read the bone attributes (their offset) on every call: the bone_pos query.
 */
public final class ScaleStateFactory extends AbstractEntityVariable {
    @Override
    protected AbstractVector3 evaluateAttribute(@NotNull ModelAttributes scaleSource) {
        return new AnimationValues(scaleSource);
    }

    /**
     * Holds the source rather than its values, so x, y and z always return its current offset.
     */
    private static final class AnimationValues extends AbstractVector3 {
        private final ModelAttributes source;

        public AnimationValues(ModelAttributes scaleSource) {
            this.source = scaleSource;
        }

        @Override
        protected float getX() {
            return this.source.getOffsetX();
        }

        @Override
        protected float getY() {
            return this.source.getOffsetY();
        }

        @Override
        protected float getZ() {
            return this.source.getOffsetZ();
        }
    }
}
