/*
 * Network message holding one version string: the no-argument constructor fills in a fixed value,
 * encode and decode write and read it as a single UTF string, and handle continues only when
 * PacketSender accepts the received version.
 */
package com.obretra.bradetix;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VersionMessage {

    
    private final String version;

    
    public VersionMessage() {
        this("2.6.0");
    }

    
    private VersionMessage(String version) {
        this.version = version;
    }

    
    public static VersionMessage decode(FriendlyByteBuf buf) {
        String str = buf.readUtf();
        return new VersionMessage(str);
    }

    
    public static void encode(VersionMessage msg, FriendlyByteBuf buf) {
        buf.writeUtf(msg.version);
    }

    
    public static void handle(VersionMessage msg, @Nullable Player p, @NotNull Connection connection) {
        // 检查版本是否匹配
        if (PacketSender.checkVersion(connection, msg.version)) {
            // Model sync's world-join step runs before the ready message goes out.
            ModelSyncManager.onWorldJoin();
            PacketSender.send(new ClientReadyMessage());
        }
    }
}
