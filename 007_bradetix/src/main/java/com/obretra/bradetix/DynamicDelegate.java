/*
 * A model layer that holds only a bone list and a named variant group looked up under the layer's
 * own name. It draws nothing and hands no models to forEachModel's consumer. Initialising with
 * clips ignores them and fetches the group from the owning handler. clear drops both the bones and
 * the group until the next init, and ticking is on only while a group is held.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

import java.util.List;
import java.util.function.Consumer;

/**
 * An animation layer whose model defines it directly as a NamedVariantGroup under the layer's
 * name, instead of through a FlowHandler.
 */
public class DynamicDelegate<T extends EntityAnimationHandler<?>> implements ModelLayer<T> {
    private final T model;
    private final String name;
    private final float transitionLength;
    private List<ModelBone> bones = List.of();
    private NamedVariantGroup group;

    public DynamicDelegate(T model, String name, float transitionLength) {
        this.model = model;
        this.name = name;
        this.transitionLength = transitionLength;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getModelLocation() {
        // Gives an empty string when no group is bound, either before init or after clear.
        return group == null ? "" : group.getName();
    }

    public void init(List<ModelBone> bones, NamedVariantGroup group) {
        this.bones = bones;
        this.group = group;
    }

    @Override
    public void init(List<ModelBone> bones, Int2ReferenceMap<List<AnimationInfo>> clips) {
        // The clip map is not used; if the handler's lookup by name gives null, the layer stays
        // non-ticking.
        init(bones, model.getLayerByName(name));
    }

    @Override
    public void render(ModelDisplayConfig<T> config, EntityVariable<EntityWrapper<?>> variable, boolean firstUpdate) {
    }

    @Override
    public void forEachModel(Consumer<ModelHolder> consumer) {
    }

    @Override
    public boolean isTickingEnabled() {
        return group != null;
    }

    @Override
    public void clear() {
        this.bones = List.of();
        this.group = null;
    }
}
