/*
 * Tracks whether the sophisticatedbackpacks mod is loaded and uses that flag to choose which
 * render layer and animation condition get registered. The flag stays false until refreshModLoaded
 * or registerHandlers runs, so those must be called before registerCompat or isBackpackLoaded are
 * relied on. findBackpack also works out which backpack stack belongs to an entity.
 */
package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.p3pp3rf1y.sophisticatedbackpacks.util.PlayerInventoryProvider;

import org.jetbrains.annotations.Nullable;

public class BackpackCompat {

    private static final String MOD_ID = "sophisticatedbackpacks";
    /**
     * Cached result of the FabricLoader check, so callers do not query the loader each time.
     */
    private static boolean backpackLoaded;

    public static void refreshModLoaded() {
        backpackLoaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static void registerHandlers(CustomPlayerRenderer skinRenderer) {
        backpackLoaded = FabricLoader.getInstance().isModLoaded(MOD_ID);

        if (backpackLoaded) {
            skinRenderer.addLayer(new SophisticatedBackpackLayer());
        }
    }

    public static boolean isBackpackLoaded() {
        return backpackLoaded;
    }

    /**
     * The "has_sophisticated_backpack" condition is registered in both branches; without the mod,
     * the fallback makes it always evaluate to false.
     */
    public static void registerCompat(FabricAnimationRegistry registry) {
        if (isBackpackLoaded()) {
            BackpackCompat2.registerCondition(registry);
        } else {
            registerFallback(registry);
        }
    }

    private static void registerFallback(FabricAnimationRegistry registry) {
        registry.register("has_sophisticated_backpack", entity -> false);
    }

    /**
     * Returns null when the lookup finds nothing and the entity is not a player. It also returns
     * null when the player's rendered backpack stack has method_7960 true.
     */
    @Nullable
    public static class_1799 findBackpack(class_1309 entity) {
        // BackpackLookup takes precedence only while ItemSetCreator is active; a null from it
        // falls through to the player-inventory path.
        if (ItemSetCreator.isActive()) {
            class_1799 found = BackpackLookup.getBackpack(entity);

            if (found != null) {
                return found;
            }
        }

        if (entity instanceof class_1657 player) {
            return PlayerInventoryProvider.get().getBackpackFromRendered(player).map(value -> {
                class_1799 stack = value.getBackpack();

                if (!stack.method_7960()) {
                    return stack;
                }

                return null;
            }).orElse(null);
        }

        return null;
    }
}
