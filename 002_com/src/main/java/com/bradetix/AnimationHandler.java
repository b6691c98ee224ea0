package com.bradetix;

import com.obretra.bradetix.AnimationLoopMode;
import com.obretra.bradetix.LoopControl;

/**
 * Picks the animation a layer plays for one step of an entity's model (the 1.21.1 version's
 * FlowHandler, on this version's animators): STOP plays none.
 */
@FunctionalInterface
public interface AnimationHandler<T extends EntityAnimator<?>> {

    LoopControl resolve(EntityRenderContext<T> context, EntityHolder<?> holder);

    /**
     * Plays the named animation on the layer the context is stepping.
     */
    static <T extends EntityAnimator<?>> LoopControl forState(EntityRenderContext<T> context, String animation) {
        context.getController().play(animation);
        return LoopControl.CONTINUE;
    }

    /**
     * Plays the named animation on the layer the context is stepping; this version's controller keeps no loop mode.
     */
    static <T extends EntityAnimator<?>> LoopControl play(EntityRenderContext<T> context, String animation, AnimationLoopMode loopMode) {
        return forState(context, animation);
    }
}
