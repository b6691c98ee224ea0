package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * Builds ScaleState instances that read the given ScaleSource on every call.
 */
public final class ScaleStateFactory extends ScaleStateFactoryBase {
    @Override
    protected ScaleState createState(@NotNull ScaleSource scaleSource) {
        return new AnimationValues(scaleSource);
    }

    /**
     * Holds the source rather than its values, so A, B and C always return its current X, Y and Z.
     */
    private static final class AnimationValues extends ScaleState {
        private final ScaleSource source;

        public AnimationValues(ScaleSource scaleSource) {
            this.source = scaleSource;
        }

        @Override
        protected float getValueA() {
            return this.source.getX();
        }

        @Override
        protected float getValueB() {
            return this.source.getY();
        }

        @Override
        protected float getValueC() {
            return this.source.getZ();
        }
    }
}
