package com.obretra.bradetix;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Client config of the player model's display: whether playing an animation from the roulette
 * tells the player in chat; values of the mod's Forge config (ConfigHolder).
 */
public final class ClientConfig2 {
    public static final ForgeConfigSpec.BooleanValue showPlayMessage = ConfigHolder.BUILDER.define("showPlayMessage", true);

    private ClientConfig2() {
    }
}
