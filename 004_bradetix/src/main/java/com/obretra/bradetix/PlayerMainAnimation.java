package com.obretra.bradetix;

/**
 * The player's main layer: the animation a command plays (AbstractPlayerAnimator.playAnimation)
 * while it plays, else "idle". 007's MainAnimation (a projectile's) holds the name the 004 caller
 * used.
 */
public class PlayerMainAnimation<T extends AbstractPlayerAnimator> implements ActionResolver<T> {
    @Override
    public LoopControl resolve(FabricAnimationState<T> state, EntityVariable<?> target) {
        AbstractPlayerAnimator animator = state.getEntity();
        if (animator.isAnimationActive()) {
            return ActionResolver.play(state, animator.getCurrentAnimation(), PlayMode.PLAY_ONCE);
        }
        return ActionResolver.play(state, "idle");
    }
}
