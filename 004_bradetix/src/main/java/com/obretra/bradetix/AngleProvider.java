package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public final class AngleProvider extends AbstractEntityVariable {
    @Override
    protected AbstractAngleModifier createModifier(@NotNull ModelAttributes source) {
        return new AngleModifier(source);
    }

    private static final class AngleModifier extends AbstractAngleModifier {
        private final ModelAttributes source;

        public AngleModifier(ModelAttributes source) {
            this.source = source;
        }

        @Override
        protected final float getYaw() {
            // Yaw and pitch are swapped here: yaw reads the source pitch and pitch reads the
            // source yaw. Both are negated, while roll keeps its sign. Source values are radians,
            // so a source pitch of π/2 gives yaw -90.
            return -(float) Math.toDegrees(this.source.getPitch());
        }

        @Override
        protected final float getPitch() {
            return -(float) Math.toDegrees(this.source.getYaw());
        }

        @Override
        protected final float getRoll() {
            return (float) Math.toDegrees(this.source.getRoll());
        }
    }
}
