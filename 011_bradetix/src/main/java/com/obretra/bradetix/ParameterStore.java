package com.obretra.bradetix;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Named float variables tagged with a fixed version. ConcurrentHashMap allows concurrent updates
 * but rejects null keys and values.
 */
public class ParameterStore {
    public final int version;
    public final ConcurrentHashMap<String, Float> variables = new ConcurrentHashMap<>();

    public ParameterStore(int version) {
        this.version = version;
    }
}
