/*
 * Chooses what animation a parrot-renderer entity plays: an override model plays its override
 * value, any other entity plays its current animation name, and STOP is returned when neither is
 * available.
 */
package com.bradetix;

public class AnimationStateHandler implements AnimationHandler<AbstractParrotRenderer> {
    @Override
    public AnimationResult process(EntityRenderContext<AbstractParrotRenderer> context, EntityHolder<?> holder) {
        AbstractParrotRenderer parrot = context.getEntity();
        if (parrot instanceof OverrideModel om) {
            if (om.getOverride().isPresent()) {
                return AnimationHandler.handleOverride(context, om.getOverride().getValue());
            }
            return AnimationResult.STOP;
        }
        if (parrot.hasAnimation()) {
            // The flag is cleared before the reset, so the controller restarts only once per
            // animation change.
            if (parrot.isAnimationChanged()) {
                parrot.clearAnimationChanged();
                context.getController().resetState();
            }
            return AnimationHandler.handle(context, parrot.getPlayedAnimationName());
        }
        return AnimationResult.STOP;
    }
}
