/*
 * Draws the first-person arm from the player's current animated model during Forge's hand render
 * event, at most once between resets that happen when the level render reaches
 * AFTER_CUTOUT_BLOCKS. It stops on either config flag, a missing player, an unknown model or one
 * whose render part has first person disabled, or a cancelled ArmRenderPostEvent. Drawing needs a
 * registered hand renderer, and an optional view bobbing step runs before the arm geometry goes to
 * ModelVertexRenderer with the event's packed light.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class HandRenderHandler {

    /**
     * Both handlers share this flag: it is cleared at AFTER_CUTOUT_BLOCKS and set by onRenderHand,
     * so further hand events before the next reset draw nothing.
     */
    private static boolean armRendered = false;

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent renderLevelStageEvent) {
        if (renderLevelStageEvent.getStage() == RenderLevelStageEvent.Stage.AFTER_CUTOUT_BLOCKS) {
            armRendered = false;
        }
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent renderHandEvent) {
        if (ClientConfig2.noFirstPersonArm.get()) {
            return;
        }
        if (ClientConfig2.noHandRender.get()) {
            return;
        }
        AbstractClientPlayer abstractClientPlayer = Minecraft.m_91087_().f_91074_;
        if (abstractClientPlayer == null || armRendered) {
            return;
        }
        // It is set before the capability and model checks, so a failed check still uses up this
        // turn.
        armRendered = true;
        abstractClientPlayer.getCapability(AnimationCapability.CAPABILITY).ifPresent(cache -> {
            String currentModel = cache.getCurrentModel();
            // findModel's empty result becomes null, so an unknown model name ends here, as does a
            // render part with first person disabled.
            ModelData context = ModelSyncManager.findModel(currentModel).orElse(null);
            if (context == null || !context.getModel().getRenderPart().firstPersonEnabled) {
                return;
            }

            Forge120PlayerModelRenderer renderer = RendererRegistrar.getHandRenderer();
            PoseStack poseStack = renderHandEvent.getPoseStack();
            MultiBufferSource multiBufferSource = renderHandEvent.getMultiBufferSource();
            AnimatedEntity player = cache.getAnimatedEntity();

            ArmRenderPostEvent postEvent = new ArmRenderPostEvent(abstractClientPlayer, player, currentModel);
            // Forge's post returns true when a listener cancels the event, which skips drawing.
            if (MinecraftForge.EVENT_BUS.post(postEvent)) {
                return;
            }

            // Falls back to the missing texture when the cache has no custom texture.
            ResourceLocation customTexture = cache.hasCustomTexture() ? cache.getCustomTexture() : MissingTextureAtlasSprite.m_118071_();
            VertexConsumer vertexConsumer = multiBufferSource.m_6299_(RenderType.m_110473_(customTexture));
            int packedLight = renderHandEvent.getPackedLight();

            // Only the drawing depends on the renderer; the texture and vertex consumer have
            // already been requested by this point.
            if (renderer != null) {
                poseStack.m_85836_();
                if (Minecraft.m_91087_().f_91066_.m_231830_().m_231551_()) {
                    applyViewBobbing(poseStack, renderHandEvent.getPartialTick(), abstractClientPlayer);
                }
                poseStack.m_85837_(0.0D, -1.5D, 0.0D);
                ModelPart arm = context.getModel().getRenderPart();
                // The index data comes from a new AttachmentSet built around the arm on every
                // call.
                ModelVertexRenderer.render(vertexConsumer, poseStack.m_85850_(), arm.getGeometry(), new AttachmentSet(arm).getIndexData(), null, 0, 3, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
                poseStack.m_85849_();
            }

        });
    }

    private static void applyViewBobbing(PoseStack poseStack, float partialTick, Player player) {
        // f1 is the difference between two player fields and f2 the negated value extrapolated by
        // partialTick; for example, 2 and 1.5 with partialTick 0.5 give f1 = 0.5 and f2 = -2.25.
        float f1 = player.f_19787_ - player.f_19867_;
        float f2 = -(player.f_19787_ + f1 * partialTick);

        float f3 = Mth.m_14179_(partialTick, player.f_36099_, player.f_36100_);
        // The translation and both rotations share the phase f2 * 3.1415927F and are multiplied by
        // f3; Math.abs keeps the vertical shift and the second rotation angle non-negative.
        poseStack.m_85837_((-Mth.m_14031_(f2 * 3.1415927F) * f3 * 0.5F), Math.abs((Mth.m_14089_(f2 * 3.1415927F) * f3)), 0.0D);

        poseStack.m_252781_(Axis.f_252393_.m_252977_(Mth.m_14031_(f2 * 3.1415927F) * f3 * 3.0F));
        poseStack.m_252781_(Axis.f_252495_.m_252977_(Math.abs(Mth.m_14089_(f2 * 3.1415927F - 0.2F) * f3) * 5.0F));
    }
}
