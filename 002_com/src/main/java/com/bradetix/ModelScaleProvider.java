/*
 * wrap binds a new ModelScale to the given PartTransform, and its x, y and z getters read the
 * transform's scale on every call instead of copying it. Later changes to the transform therefore
 * show through the same view.
 */
package com.bradetix;

import com.obretra.bradetix.AbstractVector3;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes each PartTransform's scale through a vec3 view.
 */
public final class ModelScaleProvider extends ScaleProvider {

    @Override
    protected AbstractVector3 wrap(@NotNull PartTransform transformer) {
        return new ModelScaleProvider.ModelScale(transformer);
    }

    private static final class ModelScale extends AbstractVector3 {
        /**
         * Held by reference only; no scale values are cached.
         */
        private final PartTransform delegate;

        public ModelScale(PartTransform delegate) {
            this.delegate = delegate;
        }

        @Override
        protected float getX() {
            return this.delegate.getScaleX();
        }

        @Override
        protected float getY() {
            return this.delegate.getScaleY();
        }

        @Override
        protected float getZ() {
            return this.delegate.getScaleZ();
        }
    }
}
