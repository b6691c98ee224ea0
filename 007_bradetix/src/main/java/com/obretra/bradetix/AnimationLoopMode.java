/*
 * Enumerates three loop modes: looping, playing once, and holding on the last frame.
 */
package com.obretra.bradetix;

public enum AnimationLoopMode {
    LOOP,
    PLAY_ONCE,
    HOLD_ON_LAST_FRAME
}
