package com.bradetix;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The mod's client config: debug mode, what of the model and the game's arms and hands is shown,
 * morphs, sound volume and backpack rendering.
 */
public final class ClientConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /** Expression errors are shown in the chat. */
    public static final ModConfigSpec.BooleanValue DEBUG_MODE = BUILDER.define("debugMode", false);
    public static final ModConfigSpec.BooleanValue armRenderDisabled = BUILDER.define("armRenderDisabled", false);
    public static final ModConfigSpec.BooleanValue customHandHidden = BUILDER.define("customHandHidden", false);
    public static final ModConfigSpec.BooleanValue vanillaHandHidden = BUILDER.define("vanillaHandHidden", false);
    public static final ModConfigSpec.BooleanValue firstPersonModelDisabled = BUILDER.define("firstPersonModelDisabled", false);
    public static final ModConfigSpec.BooleanValue hideInFirstPerson = BUILDER.define("hideInFirstPerson", false);
    public static final ModConfigSpec.BooleanValue hideForLocal = BUILDER.define("hideForLocal", false);
    public static final ModConfigSpec.BooleanValue hideForRemote = BUILDER.define("hideForRemote", false);
    public static final ModConfigSpec.BooleanValue morphDisabled = BUILDER.define("morphDisabled", false);
    /** In percent of the game's volume. */
    public static final ModConfigSpec.DoubleValue soundVolume = BUILDER.defineInRange("soundVolume", 100.0, 0.0, 100.0);
    public static final ModConfigSpec.BooleanValue enableSophisticatedBackpacks = BUILDER.define("enableSophisticatedBackpacks", true);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private ClientConfig() {
    }
}
