// Stand-in for Minecraft's network connection: the side it receives on, and the channels its peer announced.
package net.minecraft.network;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.protocol.PacketFlow;

public class Connection {
    private final PacketFlow receiving;
    private final Map<String, String> channelVersions = new HashMap<>();

    public Connection(PacketFlow receiving) {
        this.receiving = receiving;
    }

    public PacketFlow getReceiving() {
        return receiving;
    }

    public PacketFlow getSending() {
        return receiving == PacketFlow.CLIENTBOUND ? PacketFlow.SERVERBOUND : PacketFlow.CLIENTBOUND;
    }

    /** The channel versions the peer announced (channel name to version). */
    public Map<String, String> channelVersions() {
        return channelVersions;
    }
}
