// Stand-in for Forge's mod config: a config spec registered by a mod, of one type.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec) {
    public enum Type {
        COMMON,
        CLIENT,
        SERVER
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }
}
