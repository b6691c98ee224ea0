package com.bradetix;

import com.obretra.bradetix.AnimationLoopMode;
import org.jetbrains.annotations.Nullable;

/**
 * What drives an entity's animation in one render: its animator, and the animation the stepping
 * layer plays.
 */
public class AnimationController<T extends EntityAnimator<?>> {
    private final T animator;
    @Nullable
    private String animation;
    private AnimationLoopMode loopMode = AnimationLoopMode.LOOP;

    public AnimationController(T animator) {
        this.animator = animator;
    }

    public T getAnimator() {
        return animator;
    }

    /**
     * The animation played now, or null when none.
     */
    @Nullable
    public String getAnimation() {
        return animation;
    }

    public void play(String animation) {
        play(animation, AnimationLoopMode.LOOP);
    }

    /**
     * Plays the animation with the given loop mode.
     */
    public void play(String animation, AnimationLoopMode loopMode) {
        this.animation = animation;
        this.loopMode = loopMode;
    }

    public void stop() {
        this.animation = null;
    }
}
