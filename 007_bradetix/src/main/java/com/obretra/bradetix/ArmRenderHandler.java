/*
 * Replaces the vanilla first-person arm with the arm of the player's custom model through three
 * event handlers. The handler for the gun library's RenderPlayerArmEvent positions the arm from a
 * GeoBone pivot and passes drawing to FirstPersonArmRenderer. The two RenderArmEvent handlers read
 * model data from a player capability, post their own cancellable event, and draw either a model
 * arm part or named arm bones, with fixed per-arm offsets. Each handler cancels the vanilla arm
 * only after its early checks pass, so any failure before that point leaves the vanilla arm in
 * place.
 */
package com.obretra.bradetix;

import com.atsuishio.superbwarfare.api.event.RenderPlayerArmEvent;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.neoforged.bus.api.SubscribeEvent;

import software.bernie.geckolib.cache.object.GeoBone;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.concurrent.ExecutionException;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.common.MinecraftForge;

@net.minecraftforge.fml.common.Mod.EventBusSubscriber(
    value = net.minecraftforge.api.distmarker.Dist.CLIENT,
    modid = "yes_steve_model")
public class ArmRenderHandler {
    /**
     * The availability check and the two config flags run before the event is canceled; if any of
     * them returns, the event stays untouched and the arm is drawn elsewhere.
     */
    @SubscribeEvent
    public void onRenderPlayerArm(RenderPlayerArmEvent event) {
        if (!BradeTix.isAvailable()) {
            return;
        }

        if (ConfigHolder2.disableVanillaArm.get()) {
            return;
        }

        if (ConfigHolder2.disableVanillaHand.get()) {
            return;
        }

        LocalPlayer localPlayer = event.getLocalPlayer();
        if (localPlayer == null) {
            return;
        }

        // Canceling happens before the player data lookup, so if no data is found, no arm is drawn
        // at all.
        event.setCanceled(true);

        PlayerVariableData.find(localPlayer).ifPresent(data -> {
            HumanoidArm arm = event.getArm();
            AttachmentSet modelData = data.getModelData();
            // Missing model data or a hidden part for this side leaves the arm blank, because the
            // event is already canceled.
            if (modelData == null) return;
            if (!isPartVisible(arm, modelData.getModelPart().getRenderPart())) return;
            PoseStack stack = event.getStack();
            boolean useOldHandRender = event.isUseOldHandRender();
            GeoBone bone = event.getBone();
            MultiBufferSource currentBuffer = event.getCurrentBuffer();
            // The partial tick comes from the game timer because this event does not carry one.
            float gameTimeDeltaPartialTick = Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true);
            FirstPersonArmRenderer renderer = ClientRenderHooks.getBlockRenderers();
            if (arm == HumanoidArm.LEFT) {
                // The two translations add up to (-0.3375, 0.1875, 0) for the left arm; the right
                // arm uses the same values with x mirrored.
                stack.translate(-0.0625F, 0.125F, 0.0F);
                stack.translate(-0.275, 0.0625, 0.0);
            } else {
                stack.translate(0.0625F, 0.125F, 0.0F);
                stack.translate(0.275, 0.0625, 0.0);
            }
            // Pivots are in model pixels and are divided by 16 to convert to blocks. In the old
            // path, a pivot of (5, 12, 0) becomes (0.25, 0.625, 0). The new path adds 7 to Y and
            // turns 180 degrees about both Y and Z.
            if (useOldHandRender) {
                stack.translate((bone.getPivotX() - 1.0F) / 16.0F, (bone.getPivotY() - 2.0F) / 16.0F, (bone.getPivotZ()) / 16.0F);
            } else {
                stack.translate(bone.getPivotX() / 16.0F, (bone.getPivotY() + 7.0F) / 16.0F, (bone.getPivotZ()) / 16.0F);
                stack.mulPose(Axis.YP.rotationDegrees(180));
                stack.mulPose(Axis.ZP.rotationDegrees(180));
            }
            // The renderer receives the model data together with the whole player data, the chosen
            // arm and the prepared stack.
            renderer.render(localPlayer, modelData, data, arm, stack, currentBuffer, event.getPackedLightIn(), gameTimeDeltaPartialTick);
        });
    }

    /**
     * From the Forge 1.20 form (part 011): swaps the vanilla first-person arm for the arm of the
     * player's current model (its onRenderArm, renamed: the Forge 1.16 handler below has that name
     * and event).
     */
    @net.minecraftforge.eventbus.api.SubscribeEvent
    public static void onRenderModelArm(RenderArmEvent event) {
        // The model arm is drawn only when both config flags are false; otherwise the event is
        // left as it is.
        if (!ClientConfig2.DISABLE_ARM_RENDER.get()) {
            if (!ClientConfig2.DISABLE_ARM_RENDER_OTHER.get()) {
                // Canceling comes before the model lookup, so an unknown model filename leaves the
                // arm empty.
                event.setCanceled(true);
                net.minecraft.client.player.AbstractClientPlayer player = event.getPlayer();
                player.getCapability(AnimationCapability.CAPABILITY).ifPresent(data -> {
                    String modelFilename = data.getCurrentModel();
                    ModelData modelContext = ModelSyncManager.findModel(modelFilename).orElse(null);
                    if (modelContext != null) {
                        ModelPart armPart = modelContext.getModel().getRenderPart();
                        if (isPartVisible(event.getArm(), armPart)) {
                            Forge120PlayerModelRenderer handRenderer = RendererRegistrar.getHandRenderer();
                            PoseStack poseStack = event.getPoseStack();
                            MultiBufferSource bufferSource = event.getMultiBufferSource();
                            AnimatedEntity entity = data.getAnimatedEntity();
                            ArmRenderPostEvent arrPostEvent = new ArmRenderPostEvent(player, entity, modelFilename);
                            // Listeners can cancel the post event to suppress drawing, or set a
                            // texture that is then preferred in the lookup below.
                            if (!net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(arrPostEvent)) {
                                // Texture order: the event's texture, then the default model when
                                // a custom model is set, then the missing texture.
                                com.mojang.blaze3d.vertex.VertexConsumer consumer = bufferSource.m_6299_(net.minecraft.client.renderer.RenderType.m_110473_(arrPostEvent.getTexture() != null ? arrPostEvent.getTexture() : (data.hasCustomModel() ? data.getDefaultModel() : net.minecraft.client.renderer.texture.MissingTextureAtlasSprite.m_118071_())));
                                int packedLightCoords = event.getPackedLight();
                                // Drawing needs a hand renderer to be registered; with none, the
                                // canceled arm stays empty.
                                if (handRenderer != null) {
                                    // The left arm uses offset 0.25 and the right arm -0.25, both
                                    // with 1.8 and a (-1, -1, 1) factor, so the two arms are
                                    // placed as mirror images. They also pass 1 and 2 respectively
                                    // to ModelVertexRenderer.render.
                                    if (event.getArm() == HumanoidArm.LEFT) {
                                        poseStack.m_85836_();
                                        poseStack.m_85837_(0.25, 1.8, 0.0);
                                        poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
                                        ModelVertexRenderer.render(consumer, poseStack.m_85850_(), armPart.getGeometry(), new AttachmentSet(armPart).getIndexData(), null, 0, 1, packedLightCoords, net.minecraft.client.renderer.texture.OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
                                        poseStack.m_85849_();
                                    }
                                    if (event.getArm() == HumanoidArm.RIGHT) {
                                        poseStack.m_85836_();
                                        poseStack.m_85837_(-0.25, 1.8, 0.0);
                                        poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
                                        ModelVertexRenderer.render(consumer, poseStack.m_85850_(), armPart.getGeometry(), new AttachmentSet(armPart).getIndexData(), null, 0, 2, packedLightCoords, net.minecraft.client.renderer.texture.OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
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

    /**
     * Any arm other than LEFT reads the right-side flag (the Forge 1.20 form calls them isSlim and
     * hasEmissive).
     */
    private static boolean isPartVisible(HumanoidArm arm, ModelPart part) {
        if (arm == HumanoidArm.LEFT) {
            return part.leftVisible;
        } else {
            return part.rightVisible;
        }
    }

    // From the Forge 1.16 form (part 013): the model's arm bones in place of the vanilla arm.

    private static final String LEFT_ARM_BONE = "LeftArm";

    /**
     * Both bone names must match bone names in the arm animation data exactly; a missing name
     * hides that arm.
     */
    private static final String RIGHT_ARM_BONE = "RightArm";

    /**
     * The animation lookup is keyed by the arm path of the capability's location; if that lookup
     * yields nothing, the handler returns before canceling and the vanilla arm stays.
     */
    @net.minecraftforge.eventbus.api.SubscribeEvent
    public static void onRenderArm(RenderArmEvent event) {
        // The vanilla arm is replaced by the model's arm bone once animation data is available
        AbstractClientPlayerEntity player = event.getPlayer();
        // Without the capability, the vanilla arm is left in place.
        player.getCapability(PlayerCapabilities.modelCapability).ifPresent(cap -> {
            ModelCapability capability = (ModelCapability) cap;
            ResourceLocation location = capability.getLocation();
            AnimationData animationData = ModelCache.getInstance().getAnimations().get(ResourcePaths.armPath(capability.getLocation()));
            if (animationData == null) {
                return;
            }
            // From here on the vanilla arm is suppressed, even if this side's bone turns out to be
            // absent.
            event.setCanceled(true);
            if (!isArmVisible(event.getArm(), animationData)) {
                return;
            }
            ModelEntityRenderer renderer = ClientSetupHandler.getRenderer();
            MatrixStack matrixStack = event.getPoseStack();
            IRenderTypeBuffer bufferSource = event.getMultiBufferSource();
            CachedModel abstractPlayerModelData = null;
            try {
                // On a cache miss for this location, a PlayerModelData is built with the
                // capability's texture; a loader failure arrives as an ExecutionException and is
                // rethrown unchecked.
                abstractPlayerModelData = ModelCacheRegistry.modelCache.get(location, () -> {
                    PlayerModelData modelData = new PlayerModelData();
                    modelData.setTexture(capability.getModelData());
                    return modelData;
                });
            } catch (ExecutionException e) {
                throw new RuntimeException(e);
            }
            // Cached entries of any other CachedModel type are not drawn. The texture is set again
            // on every frame, so a cached entry still follows changes in the capability.
            if (abstractPlayerModelData instanceof PlayerModelData) {
                PlayerModelData modelData = (PlayerModelData) abstractPlayerModelData;
                modelData.setTexture(capability.getModelData());
                // A listener that cancels this event suppresses the arm after the vanilla arm has
                // already been canceled.
                if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new PlayerModelRenderEvent(player, modelData, location))) {
                    return;
                }
                IVertexBuilder builder = bufferSource.getBuffer(RenderType.func_228644_e_(modelData.getTexture()));
                int light = event.getPackedLight();
                if (renderer != null) {
                    if (event.getArm() == HandSide.LEFT) {
                        matrixStack.func_227860_a_();
                        matrixStack.func_227861_a_(0.25D, 1.8D, 0.0D);
                        matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);;
                        // ifPresent makes a missing bone a silent no-op instead of an error.
                        animationData
                                .getBone(LEFT_ARM_BONE)
                                .ifPresent(bone -> renderer.renderRecursively(bone, matrixStack, builder, light,
                                        OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F
                                ));
                        matrixStack.func_227865_b_();
                    }
                    if (event.getArm() == HandSide.RIGHT) {
                        matrixStack.func_227860_a_();
                        matrixStack.func_227861_a_(-0.25D, 1.8D, 0.0D);
                        matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);
                        animationData
                                .getBone(RIGHT_ARM_BONE)
                                .ifPresent(bone -> renderer.renderRecursively(bone, matrixStack, builder, light,
                                        OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F
                                ));
                        matrixStack.func_227865_b_();
                    }
                }
            }
        });
    }

    /**
     * Visibility depends only on whether the bone exists; any side other than LEFT checks the
     * right arm bone.
     */
    private static boolean isArmVisible(HandSide side, AnimationData animationData) {
        if (side == HandSide.LEFT) {
            return animationData.hasBone(LEFT_ARM_BONE);
        }
        return animationData.hasBone(RIGHT_ARM_BONE);
    }
}
