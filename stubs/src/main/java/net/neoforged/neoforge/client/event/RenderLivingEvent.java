// Stand-in for NeoForge's living-entity render events: posted before (cancellable) and after a living entity is drawn.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class RenderLivingEvent<T extends LivingEntity, M extends EntityModel<T>> extends Event {
    private final LivingEntity entity;
    private final LivingEntityRenderer<T, M> renderer;
    private final float partialTick;
    private final PoseStack poseStack;
    private final MultiBufferSource multiBufferSource;
    private final int packedLight;
    private final net.minecraft.client.renderer.entity.state.LivingEntityRenderState renderState;

    protected RenderLivingEvent(LivingEntity entity, LivingEntityRenderer<T, M> renderer, float partialTick, PoseStack poseStack,
                                MultiBufferSource multiBufferSource, int packedLight) {
        this.entity = entity;
        this.renderer = renderer;
        this.partialTick = partialTick;
        this.poseStack = poseStack;
        this.multiBufferSource = multiBufferSource;
        this.packedLight = packedLight;
        this.renderState = null;
    }

    /** The later form: the frame's render state and the collector it is submitted to (there is no entity then). */
    protected RenderLivingEvent(net.minecraft.client.renderer.entity.state.LivingEntityRenderState renderState, LivingEntityRenderer<T, M> renderer,
                                float partialTick, PoseStack poseStack, net.minecraft.client.renderer.SubmitNodeCollector collector) {
        // In this form the collector argument is dropped, and getEntity and getMultiBufferSource
        // give null; NeoForge's later event keeps the collector for handlers to submit to.
        this.entity = null;
        this.renderer = renderer;
        this.partialTick = partialTick;
        this.poseStack = poseStack;
        this.multiBufferSource = null;
        this.packedLight = renderState.lightCoords;
        this.renderState = renderState;
    }

    public net.minecraft.client.renderer.entity.state.LivingEntityRenderState getRenderState() {
        return renderState;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public LivingEntityRenderer<T, M> getRenderer() {
        return renderer;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public MultiBufferSource getMultiBufferSource() {
        return multiBufferSource;
    }

    public int getPackedLight() {
        return packedLight;
    }

    public static class Pre<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M> implements ICancellableEvent {
        public Pre(LivingEntity entity, LivingEntityRenderer<T, M> renderer, float partialTick, PoseStack poseStack,
                   MultiBufferSource multiBufferSource, int packedLight) {
            super(entity, renderer, partialTick, poseStack, multiBufferSource, packedLight);
        }

        public Pre(net.minecraft.client.renderer.entity.state.LivingEntityRenderState renderState, LivingEntityRenderer<T, M> renderer, float partialTick,
                   PoseStack poseStack, net.minecraft.client.renderer.SubmitNodeCollector collector) {
            super(renderState, renderer, partialTick, poseStack, collector);
        }
    }

    public static class Post<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M> {
        public Post(LivingEntity entity, LivingEntityRenderer<T, M> renderer, float partialTick, PoseStack poseStack,
                    MultiBufferSource multiBufferSource, int packedLight) {
            super(entity, renderer, partialTick, poseStack, multiBufferSource, packedLight);
        }

        public Post(net.minecraft.client.renderer.entity.state.LivingEntityRenderState renderState, LivingEntityRenderer<T, M> renderer, float partialTick,
                    PoseStack poseStack, net.minecraft.client.renderer.SubmitNodeCollector collector) {
            super(renderState, renderer, partialTick, poseStack, collector);
        }
    }
}
