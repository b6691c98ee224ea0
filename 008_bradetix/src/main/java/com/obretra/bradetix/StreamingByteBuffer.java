/*
 * Gathers bytes from successive ByteBuffer writes into a pooled direct buffer and records the
 * length of each write. On finish it copies the bytes into a buffer created with BufferUtils and
 * hands that buffer, the ChunkInfo and the lengths to the owner callback. A write is cut short at
 * capacity, and writes after finish are ignored.
 */
package com.obretra.bradetix;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;

public class StreamingByteBuffer {

    private final ChunkWriter.Callback owner;

    private final ChunkInfo info;

    private final ByteBuf buffer;

    private final IntArrayList chunkSizes;

    private boolean finished;

    StreamingByteBuffer(ChunkWriter.Callback callback, ChunkInfo chunkInfo) {
        this.owner = callback;
        this.info = chunkInfo;
        // Capacity is set here to twice the chunk size, and write fills up to it.
        this.buffer = PooledByteBufAllocator.DEFAULT.directBuffer((int) chunkInfo.getSize() * 2);
        this.chunkSizes = new IntArrayList(5);
        this.finished = false;
    }

    public void write(ByteBuffer byteBuffer) {
        if (this.finished || this.buffer.writableBytes() <= 0) {
            return;
        }
        // Only what fits is copied. With 10 writable bytes and 25 remaining, 10 are taken, the
        // source position moves forward 10, and 15 bytes stay unread.
        int min = Math.min(this.buffer.writableBytes(), byteBuffer.remaining());
        ByteBuffer slice = byteBuffer.duplicate();
        slice.limit(slice.position() + min);
        this.buffer.writeBytes(slice);
        byteBuffer.position(slice.position());
        this.chunkSizes.add(min);
    }

    public void finish() {
        if (!this.finished) {
            this.finished = true;
            ByteBuffer createByteBuffer = BufferUtils.createByteBuffer(this.buffer.readableBytes());
            // Reading through a duplicate leaves createByteBuffer at position zero, so the
            // callback receives it ready to read.
            this.buffer.readBytes(createByteBuffer.duplicate());
            this.buffer.release();
            this.owner.accept(this.info, createByteBuffer, this.chunkSizes);
        }
    }
}
