package com.obretra.bradetix;

/**
 * A layer slot that plays nothing of its own (the pre_ and post_ layers around the named ones).
 */
public class EmptyAnimation<T extends AbstractEntityModelRenderer<?>> implements ActionResolver<T> {
    @Override
    public LoopControl resolve(FabricAnimationState<T> state, EntityVariable<?> target) {
        return LoopControl.STOP;
    }
}
