/*
 * Gathers bytes from repeated write calls into a pooled direct buffer sized at twice the target's
 * size, and records each copied length. finish copies everything into one LWJGL buffer, releases
 * the pooled buffer and hands the data and lengths to the sink. Writes after finish, or once the
 * buffer is full, are ignored.
 */
package com.bradetix;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;

public class ByteChunkBuffer {
  private final ChunkTransfer.ChunkListener sink;
  private final ModelAsset target;
  private final ByteBuf buffer;
  private final IntArrayList chunkSizes;
  private boolean finished;

  ByteChunkBuffer(ChunkTransfer.ChunkListener sink, ModelAsset target) {
    this.sink = sink;
    this.target = target;
    this.buffer = PooledByteBufAllocator.DEFAULT.directBuffer((int) target.getSize() * 2);
    this.chunkSizes = new IntArrayList(5);
    this.finished = false;
  }

  public void write(ByteBuffer buffer) {
    if (finished || this.buffer.writableBytes() <= 0) {
      return;
    }

    // Narrows the source limit for a moment so writeBytes copies no more than fits, then restores
    // it. The caller's position still advances by length, and an empty source records 0.
    int length = Math.min(this.buffer.writableBytes(), buffer.remaining());
    int limit = buffer.limit();
    buffer.limit(buffer.position() + length);
    this.buffer.writeBytes(buffer);
    buffer.limit(limit);
    chunkSizes.add(length);
  }

  public void finish() {
    if (finished) {
      return;
    }

    finished = true;

    ByteBuffer outBuffer = BufferUtils.createByteBuffer(buffer.readableBytes());
    // Fills a duplicate so that outBuffer's own position stays at zero for the sink.
    buffer.readBytes(outBuffer.duplicate());

    buffer.release();

    sink.onChunk(target, outBuffer, chunkSizes);
  }
}
