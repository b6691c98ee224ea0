/*
 * Connects to the immersive_melodies mod when it is loaded. init records whether it is present.
 * After that, applyMelody passes the entity and MelodyState to MelodyAnimationHelper.
 * registerVariables either delegates to that helper or defines five variables that always return
 * zero.
 */
package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;

public class ImmersiveMelodiesHelper {
    private static final String MOD_ID = "immersive_melodies";
    private static boolean modLoaded = false;

    /**
     * Must run before applyMelody or registerVariables; until then modLoaded stays false and the
     * fallback paths are taken.
     */
    public static void init() {
        modLoaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    /**
     * Does nothing when the mod is absent, so the given state is left untouched.
     */
    public static void applyMelody(class_1309 entity, MelodyState sound) {
        if (modLoaded) {
            MelodyAnimationHelper.updateProgress(entity, sound);
        }
    }

    public static void registerVariables(VariableRegistry registry) {
        if (modLoaded) {
            MelodyAnimationHelper.registerVariables(registry);
        } else {
            registerDefaultVariables(registry);
        }
    }

    // Fallback values when Immersive Melodies is absent
    private static void registerDefaultVariables(VariableRegistry registry) {
        registry.defineVariable("im_pitch", e -> 0.0f);
        registry.defineVariable("im_volume", e -> 0.0f);
        registry.defineVariable("im_current", e -> 0.0f);
        // im_delta and im_time return long 0L, matching the long fields of MelodyState; the other
        // three return float 0.0f.
        registry.defineVariable("im_delta", e -> 0L);
        registry.defineVariable("im_time", e -> 0L);
    }

    /**
     * Mutable holder of melody values in public fields, all of which start at zero.
     */
    public static final class MelodyState {

        public float pitch = 0.0f;
        public float volume = 0.0f;
        public float current = 0.0f;
        public long delta = 0L;
        public long time = 0L;

        public MelodyState() {
        }
    }
}
