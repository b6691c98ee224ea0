/*
 * Routes ParCool integration through a loaded flag that checkLoaded sets from the loading mod
 * list. Until checkLoaded runs the flag stays false, and every method takes its fallback path: no
 * layer, false, null, or a placeholder state.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.loading.LoadingModList;

import org.jetbrains.annotations.Nullable;

public class ParCoolCompat {
    private static final String PARCOOL_MOD_ID = "parcool";

    private static boolean loaded;

    public static void checkLoaded() {
        loaded = LoadingModList.get().getModFileById(PARCOOL_MOD_ID) != null;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void addParCoolEntries(PlayerRenderState entry) {
        if (loaded) {
            // The extra layer is switchable and uses the 0.1F value and a PlayerModelCheck.
            entry.addLayer(new SwitchableModelLayer(entry, "player.parcool", 0.1F, new PlayerModelCheck()));
        }
    }

    public static boolean isParkourActive(Player player) {
        if (isLoaded()) {
            return ParCoolApi.isActive(player);
        }
        return false;
    }

    @Nullable
    public static String getParkourState(Player player) {
        if (isLoaded()) {
            return ParCoolApi.getState(player);
        }
        return null;
    }

    public static void syncParkourState(AnimationRegistry registry) {
        if (isLoaded()) {
            ParCoolSync.sync(registry);
        } else {
            addFallbackState(registry);
        }
    }

    private static void addFallbackState(AnimationRegistry registry) {
        // Without ParCool, "parcool_state" is still registered and always returns an empty string,
        // so expressions using it still resolve.
        registry.register("parcool_state", entity -> {
            return "";
        });
    }
}
