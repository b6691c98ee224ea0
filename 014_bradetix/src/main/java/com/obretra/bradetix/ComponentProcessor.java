package com.obretra.bradetix;

/**
 * One step of a ProcessorChain: given a model and the name-keyed lookups, the creator that adds this step's layers to each
 * animation handler (ProcessorChain.buildConsumer calls it once per consumer built).
 */
public interface ComponentProcessor<T extends EntityAnimationHandler<?>, TModel> {
    ComponentCreator<T> process(TModel model, RegistryMaps registries);
}
