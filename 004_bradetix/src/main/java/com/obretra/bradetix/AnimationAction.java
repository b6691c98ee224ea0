/*
 * An animation action is a callback, apply, that takes the animation state and an entity variable
 * and returns a LoopControl. The static helpers start an animation through the state's handler and
 * always return CONTINUE, so they can serve as the body of an action.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * 动画动作。
 */
@FunctionalInterface
public interface AnimationAction<T extends AbstractEntityModelRenderer<?>> {

    @NotNull
    static <T extends AbstractEntityModelRenderer<?>> LoopControl play(FabricAnimationState<T> state, String animName, PlayMode playMode) {
        state.getHandler().play(animName, playMode);
        return LoopControl.CONTINUE;
    }

    @NotNull
    static <P extends AbstractEntityModelRenderer<?>> LoopControl play(FabricAnimationState<P> userData, String animName) {
        userData.getHandler().play(animName);
        return LoopControl.CONTINUE;
    }

    @NotNull
    static <P extends AbstractEntityModelRenderer<?>> LoopControl play(FabricAnimationState<P> userData, String animName, PlayMode playMode, int priority) {
        // Priority 0 or above 18 ignores playMode and uses the handler's one-argument play. Every
        // other value, negatives included, passes playMode: for example, priority 5 uses it and 20
        // does not.
        if (0 == priority || 18 < priority) {
            userData.getHandler().play(animName);
        } else {
            userData.getHandler().play(animName, playMode);
        }
        return LoopControl.CONTINUE;
    }

    @NotNull
    static <T extends AbstractEntityModelRenderer<?>> LoopControl loop(FabricAnimationState<T> animationState, String animationName) {
        return play(animationState, animationName, PlayMode.LOOP);
    }

    LoopControl apply(FabricAnimationState<T> userData, EntityVariable<?> context);
}
