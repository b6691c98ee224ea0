package com.obretra.bradetix;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Common config of the model a player asks for: its model and texture, whether models are synced
 * to every player, whether slider changes stay local, and whether the model screens may open
 * before the server's models are loaded.
 */
public final class ModelRequestContext {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue SYNC_OPTION = BUILDER.define("syncOption", true);
    public static final ModConfigSpec.ConfigValue<String> modelName = BUILDER.define("modelName", "default");
    public static final ModConfigSpec.ConfigValue<String> textureName = BUILDER.define("textureName", "default");
    public static final ModConfigSpec.BooleanValue suppressSend = BUILDER.define("suppressSend", false);
    public static final ModConfigSpec.BooleanValue loadedSupplier = BUILDER.define("loadedSupplier", false);

    private static final ModConfigSpec SPEC = BUILDER.build();

    private ModelRequestContext() {
    }

    public static ModConfigSpec getSpec() {
        return SPEC;
    }
}
