/*
 * Replaces first-person arm rendering for players whose animation capability names a known model,
 * and draws the arm from that model's secondary model instead. onRenderArm checks two client
 * config flags, cancels the default arm, looks up the model and asks shouldRenderArm whether this
 * side is drawn. It then posts an ArmRenderPostEvent, which listeners can cancel or use to supply
 * a texture. The arm is drawn only when a hand renderer is registered.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber({Dist.CLIENT})
public class ArmRenderHandler {
    @SubscribeEvent
    public static void onRenderArm(RenderArmEvent event) {
        // Both DISABLE_ARM_RENDER and DISABLE_ARM_RENDER_OTHER must be false; if either is true
        // the event is left untouched and the default arm draws.
        if (!ClientConfig2.DISABLE_ARM_RENDER.get()) {
            if (!ClientConfig2.DISABLE_ARM_RENDER_OTHER.get()) {
                // The default arm is cancelled before the capability and model lookups, so a
                // player with no capability or an unknown model shows no arm at all.
                event.setCanceled(true);
                AbstractClientPlayer player = event.getPlayer();
                player.getCapability(AnimationCapability.CAPABILITY).ifPresent(data -> {
                    String modelFilename = data.getCurrentModel();
                    ModelContext modelContext = ModelLookup.find(modelFilename).orElse(null);
                    if (modelContext != null) {
                        if (shouldRenderArm(event.getArm(), modelContext.getSecondaryModel())) {
                            Forge120PlayerModelRenderer handRenderer = RendererRegistrar.getHandRenderer();
                            PoseStack poseStack = event.getPoseStack();
                            MultiBufferSource bufferSource = event.getMultiBufferSource();
                            AnimatedEntity entity = data.getAnimatedEntity();
                            ArmRenderPostEvent arrPostEvent = new ArmRenderPostEvent(player, entity, modelFilename);
                            // post returns true when a listener cancelled the event, and in that
                            // case nothing is drawn.
                            if (!MinecraftForge.EVENT_BUS.post(arrPostEvent)) {
                                // Texture precedence: a texture set on the event by a listener,
                                // else the default model when the player has a custom model, else
                                // DefaultTexture.TEXTURE.
                                VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110473_(arrPostEvent.getTexture() != null ? arrPostEvent.getTexture() : (data.hasCustomModel() ? data.getDefaultModel() : DefaultTexture.TEXTURE)));
                                int packedLightCoords = event.getPackedLight();
                                if (handRenderer != null) {
                                    // Both sides run the same pose steps and differ only in the
                                    // sign of the first offset (0.25 left, -0.25 right) and the
                                    // arm index passed to renderArm (1 left, 2 right).
                                    if (event.getArm() == HumanoidArm.LEFT) {
                                        poseStack.m_85836_();
                                        poseStack.m_85837_(0.25, 1.8, 0.0);
                                        poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
                                        ModelArmRenderer.renderArm(consumer, poseStack.m_85850_(), modelContext.getSecondaryModel(), modelContext.getSecondaryModel().getModel(), 1, packedLightCoords, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
                                        poseStack.m_85849_();
                                    }
                                    if (event.getArm() == HumanoidArm.RIGHT) {
                                        poseStack.m_85836_();
                                        poseStack.m_85837_(-0.25, 1.8, 0.0);
                                        poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
                                        ModelArmRenderer.renderArm(consumer, poseStack.m_85850_(), modelContext.getSecondaryModel(), modelContext.getSecondaryModel().getModel(), 2, packedLightCoords, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
                                        poseStack.m_85849_();
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    // Picks one flag per side: the left arm follows isSlim and any other side follows hasEmissive.
    private static boolean shouldRenderArm(HumanoidArm side, ModelData modelData) {
        if (side == HumanoidArm.LEFT) {
            return modelData.isSlim;
        }
        return modelData.hasEmissive;
    }
}
