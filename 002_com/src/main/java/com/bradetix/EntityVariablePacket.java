/*
 * Network message carrying named float variables for one entity id. Encode writes only the id and
 * the serialized variables. Decode reads them and builds an int-keyed copy of the values by
 * registering each name with StringIdRegistry. Handle looks the entity up and, only for a
 * projectile with an attachment, applies the names and then the indexed values to its projectile
 * data.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.function.Supplier;

import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EntityVariablePacket {

    private final int entityId;
    private final EntityVariables variables;
    /**
     * Never encoded; decode rebuilds it, and the two-argument constructor leaves it empty.
     */
    private final Int2FloatOpenHashMap values;

    public EntityVariablePacket(int entityId, EntityVariables variables, Int2FloatOpenHashMap mapped) {
        this.entityId = entityId;
        this.variables = variables;
        this.values = mapped;
    }

    public EntityVariablePacket(int entityId, EntityVariables variables) {
        this(entityId, variables, new Int2FloatOpenHashMap());
    }

    public static void encode(EntityVariablePacket packet, RegistryFriendlyByteBuf buf) {
        buf.writeVarInt(packet.entityId);
        NetworkCodecs.writeSerializable(buf, packet.variables, () -> "entity#" + packet.entityId);
    }

    public static EntityVariablePacket decode(RegistryFriendlyByteBuf buf) {
        int entityID = buf.readVarInt();
        EntityVariables variables = NetworkCodecs.readSerializable(buf,
                (Supplier<EntityVariables>) EntityVariables::new, () -> "entity#" + entityID);

        Object2FloatOpenHashMap<String> map = variables.getValues();
        Int2FloatOpenHashMap mapped = new Int2FloatOpenHashMap();

        // The id returned by StringIdRegistry.register for each name becomes that value's key in
        // the int map.
        map.object2FloatEntrySet().fastForEach(es -> mapped.put(
                // re-index variable names
                StringIdRegistry.register(es.getKey()),
                es.getFloatValue()
        ));

        return new EntityVariablePacket(entityID, variables, mapped);
    }

    public static void handle(EntityVariablePacket packet, @Nullable Player entity, @NotNull Connection connection) {

        // The entity is found by id through EntityTrackers; the player and connection arguments
        // play no part.
        EntityTrackers.forEntity(packet.entityId, e -> applyToProjectile(e, packet.variables, packet.values));
    }

    private static void applyToProjectile(Entity entity, EntityVariables variables, Int2FloatOpenHashMap values) {
        // Entities that are not projectiles are ignored without any effect.
        if (!(entity instanceof Projectile p)) {
            return;
        }

        EntityAttachment.get(p).ifPresent(a -> {
            var projectileData = a.getProjectileData();
            // The name-keyed variables are applied before the int-keyed values.
            projectileData.apply(variables.getNames());
            projectileData.apply(values);
        });
    }
}
