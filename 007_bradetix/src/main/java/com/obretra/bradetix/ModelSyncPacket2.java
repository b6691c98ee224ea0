/*
 * Carries an entity id and model NBT data to the client and applies it to that entity's model
 * controller. Encoding writes only the id and the serialized data. Decoding reads them back and
 * rebuilds an int-keyed scale map from the data's float variables, so scales never travel
 * separately. Handling passes each entity found for the id to a client-only step that merges the
 * variable data and then sets the scales.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 模型同步包类，用于同步实体模型数据到客户端
 */
public class ModelSyncPacket2 {
    private final int entityId;
    private final ModelNbtData modelData;
    /**
     * Keys are bone ids from BoneIdMapper, not bone names.
     */
    private final Int2FloatOpenHashMap scales;

    public ModelSyncPacket2(int entityId, ModelNbtData modelData, Int2FloatOpenHashMap scales) {
        this.entityId = entityId;
        this.modelData = modelData;
        this.scales = scales;
    }

    public ModelSyncPacket2(int entityId, ModelNbtData modelData) {
        // Starts with an empty scale map; encode ignores scales anyway.
        this(entityId, modelData, new Int2FloatOpenHashMap(0));
    }

    public static void encode(ModelSyncPacket2 packet, RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(packet.entityId);
        buffer.writeNbt(packet.modelData.serialize(buffer.registryAccess()));
    }

    public static ModelSyncPacket2 decode(RegistryFriendlyByteBuf buffer) {
        int entityId = buffer.readVarInt();
        CompoundTag nbt = buffer.readNbt();
        ModelNbtData modelData = new ModelNbtData();
        // A null tag leaves the model data empty, so the scale map also ends up empty.
        if (nbt != null) {
            modelData.deserialize(buffer.registryAccess(), nbt);
        }
        Object2FloatOpenHashMap<String> boneScales = modelData.getFloatVariables();
        Int2FloatOpenHashMap scaleMap = new Int2FloatOpenHashMap();
        // If two names map to the same id, put keeps the value of whichever entry is visited last.
        boneScales.object2FloatEntrySet().fastForEach(entry ->
                scaleMap.put(BoneIdMapper.getId(entry.getKey()), entry.getFloatValue()));
        return new ModelSyncPacket2(entityId, modelData, scaleMap);
    }

    public static void handle(ModelSyncPacket2 packet, @Nullable Player player, @NotNull Connection connection) {
        EntityTracker.forEachEntity(packet.entityId, entity -> applyToEntity(entity, packet.modelData, packet.scales));
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyToEntity(Entity entity, ModelNbtData modelData, Int2FloatOpenHashMap scales) {
        EntityModelLookup.get(entity).ifPresent(controller -> {
            EntityFloatVariables variables = controller.getVariables();
            variables.addVariables(modelData.getVariableData());
            // Scales are set after the variable data is added, so they are written last.
            variables.setVariables(scales);
        });
    }
}
