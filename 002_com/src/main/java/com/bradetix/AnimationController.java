package com.bradetix;

/**
 * What drives an entity's animation in one render: its animator.
 */
public class AnimationController<T extends EntityAnimator<?>> {
    private final T animator;

    public AnimationController(T animator) {
        this.animator = animator;
    }

    public T getAnimator() {
        return animator;
    }
}
