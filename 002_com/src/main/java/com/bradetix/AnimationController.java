package com.bradetix;

import org.jetbrains.annotations.Nullable;

/**
 * What drives an entity's animation in one render: its animator, and the animation the stepping
 * layer plays.
 */
public class AnimationController<T extends EntityAnimator<?>> {
    private final T animator;
    @Nullable
    private String animation;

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
        this.animation = animation;
    }

    public void stop() {
        this.animation = null;
    }
}
