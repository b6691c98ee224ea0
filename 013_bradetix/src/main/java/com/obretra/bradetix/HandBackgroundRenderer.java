/*
 * Draws a model's Background bone from the hand render pass, using the player's model capability.
 * The static handled flag links the two handlers: onRenderWorldLast clears it, and only the first
 * RenderHandEvent after that does any work. The bone comes from the animation data stored under
 * the model's arm path, and the texture from a PlayerModelData in ModelCacheRegistry.modelCache. A
 * PlayerModelRenderEvent posted on the Forge bus can cancel the draw.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.concurrent.ExecutionException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "yes_steve_model")
public class HandBackgroundRenderer {
    private static final String BACKGROUND_KEY = "Background";

    private static boolean handled = false;

    @SubscribeEvent
    public static void onRenderWorldLast(RenderWorldLastEvent event) {
        handled = false;
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null && !handled) {
            // The flag is set before the capability checks, so even when nothing gets drawn,
            // further hand events are skipped until the next reset.
            handled = true;

            player.getCapability(PlayerCapabilities.modelCapability).ifPresent(cap -> {
                ModelCapability modelCapability = (ModelCapability) cap;
                ResourceLocation location = modelCapability.getLocation();

                AnimationData animationData = (AnimationData) ModelCache.getInstance().getAnimations()
                        .get(ResourcePaths.armPath(modelCapability.getLocation()));
                // Nothing is drawn when the arm-path animation data is missing or has no bone
                // named Background.
                if (animationData == null || !animationData.hasBone(BACKGROUND_KEY)) {
                    return;
                }

                ModelEntityRenderer modelEntityRenderer = ClientSetupHandler.getRenderer();

                MatrixStack matrixStack = event.getMatrixStack();
                IRenderTypeBuffer bufferProvider = event.getBuffers();
                CachedModel cachedModel;
                try {
                    // The loader runs only on a cache miss. It builds a PlayerModelData from the
                    // capability's model data. A loader failure surfaces as an unchecked
                    // exception.
                    cachedModel = (CachedModel) ModelCacheRegistry.modelCache.get(location, () -> {
                        PlayerModelData model = new PlayerModelData();
                        model.setTexture(modelCapability.getModelData());
                        return model;
                    });
                } catch (ExecutionException e) {
                    throw new RuntimeException(e);
                }
                // If the cache holds some other CachedModel type for this location, it is left
                // alone and nothing is drawn.
                if (cachedModel instanceof PlayerModelData) {
                    PlayerModelData renderModel = (PlayerModelData) cachedModel;
                    // The texture is set again on every draw, so a cache hit still picks up the
                    // capability's current model data.
                    renderModel.setTexture(modelCapability.getModelData());

                    // post returns true when a listener cancelled the event, and the draw is then
                    // skipped.
                    if (MinecraftForge.EVENT_BUS.post(new PlayerModelRenderEvent(player, renderModel, location))) return;

                    IVertexBuilder vertexBuilder = bufferProvider.getBuffer(RenderType.func_228644_e_(renderModel.getTexture()));
                    int light = event.getLight();

                    // With no renderer, the event has still been posted but nothing is drawn.
                    if (modelEntityRenderer != null) {
                        // The push and pop bracket the -1.5 y shift so it does not carry into the
                        // rest of the hand rendering that shares this matrix stack.
                        matrixStack.func_227860_a_();
                        matrixStack.func_227861_a_(0, -1.5F, 0);

                        // Rendered with the event's light, the default overlay and all colour
                        // multipliers at 1.0.
                        animationData.getBone(BACKGROUND_KEY).ifPresent(bone -> modelEntityRenderer.renderRecursively(bone, matrixStack, vertexBuilder,
                                light, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F));

                        matrixStack.func_227865_b_();
                    }
                }
            });
        }
    }
}
