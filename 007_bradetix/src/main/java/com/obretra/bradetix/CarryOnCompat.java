/*
 * Registers two variables with the animation registry: carryon_type as a lowercase string, and
 * carryon_is_princess taken from CarryOnUtil.isPrincess.
 */
package com.obretra.bradetix;

import java.util.Locale;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class CarryOnCompat {

    static void registerCarryOnHooks(AnimationRegistry animationRegistry) {
        animationRegistry.register("carryon_type", CarryOnCompat::getCarryOnType);
        animationRegistry.register("carryon_is_princess", entityHolder -> CarryOnUtil.isPrincess(entityHolder.getEntity()));
    }

    /**
     * Non-players and players whose type is NONE both yield an empty string. Otherwise the enum
     * name is lowercased with Locale.ENGLISH, so the result doesn't change with the default
     * locale.
     */
    private static String getCarryOnType(EntityHolder<LivingEntity> entityHolder) {

        if (entityHolder.getEntity() instanceof Player player) {
            CarryOnUtil.CarryOnType carryOnType = CarryOnUtil.getType(player);

            if (carryOnType == CarryOnUtil.CarryOnType.NONE) {
                return "";
            }

            return carryOnType.name().toLowerCase(Locale.ENGLISH);
        }

        return "";
    }
}
