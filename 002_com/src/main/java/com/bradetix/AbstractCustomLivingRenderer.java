/*
 * Draws a living entity with the slim player model plus custom poses and layers when a per-state
 * entry exists in EntityRenderDataCache. renderModel posts the NeoForge Pre event, then, given
 * that entry and a local player, applies the body rotation, a bed offset, scale and custom
 * rotations, and submits geometry and layers in the order the HeadPose data asks for. It then
 * calls superSubmit and posts the Post event. setupRotations routes through the same custom
 * rotation path whenever the cache has an entry, so base rotation calls also pick up the body yaw
 * override.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractCustomLivingRenderer<TEntity extends LivingEntity,
        TState extends LivingEntityRenderState, TData extends HeadPose>
        extends LivingEntityRenderer<TEntity, EntityModel<TEntity>>
        implements ModelRenderLayer<TData> {
    /**
     * renderAllLayers runs layers in insertion order, and addLayer only appends, so registration
     * order is drawing order.
     */
    protected final List<LayerRenderer<? super TState, ? super TData>> renderLayers = new ObjectArrayList<>();
    /**
     * Reset to INITIAL at the start of each custom model draw, so layers never see a phase left
     * over from an earlier entity.
     */
    private ModelState animationState = RenderPhase.INITIAL;

    public AbstractCustomLivingRenderer(EntityRendererProvider.Context context) {
        super(context, (EntityModel) new PlayerModel(context.bakeLayer(ModelLayers.PLAYER_SLIM), true), 0.5F);
    }

    public void submit(@NotNull TState renderState, @NotNull PoseStack poseStack,
                       @NotNull SubmitNodeCollector submitNodeCollector, @NotNull CameraRenderState cameraRenderState) {
        var entityContext= EntityRenderDataCache.getRenderState(renderState);
        renderModel(renderState, entityContext, poseStack, submitNodeCollector, cameraRenderState);
    }

    public void renderModel(@NotNull TState renderState,
                            @Nullable EntityRenderContext<?> entityContext,
                            @NotNull PoseStack poseStack,
                            @NotNull SubmitNodeCollector submitNodeCollector,
                            @NotNull CameraRenderState cameraRenderState) {
        final var renderEvent = NeoForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(renderState, this,
                renderState.partialTick, poseStack, submitNodeCollector));
        // A cancelled Pre event returns before superSubmit and the Post event, so nothing of this
        // entity is submitted.
        if (renderEvent.isCanceled()){
            return;
        }

        final var instance = Minecraft.getInstance();
        // Without a cache entry or a local player, the custom pose and layers are skipped and only
        // superSubmit draws.
        if (entityContext != null && instance.player != null) {
            var buffer = entityContext.getBuffer();
            var moveData = (HeadPose) entityContext.getRenderer();
            var pose = entityContext.getPose();
            // reset render phase
            setRenderPhase(RenderPhase.INITIAL);
            // Paired with the popPose after the layers, so every transform below stays local to
            // this model.
            poseStack.pushPose();

            // Body rotation is left out in first person and while sleeping, and when no rotation
            // is set.
            if (!pose.isFirstPerson() && !pose.isSleeping()) {
                final var rotate = moveData.bodyRotation;
                if (rotate != null) {
                    poseStack.mulPose(rotate);
                }
            }
            if (renderState.pose == Pose.SLEEPING) {
                final var direction = renderState.bedOrientation;
                if (direction != null) {
                    // Shifts the body against the bed direction by eyeHeight minus 0.1; for a bed
                    // step X of 1 and eyeHeight 1.62, the shift is -1.52 on X.
                    poseStack.translate(
                            -direction.getStepX() * (renderState.eyeHeight - 0.1f),
                            0.0F,
                            -direction.getStepZ() * (renderState.eyeHeight - 0.1f));
                }
            }

            final var scale = renderState.scale;
            poseStack.scale(scale, scale, scale);
            // buffer.offsetZ and scale fill the two float slots that setupRotations otherwise
            // gets.
            setupCustomRotations(renderState, (TData) moveData, pose, poseStack, buffer.offsetZ, scale);
            poseStack.translate(0.0F, 0.01F, 0.0F);
            // A null render type skips the geometry but still lets the layers draw.
            final var renderType = getRenderType(moveData, isBodyVisible(renderState), renderState.appearsGlowing());
            final var invisible = renderState instanceof AvatarRenderState avatarRenderState && avatarRenderState.isSpectator;

            applyTransform((TData) moveData, pose, poseStack, submitNodeCollector);
            // layersFirst decides whether layers are drawn before or after the geometry, and
            // spectator avatars never get layers.
            if (moveData.layersFirst && !invisible) {
                renderAllLayers(submitNodeCollector, poseStack, entityContext, renderState, (TData) moveData);
            }
            if (renderType != null) {
                submitGeometry((TData) moveData, pose, poseStack, submitNodeCollector, renderType);
            }
            if (!moveData.layersFirst && !invisible) {
                renderAllLayers(submitNodeCollector, poseStack, entityContext, renderState, (TData) moveData);
            }
            poseStack.popPose();
        }
        ((RenderSubmittable) this).superSubmit(renderState, poseStack, submitNodeCollector, cameraRenderState);

        NeoForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(renderState, this,
                renderState.partialTick, poseStack, submitNodeCollector));
    }

    protected void renderAllLayers(SubmitNodeCollector submitNodeCollector, PoseStack poseStack,
                                   EntityRenderContext<?> entityContext, TState renderState, TData moveData) {
        for (LayerRenderer<? super TState, ? super TData> layer: this.renderLayers) {
            layer.render(submitNodeCollector, poseStack, entityContext, renderState, moveData);
        }
    }

    protected void setupRotations(TState renderState, PoseStack poseStack,
                                  float f, float g) {
        // Entities without a cache entry fall back to the plain base rotation.
        final var entityContext = EntityRenderDataCache.getRenderState(renderState);
        if (entityContext != null) {
            setupCustomRotations(renderState, (TData) entityContext.getRenderer(),
                    entityContext.getPose(), poseStack, f, g);
        } else {
            super.setupRotations(renderState, poseStack, f, g);
        }
    }

    protected void setupCustomRotations(TState renderState, TData moveData, RenderContext pose,
                                        PoseStack poseStack, float f, float g) {
        float h = renderState.deathTime;
        boolean autoSpin = renderState.isAutoSpinAttack;
        // deathTime and the spin flag are cleared around the base call and restored after, so the
        // base rotation sees no death or spin state.
        if (h > 0) {
            renderState.deathTime = 0;
        }
        if (autoSpin) {
            renderState.isAutoSpinAttack = false;
        }
        if (!pose.isSleeping() && !pose.isFirstPerson() &&
                moveData != null && !Float.isNaN(moveData.bodyYaw)) {
            // A NaN bodyYaw means no override, so the given yaw is kept.
            f = moveData.bodyYaw;
        }
        super.setupRotations(renderState, poseStack, f, g);
        if (h > 0) {
            renderState.deathTime = h;
        }
        if (autoSpin) {
            renderState.isAutoSpinAttack = true;
        }
    }

    @Override
    public @NotNull ModelState getRenderPhase() {
        return this.animationState;
    }

    @Override
    public void setRenderPhase(ModelState state) {
        this.animationState = state;
    }

    public final boolean addLayer(LayerRenderer<? super TState, ? super TData> layer) {
        return this.renderLayers.add(layer);
    }
}
