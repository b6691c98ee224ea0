package com.bradetix;

/**
 * Told of each animation layer after an animation step, in two passes.
 */
public interface AnimationListener {
    void onFirstPass(AnimationLayer<?> layer);

    void onSecondPass(AnimationLayer<?> layer);
}
