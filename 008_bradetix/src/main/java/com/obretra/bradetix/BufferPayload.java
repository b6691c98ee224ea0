/*
 * Wraps a ByteBuffer as a network payload. read copies every readable byte of a class_2540 into a
 * new direct buffer. write copies the wrapped buffer back out. send passes the buffer and the
 * connection manager on to ModelSyncManager.handleServerPayload.
 */
package com.obretra.bradetix;

import java.nio.ByteBuffer;

import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BufferPayload {
    private final ByteBuffer buffer;

    public BufferPayload(ByteBuffer byteBuf) {
        buffer = byteBuf;
    }

    public static void write(BufferPayload buf, class_2540 friendlyByteBuf) {
        // Writing from a ByteBuffer in Netty advances that buffer's position to its limit, so the
        // same wrapped buffer holds no remaining bytes after one write.
        friendlyByteBuf.writeBytes(buf.buffer);
    }

    public static BufferPayload read(class_2540 friendlyByteBuf) {
        // The buffer is sized to readableBytes so that one read takes the whole remainder; an
        // empty input gives a zero-capacity buffer.
        ByteBuffer buf = ByteBuffer.allocateDirect(friendlyByteBuf.readableBytes());
        friendlyByteBuf.readBytes(buf);
        return new BufferPayload(buf);
    }

    public static void send(final BufferPayload pkt, @Nullable final class_1657 player,
            @NotNull final class_2535 manager) {
        ModelSyncManager.handleServerPayload(manager, pkt.buffer);
    }
}
