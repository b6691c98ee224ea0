package com.obretra.bradetix;

import java.nio.ByteBuffer;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

public class BufferPacket {

    private final ByteBuffer buffer;

    /**
     * Cloning copies up to limit, which consumes the source. Rewinding then puts its position back
     * at zero.
     */
    public BufferPacket(ByteBuffer unmodifiedBuffer, boolean clone) {
        if (clone) {
            ByteBuffer byteBufferAllocate = ByteBuffer.allocate(unmodifiedBuffer.limit());
            byteBufferAllocate.put(unmodifiedBuffer);
            byteBufferAllocate.flip();
            unmodifiedBuffer.rewind();
            this.buffer = byteBufferAllocate;
            return;
        }
        this.buffer = unmodifiedBuffer;
    }

    public static void write(BufferPacket packet, FriendlyByteBuf buf) {
        // The slice covers the whole capacity, whatever the current position or limit is.
        buf.writeBytes(packet.buffer.slice(0, packet.buffer.capacity()));
    }

    public static BufferPacket read(FriendlyByteBuf buf) {
        // Takes every readable byte. After the flip, the buffer is positioned at zero with limit
        // equal to that count.
        ByteBuffer byteBufferAllocateDirect = ByteBuffer.allocateDirect(buf.readableBytes());
        buf.readBytes(byteBufferAllocateDirect);
        byteBufferAllocateDirect.flip();
        return new BufferPacket(byteBufferAllocateDirect, false);
    }

    public static void sendToPlayer(BufferPacket packet, @NotNull ServerPlayer player, @NotNull Connection networkManager) {
        ModelSyncManager2.receiveData(player.getUUID(), packet.buffer.slice(0, packet.buffer.capacity()));
    }
}
