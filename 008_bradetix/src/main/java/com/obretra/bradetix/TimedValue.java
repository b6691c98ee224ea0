/*
 * Holds an immutable value paired with a time, narrowing the double time to float when
 * constructed.
 */
package com.obretra.bradetix;

public class TimedValue<T> {
    private final T value;
    private final float time;

    public TimedValue(double time, T value) {
        this.time = (float) time;
        this.value = value;
    }

    public T getValue() {
        return this.value;
    }

    public float getTime() {
        return this.time;
    }
}
