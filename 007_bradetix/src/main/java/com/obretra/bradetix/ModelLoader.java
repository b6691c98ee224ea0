package com.obretra.bradetix;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.FileFileFilter;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Builds a model the native library hands over (ModelSyncManager.loadModel) into the client's
 * ModelData. In Forge 1.16 it also keeps the client's model files and asks the server for the
 * models it lacks.
 */
public final class ModelLoader {
    public static Map<ResourceLocation, List<ResourceLocation>> modelFiles = Maps.newHashMap();

    public static Map<ResourceLocation, Pair<Double, Double>> modelSizes = Maps.newHashMap();

    public static byte[] fileBytes;

    public static List<String> modelIds = Lists.newArrayList();

    public static List<String> defaultModels = Lists.newArrayList();

    private ModelLoader() {
    }

    /**
     * The model's data is read by the native library alone, which is not here, so no model can be
     * built: this fails, and the model store logs it (or, for an immediate load, passes it on).
     */
    public static ModelData load(ModelSource source, boolean immediate, boolean emissiveEnabled) {
        throw new IllegalStateException("Model data is read by the native library, which is not available");
    }

    public static void reload() {
        modelFiles.clear();
        modelIds.clear();
        defaultModels.clear();
        modelSizes.clear();

        String[] listFiles = listModelFiles();
        FileSyncPacket fileSyncPacket = new FileSyncPacket(listFiles);
        WorkerPool.EXECUTOR.submit(() -> {
            try {
                // wait until the client has a connection before sending the file list
                while (Minecraft.func_71410_x().func_147114_u() == null) {
                    Thread.sleep(500L);
                }
                NetworkHandler.CHANNEL.sendToServer(fileSyncPacket);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    private static String[] listModelFiles() {
        Collection<File> listFiles = FileUtils.listFiles(ModPaths.SERVER_MODELS_PATH.toFile(), FileFileFilter.FILE, null);
        String[] strings = new String[listFiles.size()];
        int index = 0;
        Iterator<File> iterator = listFiles.iterator();
        while (iterator.hasNext()) {
            strings[index] = iterator.next().getName();
            index++;
        }
        return strings;
    }

    /**
     * Registers a model the server sent, once decoded with the player's key. Its geometry, metadata
     * and textures would be built by the 1.16 model classes (GeoFile, GeoModelData, JsonHelper and
     * the rest), which exist in no part, so no model can be built.
     */
    public static void registerServerModel(ModelPackage modelData) {
        throw new IllegalStateException("The model " + modelData.getName() + " can't be built: its model classes exist in no part");
    }
}
