package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * Picks the animation an animation layer plays this frame. STOP clears the layer, PAUSE keeps
 * what it plays, CONTINUE means an animation was set. The helpers set the layer's animation when
 * the entity's model has it.
 */
@FunctionalInterface
public interface ActionResolver<T extends AbstractEntityModelRenderer<?>> {

    LoopControl resolve(FabricAnimationState<T> state, EntityVariable<?> target);

    @NotNull
    static <T extends AbstractEntityModelRenderer<?>> LoopControl play(FabricAnimationState<T> state, String name, PlayMode mode, int blendTime) {
        if (state.getEntity().getAnimation(name) == null) {
            return LoopControl.STOP;
        }
        state.getHandler().play(name, mode, blendTime);
        return LoopControl.CONTINUE;
    }

    @NotNull
    static <T extends AbstractEntityModelRenderer<?>> LoopControl play(FabricAnimationState<T> state, String name, PlayMode mode) {
        return play(state, name, mode, 0);
    }

    @NotNull
    static <T extends AbstractEntityModelRenderer<?>> LoopControl play(FabricAnimationState<T> state, String name) {
        return play(state, name, PlayMode.LOOP);
    }

    @NotNull
    static <T extends AbstractEntityModelRenderer<?>> LoopControl resolve(FabricAnimationState<T> state, String name, PlayMode mode) {
        return play(state, name, mode);
    }

    @NotNull
    static <T extends AbstractEntityModelRenderer<?>> LoopControl resolveNamed(FabricAnimationState<T> state, String name) {
        return play(state, name);
    }

    @NotNull
    static <T extends AbstractEntityModelRenderer<?>> LoopControl resolveModelAnimation(FabricAnimationState<T> state, String name) {
        return play(state, name);
    }

    @NotNull
    static <T extends AbstractEntityModelRenderer<?>> LoopControl resolveWith(FabricAnimationState<T> state, String name) {
        return play(state, name);
    }

    @NotNull
    static <T extends AbstractEntityModelRenderer<?>> LoopControl resolveCurrent(FabricAnimationState<T> state, String name) {
        return play(state, name, PlayMode.PLAY_ONCE);
    }
}
