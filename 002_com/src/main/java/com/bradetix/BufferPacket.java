package com.bradetix;

import java.nio.ByteBuffer;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Handles custom buffer-based network packets with Minecraft-specific encoding/decoding
public class BufferPacket {
    private final ByteBuffer data;

    // Create new packet with optional buffer copying
    public BufferPacket(ByteBuffer data, boolean forceCopy) {
        if (forceCopy) {
            // The copy is sized to the source limit; put advances the source position, so rewind
            // sets it back to 0.
            ByteBuffer headers = ByteBuffer.allocate(data.limit());
            headers.put(data);
            headers.flip();
            data.rewind();

            this.data = headers;
        } else {
            this.data = data;
        }
    }

    // Write buffer data to Minecraft's packet format
    public static void write(BufferPacket packet, FriendlyByteBuf buf) {
        // Writes the full capacity regardless of position and limit, so the buffer's capacity must
        // equal its content length.
        buf.writeBytes(packet.data.slice(0, packet.data.capacity()));
    }

    // Read data from packet into direct ByteBuffer
    public static BufferPacket read(FriendlyByteBuf buf) {
        // Sized to exactly the readable bytes, so capacity matches content; flip makes it readable
        // from index 0.
        ByteBuffer output = ByteBuffer.allocateDirect(buf.readableBytes());
        buf.readBytes(output);
        output.flip();
        return new BufferPacket(output, false);
    }

    // Handle packet when sent to server or player
    public static void send(BufferPacket packet, @Nullable Player player, @NotNull Connection connection) {
        ClientModelManager.handleConnectionData(connection, packet.data.slice(0, packet.data.capacity()));
    }
}
