/*
 * Detects a first-person mod under either of two ids and, only when one is present, registers a
 * player offset handler that keeps the incoming x and z and sets y to 1.5 minus the hand offset.
 * isRenderingPlayer stays false until init has found the mod.
 */
package com.obretra.bradetix;

import dev.tr7zw.firstperson.api.FirstPersonAPI;
import dev.tr7zw.firstperson.api.PlayerOffsetHandler;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_243;

public class FirstPersonCompat {
    private static final String MOD_ID        = "firstperson";
    private static final String LEGACY_MOD_ID = "firstpersonmod";

    /**
     * Read by the handler lambda on each call, so a later setHandOffset changes its y.
     */
    private static volatile float handOffset = 0.0f;
    private static boolean modLoaded = false;

    public static void init() {
        modLoaded = FabricLoader.getInstance().isModLoaded(MOD_ID)
            || FabricLoader.getInstance().isModLoaded(LEGACY_MOD_ID);
        if (modLoaded) {
            registerOffsetHandler();
            // 24 pixels become 1.5 blocks, so the handler's y starts at 1.5 - 1.5 = 0.
            setHandOffset(24.0f);
        }
    }

    public static boolean isModLoaded() {
        return modLoaded;
    }

    private static void registerOffsetHandler() {
        FirstPersonAPI.registerPlayerHandler((PlayerOffsetHandler) (player, partialTick, pose, offset) ->
            new class_243(offset.method_10216(), 1.5f - handOffset, offset.method_10215())
        );
    }

    public static boolean isRenderingPlayer() {
        return modLoaded && FirstPersonAPI.isRenderingPlayer();
    }

    public static boolean isFirstPersonActive() {
        return isRenderingPlayer();
    }

    // Converts pixels to blocks (16 pixels per block)
    public static void setHandOffset(float pixels) {
        handOffset = pixels / 16.0f;
    }

    public static boolean isFirstPersonEnabled() {
        return FirstPersonAPI.isEnabled();
    }
}
