package com.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes each PartTransform's scale through a ScaleValue view.
 */
public final class ModelScaleProvider extends ScaleProvider {

    @Override
    protected ScaleValue wrap(@NotNull PartTransform transformer) {
        return new ModelScaleProvider.ModelScale(transformer);
    }

    private static final class ModelScale extends ScaleValue {
        /**
         * Reads scale from the delegate on every call, so values follow later changes to the
         * transform.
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
