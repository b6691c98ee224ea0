package com.bradetix;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/**
 * An entity in one animation step, as the expressions and layers of that step see it: the entity,
 * its animator, the step's render context and part state, and where expression errors are told.
 */
public class ModelLoader2<T extends Entity> {
    private final T entity;
    private final EntityAnimator<?> animator;
    private final EntityRenderContext<?> renderContext;
    private final PartTransformState partState;
    @Nullable
    private MessageSink messageSink;

    public ModelLoader2(T entity, EntityAnimator<?> animator, EntityRenderContext<?> renderContext, PartTransformState partState) {
        this.entity = entity;
        this.animator = animator;
        this.renderContext = renderContext;
        this.partState = partState;
    }

    public T getEntity() {
        return entity;
    }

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
}
