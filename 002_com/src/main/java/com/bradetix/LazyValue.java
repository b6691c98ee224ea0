package com.bradetix;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.Nullable;

/**
 * An entity's render data for one frame, built from its callable when first asked for (or when
 * started ahead of time).
 */
public abstract class LazyValue<T extends EntityRenderContext<?>> {
    /** Render data that never exists (an entity that does not animate). */
    public static final LazyValue EMPTY = new LazyValue<>(() -> null) {
        @Override
        public void initialize() {
        }

        @Override
        public @Nullable EntityRenderContext<?> getValue() {
            return null;
        }
    };

    @Nullable
    protected Callable<T> callable;

    protected LazyValue(Callable<T> callable) {
        this.callable = callable;
    }

    /** Starts building the value, where the subclass can do so ahead of time. */
    public abstract void initialize();

    @Nullable
    public abstract T getValue();

    public void start() {
        initialize();
    }

    @Nullable
    public T get() {
        return getValue();
    }

    /** Drops a value not built yet, so it is never built. */
    public void reset() {
        callable = null;
    }
}
