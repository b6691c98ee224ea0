package com.bradetix;

/**
 * Three consecutive state ids, 128 through 130.
 */
public interface AnimationStateIds extends OggFormat {
    int STATE_PRIMARY = 128;
    int STATE_SECONDARY = 129;
    int STATE_TERTIARY = 130;
}
