/*
 * A network message that carries a player name and an enabled flag, created only through enable or
 * disable. Encoding writes the name and then the flag, and decoding reads them back in the same
 * order. Handling adds the name to, or removes it from, the whitelist holder of the given server
 * player.
 */
package com.obretra.bradetix;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

public class SyncMessage {
    private final String playerName;
    private final boolean enabled;

    private SyncMessage(String str, boolean z) {
        this.playerName = str;
        this.enabled = z;
    }

    public static SyncMessage enable(String str) {
        return new SyncMessage(str, true);
    }

    public static SyncMessage disable(String str) {
        return new SyncMessage(str, false);
    }

    /**
     * This field order must match decode, or decoding misreads both fields.
     */
    public static void encode(SyncMessage syncMessage, FriendlyByteBuf buffer) {
        buffer.writeUtf(syncMessage.playerName);
        buffer.writeBoolean(syncMessage.enabled);
    }

    public static SyncMessage decode(FriendlyByteBuf buffer) {
        String name = buffer.readUtf();
        boolean enabled = buffer.readBoolean();
        return new SyncMessage(name, enabled);
    }

    public static void handle(SyncMessage message, @NotNull ServerPlayer serverPlayer,
            @NotNull Connection connection) {
        handle(message, serverPlayer);
    }

    private static void handle(SyncMessage message, ServerPlayer serverPlayer) {
        // If the player has no holder, the message has no effect.
        WhitelistManager.forPlayer(serverPlayer).ifPresent( holder -> {
            if (message.enabled) {
                holder.add(message.playerName);
            } else {
                holder.remove(message.playerName);
            }
        });
    }
}
