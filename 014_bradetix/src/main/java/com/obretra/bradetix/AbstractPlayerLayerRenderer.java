/*
 * Renders a player-shaped living entity from a render-state holder. renderWithLocation posts the
 * NeoForge pre-event, then builds the pose: a sleep offset, scale, rotations, a vehicle
 * counter-rotation and subclass transforms. It then draws the model parts in one or two passes,
 * runs the registered layers in insertion order, hands off to the base entity render and posts the
 * post-event. Subclasses customise it through applyTransforms and getWhiteOverlayProgress. The
 * pose matrices, buffer source and render phase are per-instance fields that each render call
 * overwrites.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.LivingEntityAccessor;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public abstract class AbstractPlayerLayerRenderer<TEntity extends LivingEntity, T extends RenderStateHolder<TEntity>>
        extends LivingEntityRenderer<TEntity, PlayerModel<TEntity>> implements ProjectileRenderLayer<T> {
    // 按顺序存储的渲染层列表
    protected final List<RenderLayer<T>> layers = new ObjectArrayList();
    // 当前实体模型的姿态矩阵
    protected Matrix4f poseMatrix;
    // 保存的旧姿态矩阵
    protected Matrix4f savedPose;
    // 渲染实体时用于写入顶点数据的缓冲区
    protected MultiBufferSource bufferSource;
    // 当前实体模型渲染所处的阶段
    private RenderPhaseState renderPhase;

    /**
     * Uses the slim-arm player model with a 0.5 shadow radius; bufferSource stays null until
     * setBufferSource is called.
     */
    public AbstractPlayerLayerRenderer(EntityRendererProvider.Context context) {
        super(context, new PlayerModel(context.bakeLayer(ModelLayers.PLAYER_SLIM), true), 0.5f);
        this.poseMatrix = new Matrix4f();
        this.savedPose = new Matrix4f();
        this.bufferSource = null;
        this.renderPhase = RenderPhase.INITIAL;
    }

    /**
     * Packs the overlay coordinates: u comes from the white-flash progress f, and v switches to
     * the hurt tint while hurtTime or deathTime is positive, so a dying entity keeps the red tint.
     */
    public static int getOverlay(LivingEntity livingEntity, float f) {
        return OverlayTexture.pack(OverlayTexture.u(f),
                OverlayTexture.v(livingEntity.hurtTime > 0 || livingEntity.deathTime > 0));
    }

    @Override
    @NotNull
    public RenderPhaseState getRenderPhase() {
        return this.renderPhase;
    }

    @Override
    public void setRenderPhase(RenderPhaseState renderPhaseState) {
        this.renderPhase = renderPhaseState;
    }

    @Override
    public void render(T holder,
                       PoseStack poseStack,
                       float delta,
                       MultiBufferSource buffer,
                       VertexConsumer vertexConsumers,
                       int packedLight,
                       int packedOverlay,
                       float red,
                       float green,
                       float blue,
                       float alpha) {
        // Copies the current top pose before delegating, so later pushes or pops on poseStack do
        // not change savedPose.
        this.savedPose = new Matrix4f(poseStack.last().pose());
        ProjectileRenderLayer.super.render(holder, poseStack, delta, buffer, vertexConsumers, packedLight, packedOverlay, red, green, blue, alpha);
    }

    public void renderEntity(T t, float yaw, float delta, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        renderWithLocation(t, null, yaw, delta, poseStack, bufferSource, packedLight);
    }

    public void renderWithLocation(
            T holder,
            @Nullable ResourceLocation resourceLocation,
            float yaw,
            float delta,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight
    ) {
        // A cancelled pre-event returns at once, which also skips the base render and the
        // post-event.
        if (((RenderLivingEvent.Pre) NeoForge.EVENT_BUS.post(
                new RenderLivingEvent.Pre(holder.getEntity(), this, delta, poseStack, bufferSource, packedLight)
        )).isCanceled()) {
            return;
        }
        ModelContext<?> modelContext = holder.getModelContext(delta);
        LivingEntity entity = holder.getEntity();
        Minecraft minecraft = Minecraft.getInstance();
        // With no model context or no local player, the model passes are skipped, but the base
        // render and the post-event below still run.
        if (modelContext != null && minecraft.player != null) {
            PoseData poseData = modelContext.getPoseData();
            this.poseMatrix = new Matrix4f(poseStack.last().pose());
            // Resets the phase so each render starts from INITIAL, whatever the previous call left
            // behind.
            setRenderPhase(RenderPhase.INITIAL);
            poseStack.pushPose();
            // A sleeping entity is shifted opposite to its bed direction by its standing eye
            // height minus 0.1; for example, a bed facing east (stepX 1) with eye height 1.62
            // moves x by -1.52.
            if (entity.getPose() == Pose.SLEEPING) {
                Direction bedOrientation = entity.getBedOrientation();
                if (bedOrientation != null) {
                    float eyeHeight = entity.getEyeHeight(Pose.STANDING) - 0.1F;
                    poseStack.translate(
                            (-bedOrientation.getStepX()) * eyeHeight,
                            0,
                            (-bedOrientation.getStepZ()) * eyeHeight
                    );
                }
            }
            float scale = entity.getScale();
            poseStack.scale(scale, scale, scale);
            setupRotations(
                    (TEntity) entity,
                    poseStack,
                    poseData.ageInTicks,
                    poseData.rotationYaw,
                    delta,
                    scale
            );
            // When the vehicle is found in VehicleRegistry and has a rotation, its z and x angles
            // are applied inverted, with y left at zero, to cancel them from the pose.
            if (holder.getEntity().getVehicle() != null) {
                VehicleRegistry.find(holder.getEntity().getVehicle()).ifPresent(vehicle -> {
                    Vector3f rotation = vehicle.getRotation();
                    if (rotation != null) {
                        poseStack.mulPose(new Quaternionf().rotateZYX(rotation.z, 0, rotation.x).invert());
                    }
                });
            }
            applyTransforms((TEntity) entity, poseStack, delta);
            poseStack.translate(0, 0.01f, 0);

            ModelPartIndex partIndex = holder.getPartIndex();
            // An explicit resourceLocation overrides the holder's texture and forces texture index
            // 0 for the render type lookup.
            int textureIndex = (resourceLocation == null) ? holder.getTextureIndex() : 0;
            // Together with the glowing flag, visibility decides the render type, which may come
            // back null.
            boolean bodyVisible = isBodyVisible(entity) && !entity.isInvisibleTo(minecraft.player);
            boolean shouldEntityAppearGlowing = minecraft.shouldEntityAppearGlowing(entity);
            RenderType renderType = getRenderType(
                    (resourceLocation == null) ? holder.getTexture() : resourceLocation,
                    bodyVisible,
                    shouldEntityAppearGlowing,
                    partIndex.getDefinition().getRenderType(textureIndex)
            );
            // shouldRenderLayers sets the layer order: true draws the layers between the base pass
            // and the render-type pass, false draws them after both, and spectators never get
            // layers.
            boolean shouldRenderLayers = holder.shouldRenderLayers();
            // Colour channels arrive as 0 to 255 and are each divided by 255; for example, 128
            // becomes about 0.502.
            ColorRgba color2 = getColor(holder, delta, poseStack, bufferSource, null, packedLight);

            renderModelParts(
                    partIndex,
                    holder,
                    delta,
                    poseStack,
                    bufferSource,
                    null,
                    packedLight,
                    getOverlay(entity, getWhiteOverlayProgress((TEntity) entity, delta)),
                    color2.getRed() / 255.0f,
                    color2.getGreen() / 255.0f,
                    color2.getBlue() / 255.0f,
                    color2.getAlpha() / 255.0f
            );

            if (shouldRenderLayers && !entity.isSpectator()) {
                renderLayers(holder, delta, poseStack, bufferSource, packedLight, modelContext, poseData);
            }

            // The second pass runs only when getRenderType produced a type, and it reuses the same
            // colour and overlay as the first pass.
            if (renderType != null) {
                renderModelParts(
                        partIndex,
                        holder,
                        delta,
                        renderType,
                        poseStack,
                        bufferSource,
                        textureIndex,
                        null,
                        packedLight,
                        getOverlay(entity, getWhiteOverlayProgress((TEntity) entity, delta)),
                        color2.getRed() / 255.0f,
                        color2.getGreen() / 255.0f,
                        color2.getBlue() / 255.0f,
                        color2.getAlpha() / 255.0f
                );
            }

            if (!shouldRenderLayers && !entity.isSpectator()) {
                renderLayers(holder, delta, poseStack, bufferSource, packedLight, modelContext, poseData);
            }

            // Balances the pushPose above, so the base render receives the caller's pose
            // unchanged.
            poseStack.popPose();
        }

        ((EntityRenderInvoker) this).invokeRender(entity, yaw, delta, poseStack, bufferSource, packedLight);
        // Posted whenever the pre-event was not cancelled, even if the model passes were skipped.
        NeoForge.EVENT_BUS.post(new RenderLivingEvent.Post(entity, this, delta, poseStack, bufferSource, packedLight));
    }

    /**
     * Every layer receives the same pose stack with no push or pop here, so a layer that leaves
     * the stack modified affects the layers after it; the model, texture and animation values come
     * from the context.
     */
    protected void renderLayers(
            T holder,
            float delta,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight,
            ModelContext<?> modelContext,
            PoseData poseData
    ) {
        for (RenderLayer<T> layer : layers) {
            layer.render(
                    poseStack,
                    bufferSource,
                    packedLight,
                    holder,
                    modelContext.getModel(),
                    modelContext.getTexture(),
                    delta,
                    poseData.ageInTicks,
                    poseData.limbSwing,
                    poseData.limbSwingAmount
            );
        }
    }

    /**
     * The default of zero keeps the white flash off, so the overlay u is derived from 0.
     */
    protected float getWhiteOverlayProgress(TEntity t, float delta) {
        return 0.0f;
    }

    /**
     * Hook that runs after the rotations and before the 0.01 upward lift; the default does
     * nothing.
     */
    protected void applyTransforms(TEntity t, PoseStack poseStack, float delta) {
    }

    @Override
    protected void setupRotations(
            TEntity t,
            PoseStack poseStack,
            float ageInTicks,
            float rotationYaw,
            float delta,
            float scale
    ) {
        // Saves deathTime and the spin state so that super.setupRotations runs as if the entity
        // were alive and not spinning, which skips the vanilla death tilt; both are restored
        // afterwards.
        int deathTime = t.deathTime;
        boolean autoSpinAttack = t.isAutoSpinAttack();
        if (deathTime > 0) {
            t.deathTime = 0;
        }
        // Writes living-entity flag 4 as false only when isAutoSpinAttack was true, and it is set
        // back to true after the super call.
        if (autoSpinAttack) {
            ((LivingEntityAccessor) t).setLivingEntityFlag(4, false);
        }
        // On a climbable block that has a horizontal FACING, yaw is snapped to 90 times the 2D
        // value of the opposite facing; for example, FACING south gives north (value 2), so yaw
        // becomes 180.
        if (t.onClimbable()) {
            Optional<BlockPos> lastClimbablePos = t.getLastClimbablePos();
            if (lastClimbablePos.isPresent()) {
                Optional<Direction> optionalValue = t.level().getBlockState(lastClimbablePos.get()).getOptionalValue(
                        HorizontalDirectionalBlock.FACING
                );
                if (optionalValue.isPresent()) {
                    rotationYaw = 90 * optionalValue.get().getOpposite().get2DDataValue();
                }
            }
        }
        super.setupRotations(t, poseStack, ageInTicks, rotationYaw, delta, scale);
        // Restores deathTime only when it was positive, so a zero value is never written back.
        if (deathTime > 0) {
            t.deathTime = deathTime;
        }
        if (autoSpinAttack) {
            ((LivingEntityAccessor) t).setLivingEntityFlag(4, true);
        }
    }

    @Override
    public boolean shouldShowName(TEntity entity) {
        // Discrete entities show their name up to 32 blocks away and others up to 64; the squared
        // distance is compared, so 64 becomes 4096.
        double d = entity.isDiscrete() ? 32.0 : 64.0;
        if (this.entityRenderDispatcher.distanceToSqr(entity) >= d * d) {
            return false;
        }
        // Within range, the name shows only when the entity is under the crosshair, has a custom
        // name and name rendering is enabled.
        return entity == this.entityRenderDispatcher.crosshairPickEntity && entity.hasCustomName() && Minecraft.renderNames();
    }

    /**
     * Returns the result of List.add; the same layer can be added twice and is then rendered
     * twice.
     */
    public final boolean addLayer(RenderLayer<T> renderLayer) {
        return this.layers.add(renderLayer);
    }

    @Override
    public MultiBufferSource getBufferSource() {
        return this.bufferSource;
    }

    /**
     * Only writer of the bufferSource field; renderWithLocation uses its own parameter instead of
     * this field.
     */
    @Override
    public void setBufferSource(MultiBufferSource multiBufferSource) {
        this.bufferSource = multiBufferSource;
    }
}
