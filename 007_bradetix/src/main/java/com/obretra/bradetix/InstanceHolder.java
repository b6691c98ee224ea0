package com.obretra.bradetix;

import java.util.function.Supplier;

import org.apache.commons.lang3.concurrent.LazyInitializer;

/**
 * Builds its instance from the factory on the first get.
 */
public class InstanceHolder<T> extends LazyInitializer<T> {
    private final Supplier<T> factory;

    public InstanceHolder(Supplier<T> factory) {
        this.factory = factory;
    }

    @Override
    protected T initialize() {
        return this.factory.get();
    }
}
