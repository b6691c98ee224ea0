package com.obretra.bradetix;

/**
 * A value set at a point of an animation (its time), with what runs it.
 */
public class BaseVariable<T> {
    public final T value;
    public final double time;
    public final EvalContext context;

    public BaseVariable(T value, double time, EvalContext context) {
        this.value = value;
        this.time = time;
        this.context = context;
    }
}
