/*
 * Bundles everything a loaded model needs: primary and secondary meshes, animation and override
 * definitions keyed by name, pose state, effect definitions, a read-only texture map, a resource
 * name and a main texture. The constructor also builds a start listener, a stop listener and a
 * lock object from the rig itself and a SetterContext. Every getter hands back the stored
 * reference directly.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.util.function.Consumer;

import net.minecraft.class_1044;

public class ModelRig {
    private final MeshData primaryBone;
    private final MeshData secondaryBone;
    /**
     * The maps are kept by reference, so later changes made through the caller's map objects are
     * seen through the getters.
     */
    private final Object2ReferenceMap<String, ModelDefinition> animationMap;
    private final Object2ReferenceMap<String, ModelDefinition> overrideMap;
    private final PoseState poseState;
    private final TextHolder tracker;
    private final Object2ReferenceMap<String, EffectDefinition> effectMap;
    private final ReadOnlyMap<String, ? extends class_1044> modelSource;
    private final String resourceName;
    private final class_1044 texture;
    private final Consumer<PartContext> startListener;
    private final Consumer<ModelPartContext> stopListener;
    /**
     * Built by ActiveItemChecker.create and typed only as Object; the rig itself never inspects
     * it.
     */
    private final Object lock;

    public ModelRig(MeshData primaryBone, MeshData secondaryBone, Object2ReferenceMap<String, ModelDefinition> animationMap, Object2ReferenceMap<String, ModelDefinition> overrideMap, PoseState poseState, TextHolder tracker, Object2ReferenceMap<String, EffectDefinition> effectMap, ReadOnlyMap<String, ? extends class_1044> modelSource, String resourceName, class_1044 texture, SetterContext setter) {
        this.primaryBone = primaryBone;
        this.secondaryBone = secondaryBone;
        this.animationMap = animationMap;
        this.overrideMap = overrideMap;
        this.poseState = poseState;
        this.tracker = tracker;
        this.effectMap = effectMap;
        this.modelSource = modelSource;
        this.resourceName = resourceName;
        this.texture = texture;
        // The rig is passed to these factories while it is still under construction.
        // startListener, stopListener and lock are assigned in this order, so during
        // StartListenerFactory.create all three getters still return null, and during
        // ActiveItemChecker.create only getLock does.
        this.startListener = StartListenerFactory.create(this, setter);
        this.stopListener = ModelPartRegistry.create(this, setter);
        this.lock = ActiveItemChecker.create(this, setter);
    }

    public MeshData getPrimaryBone() {
        return this.primaryBone;
    }

    public MeshData getSecondaryBone() {
        return this.secondaryBone;
    }

    public Object2ReferenceMap<String, ModelDefinition> getAnimationMap() {
        return this.animationMap;
    }

    public Object2ReferenceMap<String, ModelDefinition> getOverrideMap() {
        return this.overrideMap;
    }

    public PoseState getPoseState() {
        return this.poseState;
    }

    public TextHolder getTracker() {
        return this.tracker;
    }

    public Object2ReferenceMap<String, EffectDefinition> getEffectMap() {
        return this.effectMap;
    }

    public ReadOnlyMap<String, ? extends class_1044> getModelSource() {
        return this.modelSource;
    }

    public String getResourceName() {
        return this.resourceName;
    }

    public class_1044 getTexture() {
        return this.texture;
    }

    public Consumer<PartContext> getStartListener() {
        return this.startListener;
    }

    public Consumer<ModelPartContext> getStopListener() {
        return this.stopListener;
    }

    public Object getLock() {
        return this.lock;
    }
}
