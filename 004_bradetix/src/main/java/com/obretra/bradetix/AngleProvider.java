package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public final class AngleProvider extends AbstractEntityVariable {
    @Override
    protected AbstractVector3 evaluateAttribute(@NotNull ModelAttributes source) {
        return new AngleModifier(source);
    }

    private static final class AngleModifier extends AbstractVector3 {
        private final ModelAttributes source;

        public AngleModifier(ModelAttributes source) {
            this.source = source;
        }

        @Override
        protected final float getX() {
            // x reads the source pitch and y the source yaw, both negated, while z (roll) keeps
            // its sign. Source values are radians, so a source pitch of π/2 gives x -90.
            return -(float) Math.toDegrees(this.source.getPitch());
        }

        @Override
        protected final float getY() {
            return -(float) Math.toDegrees(this.source.getYaw());
        }

        @Override
        protected final float getZ() {
            return (float) Math.toDegrees(this.source.getRoll());
        }
    }
}
