package com.bradetix;

import net.minecraft.world.entity.LivingEntity;

/**
 * Reads Immersive Melodies' state of a playing entity, for the animations. The mod's API is not
 * here (its compat stays off without the mod): no melody plays, so the values are its defaults.
 */
public final class ImmersiveMelodiesBridge {
    private ImmersiveMelodiesBridge() {
    }

    public static void applyState(LivingEntity entity, ImmersiveMelodiesCompat.ImMelodyParams params) {
        params.pitch = 0.0F;
        params.volume = 0.0F;
        params.current = 0.0F;
        params.delta = 0L;
        params.time = 0L;
    }

    public static void registerVariables(AnimationVariables variables) {
        variables.define("im_pitch", entity -> 0.0F);
        variables.define("im_volume", entity -> 0.0F);
        variables.define("im_current", entity -> 0.0F);
        variables.define("im_delta", entity -> 0L);
        variables.define("im_time", entity -> 0L);
    }
}
