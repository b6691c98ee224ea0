/*
 * Links the first-person mod's API to the player's vertical position. init checks whether the mod
 * is loaded under either of two ids and records the result in modLoaded. If it is loaded, init
 * registers a position handler and sets the default hand offset. Until init runs, modLoaded is
 * false, so isModLoaded, isLoaded and isRenderingPlayer report false.
 */
package com.obretra.bradetix;

import dev.tr7zw.firstperson.api.FirstPersonAPI;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_243;

public class FirstPersonCompat
{
    private static final String FIRST_PERSON_MOD_ID3 = "firstpersonmod";
    private static final String FIRST_PERSON_ID = "firstperson";
    /**
     * The offset is stored in blocks (the given value divided by 16) and is volatile because the
     * registered handler reads it on every call.
     */
    private static volatile float handOffset = 0;
    private static boolean modLoaded = false;

    public static void init() {
        modLoaded = FabricLoader.getInstance().isModLoaded(FIRST_PERSON_ID) || FabricLoader.getInstance().isModLoaded(FIRST_PERSON_MOD_ID3);

        if (modLoaded) {
            registerPlayerHandler();
            setHandOffset(24f);
        }
    }

    public static boolean isModLoaded() {
        return modLoaded;
    }

    private static void registerPlayerHandler() {
        // The handler keeps x and z from pos and replaces y with 1.5 minus the current offset.
        // With the default of 24, that is 1.5 - 1.5 = 0.
        FirstPersonAPI.registerPlayerHandler((player, tickDelta, pivot, pos) ->
                new class_243(
                        pos.method_10216(),
                        1.5f - handOffset, // y-axis offset
                        pos.method_10215()
                )
        );
    }

    public static boolean isRenderingPlayer() {
        return modLoaded && FirstPersonAPI.isRenderingPlayer();
    }

    public static boolean isOffsetActive() {
        return isRenderingPlayer();
    }

    public static void setHandOffset(float offset) {
        handOffset = offset / 16.0f;
    }

    public static boolean isFirstPersonEnabled() {
        return FirstPersonAPI.isEnabled();
    }

    // The Forge 1.20 form (011): whether the first-person mod is loaded and draws the player, as its model runtime asks
    public static boolean isLoaded() {
        return modLoaded;
    }

    /**
     * Unlike isRenderingPlayer, this method, isFirstPersonEnabled and applyRenderingState call
     * FirstPersonAPI directly, without consulting modLoaded.
     */
    public static boolean isEnabled() {
        return FirstPersonAPI.isEnabled();
    }

    public static void applyRenderingState(BoneTransform boneTransform) {
        boneTransform.setRenderingPlayer(FirstPersonAPI.isRenderingPlayer());
    }
}
