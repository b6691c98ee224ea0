package com.obretra.bradetix;

/**
 * One keyframe of a channel: its time, the value the curve arrives at (pre) and the value it
 * leaves with (post, named easing by the builders).
 */
public class KeyFrame {
    private final float time;
    private final OffsetProvider value;
    private final OffsetProvider easing;

    public KeyFrame(float time, OffsetProvider value, OffsetProvider easing) {
        this.time = time;
        this.value = value;
        this.easing = easing;
    }

    public float getTime() {
        return this.time;
    }

    public OffsetProvider getValue() {
        return this.value;
    }

    public OffsetProvider getEasing() {
        return this.easing;
    }
}
