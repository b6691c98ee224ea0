/*
 * Three animation state ids, 128 to 130, added to AudioChunk's members.
 */
package com.bradetix;

import com.obretra.bradetix.AudioChunk;

public interface AnimationStateIds extends AudioChunk {
    int STATE_PRIMARY = 128;
    int STATE_SECONDARY = 129;
    int STATE_TERTIARY = 130;
}
