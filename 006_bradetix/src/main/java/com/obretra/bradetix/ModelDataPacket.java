/*
 * Network message carrying raw bytes, acted on only when received on the client. A 48-byte payload
 * is kept in memory as ModelLoader.buffer. Any other payload is written to ModState.modelDirectory
 * under the uppercase MD5 hex of its contents, then loaded asynchronously by that name.
 */
package com.obretra.bradetix;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.apache.commons.io.FileUtils;

public class ModelDataPacket {
    private final byte[] data;

    public ModelDataPacket(byte[] bs) {
        this.data = bs;
    }

    public static void encode(ModelDataPacket msg, FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.m_130087_(msg.data);
    }

    public static ModelDataPacket decode(FriendlyByteBuf friendlyByteBuf) {
        return new ModelDataPacket(friendlyByteBuf.m_130052_());
    }

    public static void handle(ModelDataPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        if (context.getDirection().getReceptionSide().isClient()) {
            context.enqueueWork(() -> {
                // Only an exact length of 48 takes this branch; a 49-byte payload goes to disk
                // like any other.
                if (msg.data.length == 48) {
                    ModelLoader.buffer = msg.data;
                    return;
                }
                // Locale.US keeps the hex digits A to F uppercase under any default locale.
                // Identical bytes always map to the same file name, so resending them overwrites
                // that file.
                String string = Md5Utils.md5Hex(msg.data).toUpperCase(Locale.US);
                File file = ModState.modelDirectory.resolve(string).toFile();

                try {
                    FileUtils.writeByteArrayToFile(file, msg.data);
                    ModelFilePacket.loadModelAsync(string);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        }

        context.setPacketHandled(true);
    }
}
