// Stand-in for Minecraft's network connection: the side it receives on, and the channels its peer announced;
// a custom payload sent on it reaches the other side of the local game at once.
package net.minecraft.network;

import io.netty.channel.Channel;
import io.netty.channel.embedded.EmbeddedChannel;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class Connection {
    private final PacketFlow receiving;
    private final Map<String, String> channelVersions = new HashMap<>();
    private final Channel channel = new EmbeddedChannel();

    public Connection(PacketFlow receiving) {
        this.receiving = receiving;
    }

    /** The channel versions the peer announced (channel name to version). */
    public Map<String, String> channelVersions() {
        return channelVersions;
    }

    public boolean isConnected() {
        return channel.isOpen();
    }

    public Channel channel() {
        return channel;
    }

    public void send(Packet<?> packet) {
        if (packet instanceof ServerboundCustomPayloadPacket serverbound) {
            PacketDistributor.sendToServer(serverbound.payload());
        } else if (packet instanceof ClientboundCustomPayloadPacket clientbound && Minecraft.getInstance().player != null) {
            ServerPlayer player = ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayer(Minecraft.getInstance().player.getUUID());
            if (player != null) PacketDistributor.sendToPlayer(player, clientbound.payload());
        }
    }

    public void send(Packet<?> packet, PacketSendListener listener) {
        send(packet);
        listener.onSuccess();
    }

    // SRG name (Forge): isConnected
    public boolean m_129536_() {
        return isConnected();
    }
}
