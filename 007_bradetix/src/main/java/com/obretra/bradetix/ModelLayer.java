package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

import java.util.List;
import java.util.function.Consumer;

/**
 * One named animation layer of an entity's model (for example "vehicle.main"): bound to the
 * model's bones when a model loads, then updated on each animation step.
 */
public interface ModelLayer<T extends EntityAnimationHandler<?>> {
    String getName();

    String getModelLocation();

    /**
     * What the debug overlay shows for this layer: the animation it plays.
     */
    default String getDisplayValue() {
        return getModelLocation();
    }

    void init(List<ModelBone> bones, Int2ReferenceMap<List<AnimationInfo>> clips);

    void render(ModelDisplayConfig<T> config, EntityVariable<EntityWrapper<?>> variable, boolean firstUpdate);

    void forEachModel(Consumer<ModelHolder> consumer);

    boolean isTickingEnabled();

    void clear();
}
