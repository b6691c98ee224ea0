package com.obretra.bradetix;

/**
 * How often PlayerSyncManager may send a snapshot: up to burst sends at once, refilled at
 * perSecond sends per second.
 */
public class SizeProfile {
    private final int burst;
    private final float perSecond;
    private float available;
    private long lastNanos;

    public SizeProfile(int burst, float perSecond) {
        this.burst = burst;
        this.perSecond = perSecond;
        this.available = burst;
        this.lastNanos = System.nanoTime();
    }

    /**
     * Takes one send when one is left.
     */
    public boolean isEnabled() {
        long now = System.nanoTime();
        this.available = Math.min(this.burst, this.available + (now - this.lastNanos) / 1.0E9f * this.perSecond);
        this.lastNanos = now;
        if (this.available < 1.0f) {
            return false;
        }
        this.available -= 1.0f;
        return true;
    }
}
