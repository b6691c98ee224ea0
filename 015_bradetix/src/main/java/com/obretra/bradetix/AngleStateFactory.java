/*
 * Supplies angle states that read yaw, pitch and roll in radians from a RawAngleSource and report
 * them in degrees.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public final class AngleStateFactory extends AngleStateFactoryBase {

    @Override
    protected AngleStateBase createState(@NotNull RawAngleSource source) {
        return new AngleStateImpl(source);
    }

    private static final class AngleStateImpl extends AngleStateBase {

        private final RawAngleSource source;

        public AngleStateImpl(RawAngleSource source) {
            this.source = source;
        }

        @Override
        protected float getYaw() {
            // Yaw and pitch are negated after conversion while roll keeps its sign, e.g. a source
            // yaw of π/2 radians reads as -90.0 degrees.
            return -(float) Math.toDegrees(source.getYaw());
        }

        @Override
        protected float getPitch() {
            return -(float) Math.toDegrees(source.getPitch());
        }

        @Override
        protected float getRoll() {
            return (float) Math.toDegrees(source.getRoll());
        }
    }
}
