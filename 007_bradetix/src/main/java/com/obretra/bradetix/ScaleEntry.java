package com.obretra.bradetix;

/**
 * A value that follows a target over time (a bone's scale, a smoothed script value).
 */
public interface ScaleEntry {
    /**
     * Advances by dt seconds.
     */
    void update(float dt);

    void reset(float target, float frequency, float damping, float response);

    float getPosition();
}
