/*
 * Turns a model and registry data into a ComponentFactory. filter wraps a processor so its factory
 * calls the inner one only for renderers passing the predicate.
 */
package com.bradetix;

import java.util.function.Predicate;

public interface ConditionalProcessor<T extends AbstractEntityRenderer<?>, TModel> {

    ComponentFactory<T> process(TModel model, ModelRegistryData data);

    default ConditionalProcessor<T, TModel> filter(Predicate<T> condition) {
        return (model, parent) -> {
            // The inner factory is built once per process call, not once per renderer.
            ComponentFactory<T> nested = process(model, parent);
            return (l, c) -> {
                if (condition.test(l)) {
                    nested.create(l, c);
                }
            };
        };
    }
}
