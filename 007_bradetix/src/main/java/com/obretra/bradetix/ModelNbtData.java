package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.attachment.AttachmentType;

import org.jetbrains.annotations.Nullable;

/**
 * The model data a ridden entity keeps on the server ("vehicle_model_id"): the model of the player
 * driving it and that player's synced variables (see ModelPacket), sent to its viewers as NBT
 * (ModelSyncPacket2).
 */
public class ModelNbtData {
    public static final AttachmentType<ModelNbtData> ATTACHMENT_TYPE = AttachmentType.builder(ModelNbtData::new).build();

    @Nullable
    private String modelName;
    @Nullable
    private Object2FloatMap<String> variables;

    public static Optional<ModelNbtData> fromEntity(Entity entity) {
        return Optional.of(entity.getData(ATTACHMENT_TYPE));
    }

    public void setVariables(String modelName, Object2FloatMap<String> variables) {
        this.modelName = modelName;
        this.variables = variables;
    }

    public boolean hasModel() {
        return this.modelName != null;
    }

    /**
     * The model name under "model" and the variables under "variables".
     */
    public CompoundTag serialize(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        if (this.modelName != null) {
            tag.putString("model", this.modelName);
        }
        CompoundTag variableTag = new CompoundTag();
        getFloatVariables().object2FloatEntrySet().fastForEach(entry -> variableTag.putFloat(entry.getKey(), entry.getFloatValue()));
        tag.put("variables", variableTag);
        return tag;
    }

    public void deserialize(HolderLookup.Provider provider, CompoundTag tag) {
        this.modelName = tag.contains("model") ? tag.getString("model") : null;
        CompoundTag variableTag = tag.getCompound("variables");
        Object2FloatOpenHashMap<String> map = new Object2FloatOpenHashMap<>();
        for (String key : variableTag.getAllKeys()) {
            map.put(key, variableTag.getFloat(key));
        }
        this.variables = map;
    }

    public Object2FloatOpenHashMap<String> getFloatVariables() {
        return this.variables == null ? new Object2FloatOpenHashMap<>() : new Object2FloatOpenHashMap<>(this.variables);
    }

    /**
     * The variables keyed by their ids (BoneIdMapper), as the client's animation reads them.
     */
    public Int2FloatMap getVariableData() {
        Int2FloatOpenHashMap map = new Int2FloatOpenHashMap();
        getFloatVariables().object2FloatEntrySet().fastForEach(entry -> map.put(BoneIdMapper.getId(entry.getKey()), entry.getFloatValue()));
        return map;
    }

    @Nullable
    String getModelName() {
        return this.modelName;
    }
}
