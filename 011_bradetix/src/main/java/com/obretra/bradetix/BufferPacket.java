/*
 * A network message carrying raw bytes. read copies all readable bytes of the incoming buffer into
 * a new direct ByteBuffer, and write sends the held buffer out. handle passes the buffer to
 * ModelLookup.handleData only when it is received on the client, and it marks the packet handled
 * on either side.
 */
package com.obretra.bradetix;

import java.nio.ByteBuffer;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class BufferPacket {

    private final ByteBuffer buffer;

    public BufferPacket(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public static void write(BufferPacket packet, FriendlyByteBuf buf) {
        buf.writeBytes(packet.buffer);
    }

    public static BufferPacket read(FriendlyByteBuf buf) {
        // The buffer is sized from readableBytes so the whole remaining payload is taken. An empty
        // payload gives a zero-capacity buffer.
        ByteBuffer buffer = ByteBuffer.allocateDirect(buf.readableBytes());
        buf.readBytes(buffer);
        return new BufferPacket(buffer);
    }

    public static void handle(BufferPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection().getReceptionSide().isClient()) {
            ModelLookup.handleData(context.getNetworkManager(), packet.buffer);
        }
        context.setPacketHandled(true);
    }
}
