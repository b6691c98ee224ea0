/*
 * Chooses the animation for a player animator. A FabricModelStateHolder plays its model's id, or
 * stops when the model is disabled. Any other animator replays its current animation while active
 * and stops otherwise.
 */
package com.obretra.bradetix;

public class PlayerModelHandler implements AnimationAction<AbstractPlayerAnimator> {
    @Override
    public LoopControl apply(FabricAnimationState<AbstractPlayerAnimator> state, EntityVariable<?> stateChangeAction) {
        AbstractPlayerAnimator animator = state.getEntity();
        if (animator instanceof FabricModelStateHolder) {
            var modelInfo = ((FabricModelStateHolder) animator).getModelInfo();
            if (!modelInfo.isEnabled()) {
                return LoopControl.STOP;
            }
            return AnimationAction.play(state, modelInfo.getId());
        }
        if (animator.isAnimationActive()) {
            if (animator.isAnimationOverriding()) {
                // Clearing the override and resetting the handler lets the current animation
                // restart cleanly.
                animator.clearAnimationOverride();
                state.getHandler().reset();
            }
            return AnimationAction.play(state, animator.getCurrentAnimation());
        }
        return LoopControl.STOP;
    }
}
