/*
 * Declares a single callback type: given a renderer of type T, create supplies animation layers
 * through the builder consumer.
 */
package com.bradetix;

import java.util.function.Consumer;

public interface ComponentFactory<T extends AbstractEntityRenderer<?>> {
    void create(T source, Consumer<AnimationLayer<T>> builder);
}
