/*
 * A client-side event subscriber. When an animation event names one of two built-in skin paths and
 * the player is a client player, it replaces the event's texture with that player's own skin from
 * the skin manager. It does nothing while BradeTix.isAvailable() is false.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

@EventBusSubscriber(Dist.CLIENT)
public class SkinEventHandler {
    private static final String STEVE_SKIN_PATH = "misc/2_steve";
    private static final String ALEX_SKIN_PATH = "misc/1_alex";

    @SubscribeEvent
    public static void onSetPlayerSkin(PlayerAnimateEvent event) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        Player player = event.getPlayer();
        // The instanceof check is needed because getGameProfile is only available on
        // AbstractClientPlayer.
        if (isSkinPath(event.getAnimationName()) && player instanceof AbstractClientPlayer) {
            event.setTexture(Minecraft.getInstance().getSkinManager().getInsecureSkin(((AbstractClientPlayer) player).getGameProfile()).texture());
        }
    }

    private static boolean isSkinPath(String path) {
        // Matching is exact and case-sensitive; any other name leaves the event's texture
        // unchanged.
        return path.equals(STEVE_SKIN_PATH) || path.equals(ALEX_SKIN_PATH);
    }
}
