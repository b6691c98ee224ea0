package com.obretra.bradetix;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Client config of the player model's display: whether playing an animation from the roulette
 * tells the player in chat, whether the models replace the player (the local one, the others) and
 * the first-person arm and hand; values of the mod's Forge config (ConfigHolder).
 */
public final class ClientConfig2 {
    public static final ForgeConfigSpec.BooleanValue showPlayMessage = ConfigHolder.BUILDER.define("showPlayMessage", true);

    public static final ForgeConfigSpec.BooleanValue DISABLE_SELF_MODEL = ConfigHolder.BUILDER.define("disableSelfModel", false);

    public static final ForgeConfigSpec.BooleanValue DISABLE_OTHER_MODELS = ConfigHolder.BUILDER.define("disableOtherModels", false);

    public static final ForgeConfigSpec.BooleanValue DISABLE_ARM_RENDER = ConfigHolder.BUILDER.define("disableArmRender", false);

    public static final ForgeConfigSpec.BooleanValue DISABLE_ARM_RENDER_OTHER = ConfigHolder.BUILDER.define("disableArmRenderOther", false);

    public static final ForgeConfigSpec.BooleanValue noFirstPersonArm = ConfigHolder.BUILDER.define("noFirstPersonArm", false);

    public static final ForgeConfigSpec.BooleanValue noHandRender = ConfigHolder.BUILDER.define("noHandRender", false);

    private ClientConfig2() {
    }
}
