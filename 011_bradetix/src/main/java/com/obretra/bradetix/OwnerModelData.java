package com.obretra.bradetix;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

public class OwnerModelData implements ModelCapabilities, ModelInfoCapability {
    private String modelId = "default";
    /**
     * Only setModelId or fromNbt changes this; the "default" id alone doesn't mark the data
     * initialized.
     */
    private boolean initialized = false;
    /**
     * Whether the players who see this player must be sent its model.
     */
    private boolean dirty = true;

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

    /**
     * Back to the default model, as when the player's choice is cleared.
     */
    @Override
    public void clear() {
        modelId = "default";
        initialized = false;
    }

    @Override
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Brings the model back to what the server has: a model the server has not loaded becomes the
     * default one.
     */
    @Override
    public void sync(ServerPlayer player) {
        if (ServerModelManager.getModel(modelId).isEmpty()) {
            clear();
        }
    }
}
