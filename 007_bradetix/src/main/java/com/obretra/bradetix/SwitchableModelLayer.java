/*
 * Model layer that builds two delegates from the same arguments and, on each init, makes one
 * active and clears the other. If the model has a variant group named like this layer, the dynamic
 * delegate takes the bones and that group. Otherwise the joint handle takes the bones and
 * animation clips. Rendering, model iteration, model location and ticking all forward to the
 * active delegate, so init must run before them, while clear tolerates a layer that was never
 * initialised.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

import java.util.List;
import java.util.function.Consumer;

public class SwitchableModelLayer<T extends EntityAnimationHandler<?>> implements ModelLayer<T> {
    private final String modelName;

    private final T model;

    private final JointHandle<T> primaryDelegate;

    private final DynamicDelegate<T> secondaryDelegate;

    /**
     * Null until init runs and reassigned on every init, so a later init can switch to the other
     * delegate.
     */
    private ModelLayer<T> activeDelegate;

    public SwitchableModelLayer(T t, String str, float f, FlowHandler<T> flowHandler) {
        this(t, str, f, flowHandler, false);
    }

    @Deprecated
    public SwitchableModelLayer(T t, String str, float f, FlowHandler<T> flowHandler, boolean z) {
        this.modelName = str;
        this.model = t;
        this.primaryDelegate = new JointHandle<>(t, str, f, flowHandler, z);
        this.secondaryDelegate = new DynamicDelegate<>(t, str, f);
    }

    @Override
    public String getName() {
        return this.modelName;
    }

    @Override
    public String getModelLocation() {
        return this.activeDelegate.getModelLocation();
    }

    @Override
    public void init(List<ModelBone> list, Int2ReferenceMap<List<AnimationInfo>> clips) {
        // A group defined by the model itself takes precedence over the primary delegate
        NamedVariantGroup groupByName = this.model.getLayerByName(this.modelName);
        if (groupByName != null) {
            this.secondaryDelegate.init(list, groupByName);
            this.primaryDelegate.clear();
            this.activeDelegate = this.secondaryDelegate;
        } else {
            this.primaryDelegate.init(list, clips);
            this.secondaryDelegate.clear();
            this.activeDelegate = this.primaryDelegate;
        }
    }

    @Override
    public void render(ModelDisplayConfig<T> modelDisplayConfig, EntityVariable<EntityWrapper<?>> entityVariable, boolean z) {
        this.activeDelegate.render(modelDisplayConfig, entityVariable, z);
    }

    @Override
    public void forEachModel(Consumer<ModelHolder> consumer) {
        this.activeDelegate.forEachModel(consumer);
    }

    @Override
    public boolean isTickingEnabled() {
        return this.activeDelegate.isTickingEnabled();
    }

    @Override
    public void clear() {
        if (this.activeDelegate != null) {
            this.activeDelegate.clear();
        }
    }
}
