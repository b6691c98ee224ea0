package com.bradetix;

/**
 * Limits updates to a target frame rate.
 */
public class FrameTimer {

    // stores how much time should be between frames
    private float interval;

    // stores how much time has been taken,
    // initialized as 1 so the first update processes a frame
    private float accumulator;

    // previous timestamp
    private float lastTime;

    public FrameTimer() {
        this.interval = 1.0f / 120.0f;
        this.accumulator = 1;
        this.lastTime = 0;
    }

    /**
     * set fps
     * @param fps
     */
    public void setFps(int fps) {
        // An fps of 0 gives an infinite interval, so update never returns true.
        this.interval = (1f / fps);
    }

    /**
     * Updates the frame timer and checks if the screen should be updated. Every time this method returns true, the screen should be updated.
     * @param time current time in seconds.
     * @return if the screen should be updated.
     */
    public boolean update(float time) {
        this.accumulator += time - this.lastTime;
        this.lastTime = time;

        if (this.accumulator < this.interval) {
            return false;
        }

        // keep the leftover time for the next frame
        this.accumulator %= this.interval;
        // update returns true at most once per call, and whole extra intervals are dropped. With a
        // 1/120 s interval, a 0.02 s gap leaves about 0.0033 s.
        return true;
    }

    /**
     * Returns the interval which corresponds to the target frame rate.
     * @return frametime in seconds.
     */
    public float getInterval() {
        return this.interval;
    }

    public void reset() {
        // Setting the accumulator to the interval makes the next update fire. Time is then
        // measured from zero again.
        this.accumulator = this.interval;
        this.lastTime = 0;
    }
}
