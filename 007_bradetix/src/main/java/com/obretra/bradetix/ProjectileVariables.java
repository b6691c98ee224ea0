package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

/**
 * The model data a projectile keeps on the server ("projectile_model_id"): the model of the player who
 * shot it and that player's variables, sent to its viewers as NBT (ProjectileVariablesPacket).
 */
public class ProjectileVariables extends ModelNbtData {
    public CompoundTag save(HolderLookup.Provider provider) {
        return serialize(provider);
    }

    public void load(HolderLookup.Provider provider, CompoundTag tag) {
        deserialize(provider, tag);
    }

    public Object2FloatOpenHashMap<String> getVariables() {
        return getFloatVariables();
    }

    /**
     * The model name.
     */
    public String getKey() {
        return getModelName();
    }

    public void applyUpdate(String modelName, Object2FloatMap<String> variables) {
        setVariables(modelName, variables);
    }
}
