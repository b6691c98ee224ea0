package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.util.List;
import java.util.function.Consumer;

/**
 * A layer of an entity's animation: bound to the model's bones when a model loads, it places its
 * part each step and offers a view of it to what looks up bones.
 */
public interface AnimationLayer<T extends EntityAnimator<?>> {
    String getName();

    String describe();

    void assignPart(List<ModelPartNode> parts, Object2ReferenceMap<String, List<MolangEvaluator>> map);

    void resolveOffset(EntityRenderContext<T> context, EntityHolder<ModelLoader2<?>> entity, boolean isFirstPerson);

    void consumeView(Consumer<ModelLookup> consumer);

    void clear();
}
