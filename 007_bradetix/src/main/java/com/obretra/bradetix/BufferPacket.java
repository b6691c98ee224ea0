/*
 * Carries raw bytes as a Forge network packet: write and read copy them to and from a
 * FriendlyByteBuf, sendToPlayer passes them to ModelSyncManager2 under the player's UUID, and
 * handle forwards them to ClientModelManager when received on the client.
 */
package com.obretra.bradetix;

import java.nio.ByteBuffer;
import java.util.function.Supplier;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.jetbrains.annotations.NotNull;

public class BufferPacket {

    private final ByteBuffer buffer;

    public BufferPacket(ByteBuffer unmodifiedBuffer, boolean clone) {
        if (clone) {
            // With clone set, the bytes from the source's position to its limit are copied and
            // flipped for reading, and the rewind puts the source back at position 0.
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
        // Writes the whole capacity regardless of position and limit, and read takes every
        // readable byte, so no length prefix is needed.
        buf.writeBytes(packet.buffer.slice(0, packet.buffer.capacity()));
    }

    public static BufferPacket read(FriendlyByteBuf buf) {
        ByteBuffer byteBufferAllocateDirect = ByteBuffer.allocateDirect(buf.readableBytes());
        buf.readBytes(byteBufferAllocateDirect);
        byteBufferAllocateDirect.flip();
        return new BufferPacket(byteBufferAllocateDirect, false);
    }

    public static void sendToPlayer(BufferPacket packet, @NotNull ServerPlayer player, @NotNull Connection networkManager) {
        ModelSyncManager2.receiveData(player.getUUID(), packet.buffer.slice(0, packet.buffer.capacity()));
    }

    // The Forge 1.20 form (part 011): the server's model data to the client, handed to its model store there.
    public BufferPacket(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public static void handle(BufferPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Only the client side forwards the data, but the packet is marked handled either way.
        if (context.getDirection().getReceptionSide().isClient()) {
            ClientModelManager.handleData(context.getNetworkManager(), packet.buffer);
        }
        context.setPacketHandled(true);
    }
}
