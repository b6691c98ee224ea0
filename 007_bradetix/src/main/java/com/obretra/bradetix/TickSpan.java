package com.obretra.bradetix;

/**
 * A length of time in ticks.
 */
public interface TickSpan {
    /**
     * The fraction of the span that tick is at (1 for an empty span).
     */
    float progressOf(float tick);

    float getTicks();
}
