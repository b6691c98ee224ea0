/*
 * Sends a pair of ResourceLocations to the server, where handle stores it in the sender's model
 * capability and then calls NetworkHandler.syncModel for that player.
 */
package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkEvent;

public class SyncPacket {
    private final ResourceLocation key;
    private final ResourceLocation value;

    public SyncPacket(ResourceLocation location, ResourceLocation location1) {
        this.key = location;
        this.value = location1;
    }

    public static void encode(SyncPacket packet, PacketBuffer buffer) {
        buffer.func_192572_a(packet.key);
        buffer.func_192572_a(packet.value);
    }

    public static SyncPacket decode(PacketBuffer buffer) {
        // Java evaluates arguments left to right, so the first read fills key, in the same order
        // encode writes.
        return new SyncPacket(buffer.func_192575_l(), buffer.func_192575_l());
    }

    public static void handle(SyncPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection().getReceptionSide().isServer()) {
            context.enqueueWork(() -> {
                ServerPlayerEntity sender = context.getSender();
                // With no sending player there is no capability to update, so the packet is
                // dropped.
                if (sender == null) {
                    return;
                }
                syncPlayer(packet, sender);
                // Runs even when syncPlayer stored nothing, because a missing capability or a
                // rejected key only skips the put.
                NetworkHandler.syncModel(sender);
            });
        }
        context.setPacketHandled(true);
    }

    private static void syncPlayer(SyncPacket packet, ServerPlayerEntity entity) {
        entity.getCapability(PlayerCapabilities.modelCapability).ifPresent(modelCapability -> {
            // Both capabilities must be present. If either is absent, this lambda never runs and
            // nothing is stored.
            entity.getCapability(ModelCapabilityProvider.CAPABILITY).ifPresent(locationSet -> {
                // Restricted paths are only applied when the player's set contains the key
                if (ModState.pathFilter.contains(packet.key.func_110623_a())) {
                    // A filtered key that the set lacks is dropped without any reply.
                    if (locationSet.containsLocation(packet.key)) {
                        modelCapability.put(packet.key, packet.value);
                    }
                } else {
                    modelCapability.put(packet.key, packet.value);
                }
            });
        });
    }
}
