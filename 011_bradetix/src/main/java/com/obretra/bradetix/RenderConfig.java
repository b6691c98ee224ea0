package com.obretra.bradetix;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Client config of the extra player drawn on the HUD: where the ExtraPlayerRenderScreen preview
 * puts it (corner, scale, yaw) and the model overlay (hidden or not, corner, scale, opacity);
 * values of the mod's Forge config (ConfigHolder).
 */
public final class RenderConfig {
    public static final ForgeConfigSpec.IntValue EXTRA_PLAYER_X = ConfigHolder.BUILDER.defineInRange("extraPlayerX", 10, Integer.MIN_VALUE, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.IntValue EXTRA_PLAYER_Y = ConfigHolder.BUILDER.defineInRange("extraPlayerY", 10, Integer.MIN_VALUE, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue EXTRA_PLAYER_SCALE = ConfigHolder.BUILDER.defineInRange("extraPlayerScale", 40.0, 0.0, Double.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue EXTRA_PLAYER_YAW = ConfigHolder.BUILDER.defineInRange("extraPlayerYaw", 5.0, -Double.MAX_VALUE, Double.MAX_VALUE);
    public static final ForgeConfigSpec.BooleanValue hideOverlay = ConfigHolder.BUILDER.define("hideOverlay", false);
    public static final ForgeConfigSpec.IntValue overlayX = ConfigHolder.BUILDER.defineInRange("overlayX", 10, Integer.MIN_VALUE, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.IntValue overlayY = ConfigHolder.BUILDER.defineInRange("overlayY", 10, Integer.MIN_VALUE, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue overlayScale = ConfigHolder.BUILDER.defineInRange("overlayScale", 40.0, 0.0, Double.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue overlayOpacity = ConfigHolder.BUILDER.defineInRange("overlayOpacity", 1.0, 0.0, 1.0);

    // The Fabric version's client choices (004): the model key opens the newer model screen.
    public static final ForgeConfigSpec.BooleanValue useModelScreen = ConfigHolder.BUILDER.define("useModelScreen", true);
    /** A model card's title: the model's id instead of its metadata name. */
    public static final ForgeConfigSpec.BooleanValue SHOW_TITLE = ConfigHolder.BUILDER.define("showModelId", false);
    /** The models' sounds, in percent of the game's volume (as the NeoForge version's soundVolume). */
    public static final ForgeConfigSpec.DoubleValue SOUND_VOLUME = ConfigHolder.BUILDER.defineInRange("soundVolume", 100.0, 0.0, 100.0);
    // What the Fabric render hooks leave to the game (as the NeoForge version's client config): the first-person arm and
    // hand, the local and other players, projectiles and other entities.
    public static final ForgeConfigSpec.BooleanValue disableHandRender = ConfigHolder.BUILDER.define("disableVanillaArm", false);
    public static final ForgeConfigSpec.BooleanValue disableItemRender = ConfigHolder.BUILDER.define("disableVanillaHand", false);
    public static final ForgeConfigSpec.BooleanValue hideOwnArms = ConfigHolder.BUILDER.define("hideLocalPlayer", false);
    public static final ForgeConfigSpec.BooleanValue hideOtherArms = ConfigHolder.BUILDER.define("hideOtherPlayer", false);
    public static final ForgeConfigSpec.BooleanValue projectileModelDisabled = ConfigHolder.BUILDER.define("hideProjectile", false);
    public static final ForgeConfigSpec.BooleanValue entityModelDisabled = ConfigHolder.BUILDER.define("hideEntity", false);

    private RenderConfig() {
    }

    /**
     * The Fabric start (004's ModEventRegistry): the values defined here join the mod's config
     * spec.
     */
    public static void register() {
        ConfigHolder.getSpec();
    }
}
