package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public final class TriangularProvider extends AbstractEntityVariable {
    @Override
    protected AbstractVector3 evaluateAttribute(@NotNull ModelAttributes triangularSource) {
        return new TriangularProvider.TriangularInstance(triangularSource);
    }

    /**
     * Holds one source and reads its scale (x, y, z) from it on every call rather than copying it: the bone_scale query.
     */
    private static final class TriangularInstance extends AbstractVector3 {
        private final ModelAttributes source;

        public TriangularInstance(ModelAttributes triangularSource) {
            source = triangularSource;
        }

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
    }
}
