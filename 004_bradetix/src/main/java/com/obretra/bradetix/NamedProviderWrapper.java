package com.obretra.bradetix;

/**
 * Always resolves to the name fixed at construction and ignores the action target.
 */
public class NamedProviderWrapper<T extends AbstractEntityModelRenderer<?>> implements ActionResolver<T> {
    private final String resourceName;

    public NamedProviderWrapper(String resourceName) {
        this.resourceName = resourceName;
    }

    @Override
    public LoopControl resolve(FabricAnimationState<T> animationState, EntityVariable<?> actionTarget) {
        return ActionResolver.resolveNamed(animationState, resourceName);
    }
}
