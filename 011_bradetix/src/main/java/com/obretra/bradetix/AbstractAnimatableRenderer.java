/*
 * Draws a LivingEntity through an animated model controller on top of a PlayerModel renderer. The
 * main path is renderModel. It posts a cancellable Pre event and asks the controller for a model
 * attachment. It then applies sleeping and rotation transforms, draws the main model with a tint
 * and a chosen render type, and runs each registered layer. Finally it calls invokeRender and
 * posts the Post event. The m_7523_ override edits the entity's f_20919_ and a living flag around
 * its super call and puts them back afterwards. Subclasses hook in through getSwingOffset and
 * prepareTransform.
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
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

/**
 * T is the entity being drawn and U is the controller whose model data and attachment drive the
 * drawing. The class is both a LivingEntityRenderer and the Forge120ModelRenderLayer for U, so
 * layer rendering for U comes back through renderLayer here.
 */
public abstract class AbstractAnimatableRenderer<T extends LivingEntity, U extends AbstractModelController<?, ?>> 
    extends LivingEntityRenderer<T, PlayerModel<T>>
    implements Forge120ModelRenderLayer<U> {

    /**
     * Extra passes that run after the main model in renderModel, in the order addLayer added them.
     * They are skipped when m_5833_ is true for the entity.
     */
    protected final List<Forge120EntityModelRenderer<U>> layers = new ObjectArrayList();
    /**
     * Copy of the pose matrix taken at the start of each renderModel call that has an attachment,
     * before this renderer applies any transform.
     */
    protected Matrix4f modelMatrix = new Matrix4f();
    /**
     * Set in renderLayer from a new Matrix4f built from the pose, so later pose changes don't
     * alter the stored copy.
     */
    protected Matrix4f instanceMatrix = new Matrix4f();
    /**
     * Stays null until prepareBuffers is called.
     */
    protected MultiBufferSource bufferSource = null;
    /**
     * Read and written through getStage and setStage. renderModel resets it to INITIAL each time
     * it has an attachment to draw.
     */
    private Named animationState = AttackState.INITIAL;

    /**
     * The second packed value is true when either f_20916_ or f_20919_ of the entity is positive.
     * renderModel passes getSwingOffset as progress, which is 0 unless a subclass overrides it.
     */
    public static int getOverlayCoords(LivingEntity entity, float progress) {
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(progress), OverlayTexture.m_118096_(entity.f_20916_ > 0 || entity.f_20919_ > 0));
    }

    /**
     * Builds the PlayerModel from the ModelLayers.f_171166_ layer with true as its second
     * argument, and passes 0.5f as the superclass's third argument.
     */
    public AbstractAnimatableRenderer(EntityRendererProvider.Context context) {
        super(context, new PlayerModel<T>(context.m_174023_(ModelLayers.f_171166_), true), 0.5f);
    }

    @Override
    @NotNull
    public Named getStage() {
        return this.animationState;
    }

    @Override
    public void setStage(Named state) {
        this.animationState = state;
    }

    private static void addTrailVertices(VertexConsumer consumer, Matrix4f matrix, float height, float randomOffset, float trailLength,
                                        int startY, int endY, int startX, int endX, float trailWidth, float trailOpacity, float yOffset, float xOffset,
                                        int offset, boolean reverse) {
        float progress = (float) offset / 24.0f;
        int lerpedValue = (int) Mth.m_14179_(progress, startY, endY);
        int positionOffset = (int) Mth.m_14179_(progress, startX, endX);
        int currentIndex = LightTexture.m_109885_(lerpedValue, positionOffset);
        float colorIntensity = offset % 2 == (reverse ? 1 : 0) ? 0.7f : 1.0f;
        float alphaChannel = 0.5f * colorIntensity;
        float greenChannel = 0.4f * colorIntensity;
        float blueChannel = 0.3f * colorIntensity;
        
        float progressX = height * progress;
        float progressY = randomOffset > 0.0f
            ? randomOffset * progress * progress
            : randomOffset - randomOffset * (1.0f - progress) * (1.0f - progress);
        float progressZ = trailLength * progress;
        
        consumer.m_252986_(matrix, progressX - yOffset, progressY + trailOpacity, progressZ + xOffset)
            .m_85950_(alphaChannel, greenChannel, blueChannel, 1.0f)
            .m_85969_(currentIndex)
            .m_5752_();
        consumer.m_252986_(matrix, progressX + yOffset, progressY + trailWidth - trailOpacity, progressZ - xOffset)
            .m_85950_(alphaChannel, greenChannel, blueChannel, 1.0f)
            .m_85969_(currentIndex)
            .m_5752_();
    }

    @Override
    public void renderLayer(U instance, PoseStack poseStack, float partialTick, MultiBufferSource bufferSource, 
                              VertexConsumer consumer, int light, int overlay, float limbSwing, float limbSwingAmount, 
                              float ageInTicks, float netHeadYaw) {
        // The pose matrix is captured before delegating, so instanceMatrix holds the transform
        // that was in force when this layer call began.
        this.instanceMatrix = new Matrix4f(poseStack.m_85850_().m_252922_());
        Forge120ModelRenderLayer.super.renderLayer(instance, poseStack, partialTick, bufferSource, consumer, light, overlay, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw);
    }

    protected void renderModel(U instance, @Nullable ResourceLocation texture, float bodyYaw, float partialTick, 
                              PoseStack poseStack, MultiBufferSource bufferSource, int light) {
        // shouldRender() chooses between getModelAtTick and getModel. If the result is null, the
        // drawing branch is skipped, but invokeRender and the Post event still run.
        final ModelAttachment attachment = this.shouldRender() 
            ? instance.getModelAtTick(partialTick)
            : instance.getModel(partialTick);
        
        RenderLivingEvent.Pre<T, PlayerModel<T>> preEvent = new RenderLivingEvent.Pre<>(
            instance.getAnimatedEntity().getEntity(), 
            this, partialTick, poseStack, bufferSource, light);
        
        // If a listener cancels the Pre event, nothing is drawn, invokeRender is not called and no
        // Post event is posted.
        if (MinecraftForge.EVENT_BUS.post(preEvent)) {
            return;
        }
        
        LivingEntity livingEntity = instance.getAnimatedEntity().getEntity();
        
        if (attachment != null) {
            // The attachment must have at least one child. Its first child supplies ageInTicks,
            // bodyYaw, netHeadYaw and headPitch for the rotation setup and for the layers.
            final ModelPartData riderPart = (ModelPartData) attachment.getChildren().get(0);
            this.modelMatrix = new Matrix4f(poseStack.m_85850_().m_252922_());
            this.setStage(AttackState.INITIAL);
            // This call is matched by m_85849_ at the end of the branch, so the translations below
            // stay local to this draw.
            poseStack.m_85836_();
            
            // When sleeping, the model is shifted against the bed direction. For example, a
            // STANDING m_20236_ of 1.62 gives 1.52, and a direction with m_122429_ 1 and m_122431_
            // 0 translates by (-1.52, 0, 0).
            if (livingEntity.m_20089_() == Pose.SLEEPING) {
                Direction bedDirection = livingEntity.m_21259_();
                if (bedDirection != null) {
                    float sleepingHeight = livingEntity.m_20236_(Pose.STANDING) - 0.1F;
                    poseStack.m_252880_(
                        -bedDirection.m_122429_() * sleepingHeight, 
                        0.0F, 
                        -bedDirection.m_122431_() * sleepingHeight);
                }
            }
            
            // riderPart.bodyYaw goes into the m_7523_ override below, which may replace it with an
            // angle taken from the bed's facing.
            this.m_7523_((T) livingEntity, poseStack, riderPart.ageInTicks, riderPart.bodyYaw, partialTick);
            this.prepareTransform((T) livingEntity, poseStack, partialTick);
            // Lifts the model by 0.01 after the subclass's prepareTransform.
            poseStack.m_252880_(0.0F, 0.01F, 0.0F);
            
            ArgbColor color = this.getTint(instance, partialTick, poseStack, bufferSource, null, light);
            // Texture priority: the explicit argument, then the instance's custom texture, then
            // the missing texture.
            RenderType renderType = this.getRenderType(instance, partialTick, poseStack, bufferSource, null, light, 
                texture != null ? texture : (
                    instance.hasCustomTexture() 
                        ? instance.getCustomTexture() 
                        : MissingTextureAtlasSprite.m_118071_()
                )
            );
            
            PlayerModelLayout modelLayout = instance.getModelData().getLayout();
            
            // The main model is drawn only when a local player exists and m_20177_ returns false
            // for that player. The layers below are not gated by this check.
            if (Minecraft.m_91087_().f_91074_ != null && !livingEntity.m_20177_(Minecraft.m_91087_().f_91074_)) {
                // Tint channels are scaled from 0–255 to 0–1, so a red of 255 gives 1.0 and a red
                // of 128 gives about 0.502.
                this.render(
                    modelLayout, instance, partialTick, renderType, poseStack, bufferSource, null, light, 
                    getOverlayCoords(livingEntity, this.getSwingOffset((T) livingEntity, partialTick)),
                    (float) color.getRed() / 255.0F,
                    (float) color.getGreen() / 255.0F,
                    (float) color.getBlue() / 255.0F,
                    (float) color.getAlpha() / 255.0F
                );
            }
            
            if (!livingEntity.m_5833_()) {
                for (Forge120EntityModelRenderer<U> layer : this.layers) {
                    // Each layer gets the attachment's X and Y scale and the first child's angles,
                    // not values read from the entity.
                    layer.render(poseStack, bufferSource, light, instance, attachment.getScaleX(), attachment.getScaleY(), 
                        partialTick, riderPart.ageInTicks, riderPart.netHeadYaw, riderPart.headPitch);
                }
            }
            
            poseStack.m_85849_();
        }
        
        ((EntityRenderHook) this).invokeRender(livingEntity, bodyYaw, partialTick, poseStack, bufferSource, light);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(livingEntity, this, partialTick, poseStack, bufferSource, light));
    }

    protected float getSwingOffset(T entity, float partialTick) {
        return 0.0F;
    }

    protected void prepareTransform(T entity, PoseStack poseStack, float partialTick) {
    }

    /**
     * The saved f_20919_ and flag 4 are restored only after the super call, so the entity ends
     * with its own values. When m_6147_ is true and the block at the bed position has the
     * HorizontalDirectionalBlock facing property, the angle argument is replaced by the opposite
     * direction's m_122416_() times 90. For example, a value of 3 gives 270.
     */
    @Override
    protected void m_7523_(T entity, PoseStack poseStack, float ageInTicks, float currentDeathProgress, float partialTick) {
        // Suppress the vanilla death and spin attack rotations for the duration of the super call
        int deathTime = entity.f_20919_;
        boolean shouldSpin = entity.m_21209_();
        if (deathTime > 0) {
            entity.f_20919_ = 0;
        }
        if (shouldSpin) {
            ((LivingEntityAccessor) entity).setLivingFlag(4, false);
        }
        if (entity.m_6147_()) {
            Optional<BlockPos> optionalBedPos = entity.m_21227_();
            if (optionalBedPos.isPresent()) {
                Optional<Direction> optionalBedDirection = entity.m_9236_().m_8055_((BlockPos) optionalBedPos.get()).m_61145_(HorizontalDirectionalBlock.f_54117_);
                if (optionalBedDirection.isPresent()) {
                    currentDeathProgress = ((Direction) optionalBedDirection.get()).m_122424_().m_122416_() * 90;
                }
            }
        }
        super.m_7523_(entity, poseStack, ageInTicks, currentDeathProgress, partialTick);
        if (deathTime > 0) {
            entity.f_20919_ = deathTime;
        }
        if (shouldSpin) {
            ((LivingEntityAccessor) entity).setLivingFlag(4, true);
        }
    }

    @Override
    public boolean m_6512_(T entity) {
        // The limit is compared squared. It is 32 × 32 = 1024 when m_20163_ is true and 64 × 64 =
        // 4096 otherwise. Within the limit, the result is true only for the f_114359_ entity, and
        // only when m_8077_ and Minecraft.m_91404_() are both true.
        double maxDistance = entity.m_20163_() ? 32.0D : 64.0D;
        if (this.f_114476_.m_114471_(entity) >= maxDistance * maxDistance) {
            return false;
        } else {
            return entity == this.f_114476_.f_114359_ && entity.m_8077_() && Minecraft.m_91404_();
        }
    }

    public final boolean addLayer(Forge120EntityModelRenderer<U> layer) {
        // Duplicates are accepted, so a layer added twice runs twice in renderModel.
        return this.layers.add(layer);
    }

    @Override
    public MultiBufferSource getBufferSource() {
        return this.bufferSource;
    }

    @Override
    public void prepareBuffers(MultiBufferSource bufferSource) {
        // Stores the source returned by getBufferSource. renderModel draws with its own
        // bufferSource parameter, not this field.
        this.bufferSource = bufferSource;
    }
}
