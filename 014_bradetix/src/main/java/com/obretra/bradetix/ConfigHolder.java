package com.obretra.bradetix;

import java.lang.invoke.MethodHandles;
import java.util.List;
import net.minecraftforge.common.ForgeConfigSpec;

public class ConfigHolder {
    /**
     * Forge: the builder the Forge versions' config values are defined on (RenderConfig and the
     * others); its spec is the one BradeTix's Forge form registers.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /** ClientConfig.SHOW_ROULETTE_MESSAGE: defined before the spec is built, so it is in the spec the Forge form registers. */
    static final ForgeConfigSpec.BooleanValue SHOW_ROULETTE_MESSAGE = BUILDER.define("showRouletteMessage", true);

    private static final ForgeConfigSpec SPEC = buildSpec();

    /**
     * The Forge versions' config classes (RenderConfig, ClientConfig2, ModelConfig) define their
     * values on BUILDER: they are loaded first, so the spec holds them when the mod registers it.
     */
    private static ForgeConfigSpec buildSpec() {
        try {
            for (Class<?> config : List.of(RenderConfig.class, ClientConfig2.class, ModelConfig.class)) {
                MethodHandles.lookup().ensureInitialized(config);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return BUILDER.build();
    }

    private final boolean enabled;

    private ConfigStorage config;
    private boolean dirty;
    private boolean saved;

    public ConfigHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDirty(boolean v) {
        this.dirty = v;
    }

    public void setSaved(boolean v) {
        this.saved = v;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isSaved() {
        return saved;
    }

    /**
     * Returns null whenever disabled. Otherwise the store is created on the first call and reused
     * after that.
     */
    public ConfigStorage getConfig() {
        if (!this.enabled) {
            return null;
        }
        if (this.config == null) {
            this.config = new ConfigStorage();
        }
        return this.config;
    }

    /**
     * The values defined on BUILDER, those defined later included.
     */
    public static ForgeConfigSpec getSpec() {
        return SPEC;
    }
}
