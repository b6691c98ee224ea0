/*
 * Holds the per-frame inputs for rendering one animated entity: the entity, scale, yaw, light,
 * tick offset, visibility, a RenderContext, a PartTransformState and the EntityRenderState. Most
 * fields are fixed at construction. time, controller and renderer can be set later. The controller
 * and renderer both start null, so code that reads them must run after something has set them.
 */
package com.bradetix;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

import org.jetbrains.annotations.NotNull;

public class EntityRenderContext<T extends EntityAnimator<?>> {
    private final T entity;
    private final float scale;
    private final float yaw;
    private final int light;
    private final float tickOffset;
    private final boolean visible;
    private final RenderContext renderState;
    private float time;
    private final PartTransformState buffer;
    private final EntityRenderState state;
    protected AnimationController<T> controller;
    private RenderInstanceData renderer;

    /**
     * Arguments are stored by their types, not their names: poseStack becomes the render context,
     * multiBufferSource the transform state, and renderState2 the state.
     */
    public EntityRenderContext(T entity, float scale, float yaw, int light, float tickDelta, boolean visible, RenderContext poseStack, @NotNull PartTransformState multiBufferSource, EntityRenderState renderState2) {
        this.entity = entity;
        this.scale = scale;
        this.yaw = yaw;
        this.light = light;
        this.tickOffset = tickDelta;
        this.state = renderState2;
        // Time starts as the light value plus tickDelta until setTime replaces it. For example, 10
        // and 0.5 give 10.5.
        this.time = ((float) light) + tickDelta;
        this.visible = visible;
        this.renderState = poseStack;
        this.buffer = multiBufferSource;
    }

    public float getTime() {
        return this.time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public T getEntity() {
        return this.entity;
    }

    public float getScale() {
        return this.scale;
    }

    public float getYaw() {
        return this.yaw;
    }

    public int getLight() {
        return this.light;
    }

    /**
     * This is read from the render state, not from tickOffset, so the two values can differ.
     */
    public float getPartialTick() {
        return this.state.partialTick;
    }

    public float getTickOffset() {
        return this.tickOffset;
    }

    public EntityRenderState getRenderState() {
        return this.state;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Returns the same object as getRenderContext.
     */
    public RenderContext getPose() {
        return this.renderState;
    }

    public RenderContext getRenderContext() {
        return this.renderState;
    }

    public AnimationController<T> getController() {
        return this.controller;
    }

    public void setController(AnimationController<T> controller) {
        this.controller = controller;
    }

    @NotNull
    public PartTransformState getBuffer() {
        return this.buffer;
    }

    public RenderInstanceData getRenderer() {
        return this.renderer;
    }

    public void setRenderer(RenderInstanceData renderer) {
        this.renderer = renderer;
    }
}
