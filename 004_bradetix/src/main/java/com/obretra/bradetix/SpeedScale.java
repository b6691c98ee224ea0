/*
 * Stores the factor times 20 and divides sampled ticks by that value.
 */
package com.obretra.bradetix;

public class SpeedScale implements FloatSource {

    private final float ticksPerSecond;

    public SpeedScale(float factor) {
        this.ticksPerSecond = (factor * 20.0f);
    }

    @Override
    public float sample(float ticks) {
        if (this.ticksPerSecond != 0.0f) {
            // A factor of 0.5 stores 10, so sample(40) returns 4. A zero factor makes sample
            // return 1.
            return ticks / this.ticksPerSecond;
        }
        return 1.0f;
    }

    @Override
    public float getValue() {
        return this.ticksPerSecond;
    }
}
