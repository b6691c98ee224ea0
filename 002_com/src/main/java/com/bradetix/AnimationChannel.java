package com.bradetix;

/**
 * Names of the animation channels an entity's animation states are kept under.
 */
public final class AnimationChannel {
    /** The main channel, where played animations run. */
    public static final String DEFAULT = "main";

    private AnimationChannel() {
    }
}
