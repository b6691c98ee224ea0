package com.bradetix;

/**
 * Where an animation of an entity stands, by name: not playing, playing, or played to its end.
 */
public enum AnimationStatus {
    IDLE,
    PLAYING,
    FINISHED
}
