/*
 * Replaces the first-person arm drawn for a player during Forge's client-side RenderArmEvent with
 * the matching arm bone of that player's model. Animation data is looked up from the capability's
 * location. Once that data is found, the vanilla arm is canceled and the bone, if visible, is
 * drawn through ClientSetupHandler's renderer, using model data taken from ModelCacheRegistry. A
 * PlayerModelRenderEvent is posted before drawing, so another listener can cancel it and leave no
 * arm shown at all.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.concurrent.ExecutionException;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
    value = Dist.CLIENT,
    modid = "yes_steve_model")
public class ArmRenderHandler {
    /**
     * Both bone names are used by isArmVisible and by findBone, so a model's arm bones must carry
     * exactly these names to be hidden or drawn.
     */
    private static final String LEFT_ARM_BONE = "LeftArm";

    private static final String RIGHT_ARM_BONE = "RightArm";

    @SubscribeEvent
    public static void onRenderArm(RenderArmEvent event) {
        // The vanilla arm is replaced by the model's arm bone once animation data is available
        AbstractClientPlayerEntity player = event.getPlayer();
        // Without the capability, the vanilla arm is left in place.
        player.getCapability(PlayerCapabilities.modelCapability).ifPresent(cap -> {
            PlayerCapability capability = (PlayerCapability) cap;
            ResourceLocation location = capability.getLocation();
            // A null result means there is no arm animation for this location, and returning
            // before the cancel keeps the vanilla arm.
            AnimationData animationData = ModelCache.getInstance().getAnimations().get(ResourcePaths.armPath(capability.getLocation()));
            if (animationData == null) {
                return;
            }
            // The cancel comes before the visibility check, so a hidden bone leaves no arm at all
            // instead of falling back to the vanilla one.
            event.setCanceled(true);
            if (!isArmVisible(event.getArm(), animationData)) {
                return;
            }
            ModelEntityRenderer renderer = ClientSetupHandler.getRenderer();
            MatrixStack matrixStack = event.getPoseStack();
            IRenderTypeBuffer bufferSource = event.getMultiBufferSource();
            CachedModel abstractPlayerModelData = null;
            try {
                // On a cache miss the loader builds PlayerModelData from the capability; a loader
                // failure arrives as ExecutionException and is rethrown unchecked.
                abstractPlayerModelData = ModelCacheRegistry.modelCache.get(location, () -> {
                    PlayerModelData modelData = new PlayerModelData();
                    modelData.load(capability.getModelData());
                    return modelData;
                });
            } catch (ExecutionException e) {
                throw new RuntimeException(e);
            }
            // Any other CachedModel type draws nothing, while the vanilla arm stays canceled.
            if (abstractPlayerModelData instanceof PlayerModelData) {
                PlayerModelData modelData = (PlayerModelData) abstractPlayerModelData;
                // load runs again on every render, even right after a miss, so drawing uses the
                // capability's current model data.
                modelData.load(capability.getModelData());
                // post returns true when a listener cancels the event, and the arm is then not
                // drawn.
                if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new PlayerModelRenderEvent(player, modelData, location))) {
                    return;
                }
                IVertexBuilder builder = bufferSource.getBuffer(RenderType.func_228644_e_(modelData.getTexture()));
                int light = event.getPackedLight();
                // With no renderer nothing is drawn, although the vanilla arm is already canceled.
                if (renderer != null) {
                    if (event.getArm() == HandSide.LEFT) {
                        matrixStack.func_227860_a_();
                        // The first offset is 0.25 here and -0.25 for the right arm; all other
                        // arguments match between the two sides.
                        matrixStack.func_227861_a_(0.25D, 1.8D, 0.0D);
                        matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);;
                        animationData
                                .findBone(LEFT_ARM_BONE)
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
                                .findBone(RIGHT_ARM_BONE)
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
     * Any side other than LEFT is checked against the right arm bone.
     */
    private static boolean isArmVisible(HandSide side, AnimationData animationData) {
        if (side == HandSide.LEFT) {
            return animationData.isBoneVisible(LEFT_ARM_BONE);
        }
        return animationData.isBoneVisible(RIGHT_ARM_BONE);
    }
}
