package com.bradetix;

import com.obretra.bradetix.CarryOnUtil;

import java.util.Locale;

import net.minecraft.world.entity.player.Player;

/**
 * The Carry On names with Carry On present: what a player carries ("block", "entity", "player",
 * or "" while nothing), and whether the entity rides a player who carries it as a player.
 */
public class CarryOnSync {

    public static void register(AnimationVariables variables) {
        variables.define("carryon_type", context -> {
            if (!(context.getEntity() instanceof Player player)) return "";
            CarryOnUtil.CarryOnType type = CarryOnUtil.getType(player);
            return type == CarryOnUtil.CarryOnType.NONE ? "" : type.name().toLowerCase(Locale.ENGLISH);
        });
        variables.define("carryon_is_princess", context -> CarryOnUtil.isPrincess(context.getEntity()));
    }
}
