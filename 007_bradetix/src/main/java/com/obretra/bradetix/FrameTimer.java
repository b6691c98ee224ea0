/*
 * Decides from successive timestamps whether a frame is due, accumulating elapsed time and firing
 * once it reaches one interval.
 */
package com.obretra.bradetix;

public class FrameTimer {

    private float frameInterval = 1f / 120;
    /**
     * Starts above any sub-second interval, so the first update fires.
     */
    private float accumulator = 1.0f;
    private float lastTime = 0.0f;

    public FrameTimer() {
    }

    /**
     * The Fabric form (004): a timer at the given rate from the start.
     */
    public FrameTimer(int fps) {
        setFps(fps);
    }

    public void setFps(int fps) {
        this.frameInterval = 1.0f / fps;
    }

    public boolean update(float currentTime) {
        float deltaTime = currentTime - lastTime;
        accumulator += deltaTime;
        lastTime = currentTime;

        if (accumulator < frameInterval) {
            return false;
        }
        // Keeps only the remainder, so missed intervals collapse into one true: interval 0.1 and
        // accumulator 0.32 leave about 0.02.
        accumulator %= frameInterval;
        return true;
    }

    public float getFrameInterval() {
        return this.frameInterval;
    }

    public void reset() {
        this.accumulator = frameInterval;
        this.lastTime = 0;
    }
}
