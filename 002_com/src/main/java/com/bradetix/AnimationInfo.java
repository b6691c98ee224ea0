/*
 * Immutable value holder that pairs a name, a source, a path and an ImmutableIndexedMap of string
 * values. The constructor stores each argument as given, and each getter returns that same
 * reference.
 */
package com.bradetix;

import com.obretra.bradetix.ImmutableIndexedMap;

public class AnimationInfo {
    private final String name;
    private final String source;
    private final ImmutableIndexedMap<String, String> values;
    private final String path;

    public AnimationInfo(String name, String source, ImmutableIndexedMap<String, String> values, String path) {
        this.name = name;
        this.source = source;
        this.values = values;
        this.path = path;
    }

    public String getName() {
        return this.name;
    }

    public String getSource() {
        return this.source;
    }

    public ImmutableIndexedMap<String, String> getValues() {
        return this.values;
    }

    public String getPath() {
        return this.path;
    }
}
