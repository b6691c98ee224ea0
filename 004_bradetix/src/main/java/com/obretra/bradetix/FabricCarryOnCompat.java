/*
 * Adds two carry-on queries to the animation registry: a lowercased carry state name for players,
 * and a carried flag taken straight from CarryOnChecks.
 */
package com.obretra.bradetix;

import java.util.Locale;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class FabricCarryOnCompat {

    static void register(FabricAnimationRegistry registry) {
        registry.register("carryon_type", FabricCarryOnCompat::carryOnType);
        registry.register("carryon_is_princess", (ctx) -> CarryOnChecks.isPlayerCarried(ctx.getEntity()));
    }

    private static String carryOnType(ModelContext<class_1309> context) {
        class_1309 entity = context.getEntity();
        // Non-player entities and the NONE state both give an empty string, never null.
        if (!(entity instanceof class_1657 player)) {
            return "";
        }
        CarryOnChecks.CarryState state = CarryOnChecks.getCarryState(player);
        if (state == CarryOnChecks.CarryState.NONE) {
            return "";
        }
        // Locale.ENGLISH keeps the lowercasing independent of the default locale.
        return state.name().toLowerCase(Locale.ENGLISH);
    }
}
