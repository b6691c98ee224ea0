package com.bradetix;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Client config of the animation roulette: whether it opens while the server restricts animations.
 */
public final class RouletteOptions {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue allowLocked = BUILDER.define("allowLocked", false);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private RouletteOptions() {
    }
}
