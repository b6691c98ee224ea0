/*
 * Exposes the ysm.* names as properties: getProperty looks the name up in the functions map, and a
 * name missing from it gives null.
 */
package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.concurrent.ConcurrentInitializer;
import org.apache.commons.lang3.concurrent.LazyInitializer;

/**
 * The ysm.* names: the mod's own functions on the model being animated.
 */
public class YsmBindingProvider implements PropertyProvider {
    /**
     * LazyInitializer builds the provider on the first get() and returns that same instance on
     * every later call; get() declares ConcurrentException.
     */
    public static final ConcurrentInitializer<YsmBindingProvider> SUPPLIER = new LazyInitializer<>() {
        @Override
        protected YsmBindingProvider initialize() {
            return new YsmBindingProvider();
        }
    };
    private final Map<String, Object> functions = new HashMap<>();

    @Override
    public Object getProperty(String name) {
        return this.functions.get(name);
    }
}
