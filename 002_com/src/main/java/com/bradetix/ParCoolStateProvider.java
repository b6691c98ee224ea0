package com.bradetix;

import com.obretra.bradetix.ParCoolApi;

import net.minecraft.world.entity.player.Player;

/**
 * Registers parcool_state with ParCool present: the player's parkour state, or "" while none.
 */
public class ParCoolStateProvider {

    public static void register(AnimationVariables variables) {
        variables.define("parcool_state", context -> {
            String state = context.getEntity() instanceof Player player ? ParCoolApi.getState(player) : null;
            return state == null ? "" : state;
        });
    }
}
