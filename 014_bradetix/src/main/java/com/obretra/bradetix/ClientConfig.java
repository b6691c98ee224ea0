package com.obretra.bradetix;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Client config of the first-person view: whether first-person animation runs, and whether the
 * model is hidden there.
 */
public final class ClientConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.BooleanValue firstPersonEnabled = BUILDER.define("firstPersonEnabled", true);
    private static final ModConfigSpec.BooleanValue hideFirstPerson = BUILDER.define("hideFirstPerson", false);

    private static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * The Forge form's value (Forge 1.19, in ConfigHolder's spec): whether picking an animation on
     * the roulette says so in chat.
     */
    public static final net.minecraftforge.common.ForgeConfigSpec.BooleanValue SHOW_ROULETTE_MESSAGE = ConfigHolder.SHOW_ROULETTE_MESSAGE;

    private ClientConfig() {
    }

    public static ModConfigSpec getSpec() {
        return SPEC;
    }

    public static boolean isFirstPersonEnabled() {
        return firstPersonEnabled.get();
    }

    public static boolean getFirstPersonFlag() {
        return !hideFirstPerson.get();
    }

    public static boolean shouldHideFirstPerson() {
        return hideFirstPerson.get();
    }
}
