// Stand-in for Minecraft's server-side game connection of a player: its connection, open while the player is on.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.neoforged.neoforge.network.PacketDistributor;

public class ServerGamePacketListenerImpl {
    private final Connection connection = PacketDistributor.SERVER_CONNECTION;

    public boolean isAcceptingMessages() {
        return connection.isConnected();
    }

    public Connection getConnection() {
        return connection;
    }
}
