/*
 * Serves as the evaluation context for one entity's animation step. It holds the entity, its
 * animator, render context and part state, and keeps two stores of its own: the t.* temporaries
 * and the c.* values, which live as long as this object. Entity variables, named layer bindings
 * and sound managers are all looked up on the animator. Logging happens only once a message sink
 * is set.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/**
 * An entity in one animation step, as the expressions and layers of that step see it: the entity,
 * its animator, the step's render context and part state, and where expression errors are told.
 */
public class ModelLoader2<T extends Entity> implements ConditionContext<T> {
    /**
     * One random source is shared by every instance and every step, not seeded per entity.
     */
    private static final RandomSource RANDOM = RandomSource.create();
    private final T entity;
    private final EntityAnimator<?> animator;
    private final EntityRenderContext<?> renderContext;
    private final PartTransformState partState;
    @Nullable
    private MessageSink messageSink;
    private final ObjectArrayList<Object> temps = new ObjectArrayList<>();
    private final Int2ObjectOpenHashMap<Object> contextValues = new Int2ObjectOpenHashMap<>();

    public ModelLoader2(T entity, EntityAnimator<?> animator, EntityRenderContext<?> renderContext, PartTransformState partState) {
        this.entity = entity;
        this.animator = animator;
        this.renderContext = renderContext;
        this.partState = partState;
    }

    @Override
    public T getEntity() {
        return entity;
    }

    @Override
    public EntityAnimator<?> getAnimator() {
        return animator;
    }

    public EntityRenderContext<?> getRenderContext() {
        return renderContext;
    }

    public PartTransformState getPartState() {
        return partState;
    }

    public void setMessageSink(@Nullable MessageSink messageSink) {
        this.messageSink = messageSink;
    }

    @Nullable
    public MessageSink getMessageSink() {
        return messageSink;
    }

    @Override
    public EntityRenderContext<?> getProvider() {
        return renderContext;
    }

    @Override
    public RandomSource getRandom() {
        return RANDOM;
    }

    /** The step's temporary values (t.*): a slot past the end reads null and grows the list when set. */
    @Override
    public IndexedAccessor getVariables() {
        // Each call builds a fresh accessor, but all of them read and write the same temps list.
        return new IndexedAccessor() {
            @Override
            public Object get(int index) {
                return index < temps.size() ? temps.get(index) : null;
            }

            @Override
            public void set(int index, Object value) {
                while (temps.size() <= index) temps.add(null);
                temps.set(index, value);
            }
        };
    }

    @Override
    public IndexedValueAccessor getEntityVariables() {
        return animator.getVariables();
    }

    /** The values the caller sets for this step (c.*), by name id. */
    @Override
    public IndexedValueAccessor getAccessor() {
        return new IndexedValueAccessor() {
            @Override
            public Object get(int index) {
                // An id never set reads null, the map's default return value.
                return contextValues.get(index);
            }

            @Override
            public void set(int index, Object value) {
                contextValues.put(index, value);
            }
        };
    }

    @Override
    @Nullable
    public MolangEvaluator findFunction(String name) {
        return animator.getLayerBinding(name);
    }

    /**
     * Error reporting is on exactly when a message sink is set; without one, log drops the
     * message.
     */
    @Override
    public boolean isEnabled() {
        return messageSink != null;
    }

    @Override
    public void log(String message, Object... args) {
        if (messageSink != null) messageSink.log(message, args);
    }

    @Override
    @Nullable
    public SoundPlaybackManager getSoundManager(boolean userRequested) {
        return animator.getSoundManager(userRequested);
    }
}
