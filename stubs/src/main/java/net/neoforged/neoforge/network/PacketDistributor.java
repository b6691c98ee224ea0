// Stand-in for NeoForge's PacketDistributor: sends a packet to the clients near an entity; this game has no network,
// and the packets the code sends here only draw particles, so nothing is sent.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Entity;

public class PacketDistributor {
    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload) {
    }
}
