/*
 * Wraps a RenderPart in a vector whose X, Y and Z are read from the part on every call, so the
 * sampler follows later changes to the part, and marks the part captured before handing the
 * sampler out.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public final class EntityFloatFactory extends AbstractSamplerFactory {

    private static final class FloatSampler extends AbstractVector3 {

        private final RenderPart source;

        public FloatSampler(RenderPart renderPart) {
            this.source = renderPart;
        }

        @Override
        protected float getX() {
            return this.source.getValueX();
        }

        @Override
        protected float getY() {
            return this.source.getValueY();
        }

        @Override
        protected float getZ() {
            return this.source.getValueZ();
        }
    }

    @Override // com.obretra.bradetix.AbstractSamplerFactory
    protected AbstractVector3 createSampler(@NotNull RenderPart renderPart) {
        // The flag is set only when unset; each call still returns a new sampler over the same
        // part.
        if (!renderPart.isCaptured()) {
            renderPart.setCaptured(true);
        }
        return new FloatSampler(renderPart);
    }
}
