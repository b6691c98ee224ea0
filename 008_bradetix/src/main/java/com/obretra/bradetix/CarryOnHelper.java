/*
 * Registers two animation variables read from CarryOnChecks: carryon_type gives the carry state as
 * a lowercase name, and carryon_is_princess gives CarryOnChecks.isPlayerCarried for the context's
 * entity.
 */
package com.obretra.bradetix;

import java.util.Locale;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class CarryOnHelper {
    static void register(FabricAnimationRegistry vr) {
        vr.register("carryon_type", CarryOnHelper::getCarryOnType);
        vr.register("carryon_is_princess", (LivingEntity) -> CarryOnChecks.isPlayerCarried(LivingEntity.getEntity()));
    }

    /**
     * Returns "" for any entity that is not a class_1657 and for CarryState.NONE; otherwise the
     * enum constant name lowercased with Locale.ENGLISH, so the text does not depend on the
     * default locale.
     */
    private static String getCarryOnType(ModelContext<class_1309> e) {
        if (e.getEntity() instanceof class_1657 player) {
            CarryOnChecks.CarryState princessType = CarryOnChecks.getCarryState(player);
            if (princessType == CarryOnChecks.CarryState.NONE) {
                return "";
            }
            return princessType.name().toLowerCase(Locale.ENGLISH);
        }
        return "";

    }

}
