/*
 * Keeps the animation state of one entity's handler. initLayers binds a loaded model by building
 * one RenderPart per bone and passing the bones to every layer of the handler's motion state.
 * updateLayers then runs each of those layers on every update. Expressions read and write
 * variables by index through the WorldStateHolder get and set methods, which use the values map.
 * renderPart runs a single expression with this manager as the holder, and clear drops the parts,
 * values, sources and each layer's own state.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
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
public class RenderLayerManager<TEntity extends Entity> implements WorldStateHolder {
    /**
     * Supplies the entity and the layer list; each loop below asks
     * handler.getMotionState().getLayers() again, so it sees the current layers.
     */
    private final EntityAnimationHandler<TEntity> handler;
    private final List<RenderPart> parts = new ArrayList<>();
    /**
     * addVariables keeps this list free of duplicates, and clear empties it.
     */
    private final List<VariableSource> variables = new ArrayList<>();
    /**
     * The entity's expression variables (v.name), by index.
     */
    private final Int2ObjectOpenHashMap<Object> values = new Int2ObjectOpenHashMap<>();
    /**
     * A state that accepts any arguments, has no events and releases nothing; getState returns
     * this same instance each time.
     */
    private final WorldState state = new WorldState() {
        @Override
        public boolean accepts(List<?> arguments) {
            return true;
        }

        @Override
        public boolean accepts(EntityContext<?> context, Expression.Arguments arguments) {
            return true;
        }

        @Override
        public void release() {
        }

        @Override
        public List<?> getEvents() {
            return List.of();
        }
    };

    public RenderLayerManager(EntityAnimationHandler<TEntity> handler) {
        this.handler = handler;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void initLayers(ModelPart modelPart, Int2ReferenceMap<List<AnimationChannel>> cubesByBone) {
        // Clearing first stops a rebind from keeping the previous model's bones.
        parts.clear();
        // Parts follow the order of modelPart.getBones(), so getPart(i) is the i-th bone's pose.
        for (ModelBone bone : modelPart.getBones()) {
            parts.add(new RenderPart(bone));
        }
        // Each layer gets the same bones and channel map; the raw cast lets a layer with a
        // wildcard type take the map.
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
        // An index out of range, negative ones included, gives null instead of throwing; with 3
        // parts, both 3 and -1 give null.
        return index >= 0 && index < parts.size() ? parts.get(index) : null;
    }

    public RenderDataSource getRenderData() {
        // Returns the manager itself, so render data is read from the same object that holds the
        // variables.
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void updateLayers(ModelDisplayConfig<?> config, EntityWrapper<?> entityWrapper, boolean firstUpdate, boolean tickingEnabled) {
        // One wrapper is made per update and passed to every layer in list order, each with the
        // same firstUpdate flag.
        EntityVariable<EntityWrapper<?>> variable = EntityVariable.of(entityWrapper);
        for (ModelLayer layer : handler.getMotionState().getLayers()) {
            layer.render(config, variable, firstUpdate);
        }
    }

    /**
     * Runs an expression on the entity (for example "speed=0.5"); an error goes to the consumer
     * when one is given.
     */
    public void renderPart(AnimationInfo expression, boolean primaryFlag, boolean secondaryFlag, @Nullable Consumer<String> consumer) {
        // Each call builds a new wrapper with a fresh ModelState, so no pose state carries over
        // from an earlier call.
        EntityWrapper<TEntity> entityWrapper = new EntityWrapper<>(handler.getEntity(), handler, null, new ModelState());
        // Binding this manager makes variable reads and writes from the expression land in values
        // through get and set.
        entityWrapper.setWorldHolder(this);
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
        // Duplicates are found with List.contains, so equals decides what counts as the same
        // source.
        if (source != null && !variables.contains(source)) {
            variables.add(source);
        }
    }

    @Override
    public Object get(int idx) {
        // An index that was never set gives null, the map's default return value.
        return values.get(idx);
    }

    @Override
    public void set(int idx, Object data) {
        values.put(idx, data);
    }

    @Override
    public WorldState getState() {
        return state;
    }

    public void clear() {
        // Returns the manager to its unbound state, so isReady is true again until the next
        // initLayers.
        parts.clear();
        values.clear();
        variables.clear();
        for (ModelLayer<?> layer : handler.getMotionState().getLayers()) {
            layer.clear();
        }
    }
}
