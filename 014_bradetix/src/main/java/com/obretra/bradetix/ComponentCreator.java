/*
 * Contract that builds a component and passes model layers to the given consumer.
 */
package com.obretra.bradetix;

import java.util.function.Consumer;

public interface ComponentCreator<T extends EntityAnimationHandler<?>> {

    void create(T component, Consumer<ModelLayer<T>> handle);

}
