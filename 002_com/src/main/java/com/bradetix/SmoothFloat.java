/*
 * Holds a float that eases toward a target each time setAlpha is called. current starts at 0, and
 * setColor swaps the target and duration while ignoring its last two arguments.
 */
package com.bradetix;

public class SmoothFloat implements ColorTint {
    private float start;
    private float duration;
    private float current = 0f;

    public SmoothFloat(float start, float duration) {
        this.start = start;
        this.duration = duration;
    }

    // moves the current value toward start by the fraction elapsed / duration
    public void setAlpha(float elapsed) {
        // Example: current 0, start 5, duration 10 and elapsed 2 give 0.8*0 + 0.2*5 = 1.0.
        current = (1 - elapsed / duration) * current + elapsed / duration * start;
    }

    public void setColor(float start, float duration, float ignored1, float ignored2) {
        this.start = start;
        this.duration = duration;
    }

    public float getAlpha() {
        return current;
    }
}
