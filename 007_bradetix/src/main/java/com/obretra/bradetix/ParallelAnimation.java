package com.obretra.bradetix;

/**
 * Flow of a parallel layer: plays the model's animation of the given name, and stops when the
 * model has none.
 */
public class ParallelAnimation<T extends EntityAnimationHandler<?>> implements FlowHandler<T> {
    private final String animationName;

    public ParallelAnimation(String animationName) {
        this.animationName = animationName;
    }

    @Override
    public LoopControl handle(ModelDisplayConfig<T> config, EntityVariable<?> aliasName) {
        if (config.getModel().findModelPart(this.animationName) == null) {
            return LoopControl.STOP;
        }
        return FlowHandler.emitPlainText(config, this.animationName);
    }
}
