/*
 * Collects component processors in order and, for one model and set of registries, turns them into
 * a single consumer. That consumer applies each resulting creator to a handler in insertion order,
 * passing the handler's addLayer as the layer sink.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Iterator;
import java.util.function.Consumer;

public class ProcessorChain<T extends EntityAnimationHandler<?>, TModel> {
    private final ReferenceArrayList<ComponentProcessor<T, TModel>> processors = new ReferenceArrayList<>();

    public boolean isEmpty() {
        return processors.isEmpty();
    }

    public Consumer<T> buildConsumer(TModel model, RegistryMaps registries) {
        // Processors run once here at build time, not on each consumer call.
        ReferenceArrayList<ComponentCreator<T>> processorList = new ReferenceArrayList<>(processors.size());
        for (var processor : processors) {
            processorList.add(processor.process(model, registries));
        }

        // The returned consumer reuses the same creators every time it is applied.
        return (component) -> {
            Consumer<ModelLayer> componentConsumer = component::addLayer;
            Iterator<ComponentCreator<T>> iterator = processorList.iterator();
            while (iterator.hasNext()) {
                var componentCreator = iterator.next();
                componentCreator.create(component, (Consumer) componentConsumer);
            }
        };
    }

    public ComponentProcessor<T, TModel> addProcessor(ComponentProcessor<T, TModel> processor) {
        // Duplicates are kept and run twice; the argument is returned to the caller.
        processors.add(processor);
        return processor;
    }
}
