/*
 * Message that syncs a projectile's named variables. encode writes the entity id and the variables
 * as NBT but never the int-keyed map, so decode rebuilds that map by turning each variable name
 * into an int id through BoneIdMapper. handle then applies the key and that map to the model state
 * of each entity EntityTracker.forEachEntity yields for the id.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProjectileVariablesPacket {
    private final int entityId;
    private final ProjectileVariables variables;
    private final Int2FloatOpenHashMap variableValues;

    public ProjectileVariablesPacket(int entityId, ProjectileVariables variables, Int2FloatOpenHashMap variableValues) {
        this.entityId = entityId;
        this.variables = variables;
        this.variableValues = variableValues;
    }

    /**
     * Starts with an empty id map; only the NBT is sent, and the receiver refills the map in
     * decode.
     */
    public ProjectileVariablesPacket(int entityId, ProjectileVariables variables) {
        this(entityId, variables, new Int2FloatOpenHashMap());
    }

    public static void encode(ProjectileVariablesPacket packet, RegistryFriendlyByteBuf buf) {
        buf.writeVarInt(packet.entityId);
        // The NBT is written with the buffer's registry access, which decode passes to load again.
        buf.writeNbt(packet.variables.save(buf.registryAccess()));
    }

    public static ProjectileVariablesPacket decode(RegistryFriendlyByteBuf buf) {
        int entityId = buf.readVarInt();
        CompoundTag nbt = buf.readNbt();

        ProjectileVariables variables = new ProjectileVariables();
        // A null tag skips loading, so the packet still decodes with a fresh ProjectileVariables.
        if (nbt != null) {
            variables.load(buf.registryAccess(), nbt);
        }

        // Convert Object2FloatOpenHashMap to Int2FloatOpenHashMap using id
        Object2FloatOpenHashMap<String> stateMap = variables.getVariables();
        Int2FloatOpenHashMap variableValues = new Int2FloatOpenHashMap();
        // If BoneIdMapper gives two names the same id, the entry visited later overwrites the
        // earlier one.
        stateMap.object2FloatEntrySet().fastForEach(entry -> {
            int id = BoneIdMapper.getId(entry.getKey());
            variableValues.put(id, entry.getFloatValue());
        });

        return new ProjectileVariablesPacket(entityId, variables, variableValues);
    }

    public static void handle(ProjectileVariablesPacket packet, @Nullable Player playerEntity, @NotNull Connection handler) {
        EntityTracker.forEachEntity(packet.entityId, (entity) -> {
            applyToProjectile(entity, packet.variables, packet.variableValues);
        });
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyToProjectile(Entity entity, ProjectileVariables variables, Int2FloatOpenHashMap variableValues) {
        if (entity instanceof Projectile projectile) {
            EntityModelLookup.find(projectile).ifPresent(entry -> {
                FishingHookStates entityState = entry.getStates();
                entityState.setKey(variables.getKey());
                entityState.setVariables(variableValues);
            });
        }
    }
}
