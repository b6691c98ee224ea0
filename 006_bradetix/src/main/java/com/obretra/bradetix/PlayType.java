package com.obretra.bradetix;

/**
 * How an animation plays: once, looping, or holding its last frame.
 */
public interface PlayType {
    enum Mode implements PlayType {
        LOOP, PLAY_ONCE, HOLD_ON_LAST_FRAME
    }
}
