/*
 * Renders an entity by looking up a per-state render context, drawing its extra layers and then
 * one layer with the chosen render type inside a pushed pose, and then handing off to the base
 * entity renderer. A render phase field is reset before each draw and exposed through the layer
 * interface.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;

public abstract class AbstractEntityModelRenderer<TEntity extends Entity, TState extends EntityRenderState, TData extends RenderInstanceData> extends EntityRenderer<TEntity,TState> implements ModelRenderLayer<TData> {
    /**
     * Current render phase; starts at INITIAL and is set back to INITIAL at the start of every
     * model draw.
     */
    private ModelState modelState;

    public AbstractEntityModelRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.modelState = RenderPhase.INITIAL;
    }

    @Override
    public void submit(final @NonNull TState state, final @NonNull PoseStack poseStack, final @NonNull SubmitNodeCollector collector, final @NonNull CameraRenderState cameraState) {
        // The looked-up context may be null; renderModel then skips the model but still runs the
        // base submit.
        this.renderModel(state, EntityRenderDataCache.getRenderState(state), poseStack, collector, cameraState);
    }

    public void renderModel(TState state, @Nullable EntityRenderContext<?> context, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState cameraState) {
        Minecraft minecraft = Minecraft.getInstance();
        // Nothing is drawn without a cached context or while there is no local player.
        if (context != null && minecraft.player != null) {
            // Unchecked cast: the cached instance data must really be this renderer's TData, or a
            // later use fails.
            TData instanceData = (TData) context.getInstanceData();
            RenderContext mcInstance = context.getPose();
            RenderType renderType = this.getRenderType(instanceData,
                    !state.isInvisible,
                            state.appearsGlowing());
            // A null render type skips the whole model draw, including the extra layers.
            if (renderType != null) {
                this.setRenderPhase(RenderPhase.INITIAL);
                // The push/pop pair keeps layer transforms from leaking into the base submit
                // below.
                poseStack.pushPose();
                this.renderLayers(instanceData, mcInstance, poseStack, collector);
                this.renderLayer(instanceData, mcInstance, poseStack, collector, renderType);
                poseStack.popPose();
            }
        }
        // Runs whether or not the model was drawn.
        super.submit(state, poseStack, collector, cameraState);
    }

    @Override
    public @NotNull ModelState getRenderPhase() {
        return this.modelState;
    }

    @Override
    public void setRenderPhase(ModelState phase) {
        this.modelState = phase;
    }
}
