package com.obretra.bradetix;

import net.minecraft.world.entity.player.Player;

/**
 * Players whose name tag the player renderer leaves out: the stand-in player of the model preview
 * on the model screens, which is never drawn in the world here.
 */
public class NameTagChecks {
    public static boolean canSeeName(Player player) {
        return false;
    }
}
