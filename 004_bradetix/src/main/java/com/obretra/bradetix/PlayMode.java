/*
 * Lists the three playback modes: LOOP, PLAY_ONCE and HOLD_ON_LAST_FRAME.
 */
package com.obretra.bradetix;

public enum PlayMode {
    LOOP,
    PLAY_ONCE,
    HOLD_ON_LAST_FRAME
}
