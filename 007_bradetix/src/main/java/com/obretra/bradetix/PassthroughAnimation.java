package com.obretra.bradetix;

/**
 * Flow of a layer that sets no animation of its own (the layers before and after the main one).
 */
public class PassthroughAnimation<T extends EntityAnimationHandler<?>> implements FlowHandler<T> {
    @Override
    public LoopControl handle(ModelDisplayConfig<T> config, EntityVariable<?> aliasName) {
        return LoopControl.CONTINUE;
    }
}
