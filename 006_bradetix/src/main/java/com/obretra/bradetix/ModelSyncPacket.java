/*
 * Carries an entity id and a ModelCapability to the client. encode writes the id and then the
 * capability's tag, and decode reads them back in that same order. handle queues work only when
 * the packet arrives on the client. applyModel waits on a background pool until the entity is
 * known or five retries pass, then copies the data into that player's capability on the game
 * thread.
 */
package com.obretra.bradetix;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class ModelSyncPacket {
    private final int entityId;
    private final ModelCapability modelData;

    public ModelSyncPacket(int entityId, ModelCapability modelData) {
        this.entityId = entityId;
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
        // A null tag leaves a default ModelCapability, so the copy step still gets an object.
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
        // Marked handled on both sides, although a server-side arrival does nothing.
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyModel(ModelSyncPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        // With no client level loaded, the packet is dropped.
        if (minecraft.f_91073_ != null) {
            // The waiting runs on the pool so the sleeps never block the game thread.
            WorkerPool.EXECUTOR.submit(() -> {
                try {
                    // The entity may not be known on the client yet; retry a few times before giving up
                    for (int i = 0; isMissing(minecraft, packet.entityId) && i < 5; i++) {
                        // At most five waits of 500 ms, about 2.5 seconds, before the copy is
                        // tried anyway.
                        Thread.sleep(500L);
                    }
                    minecraft.execute(() -> {
                        var level = minecraft.f_91073_;
                        // If the entity is still missing, is not a Player, or lacks the
                        // capability, nothing is copied.
                        if (level != null && level.m_6815_(packet.entityId) instanceof Player player) {
                            player.getCapability(ModelCapabilityProvider2.CAPABILITY).ifPresent(cap -> cap.copyFrom(packet.modelData));
                        }
                    });
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    @OnlyIn(Dist.CLIENT)
    private static boolean isMissing(Minecraft minecraft, int entityId) {
        // The lookup runs on the game thread while this worker blocks on join. A null level counts
        // as not missing, which ends the retry loop early.
        return CompletableFuture.supplyAsync(() -> {
            var level = minecraft.f_91073_;
            return level != null && level.m_6815_(entityId) == null;
        }, minecraft).join();
    }
}
