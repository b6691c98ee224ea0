/*
 * Carries a model file name. When the client receives it, it reads that file from
 * ModState.CACHE_DIR, unpacks it with a per-player key and bytes held in ModelLoader, and
 * registers the result. handle queues client-side work that records the name and starts
 * loadModelFile. The file work then runs on WorkerPool.EXECUTOR, and registration is handed back
 * to the Minecraft instance. The second group of methods does the same with the Forge 1.19 names,
 * using ModelLoader.modelNames, ModelLoader.buffer and loadModelAsync.
 */
package com.obretra.bradetix;

import java.nio.file.Path;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import org.apache.commons.io.FileUtils;

public class ModelFilePacket {
    private final String fileName;

    public ModelFilePacket(String s) {
        this.fileName = s;
    }

    /**
     * The name is written as one string, and decode reads it back the same way.
     */
    public static void encode(ModelFilePacket packet, PacketBuffer buffer) {
        buffer.func_180714_a(packet.fileName);
    }

    public static ModelFilePacket decode(PacketBuffer buffer) {
        return new ModelFilePacket(buffer.func_218666_n());
    }

    public static void handle(ModelFilePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        //noinspection Convert2Lambda
        if (ctx.getDirection().getReceptionSide().isClient()) {
            ctx.enqueueWork(new Runnable() {
                @Override
                public void run() {
                    // The name is recorded before loading starts, so it stays in modelIds even if
                    // loading later fails or is skipped.
                    ModelLoader.modelIds.add(packet.fileName);
                    loadModelFile(packet.fileName);
                }
            });
        }
        ctx.setPacketHandled(true);
    }

    public static void loadModelFile(String fileName) {
        WorkerPool.EXECUTOR.submit(() -> {
            try {
                // Wait until the server key has arrived
                while (ModelLoader.fileBytes == null) {
                    // Polls every 500 ms with no timeout, so the task holds a pool thread until
                    // fileBytes is set.
                    Thread.sleep(500L);
                }
                // If no local player exists once fileBytes arrives, the file is skipped and not
                // retried.
                if (Minecraft.func_71410_x().field_71439_g != null) {
                    UUID uuid = Minecraft.func_71410_x().field_71439_g.func_110124_au();
                    Path baseDir = ModState.CACHE_DIR.toAbsolutePath().normalize();
                    Path modelFile = baseDir.resolve(fileName).normalize();
                    // Rejects names that resolve outside the cache directory or to the directory
                    // itself. For example, "../x" normalizes to a sibling of baseDir and is
                    // dropped, while "a/../m.bin" becomes baseDir/m.bin and is read.
                    if (!modelFile.startsWith(baseDir) || modelFile.equals(baseDir)) {
                        return;
                    }
                    byte[] bytes = FileUtils.readFileToByteArray(modelFile.toFile());
                    // The key comes from the player's UUID via ModelKeys.keyOf; a null result
                    // means nothing is registered.
                    ModelPackage modelData = ModelCrypto.unpack(ModelKeys.keyOf(uuid),
                            ModelLoader.fileBytes, bytes);
                    if (modelData != null) {
                        // Registration goes through the Minecraft instance's func_212871_a_
                        // instead of running on the worker thread.
                        Minecraft.func_71410_x()
                                .func_212871_a_(() -> ModelLoader.registerServerModel(modelData));
                    }
                }
            } catch (Exception e) {
                // Any failure, including a missing file or an interrupt while waiting, is printed
                // and the model stays unloaded.
                e.printStackTrace();
            }
        });
    }

    // The Forge 1.19 form (006): the same packet (a path relative to the cache directory, whose model
    // file the client loads in the background) in that version's names.
    public static void encode(final ModelFilePacket msg, final net.minecraft.network.FriendlyByteBuf buf) {
        buf.m_130070_(msg.fileName);
    }

    public static ModelFilePacket decode(final net.minecraft.network.FriendlyByteBuf buf) {
        return new ModelFilePacket(buf.m_130277_());
    }

    public static void handleFile(final ModelFilePacket msg, final Supplier<net.minecraftforge.network.NetworkEvent.Context> contextSupplier) {
        final net.minecraftforge.network.NetworkEvent.Context ctx = contextSupplier.get();
        if (ctx.getDirection().getReceptionSide().isClient()) {
            ctx.enqueueWork(() -> {
                ModelLoader.modelNames.add(msg.fileName);
                loadModelAsync(msg.fileName);
            });
        }

        ctx.setPacketHandled(true);
    }

    public static void loadModelAsync(String filePath) {
        WorkerPool.EXECUTOR.submit(() -> {
            try {
                // Polls every 500 ms with no timeout until ModelLoader.buffer is set.
                while (ModelLoader.buffer == null) {
                    Thread.sleep(500);
                }
                if (Minecraft.m_91087_().f_91074_ != null) {
                    UUID playerUuid = Minecraft.m_91087_().f_91074_.m_20148_();
                    Path cacheDir = ModState.CACHE_DIR.toAbsolutePath().normalize();
                    Path modelFile = cacheDir.resolve(filePath).normalize();
                    // Only paths that leave cacheDir are rejected here.
                    if (!modelFile.startsWith(cacheDir)) {
                        return;
                    }
                    byte[] data = FileUtils.readFileToByteArray(modelFile.toFile());
                    // Here the key comes from PlayerKeyProvider.getKey for the player's UUID.
                    ModelPackage pkg = ModelCrypto.unpack(PlayerKeyProvider.getKey(playerUuid), ModelLoader.buffer, data);
                    if (pkg != null) {
                        // loadPackage is passed to m_6937_ rather than run on the worker thread.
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
