package com.bradetix;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.fml.ModList;

/**
 * Conditional integration with Immersive Melodies. When the mod is absent the
 * state push is skipped and the melody variables are registered with zero values.
 */
public class ImmersiveMelodiesCompat {

    private static final String MOD_ID = "immersive_melodies";
    /**
     * Stays false until detectMod runs, so earlier calls to applyState or registerVariables act as
     * if the mod were absent.
     */
    private static boolean loaded = false;

    /** Detects whether the mod is loaded. */
    public static void detectMod() {
        loaded = ModList.get().isLoaded(MOD_ID);
    }

    /**
     * Pushes the entity's melody state. No-op when the mod is not loaded.
     */
    public static void applyState(LivingEntity entity, ImMelodyParams params) {
        if (!loaded) return;
        ImmersiveMelodiesBridge.applyState(entity, params);
    }

    /** Registers the mod's variable bindings, or zero-valued defaults without the mod. */
    public static void registerVariables(AnimationVariables variables) {
        if (loaded) {
            ImmersiveMelodiesBridge.registerVariables(variables);
        } else {
            registerDefaults(variables);
        }
    }

    private static void registerDefaults(AnimationVariables variables) {
        // Without the mod each name still resolves, always to zero; im_delta and im_time yield
        // longs, matching the long fields of ImMelodyParams.
        variables.define("im_pitch", o -> 0.0F);
        variables.define("im_volume", o -> 0.0F);
        variables.define("im_current", o -> 0.0F);
        variables.define("im_delta", o -> 0L);
        variables.define("im_time", o -> 0L);
    }

    /** Song parameters exposed as animation variables. */
    public static final class ImMelodyParams {
        /**
         * All fields start at zero, the same values the defaults report.
         */
        public float pitch = 0.0F;
        public float volume = 0.0F;
        public float current = 0.0F;
        public long delta   = 0L;
        public long time   = 0L;
    }
}
