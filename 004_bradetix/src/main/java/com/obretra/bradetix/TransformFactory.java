/*
 * Exposes a model's alpha, speed and intensity as the x, y and z of a vector, and marks the
 * attributes hidden when they are evaluated. The adapter reads the attributes on every access
 * instead of storing the numbers, so later changes show through.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * @see AbstractVector3
 */
public final class TransformFactory extends AbstractEntityVariable {

    @Override
    protected AbstractVector3 evaluateAttribute(@NotNull ModelAttributes modelAttributes) {
        // Evaluation always leaves the attributes hidden; the check only skips a redundant set.
        if (!modelAttributes.isHidden()) {
            modelAttributes.setHidden(true);
        }
        return new TransformAdapter(modelAttributes);
    }

    private static final class TransformAdapter extends AbstractVector3 {

        private final ModelAttributes attributes;

        public TransformAdapter(ModelAttributes attributes) {
            this.attributes = attributes;
        }

        @Override
        protected float getX() {
            return attributes.getAlpha();
        }

        @Override
        protected float getY() {
            return attributes.getSpeed();
        }

        @Override
        protected float getZ() {
            return attributes.getIntensity();
        }
    }
}
