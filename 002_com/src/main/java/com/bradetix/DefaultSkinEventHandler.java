/*
 * Swaps a player model's texture for the player's own skin body texture when the texture path is
 * exactly one of two fixed default-skin paths. It runs on the client only and does nothing unless
 * BradeTix reports it is available.
 */
package com.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

/**
 * This class handles default skin rendering by replacing the default Steve or Alex skin
 * with the player's actual configured skin.
 */
@EventBusSubscriber(Dist.CLIENT)
public class DefaultSkinEventHandler {
    private static final String STEVE_PATH = "misc/2_steve";
    private static final String ALEX_PATH = "misc/1_alex";

    @SubscribeEvent
    public static void onPlayerRender(ModelRenderEvent event) {
        if(!BradeTix.isAvailable()) {
            return;
        }
        Player player = event.getPlayer();
        // Both tests must pass: the path must match exactly, and only client-side players carry a
        // skin to swap in.
        if (isDefaultSkinPath(event.getTexture().getPath()) && player instanceof AbstractClientPlayer abstractClientPlayer) {
            event.setTexture(abstractClientPlayer.getSkin().body().texturePath());
        }
    }
    private static boolean isDefaultSkinPath(String location) {
        return location.equals(STEVE_PATH) || location.equals(ALEX_PATH);
    }
}
