/*
 * Builds the renderer setup for a model. Each processor turns a model and its registry data into a
 * component factory once, when buildConsumer runs. The returned consumer then lets every factory
 * add animation layers to a renderer, in the order the processors were added.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.function.Consumer;

/**
 * 按添加顺序保存处理器，并构建依次调用各组件工厂的消费者
 */
public class ModelProcessorChain<T extends AbstractEntityRenderer<?>, TModel> {
    private final ReferenceArrayList<ConditionalProcessor<T, TModel>> processors = new ReferenceArrayList<>();

    public boolean isEmpty() {
        return processors.isEmpty();
    }

    public Consumer<T> buildConsumer(TModel model, ModelRegistryData registryData) {
        var chainFactories = new ReferenceArrayList<ComponentFactory<T>>(processors.size());
        for (ConditionalProcessor<T, TModel> p : processors) {
            chainFactories.add(p.process(model, registryData));
        }

        // The factories are fixed at build time, so processors added later never reach this
        // consumer, and each call reuses the same factories.
        return renderer -> {
            var adder = (Consumer<AnimationLayer<T>>) renderer::addAnimationLayer;
            for (var factory : chainFactories) {
                factory.create(renderer, adder);
            }
        };
    }

    /**
     * Returns the argument so the caller can keep configuring it.
     */
    public ConditionalProcessor<T, TModel> addProcessor(ConditionalProcessor<T, TModel> processor) {
        processors.add(processor);
        return processor;
    }
}
