package com.obretra.bradetix;

import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelSyncPacket {

    private final int entityId;
    private final String modelName;
    private final String textureName;
    private final boolean enabled;
    private final ModelStateSync payload;

    public ModelSyncPacket(int entityId, String modelName, String textureName, boolean enabled, ModelStateSync payload) {
        this.entityId = entityId;
        this.modelName = modelName;
        this.textureName = textureName;
        this.payload = payload;
        this.enabled = enabled;
    }

    /**
     * The write order here must match the read order in decode exactly: id, model, texture, flag,
     * payload.
     */
    public static void encode(ModelSyncPacket packet, RegistryFriendlyByteBuf buf) {
        buf.writeVarInt(packet.entityId);
        buf.writeUtf(packet.modelName);
        buf.writeUtf(packet.textureName);
        buf.writeBoolean(packet.enabled);
        ModelStateSync.encode(packet.payload, buf);
    }

    public static ModelSyncPacket decode(RegistryFriendlyByteBuf buf) {
        int entityId = buf.readVarInt();
        String modelName = buf.readUtf();
        String textureName = buf.readUtf();
        boolean enabled = buf.readBoolean();
        ModelStateSync payload = ModelStateSync.decode(buf);
        return new ModelSyncPacket(entityId, modelName, textureName, enabled, payload);
    }

    /**
     * The player argument is not used, and the update is routed through EntityTracker by entity
     * id.
     */
    public static void handle(ModelSyncPacket packet, @Nullable Player player, @NotNull Connection connection) {
        EntityTracker.forEachEntity(packet.entityId, entity -> applyToPlayer(entity, packet));
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyToPlayer(Entity entity, ModelSyncPacket packet) {
        // Packets that name a non-player entity are dropped.
        if (!(entity instanceof Player player)) {
            return;
        }
        // If the player has no variable data, nothing is applied, not even the payload.
        PlayerVariableData.find(player).ifPresent((data) -> {
            data.setModel(packet.modelName, packet.textureName);
            data.setEnabled(packet.enabled);
            ModelStateSync.applyToEntity(entity, packet.payload);
        });
    }
}
