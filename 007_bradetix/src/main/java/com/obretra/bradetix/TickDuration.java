/*
 * Stores its input multiplied by twenty, so 1.5 becomes 30 ticks, and reports progress as tick
 * divided by that total; a zero span counts as complete.
 */
package com.obretra.bradetix;

public class TickDuration implements TickSpan {

    private final float ticks;

    public TickDuration(float ticks) {
        this.ticks = ticks * 20.0F;
    }

    @Override
    public float progressOf(float tick) {
        if (ticks != 0.0F) {
            return tick / ticks;
        }
        return 1.0F;
    }

    @Override
    public float getTicks() {
        return ticks;
    }

}
