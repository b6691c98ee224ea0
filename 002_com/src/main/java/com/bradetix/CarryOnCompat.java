/*
 * Optional integration with the "carryon" mod. The flag stays false until detectMod runs, so the
 * factory is empty and isPlayerCarrying returns false. In that state registerSyncData registers
 * only fallback variables. Call detectMod before the other methods.
 */
package com.bradetix;

import com.obretra.bradetix.CarryOnUtil;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;

public class CarryOnCompat {

    private static final String MOD_ID = "carryon";
    private static boolean carryonLoaded = false;

    public static void detectMod() {
        carryonLoaded = ModList.get().isLoaded(MOD_ID);
    }

    public static boolean isCarryonLoaded() {
        return carryonLoaded;
    }

    public static Optional<BiFunction<String, AbstractParrotRenderer, AnimationLayer<AbstractParrotRenderer>>> createHolderFactory() {
        if (carryonLoaded) {
            // The factory builds a StaminaLayer for a renderer from a string name, with 0.1f and
            // default settings.
            return Optional.of((s, abstractParrotGeoRenderer) -> new StaminaLayer<>(abstractParrotGeoRenderer, s, 0.1f, new DefaultLayerSettings()));
        }
        return Optional.empty();
    }

    public static boolean isPlayerCarrying(Player player) {
        if (carryonLoaded) {
            // Reached only when the mod is loaded, so the compat utility is never touched without
            // it.
            return CarryOnUtil.isPrincess((LivingEntity) player);
        }
        return false;
    }

    public static void registerSyncData(AnimationVariables animationVariables) {
        if (isCarryonLoaded()) {
            CarryOnSync.register(animationVariables);
        } else {
            registerDefaults(animationVariables);
        }
    }

    private static void registerDefaults(AnimationVariables animationVariables) {
        // Fallback values, an empty string and false. They keep both variable names defined when
        // the mod is absent.
        animationVariables.define("carryon_type", ctx -> "");
        animationVariables.define("carryon_is_princess", ctx -> false);
    }

}
