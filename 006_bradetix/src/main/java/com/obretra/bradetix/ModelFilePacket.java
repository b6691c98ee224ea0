/*
 * Carries a model file path, written and read as a single string. A receiving client queues work
 * that records the path in ModelLoader.modelNames and starts loadModelAsync. That method reads the
 * file from ModState.CACHE_DIR on WorkerPool.EXECUTOR, unpacks it with the local player's key and
 * ModelLoader.buffer, and passes the result through m_6937_ to ModelLoader.loadPackage.
 */
package com.obretra.bradetix;

import java.nio.file.Path;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.apache.commons.io.FileUtils;

public class ModelFilePacket {
    private final String path;

    public ModelFilePacket(final String path) {
        this.path = path;
    }

    public static void encode(final ModelFilePacket msg, final FriendlyByteBuf buf) {
        buf.m_130070_(msg.path);
    }

    public static ModelFilePacket decode(final FriendlyByteBuf buf) {
        return new ModelFilePacket(buf.m_130277_());
    }

    public static void handle(final ModelFilePacket msg, final Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context ctx = contextSupplier.get();
        if (ctx.getDirection().getReceptionSide().isClient()) {
            ctx.enqueueWork(() -> {
                ModelLoader.modelNames.add(msg.path);
                loadModelAsync(msg.path);
            });
        }

        // The packet is marked handled on either side; on the server nothing else is done with it.
        ctx.setPacketHandled(true);
    }

    public static void loadModelAsync(String filePath) {
        WorkerPool.EXECUTOR.submit(() -> {
            try {
                // The worker thread loops, checking every 500 ms, until ModelLoader.buffer is set,
                // because unpack needs it.
                while (ModelLoader.buffer == null) {
                    Thread.sleep(500);
                }
                if (Minecraft.m_91087_().f_91074_ != null) {
                    UUID playerUuid = Minecraft.m_91087_().f_91074_.m_20148_();
                    Path cacheDir = ModState.CACHE_DIR.toAbsolutePath().normalize();
                    Path modelFile = cacheDir.resolve(filePath).normalize();
                    // A path that normalizes outside the cache directory, such as "../x", is
                    // dropped without reading; with no local player nothing is read at all.
                    if (!modelFile.startsWith(cacheDir)) {
                        return;
                    }
                    byte[] data = FileUtils.readFileToByteArray(modelFile.toFile());
                    ModelPackage pkg = ModelCrypto.unpack(PlayerKeyProvider.getKey(playerUuid), ModelLoader.buffer, data);
                    // A null unpack result loads nothing.
                    if (pkg != null) {
                        Minecraft.m_91087_().m_6937_(() -> {
                            ModelLoader.loadPackage(pkg);
                        });
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }
}
