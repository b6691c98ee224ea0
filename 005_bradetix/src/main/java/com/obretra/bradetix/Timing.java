package com.obretra.bradetix;

/**
 * A timing of an animation stage: its progress at an elapsed time and its whole duration, both in ticks
 * (TickTiming is one).
 */
public interface Timing {
    float getProgress(float elapsedTime);

    float getDuration();
}
