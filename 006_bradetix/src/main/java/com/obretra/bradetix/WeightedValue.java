/*
 * Immutable pairing of a value with a double weight. The constructor takes the weight first, and
 * nothing here checks its sign or range.
 */
package com.obretra.bradetix;

public class WeightedValue<T> {

    private final T value;

    private final double weight;

    public WeightedValue(double weight, T value) {
        this.weight = weight;
        this.value = value;
    }

    public T getValue() {
        return this.value;
    }

    public double getWeight() {
        return this.weight;
    }
}
