/*
 * Adds a fixed name to a WeightedValue, passing the other three arguments to its constructor.
 */
package com.obretra.bradetix;

public class NamedValue<T> extends WeightedValue<T> {
    public final String name;

    public NamedValue(T t, double d, String str, ModelParentNode parent) {
        super(t, d, parent);
        this.name = str;
    }
}
