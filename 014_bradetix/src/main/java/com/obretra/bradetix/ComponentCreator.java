package com.obretra.bradetix;

import java.util.function.Consumer;

/**
 * The handle for the component is passed to the consumer, not returned.
 */
public interface ComponentCreator<T extends Component2<?>> {

    void create(T component, Consumer<ComponentHandle<T>> handle);

}
