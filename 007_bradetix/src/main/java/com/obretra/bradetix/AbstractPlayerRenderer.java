/*
 * Draws a living entity with a slim player model, driven by an action event. renderEntity posts
 * the NeoForge pre-render event; if that is not cancelled, it builds the pose transforms, draws
 * the model with the event's attachments and texture, and runs the registered layers either before
 * or after the textured pass. It then calls invokeRender through the EntityRenderHook cast and
 * posts the post-render event. The render phase, the pose matrices captured in renderEntity and
 * applyScale, and the buffer source are per-renderer state shared with the ModelRenderLayer
 * interface methods.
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

public abstract class AbstractPlayerRenderer<TEntity extends LivingEntity, T extends ActionEvent<TEntity>> extends LivingEntityRenderer<TEntity, PlayerModel<TEntity>> implements ModelRenderLayer<T> {

    /**
     * Filled by addLayer and walked in insertion order by renderLayers.
     */
    protected final List<EntityModelRenderer2<T>> layers = new ObjectArrayList();

    /**
     * Copied at the start of each drawn renderEntity, before pushPose and the sleeping, scale and
     * rotation transforms, so it holds the caller's transform.
     */
    protected Matrix4f poseMatrix = new Matrix4f();

    /**
     * Copied from the top of the pose stack each time applyScale runs, so later stack changes do
     * not alter it.
     */
    protected Matrix4f lastPoseMatrix = new Matrix4f();

    /**
     * Stays null until onBufferSource is called, so getBufferSource can return null.
     */
    protected MultiBufferSource bufferSource = null;

    /**
     * Reset to RenderPhase.INITIAL at the start of every drawn renderEntity.
     */
    private RenderPhaseHolder renderState = RenderPhase.INITIAL;

    public AbstractPlayerRenderer(EntityRendererProvider.Context context) {
        // The true flag selects the slim arm model, and 0.5f is the shadow radius.
        super(context, new PlayerModel(context.bakeLayer(ModelLayers.PLAYER_SLIM), true), 0.5f);
    }

    /**
     * The u coordinate comes from f, and the v row switches to the hurt row while hurtTime or
     * deathTime is positive; for example, f = 0 with hurtTime 5 packs u(0) with v(true).
     */
    public static int getOverlayCoords(LivingEntity livingEntity, float f) {
        return OverlayTexture.pack(OverlayTexture.u(f), OverlayTexture.v(livingEntity.hurtTime > 0 || livingEntity.deathTime > 0));
    }

    @NotNull
    @Override
    public RenderPhaseHolder getScaleMode() {
        return this.renderState;
    }

    @Override
    public void setRenderState(RenderPhaseHolder renderPhaseRecord) {
        this.renderState = renderPhaseRecord;
    }

    @Override
    public void applyScale(T event, PoseStack poseStack, float f, MultiBufferSource multiBufferSource, VertexConsumer vertexConsumer, int i, int i2, float f2, float f3, float f4, float f5) {
        this.lastPoseMatrix = new Matrix4f(poseStack.last().pose());
        ModelRenderLayer.super.applyScale(event, poseStack, f, multiBufferSource, vertexConsumer, i, i2, f2, f3, f4, f5);
    }

    /**
     * Passing a null texture makes renderEntity use the event's own texture and texture index.
     */
    public void renderWithEventTexture(T event, float f, float f2, PoseStack poseStack, MultiBufferSource multiBufferSource, int i) {
        renderEntity(event, null, f, f2, poseStack, multiBufferSource, i);
    }

    public void renderEntity(T event, @Nullable ResourceLocation resourceLocation, float f, float f2, PoseStack poseStack, MultiBufferSource multiBufferSource, int i) {
        Direction direction;
        // A cancelled pre event skips everything, including invokeRender and the post event.
        if (NeoForge.EVENT_BUS.post(new RenderLivingEvent.Pre(event.getEntity(), this, f2, poseStack, multiBufferSource, i)).isCanceled()) {
            return;
        }
        ModelDisplayConfig<?> displayConfig = event.getDisplayConfig(f2);
        TEntity entity = (TEntity) ((LivingEntity) event.getEntity());
        Minecraft minecraft = Minecraft.getInstance();
        // With no display config or no local player, the custom model is not drawn; only the hook
        // render and the post event run.
        if (displayConfig != null && minecraft.player != null) {
            ModelState options = displayConfig.getOptions();
            this.poseMatrix = new Matrix4f(poseStack.last().pose());
            setRenderState(RenderPhase.INITIAL);
            poseStack.pushPose();
            // Pushes a sleeping body back along the bed direction by standing eye height minus
            // 0.1; for a bed facing north (stepZ -1) and eye height 1.62, this translates +1.52 on
            // Z.
            if (entity.getPose() == Pose.SLEEPING && (direction = entity.getBedOrientation()) != null) {
                float eyeHeight = entity.getEyeHeight(Pose.STANDING) - 0.1f;
                poseStack.translate((-direction.getStepX()) * eyeHeight, 0.0f, (-direction.getStepZ()) * eyeHeight);
            }
            float scale = entity.getScale();
            poseStack.scale(scale, scale, scale);
            // The options' headPitch and scale fill the first two float slots of setupRotations,
            // and the override below may replace the second while the entity climbs.
            setupRotations(entity, poseStack, options.headPitch, options.scale, f2, scale);
            onPreRender(entity, poseStack, f2);
            poseStack.translate(0.0f, 0.01f, 0.0f);
            boolean isBodyVisible = isBodyVisible(entity);
            // Passed on as the visibility flag: true only if the body is visible and the entity is
            // not invisible to the local player.
            boolean z = isBodyVisible && !entity.isInvisibleTo(minecraft.player);
            boolean shouldEntityAppearGlowing = minecraft.shouldEntityAppearGlowing(entity);
            // An explicit texture overrides the event's texture.
            RenderType renderType = getRenderType((resourceLocation == null ? event.getTexture() : resourceLocation), z, shouldEntityAppearGlowing);
            AttachmentSet attachments = event.getModelData();
            boolean isLayersFirst = event.isLayersFirst();
            ColorTint visibility = getVisibility(event, f2, poseStack, multiBufferSource, null, i);
            // An explicit texture forces texture index 0.
            int textureOverlay = resourceLocation == null ? event.getTextureIndex() : 0;
            // The base pass always runs; colour channels are scaled from 0–255 to 0–1, so an alpha
            // of 128 becomes about 0.502.
            render(attachments, event, f2, poseStack, multiBufferSource, null, i, getOverlayCoords(entity, getWhiteOverlayProgress(entity, f2)), visibility.getRed() / 255.0f, visibility.getGreen() / 255.0f, visibility.getBlue() / 255.0f, visibility.getAlpha() / 255.0f);
            // With isLayersFirst the layers sit between the base and textured passes, and
            // otherwise they come after both; spectators never get layers.
            if (isLayersFirst && !entity.isSpectator()) {
                renderLayers(event, f2, poseStack, multiBufferSource, i, displayConfig, options);
            }
            // A null render type skips the textured pass, but layers still run.
            if (renderType != null) {
                renderWithType(attachments, event, f2, renderType, poseStack, multiBufferSource, textureOverlay, null, i, getOverlayCoords(entity, getWhiteOverlayProgress(entity, f2)), visibility.getRed() / 255.0f, visibility.getGreen() / 255.0f, visibility.getBlue() / 255.0f, visibility.getAlpha() / 255.0f);
            }
            if (!isLayersFirst && !entity.isSpectator()) {
                renderLayers(event, f2, poseStack, multiBufferSource, i, displayConfig, options);
            }
            poseStack.popPose();
        }
        // Throws ClassCastException unless the runtime class also implements EntityRenderHook.
        EntityRenderHook entityRenderHook = (EntityRenderHook) this;
        entityRenderHook.invokeRender(entity, f, f2, poseStack, multiBufferSource, i);
        NeoForge.EVENT_BUS.post(new RenderLivingEvent.Post(entity, this, f2, poseStack, multiBufferSource, i));
    }

    /**
     * Every layer receives the display width and height, plus head pitch, limb swing and net head
     * yaw from the model state.
     */
    protected void renderLayers(T event, float f, PoseStack poseStack, MultiBufferSource multiBufferSource, int i, ModelDisplayConfig<?> displayConfig, ModelState modelState) {
        for (EntityModelRenderer2<T> entityModelRenderer2 : this.layers) {
            entityModelRenderer2.render(poseStack, multiBufferSource, i, event, displayConfig.getWidth(), displayConfig.getHeight(), f, modelState.headPitch, modelState.limbSwingAmount, modelState.netHeadYaw);
        }
    }

    /**
     * Returning 0 here gives getOverlayCoords u(0); subclasses override this to flash white.
     */
    protected float getWhiteOverlayProgress(TEntity tEntity, float f) {
        return 0.0f;
    }

    /**
     * Called after the rotations and before the 0.01 upward lift; it does nothing by default.
     */
    protected void onPreRender(TEntity tEntity, PoseStack poseStack, float f) {
    }

    @Override
    protected void setupRotations(TEntity tEntity, PoseStack poseStack, float f, float f2, float f3, float f4) {
        // Zeroes deathTime and clears living flag 4 for the inherited rotation call, then restores
        // both afterwards, so the super code sees neither value.
        int i = tEntity.deathTime;
        boolean isAutoSpinAttack = tEntity.isAutoSpinAttack();
        if (i > 0) {
            tEntity.deathTime = 0;
        }
        if (isAutoSpinAttack) {
            ((LivingEntityAccessor) tEntity).setLivingFlag(4, false);
        }
        // While climbing, the second angle is replaced by the opposite of the climbed block's
        // facing times 90; a block facing north gives SOUTH (value 0), so 0 degrees, and one
        // facing south gives NORTH (value 2), so 180.
        if (tEntity.onClimbable()) {
            Optional<BlockPos>lastClimbablePos = tEntity.getLastClimbablePos();
            if (lastClimbablePos.isPresent()) {
                Optional<Direction>optionalValue = tEntity.level().getBlockState(lastClimbablePos.get()).getOptionalValue(HorizontalDirectionalBlock.FACING);
                if (optionalValue.isPresent()) {
                    f2 = (optionalValue.get().getOpposite().get2DDataValue() * 90);
                }
            }
        }
        super.setupRotations(tEntity, poseStack, f, f2, f3, f4);
        if (i > 0) {
            tEntity.deathTime = i;
        }
        if (isAutoSpinAttack) {
            ((LivingEntityAccessor) tEntity).setLivingFlag(4, true);
        }
    }

    @Override
    public boolean shouldShowName(TEntity tEntity) {
        // Names show within 32 blocks while the entity is discrete and 64 otherwise, compared as
        // squared distances such as 1024.
        double d = tEntity.isDiscrete() ? 32.0d : 64.0d;
        if (this.entityRenderDispatcher.distanceToSqr(tEntity) >= d * d) {
            return false;
        }
        // The entity must also be the crosshair target and have a custom name, and name rendering
        // must be enabled.
        return (tEntity == this.entityRenderDispatcher.crosshairPickEntity) && tEntity.hasCustomName() && Minecraft.renderNames();
    }

    public final boolean addLayer(EntityModelRenderer2<T> specialLayer) {
        // Duplicates are allowed, and the result is List.add's.
        return this.layers.add(specialLayer);
    }

    @Override
    public MultiBufferSource getBufferSource() {
        return this.bufferSource;
    }

    @Override
    public void onBufferSource(MultiBufferSource multiBufferSource) {
        this.bufferSource = multiBufferSource;
    }
}
