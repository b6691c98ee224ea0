/*
 * Renders projectiles through the mod's model pipeline. submit looks up the cached render context
 * for the entity state and passes it to renderModel. When a context and a client player both
 * exist, renderModel resolves a render type, resets the render phase, and submits the transform
 * and geometry inside a pushed pose, before the base renderer makes its own submission. The render
 * phase is the only mutable state, and the ModelRenderLayer callbacks share it.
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
import net.minecraft.world.entity.projectile.Projectile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;

public class ProjectileRenderer<T extends RenderInstanceData> extends EntityRenderer<Projectile, EntityRenderState> implements ModelRenderLayer<T> {
    /**
     * Current render phase, read and written through the ModelRenderLayer accessors; renderModel
     * sets it back to INITIAL before every draw.
     */
    private RenderPhaseType state = RenderPhase.INITIAL;

    public ProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public @NonNull EntityRenderState createRenderState() {
        return new EntityRenderState();
    }

    @Override
    public void submit(@NonNull EntityRenderState entityRenderState, @NonNull PoseStack poseStack,
                       @NonNull SubmitNodeCollector submitNodeCollector, @NonNull CameraRenderState cameraRenderState) {
        // A missing cache entry gives a null context, and then only the base renderer submits
        // anything.
        renderModel(entityRenderState, EntityRenderDataCache.getRenderState(entityRenderState), poseStack, submitNodeCollector, cameraRenderState);
    }

    @SuppressWarnings("unchecked")
    public void renderModel(EntityRenderState entityRenderState, @Nullable EntityRenderContext<?> entityRenderContext, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState cameraRenderState) {

        Minecraft minecraft = Minecraft.getInstance();
        if (entityRenderContext != null && minecraft.player != null) {
            RenderInstanceData renderInstanceData1 = entityRenderContext.getInstanceData();
            entityRenderContext.getPose();

            RenderType cutoutType = getRenderType(
                    renderInstanceData1,
                    !entityRenderState.isInvisible, // isVisible
                    entityRenderState.appearsGlowing()
            );
            // A null render type skips model drawing but still falls through to super.submit.
            if (cutoutType != null) {
                setRenderPhase(RenderPhase.INITIAL);
                // Push and pop keep the transforms from applyTransform out of super.submit and out
                // of later entities.
                poseStack.pushPose();
                // The casts to T are unchecked, so the context's instance data must really be of
                // the type this renderer was created for.
                applyTransform((T) renderInstanceData1, entityRenderContext.getPose(), poseStack, submitNodeCollector);
                submitGeometry((T) renderInstanceData1, entityRenderContext.getPose(), poseStack, submitNodeCollector, cutoutType);
                poseStack.popPose();

            }
        }
        super.submit(entityRenderState, poseStack, submitNodeCollector, cameraRenderState);
    }

    @Override
    public @NotNull RenderPhaseType getRenderPhase() {
        return state;
    }

    @Override
    public void setRenderPhase(RenderPhaseType renderPhase) {
        state = renderPhase;
    }


}
