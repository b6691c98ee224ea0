package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/**
 * Binds an entity's animation layers to its loaded model (one RenderPart per bone) and runs them
 * on each animation update.
 */
public class RenderLayerManager<TEntity extends Entity> implements RenderDataSource {
    private final EntityAnimationHandler<TEntity> handler;
    private final List<RenderPart> parts = new ArrayList<>();
    private final List<VariableSource> variables = new ArrayList<>();

    public RenderLayerManager(EntityAnimationHandler<TEntity> handler) {
        this.handler = handler;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void initLayers(ModelPart modelPart, Int2ReferenceMap<List<AnimationChannel>> cubesByBone) {
        parts.clear();
        for (ModelBone bone : modelPart.getBones()) {
            parts.add(new RenderPart(bone));
        }
        for (ModelLayer<?> layer : handler.getMotionState().getLayers()) {
            layer.init(modelPart.getBones(), (Int2ReferenceMap) cubesByBone);
        }
    }

    /**
     * True while no model is bound, so there is nothing to animate.
     */
    public boolean isReady() {
        return parts.isEmpty();
    }

    @Nullable
    public RenderPart getPart(int index) {
        return index >= 0 && index < parts.size() ? parts.get(index) : null;
    }

    public RenderDataSource getRenderData() {
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void updateLayers(ModelDisplayConfig<?> config, EntityWrapper<?> entityWrapper, boolean firstUpdate, boolean tickingEnabled) {
        EntityVariable<EntityWrapper<?>> variable = EntityVariable.of(entityWrapper);
        for (ModelLayer layer : handler.getMotionState().getLayers()) {
            layer.render(config, variable, firstUpdate);
        }
    }

    /**
     * Runs an expression on the entity (for example "speed=0.5"); an error goes to the consumer
     * when one is given.
     */
    public void renderPart(AnimationChannel expression, boolean primaryFlag, boolean secondaryFlag, @Nullable Consumer<String> consumer) {
        EntityWrapper<TEntity> entityWrapper = new EntityWrapper<>(handler.getEntity(), handler, null, new ModelState());
        try {
            expression.evalUnsafe(EntityVariable.of(entityWrapper));
        } catch (RuntimeException e) {
            if (consumer != null) {
                consumer.accept(e.getMessage());
            }
        }
    }

    /**
     * Adds a source of synced variables to apply on updates (a null or known source adds nothing).
     */
    public void addVariables(@Nullable VariableSource source) {
        if (source != null && !variables.contains(source)) {
            variables.add(source);
        }
    }

    public void clear() {
        parts.clear();
        variables.clear();
        for (ModelLayer<?> layer : handler.getMotionState().getLayers()) {
            layer.clear();
        }
    }
}
