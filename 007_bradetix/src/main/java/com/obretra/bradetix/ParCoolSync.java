package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Registers parcool_state with ParCool present: the player's parkour state, or "" while none.
 */
public class ParCoolSync {

    public static void sync(AnimationRegistry registry) {
        registry.register("parcool_state", ParCoolSync::getState);
    }

    private static String getState(EntityHolder<Entity> entityHolder) {
        if (entityHolder.getEntity() instanceof Player player) {
            String state = ParCoolApi.getState(player);
            return state == null ? "" : state;
        }
        return "";
    }
}
