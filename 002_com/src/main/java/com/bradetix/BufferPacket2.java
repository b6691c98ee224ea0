/*
 * Carries a raw byte payload over the network. read copies every readable byte of the incoming
 * buffer into a new direct buffer, write sends the whole stored buffer, and handle stores it under
 * the sending player's UUID with ServerModelManager.
 */
package com.bradetix;

import java.nio.ByteBuffer;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

public class BufferPacket2 {
  private final ByteBuffer data;

  public BufferPacket2(final ByteBuffer source, final boolean copy) {
    if (copy) {
      final ByteBuffer copied = ByteBuffer.allocate(source.limit());
      copied.put(source);
      copied.flip();
      // Rewinds the source after the copy so its caller can read it again from position zero.
      source.rewind();
      this.data = copied;
    } else {
      this.data = source;
    }
  }

  public static void write(final BufferPacket2 serverTexturePacket2, final FriendlyByteBuf friendlyByteBuf) {
    // The absolute slice covers the full capacity whatever the buffer's current position is.
    friendlyByteBuf.writeBytes(serverTexturePacket2.data.slice(0, serverTexturePacket2.data.capacity()));
  }

  public static BufferPacket2 read(final FriendlyByteBuf friendlyByteBuf) {
    final ByteBuffer allocateDirect = ByteBuffer.allocateDirect(friendlyByteBuf.readableBytes());
    friendlyByteBuf.readBytes(allocateDirect);
    allocateDirect.flip();
    return new BufferPacket2(allocateDirect, false);
  }

  public static void handle(final BufferPacket2 serverTexturePacket2, @NotNull final ServerPlayer player, @NotNull final Connection connection) {
    ServerModelManager.storeModelData(player.getUUID(), serverTexturePacket2.data.slice(0, serverTexturePacket2.data.capacity()));
  }
}
