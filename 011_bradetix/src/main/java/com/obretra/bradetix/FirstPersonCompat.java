/*
 * Checks at init whether a first-person mod is in the loading list under either of two ids, and if
 * so registers a player offset handler with FirstPersonAPI. isLoaded reports that result and stays
 * false until init has run.
 */
package com.obretra.bradetix;

import dev.tr7zw.firstperson.api.FirstPersonAPI;
import dev.tr7zw.firstperson.api.PlayerOffsetHandler;

import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.LoadingModList;

public class FirstPersonCompat {
    private static final String MOD_ID = "firstperson";
    private static final String LEGACY_MOD_ID = "firstpersonmod";
    private static boolean loaded;

    public static void init() {
        loaded = LoadingModList.get().getModFileById(MOD_ID) != null || LoadingModList.get().getModFileById(LEGACY_MOD_ID) != null;
        if (loaded) {
            registerPlayerOffset();
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void applyRenderingState(BoneTransform boneTransform) {
        boneTransform.setRenderingPlayer(FirstPersonAPI.isRenderingPlayer());
    }

    private static void registerPlayerOffset() {
        FirstPersonAPI.registerPlayerHandler((PlayerOffsetHandler) (abstractClientPlayer, f, vec3, vec32) -> {
            // Keeps the first and third components of the incoming vector and replaces the middle
            // one with 1.5 minus localHeadOffset/16, so an offset of 8 gives 1.0.
            return new Vec3(vec32.m_7096_(), 1.5d - (HeadPoseLayer.localHeadOffset / 16.0f), vec32.m_7094_());
        });
    }

    public static boolean isRenderingPlayer() {
        return FirstPersonAPI.isRenderingPlayer();
    }

    public static boolean isEnabled() {
        return FirstPersonAPI.isEnabled();
    }
}
