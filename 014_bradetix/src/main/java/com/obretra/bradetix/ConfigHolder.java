package com.obretra.bradetix;

public class ConfigHolder {
    private static final net.minecraftforge.common.ForgeConfigSpec SPEC = buildSpec();
    private final boolean enabled;

    private ConfigStorage config;
    private boolean dirty;
    private boolean saved;

    /**
     * The Forge form's config (Forge 1.19): the client values of ClientConfig.
     */
    public static net.minecraftforge.common.ForgeConfigSpec getSpec() {
        return SPEC;
    }

    private static net.minecraftforge.common.ForgeConfigSpec buildSpec() {
        net.minecraftforge.common.ForgeConfigSpec.Builder builder = new net.minecraftforge.common.ForgeConfigSpec.Builder();
        ClientConfig.init(builder);
        return builder.build();
    }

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
}
