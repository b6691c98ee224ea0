package com.obretra.bradetix;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The mod's client config: first-person arm and hand, sound volume, compatibility rendering,
 * which model screen opens, and what is hidden.
 */
public final class ConfigHolder2 {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue disableVanillaArm = BUILDER.define("disableVanillaArm", false);
    public static final ModConfigSpec.BooleanValue disableVanillaHand = BUILDER.define("disableVanillaHand", false);
    /** In percent of the game's volume. */
    public static final ModConfigSpec.DoubleValue soundVolume = BUILDER.defineInRange("soundVolume", 100.0, 0.0, 100.0);
    public static final ModConfigSpec.BooleanValue COMPATIBILITY_MODE = BUILDER.define("compatibilityMode", false);
    public static final ModConfigSpec.BooleanValue useNewScreen = BUILDER.define("useNewScreen", true);
    public static final ModConfigSpec.BooleanValue hideLocalPlayer = BUILDER.define("hideLocalPlayer", false);
    public static final ModConfigSpec.BooleanValue hideOtherPlayer = BUILDER.define("hideOtherPlayer", false);
    public static final ModConfigSpec.BooleanValue hideProjectile = BUILDER.define("hideProjectile", false);
    public static final ModConfigSpec.BooleanValue hideEntity = BUILDER.define("hideEntity", false);

    private static final ModConfigSpec SPEC = BUILDER.build();

    private ConfigHolder2() {
    }

    public static ModConfigSpec getSpec() {
        return SPEC;
    }
}
