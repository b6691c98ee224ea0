/*
 * Reports whether a player's UUID is among the hanging players exposed through the skyhook
 * renderer accessor.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.create.PlayerSkyhookRendererAccessor;

import net.minecraft.world.entity.player.Player;

public class SkyhookPlayerChecker {
    static boolean isSkyhookPlayer(Player player) {
        return PlayerSkyhookRendererAccessor.getHangingPlayers().contains(player.getUUID());
    }
}
