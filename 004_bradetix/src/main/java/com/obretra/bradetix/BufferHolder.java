/*
 * Holds a byte payload as a ByteBuffer and moves it between a class_2540 buffer and player model
 * sync. A direct buffer passed with isDirect true is copied onto the heap first. readFrom passes
 * false, so the direct buffer it fills is kept without a copy.
 */
package com.obretra.bradetix;

import java.nio.ByteBuffer;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class BufferHolder {
    private final ByteBuffer buffer;

    public BufferHolder(ByteBuffer byteBuffer, boolean isDirect) {
        // Copies limit() bytes into a heap buffer, so a source with limit 10 gives a 10-byte copy.
        // flip makes the copy readable from 0, and rewind resets the source position that put
        // advanced so the caller can read the source again.
        if (isDirect) {
            ByteBuffer allocate = ByteBuffer.allocate(byteBuffer.limit());
            allocate.put(byteBuffer);
            allocate.flip();
            byteBuffer.rewind();
            this.buffer = allocate;
        } else {
            this.buffer = byteBuffer;
        }
    }

    public static void writeTo(BufferHolder holder, class_2540 byteBuf) {
        // Slicing from 0 to capacity ignores the current position and limit and leaves the
        // holder's own buffer state untouched.
        byteBuf.method_52978(holder.buffer.slice(0, holder.buffer.capacity()));
    }

    public static BufferHolder readFrom(class_2540 buf) {
        // Sized to every readable byte, then flipped after filling so the written bytes read from
        // position 0.
        ByteBuffer direct = ByteBuffer.allocateDirect(buf.readableBytes());
        buf.method_52961(direct);
        direct.flip();
        return new BufferHolder(direct, false);
    }

    public static void sendTo(BufferHolder holder, @NotNull class_3222 player, @NotNull class_2535 networkManager) {
        PlayerModelSync.OOoOo0O0oOO0Ooo0oOo00oOO(player.method_5667(), holder.buffer.slice(0, holder.buffer.capacity()));
    }
}
