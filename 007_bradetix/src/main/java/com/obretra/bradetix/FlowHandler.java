package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * Picks an animation for a display config. STOP or CONTINUE tells the caller whether to go on.
 */
@FunctionalInterface
public interface FlowHandler<T extends EntityAnimationHandler<?>> {

    FlowResult handle(ModelDisplayConfig<T> config, EntityVariable<?> aliasName);

    @NotNull
    static <T extends EntityAnimationHandler<?>> FlowResult emitText(ModelDisplayConfig<T> config, String animationKey, AnimationLoopMode loopMode) {
        config.getRenderLayer().setAnimation(animationKey, loopMode);
        return FlowResult.CONTINUE;
    }

    @NotNull
    static <P extends EntityAnimationHandler<?>> FlowResult emitPlainText(ModelDisplayConfig<P> config, String param) {
        config.getRenderLayer().playAnimation(param);
        return FlowResult.CONTINUE;
    }

    @NotNull
    static <P extends EntityAnimationHandler<?>> FlowResult emitConditional(ModelDisplayConfig<P> config, String param, AnimationLoopMode bl, int i) {
        // FlowGuard decides between a plain play and setting it with the given mode.
        if (FlowGuard.allows(config, param, i)) {
            config.getRenderLayer().playAnimation(param);
        } else {
            config.getRenderLayer().setAnimation(param, bl);
        }
        return FlowResult.CONTINUE;
    }

    @NotNull
    static <T extends EntityAnimationHandler<?>> FlowResult emitLoop(ModelDisplayConfig<T> config, String param) {
        return emitText(config, param, AnimationLoopMode.LOOP);
    }
}
