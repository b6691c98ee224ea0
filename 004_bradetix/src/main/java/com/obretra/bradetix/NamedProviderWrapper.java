/*
 * Animation action that ignores the target and plays the one animation name fixed at construction.
 */
package com.obretra.bradetix;

public class NamedProviderWrapper<T extends AbstractEntityModelRenderer<?>> implements AnimationAction<T> {
    private final String resourceName;

    public NamedProviderWrapper(String resourceName) {
        this.resourceName = resourceName;
    }

    @Override
    public LoopControl apply(FabricAnimationState<T> animationState, EntityVariable<?> actionTarget) {
        return AnimationAction.play(animationState, resourceName);
    }
}
