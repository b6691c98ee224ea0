/*
 * Carries a raw byte array to the client, where handle either keeps a 48-byte payload in
 * ModelLoader.fileBytes or saves the bytes under the models directory and asks ModelFilePacket to
 * load them; encode and decode carry the same array.
 */
package com.obretra.bradetix;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import org.apache.commons.io.FileUtils;

public class FilePacket {
    private final byte[] data;

    public FilePacket(byte[] bs) {
        this.data = bs;
    }

    public static void encode(FilePacket packet, PacketBuffer buffer) {
        buffer.func_179250_a(packet.data);
    }

    public static FilePacket decode(PacketBuffer buffer) {
        return new FilePacket(buffer.func_179251_a());
    }

    public static void handle(FilePacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection().getReceptionSide().isClient()) {
            context.enqueueWork(() -> {
                // 48-byte payloads are kept in memory instead of being written to disk
                if (packet.data.length == 48) {
                    ModelLoader.fileBytes = packet.data;
                    return;
                }
                // The name is the uppercase MD5 hex of the contents, so identical payloads land in
                // one file, and Locale.US makes the case change independent of the default locale.
                String fileName = Md5Utils.md5Hex(packet.data).toUpperCase(Locale.US);
                File file = ModState.modelsDir.resolve(fileName).toFile();
                try {
                    FileUtils.writeByteArrayToFile(file, packet.data);
                    ModelFilePacket.loadModelFile(fileName);
                } catch (IOException e) {
                    // If the write throws, loadModelFile is never called for this payload.
                    e.printStackTrace();
                }
            });
        }
        // The packet is marked handled on both sides, though a server receiving it does nothing.
        context.setPacketHandled(true);
    }
}
