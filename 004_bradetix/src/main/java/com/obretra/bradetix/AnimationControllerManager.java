package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1297;

import org.jetbrains.annotations.Nullable;

/**
 * Binds an entity's animation layers to its built model and runs them each animated frame; holds
 * the entity's expression variables (v.name) by name id.
 */
public class AnimationControllerManager<TEntity extends class_1297> implements IndexedObjectSource {
    private final AbstractEntityModelRenderer<TEntity> renderer;
    private final List<ModelBone> bones = new ArrayList<>();
    private final List<ModelAttributes> poses = new ArrayList<>();
    private final Int2ObjectOpenHashMap<Object> values = new Int2ObjectOpenHashMap<>();

    public AnimationControllerManager(AbstractEntityModelRenderer<TEntity> renderer) {
        this.renderer = renderer;
    }

    /**
     * True while no model is bound, so there is nothing to animate.
     */
    public boolean isEmpty() {
        return bones.isEmpty();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(List<ModelBone> modelTree, Int2ReferenceMap<List<AnimationInfo>> layerMap) {
        bones.clear();
        bones.addAll(modelTree);
        for (FabricModelProvider layer : renderer.getAnimationHolder().getListeners()) {
            layer.loadModels(modelTree, layerMap);
        }
    }

    @Nullable
    public ModelAttributes getIndexedSource(int index) {
        return index >= 0 && index < poses.size() ? poses.get(index) : null;
    }

    public IndexedObjectSource getIndexedSource() {
        return this;
    }

    @Override
    public Object get(int index) {
        return values.get(index);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void applyAnimation(FabricAnimationState<?> state, FabricEntityWrapper<?> wrapper, boolean firstUpdate, boolean lookAtTarget) {
        EntityVariable<FabricEntityWrapper<?>> variable = EntityVariable.of(wrapper);
        for (FabricModelProvider layer : renderer.getAnimationHolder().getListeners()) {
            layer.applyAnimation(state, variable, firstUpdate);
        }
    }

    /**
     * Runs an expression on the entity (a script sent by the server, for example); an error goes
     * to the consumer when one is given.
     */
    public void play(AnimationInfo expression, boolean partial, boolean entityMoving, @Nullable Consumer<String> callback) {
        FabricEntityWrapper<TEntity> wrapper = new FabricEntityWrapper<>(renderer.getEntity(), renderer, null, new EasingFunction());
        try {
            expression.evalUnsafe(EntityVariable.of(wrapper));
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.accept(e.getMessage());
            }
        }
    }

    public void clear() {
        bones.clear();
        poses.clear();
        values.clear();
        for (FabricModelProvider<?> layer : renderer.getAnimationHolder().getListeners()) {
            layer.reset();
        }
    }
}
