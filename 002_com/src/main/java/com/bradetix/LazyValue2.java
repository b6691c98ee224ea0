/*
 * Adapts a Supplier to Commons Lang's LazyInitializer, so the supplier runs on the first get() and
 * that result is returned afterwards.
 */
package com.bradetix;

import java.util.function.Supplier;

import org.apache.commons.lang3.concurrent.LazyInitializer;

public class LazyValue2<T> extends LazyInitializer<T> {
    private final Supplier<T> supplier;

    public LazyValue2(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    @Override
    protected T initialize() {
        return this.supplier.get();
    }
}
