package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public final class TriangularProvider extends ProviderBase {
    @Override
    protected ProviderInstance createEvaluator(@NotNull TriangularSource triangularSource) {
        return new TriangularProvider.TriangularInstance(triangularSource);
    }

    /**
     * Holds one source and reads min, max and mode from it on every call rather than copying them.
     */
    private static final class TriangularInstance extends ProviderInstance {
        private final TriangularSource source;

        public TriangularInstance(TriangularSource triangularSource) {
            source = triangularSource;
        }

        @Override
        protected float getMin() {
            return source.getMin();
        }

        @Override
        protected float getMax() {
            return source.getMax();
        }

        @Override
        protected float getMode() {
            return source.getMode();
        }
    }
}
