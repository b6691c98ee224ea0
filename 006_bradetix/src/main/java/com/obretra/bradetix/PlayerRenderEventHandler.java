/*
 * On the client, cancels Forge's own player rendering for each RenderPlayerEvent.Pre and instead
 * calls m_7392_ on the renderer from RendererRegistrationHandler. It passes along the player, its
 * m_146908_ value, the partial tick, pose stack, buffers and packed light.
 */
package com.obretra.bradetix;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "yes_steve_model", value = Dist.CLIENT)
public class PlayerRenderEventHandler {
    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre pre) {
        pre.setCanceled(true);
        RendererRegistrationHandler.getRenderer().m_7392_(pre.getEntity(), pre.getEntity().m_146908_(), pre.getPartialTick(), pre.getPoseStack(), pre.getMultiBufferSource(), pre.getPackedLight());
    }
}
