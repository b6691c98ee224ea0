/*
 * Carries model names from a client and answers them on the server. encode writes the count and
 * then each name, and decode reads them back in that order. handle queues the reply on the server
 * thread: the player's encrypted data file goes first, then each requested name matching a known
 * model label gets a ModelFilePacket, and every unrequested label is read from the model directory
 * and sent as bytes through the worker pool.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.apache.commons.io.FileUtils;

public class ModelListPacket2 {

    private final String[] names;

    public ModelListPacket2(String[] names) {
        this.names = names;
    }

    public static void encode(ModelListPacket2 packet, FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.m_130130_(packet.names.length);
        for (String name : packet.names) {
            friendlyByteBuf.m_130070_(name);
        }
    }

    public static ModelListPacket2 decode(FriendlyByteBuf friendlyByteBuf) {
        // The count is checked before the array is allocated, so a corrupt count cannot size it:
        // 1000 names with 40 readable bytes throws here.
        int count = friendlyByteBuf.m_130242_();
        // Every name takes at least one byte for its length prefix.
        if (count < 0 || count > friendlyByteBuf.readableBytes()) {
            throw new IllegalArgumentException("Invalid model name count: " + count);
        }
        String[] strArr = new String[count];
        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = friendlyByteBuf.m_130277_();
        }
        return new ModelListPacket2(strArr);
    }

    public static void handle(ModelListPacket2 packet2, Supplier<NetworkEvent.Context> context2) {
        NetworkEvent.Context context = context2.get();
        // Packets received on the client side are only marked handled, with no work queued.
        if (context.getDirection().getReceptionSide().isServer()) {
            context.enqueueWork(() -> {
                ServerPlayer src = context.getSender();
                if (null == src) {
                    return;
                }
                sendServerModels(src);
                sendModels(packet2.names, src);
            });
        }
        context.setPacketHandled(true);
    }

    // Models the client already has are announced by name; the rest are sent as file data.
    private static void sendModels(String[] strArr, ServerPlayer serverPlayerEntity) {
        Collection collect =
                ModState.modelInfos.values().stream().map(ModelInfo::getLabel).toList();
        // A mutable copy is needed because matched names are removed from it, while collect stays
        // intact for the contains checks.
        List<String> list = Lists.newArrayList(collect);
        // Requested names with no matching label are ignored; a name requested twice sends two
        // ModelFilePackets, and its second removal does nothing.
        for (String str : strArr) {
            if (collect.contains(str)) {
                list.remove(str);
                ClientSetupTasks.sendTo(new ModelFilePacket(str), serverPlayerEntity);
            }
        }
        for (String str2 : list) {
            File file = ModState.modelDir.resolve(str2).toFile();
            // The file is read on the server thread and only the send goes to the worker pool; a
            // read failure is printed and skips just that model.
            try {
                byte[] readFileToByteArray = FileUtils.readFileToByteArray(file);
                WorkerPool.EXECUTOR.submit(() -> {
                    ClientSetupTasks.sendTo(new ModelDataPacket(readFileToByteArray),
                                            serverPlayerEntity);
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Sends the server data file, encrypted with a key derived from the player's UUID.
    private static void sendServerModels(ServerPlayer serverPlayerEntity) {
        try {
            byte[] readFileToByteArray = FileUtils.readFileToByteArray(ModState.dataFile.toFile());
            // Any read or encryption failure is caught here, so handle still goes on to sendModels
            // afterwards.
            byte[] encrypt = ModelCrypto.encrypt(
                    PlayerKeyProvider.getKey(serverPlayerEntity.m_20148_()), readFileToByteArray);
            WorkerPool.EXECUTOR.submit(
                    () -> ClientSetupTasks.sendTo(new ModelDataPacket(encrypt),
                                                  serverPlayerEntity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
