/*
 * Carries a model change for one entity over the network and applies it on arrival. encode writes
 * the entity id and the VehicleCapabilities data. decode reads them back and rebuilds the
 * variables map by turning each variable name into an int id through StringIdRegistry. handle then
 * finds the entity and writes the model name and that map into its cached morph state.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.function.Supplier;

import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EntityAnimationPacket {
    private final int entityId;
    private final VehicleCapabilities data;
    private final Int2FloatOpenHashMap variables;

    public EntityAnimationPacket(int i, VehicleCapabilities data, Int2FloatOpenHashMap variables) {
        this.entityId = i;
        this.data = data;
        this.variables = variables;
    }

    /**
     * Senders can leave the variables empty because encode never writes them, and the receiving
     * side derives them from data.
     */
    public EntityAnimationPacket(int i, VehicleCapabilities data) {
        this(i, data, new Int2FloatOpenHashMap(0));
    }

    public static void encode(EntityAnimationPacket packet, RegistryFriendlyByteBuf registryFriendlyByteBuf) {
        registryFriendlyByteBuf.writeVarInt(packet.entityId);
        // The label, such as entity#42, is built lazily and handed to the codec along with the
        // data.
        NetworkCodecs.writeSerializable(registryFriendlyByteBuf, packet.data, () -> {
            return "entity#" + packet.entityId;
        });
    }

    public static EntityAnimationPacket decode(RegistryFriendlyByteBuf registryFriendlyByteBuf) {
        int readVarInt = registryFriendlyByteBuf.readVarInt();
        VehicleCapabilities data = NetworkCodecs.readSerializable(registryFriendlyByteBuf, (Supplier<VehicleCapabilities>) VehicleCapabilities::new, () -> {
            return "entity#" + readVarInt;
        });
        Object2FloatOpenHashMap<String> nameMap = data.getVariables();
        Int2FloatOpenHashMap idMap = new Int2FloatOpenHashMap();
        // The name-keyed map in data is left as it is, and only this id-keyed copy reaches the
        // morph state.
        nameMap.object2FloatEntrySet().fastForEach(entry -> {
            idMap.put(StringIdRegistry.register(entry.getKey()), entry.getFloatValue());
        });
        return new EntityAnimationPacket(readVarInt, data, idMap);
    }

    public static void handle(EntityAnimationPacket packet, @Nullable Player player, @NotNull Connection connection) {
        // The player and connection arguments are not used here.
        EntityTrackers.forEntity(packet.entityId, entity -> {
            applyToEntity(entity, packet.data, packet.variables);
        });
    }

    private static void applyToEntity(Entity entity, VehicleCapabilities data, Int2FloatOpenHashMap variables) {
        EntityAttachment.get(entity).ifPresent(entityAttachment -> {
            MorphState morphState = entityAttachment.getCachedEntityData();
            morphState.setModel(data.getModelName());
            morphState.setMorphMap(variables);
        });
    }
}
