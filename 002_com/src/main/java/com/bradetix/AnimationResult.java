package com.bradetix;

import org.jetbrains.annotations.Nullable;

/**
 * What an animation handler chose for a step of a player's model: an animation to play, or none
 * (STOP: play nothing of this handler's).
 */
public record AnimationResult(@Nullable String animation) {
    public static final AnimationResult STOP = new AnimationResult(null);
}
