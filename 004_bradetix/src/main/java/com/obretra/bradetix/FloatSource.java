/*
 * A float value source that can be sampled at a time or read directly.
 */
package com.obretra.bradetix;

public interface FloatSource {
    float sample(float time);

    float getValue();

    /**
     * Returns this same instance, not a copy.
     */
    default FloatSource self() {
        return this;
    }
}
