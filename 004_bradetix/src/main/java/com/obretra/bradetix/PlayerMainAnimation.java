package com.obretra.bradetix;

/**
 * The player's main layer: the animation a command plays (AbstractPlayerAnimator.playAnimation)
 * while it plays, else "idle". 007's MainAnimation (a projectile's) holds the name the 004 caller
 * used.
 */
public class PlayerMainAnimation<T extends AbstractPlayerAnimator> implements AnimationAction<T> {
    @Override
    public LoopControl apply(FabricAnimationState<T> state, EntityVariable<?> target) {
        AbstractPlayerAnimator animator = state.getEntity();
        if (animator.isAnimationActive()) {
            return AnimationAction.play(state, animator.getCurrentAnimation(), PlayMode.PLAY_ONCE);
        }
        return AnimationAction.play(state, "idle");
    }
}
