package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelSyncPacket {

    private final int entityId;
    private final String modelName;
    private final String textureName;
    private final boolean enabled;
    private final ModelStateSync payload;
    /**
     * The Forge 1.19 form (006): the whole model data of the entity.
     */
    private ModelCapability modelData;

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

    /**
     * The Forge 1.19 form (006): sends one entity's model data; decode must read the id and then
     * the tag in the same order encode writes them.
     */
    public ModelSyncPacket(int entityId, ModelCapability modelData) {
        this(entityId, "", "", false, null);
        this.modelData = modelData;
    }

    public static void encode(ModelSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        buffer.m_130079_(packet.modelData.writeTag());
    }

    public static ModelSyncPacket decode(FriendlyByteBuf buffer) {
        int entityId = buffer.m_130242_();
        CompoundTag data = buffer.m_130260_();
        ModelCapability modelData = new ModelCapability();
        // With no tag the packet carries a default model rather than null.
        if (data != null) {
            modelData.readTag(data);
        }
        return new ModelSyncPacket(entityId, modelData);
    }

    public static void handle(ModelSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (context.getDirection().getReceptionSide().isClient()) {
            context.enqueueWork(() -> applyModel(packet));
        }
        // Marked handled on either side, though only the client side applies it.
        context.setPacketHandled(true);
    }

    @net.minecraftforge.api.distmarker.OnlyIn(net.minecraftforge.api.distmarker.Dist.CLIENT)
    private static void applyModel(ModelSyncPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ != null) {
            WorkerPool.EXECUTOR.submit(() -> {
                try {
                    // The entity may not be known on the client yet; retry a few times before giving up
                    for (int i = 0; minecraft.f_91073_.m_6815_(packet.entityId) == null && i < 5; i++) {
                        // Five tries of 500 ms wait at most about 2.5 seconds before the last
                        // lookup.
                        Thread.sleep(500L);
                    }
                    // Non-player entities and ids still missing after the waits are ignored.
                    if (minecraft.f_91073_.m_6815_(packet.entityId) instanceof Player player) {
                        player.getCapability(ModelCapabilityProvider2.CAPABILITY).ifPresent(cap -> cap.copyFrom(packet.modelData));
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }
}
