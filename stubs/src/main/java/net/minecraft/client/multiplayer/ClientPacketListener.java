// Stand-in for Minecraft's client packet listener: the client's end of its connection to the server.
package net.minecraft.client.multiplayer;

import net.minecraft.network.Connection;
import net.neoforged.neoforge.network.PacketDistributor;

public class ClientPacketListener {
    public Connection getConnection() {
        return PacketDistributor.CLIENT_CONNECTION;
    }

    // SRG name (Forge): getConnection
    public Connection m_104910_() {
        return getConnection();
    }
}
