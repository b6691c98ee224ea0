/*
 * Carries a list of model file names from a client to the server, and the server answers by
 * sending model data back to that player. encode writes the count and then each name, and decode
 * reads them back in the same order. On the server, handle queues work that sends the player's own
 * data file, encrypted, then sends loaded models either by name or as raw file bytes. Files are
 * read on the calling thread, and the byte packets are sent from WorkerPool.EXECUTOR.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import org.apache.commons.io.FileUtils;

public class FileSyncPacket {

    private final String[] names;

    public FileSyncPacket(String[] loaded) {
        this.names = loaded;
    }

    public static void encode(FileSyncPacket packet, PacketBuffer buf) {
        buf.func_150787_b(packet.names.length);
        for (String name : packet.names) {
            buf.func_180714_a(name);
        }
    }

    public static FileSyncPacket decode(PacketBuffer buf) {
        // The array size is the count that encode wrote first, so the names are then read in their
        // original order.
        String[] loaded = new String[buf.func_150792_a()];
        for (int i = 0; i < loaded.length; i++) {
            loaded[i] = buf.func_218666_n();
        }
        return new FileSyncPacket(loaded);
    }

    public static void handle(FileSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        // A packet received on the client does nothing here, but it is still marked handled below.
        if (context.getDirection().getReceptionSide().isServer()) {
            context.enqueueWork(() -> {
                final ServerPlayerEntity sender = context.getSender();
                // With no player to reply to, the queued work stops before anything is read or
                // sent.
                if (sender == null) {
                    return;
                }
                sendPlayerModel(sender);
                sendFiles(packet.names, sender);
            });
        }
        context.setPacketHandled(true);
    }

    // Files the client already has are only referenced by name; the rest are sent as raw bytes
    private static void sendFiles(String[] names, ServerPlayerEntity entity) {
        Collection<String> loadedList = ModState.modelInfos.values().stream().map(ModelInfo::getLabel).collect(Collectors.toList());
        List<String> needs = Lists.newArrayList(loadedList);
        // Example: the server has labels [a, b, c] and the client sends [b, x]. Then b is sent by
        // name only, x is ignored because the server has not loaded it, and a and c are read and
        // sent as bytes.
        for (String name : names) {
            if (loadedList.contains(name)) {
                // remove drops only the first match, so if two loaded models share a label, one
                // copy stays in needs and is also sent as bytes.
                needs.remove(name);
                NetworkHandler.sendToPlayer(new ModelFilePacket(name), entity);
            }
        }
        for (String name : needs) {
            File file = ModState.modelDir.resolve(name).toFile();
            try {
                // If a file can't be read, the error is printed and that file is skipped, and the
                // remaining files are still sent.
                byte[] bytes = FileUtils.readFileToByteArray(file);
                WorkerPool.EXECUTOR.submit(() -> NetworkHandler.sendToPlayer(new FilePacket(bytes), entity));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void sendPlayerModel(ServerPlayerEntity entity) {
        try {
            byte[] bytes = FileUtils.readFileToByteArray(ModState.dataFile.toFile());
            // The key comes from ModelKeys for the player's func_110124_au() value. Any failure in
            // reading, key building or encryption is printed, and no data packet is sent.
            byte[] modelData = ModelCrypto.encrypt(ModelKeys.keyOf(entity.func_110124_au()), bytes);
            WorkerPool.EXECUTOR.submit(() -> NetworkHandler.sendToPlayer(new FilePacket(modelData), entity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
