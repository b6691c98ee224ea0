package com.obretra.bradetix;

import net.minecraft.nbt.CompoundTag;

public class OwnerModelData {
    private String modelId = "default";
    /**
     * Only setModelId or fromNbt changes this; the "default" id alone doesn't mark the data
     * initialized.
     */
    private boolean initialized = false;

    public void setModelId(String modelId) {
        this.modelId = modelId;
        initialized = true;
    }

    public void copyFrom(OwnerModelData other) {
        modelId = other.modelId;
        initialized = other.initialized;
    }

    public String getModelId() {
        return modelId;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("owner_model_id", modelId);
        tag.m_128379_("initialized", initialized);
        return tag;
    }

    public void fromNbt(CompoundTag tag) {
        // The id is normalized only on load; toNbt writes it unchanged.
        modelId = ModelPaths.normalize(tag.m_128461_("owner_model_id"));
        initialized = tag.m_128471_("initialized");
    }
}
