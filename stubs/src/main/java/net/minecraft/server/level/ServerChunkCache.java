// Stand-in for Minecraft's server chunk cache, as far as it sends packets to the players tracking an
// entity: the packets broadcast are kept in order.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ServerChunkCache {
    private final List<Packet<?>> broadcast = new ArrayList<>();

    public void broadcast(Entity entity, Packet<?> packet) {
        broadcast.add(packet);
    }

    public List<Packet<?>> broadcastPackets() {
        return broadcast;
    }

    /** Sends the packet to the players tracking the entity and to the entity itself (kept in order, as broadcast). */
    public void broadcastAndSend(Entity entity, Packet<?> packet) {
        broadcast.add(packet);
    }

    // SRG name (Forge): broadcastAndSend
    public void m_8445_(Entity entity, Packet<?> packet) {
        broadcastAndSend(entity, packet);
    }
}
