/*
 * Draws the local player's animated model as a translucent first-person hand, at most once between
 * resets. A static flag is cleared when the level reaches the after-opaque-blocks stage and set by
 * the first hand event that passes the availability and config checks, so later hand events before
 * the next reset draw nothing. Drawing also needs a model that is animating, a translucent
 * material, and a posted model event that no listener cancels.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

@EventBusSubscriber(Dist.CLIENT)
public class HandRenderEvents
{
    /**
     * Shared by both handlers: true once a hand event has passed the checks since the last
     * after-opaque-blocks reset.
     */
    private static boolean handled = false;

    @SubscribeEvent
    public static void onAfterOpaqueBlocks(RenderLevelStageEvent.AfterOpaqueBlocks event)
    {
        if (!BradeTix.isAvailable())
        {
            return;
        }

        handled = false;
    }
    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event)
    {
        if (!BradeTix.isAvailable())
        {
            return;
        }

        if (ClientConfig.vanillaHandHidden.get())
        {
            return;
        }

        if (ClientConfig.customHandHidden.get())
        {
            return;
        }

        final Minecraft mc = Minecraft.getInstance();
        final LocalPlayer player = mc.player;

        // Only render once per frame; reset after opaque blocks
        if (player == null || handled)
        {
            return;
        }

        // Set before the animation checks, so a frame where the model is then skipped still counts
        // as handled.
        handled = true;

        PlayerModelData.fromPlayer(player).ifPresent((animator) ->
        {
            // Don't render if we are not animating
            if (!animator.shouldAnimate())
            {
                return;
            }

            final String animationName = animator.getAnimationName();
            final ModelResourceBundle bundle = animator.getModelBundle();

            // Opaque materials stop here; only translucent ones are drawn through this path.
            if (bundle == null || !bundle.getResourceManager().getRenderMaterial().isTranslucent)
            {
                return;
            }

            final RenderMaterial modelTexture = bundle.getResourceManager().getRenderMaterial();

            // Other listeners may cancel this render
            final ModelRenderEvent renderEvent = new ModelRenderEvent(player, animator, animationName);
            if (NeoForge.EVENT_BUS.post(renderEvent).isCanceled())
            {
                return;
            }

            final Identifier handTexture = animator.getTextureLocation();
            final int layerCount = animator.getLayerCount();

            // Properly position the hand model in the world
            final PoseStack poseStack = event.getPoseStack();
            poseStack.pushPose();
            // Moves the geometry 1.5 units down before it is submitted; the pop below restores the
            // hand event's pose stack.
            poseStack.translate(0, -1.5, 0);

            final SubmitNodeCollector collector = event.getSubmitNodeCollector();
            collector.submitCustomGeometry(poseStack, TranslucentEntityRenderType.get(handTexture), (entry, buffer) ->
            {
                // Reuses the material's own vertex buffer with the hand event's packed light, no
                // overlay, and colour components of 1, 1, 1, 1, which is white at full alpha.
                CommonRenderer.renderQuads(buffer, entry, modelTexture, modelTexture.getVertexBuffer(), null, layerCount, 3,
                    event.getPackedLight(), OverlayTexture.NO_OVERLAY, 1, 1, 1, 1, false);
            });

            poseStack.popPose();
        });
    }
}
