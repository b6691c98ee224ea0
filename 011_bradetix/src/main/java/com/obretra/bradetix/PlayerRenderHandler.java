/*
 * Intercepts the client pre-render event for each player. When that player's animation capability
 * reports an active model, it cancels vanilla rendering and draws the player with the renderer
 * held by RendererRegistrar. Config flags can exclude the local player or all other players,
 * leaving those players to vanilla rendering.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class PlayerRenderHandler {
    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;

        // The comparison with the local player picks which config flag applies.
        if (player.equals(localPlayer)) {
            if (ClientConfig2.DISABLE_SELF_MODEL.get()) {
                return;
            }
        } else if (ClientConfig2.DISABLE_OTHER_MODELS.get()) {
            return;
        }
        if (player.getCapability(AnimationCapability.CAPABILITY).map(controller ->
                controller.isModelActive()).orElse(false)) {
            event.setCanceled(true);
            // Needs onRegisterRenderers to have run first, and casts the event entity to
            // AbstractClientPlayer.
            RendererRegistrar.getHandRenderer().renderPlayer((AbstractClientPlayer) event.getEntity(), event.getEntity().m_146908_(), event.getPartialTick(), event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
        }
    }
}
