package com.obretra.bradetix;

public class ConfigHolder {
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
}
