package com.obretra.bradetix;

import java.nio.ByteBuffer;
import net.minecraft.class_1657;
import net.minecraft.class_2535;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The native model sync's raw bytes from the server to a client (ModelSyncManager2), as BufferPacket
 * carries them the other way; the client hands them to ModelSyncManager.
 */
public class ByteBufPayload {

    private final ByteBuffer buffer;

    /**
     * Cloning copies up to limit and rewinds the source, as BufferPacket does.
     */
    public ByteBufPayload(ByteBuffer buffer, boolean clone) {
        if (clone) {
            ByteBuffer copy = ByteBuffer.allocate(buffer.limit());
            copy.put(buffer);
            copy.flip();
            buffer.rewind();
            this.buffer = copy;
            return;
        }
        this.buffer = buffer;
    }

    public static void write(ByteBufPayload packet, FriendlyByteBuf buf) {
        buf.writeBytes(packet.buffer.slice(0, packet.buffer.capacity()));
    }

    public static ByteBufPayload read(FriendlyByteBuf buf) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(buf.readableBytes());
        buf.readBytes(buffer);
        buffer.flip();
        return new ByteBufPayload(buffer, false);
    }

    /**
     * The Fabric form (004's channel, where this is id 1).
     */
    public static void handle(ByteBufPayload packet, @Nullable class_1657 player, @NotNull class_2535 connection) {
        ModelSyncManager.handleServerPayload(connection, packet.buffer.slice(0, packet.buffer.capacity()));
    }

    public static void handle(ByteBufPayload packet, @Nullable Player player, @NotNull Connection connection) {
        ModelSyncManager.handleServerPayload(connection, packet.buffer.slice(0, packet.buffer.capacity()));
    }
}
