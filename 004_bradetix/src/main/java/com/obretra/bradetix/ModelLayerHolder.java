package com.obretra.bradetix;

/**
 * An animation layer that can play beside the others (the parallel slots) as well as in turn.
 */
public class ModelLayerHolder<T extends AbstractEntityModelRenderer<?>> extends AnimationHandler<T> {
    private final boolean parallel;

    public ModelLayerHolder(T model, String name, float transitionLength, AnimationAction<T> resolver, boolean parallel) {
        super(model, name, transitionLength, resolver);
        this.parallel = parallel;
    }

    public ModelLayerHolder(T model, String name, float transitionLength, AnimationAction<T> resolver) {
        this(model, name, transitionLength, resolver, false);
    }

    public boolean isParallel() {
        return parallel;
    }
}
