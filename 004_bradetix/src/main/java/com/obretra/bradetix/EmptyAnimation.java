package com.obretra.bradetix;

/**
 * A layer slot that plays nothing of its own (the pre_ and post_ layers around the named ones).
 */
public class EmptyAnimation<T extends AbstractEntityModelRenderer<?>> implements AnimationAction<T> {
    @Override
    public LoopControl apply(FabricAnimationState<T> state, EntityVariable<?> target) {
        return LoopControl.STOP;
    }
}
