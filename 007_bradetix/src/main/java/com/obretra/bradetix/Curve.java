package com.obretra.bradetix;

/**
 * A value over time (in ticks), defined from 0 up to getMaxInput.
 */
public interface Curve {
    float evaluate(float input);

    float getMaxInput();

    Curve duplicate();
}
