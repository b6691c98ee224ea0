/*
 * Defines a callback that picks an animation for a model display config and returns a LoopControl,
 * plus static helpers that drive the config's render layer. Every helper returns CONTINUE. They
 * differ only in whether the layer gets setAnimation with a loop mode or playAnimation.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
public interface FlowHandler<T extends EntityAnimationHandler<?>> {

    LoopControl handle(ModelDisplayConfig<T> config, EntityVariable<?> aliasName);

    @NotNull
    static <T extends EntityAnimationHandler<?>> LoopControl emitText(ModelDisplayConfig<T> config, String animationKey, AnimationLoopMode loopMode) {
        config.getRenderLayer().setAnimation(animationKey, loopMode);
        return LoopControl.CONTINUE;
    }

    @NotNull
    static <P extends EntityAnimationHandler<?>> LoopControl emitPlainText(ModelDisplayConfig<P> config, String param) {
        config.getRenderLayer().playAnimation(param);
        return LoopControl.CONTINUE;
    }

    @NotNull
    static <P extends EntityAnimationHandler<?>> LoopControl emitConditional(ModelDisplayConfig<P> config, String param, AnimationLoopMode bl, int i) {
        // When FlowGuard allows this key at this index, the key is played directly; otherwise it
        // is set with the given loop mode.
        if (FlowGuard.allows(config, param, i)) {
            config.getRenderLayer().playAnimation(param);
        } else {
            config.getRenderLayer().setAnimation(param, bl);
        }
        return LoopControl.CONTINUE;
    }

    @NotNull
    static <T extends EntityAnimationHandler<?>> LoopControl emitLoop(ModelDisplayConfig<T> config, String param) {
        return emitText(config, param, AnimationLoopMode.LOOP);
    }
}
