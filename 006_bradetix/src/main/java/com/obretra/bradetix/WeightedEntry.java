package com.obretra.bradetix;

/**
 * Pairs one keyframe-typed value with a numeric weight; both fields are public and mutable.
 */
public class WeightedEntry<T extends Keyframe> {
    public T value;

    public double weight;

    public WeightedEntry(T value, double weight) {
        this.value = value;
        this.weight = weight;
    }
}
