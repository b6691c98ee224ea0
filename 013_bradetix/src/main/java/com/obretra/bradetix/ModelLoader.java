/*
 * Holds static registries of loaded models and fills them from in-memory model data. loadEntry
 * takes one model through three steps in order. Geometry files are parsed into the ModelCache
 * animations map and their sizes into modelSizes. Metadata JSON is merged into a ModelInfoMap in
 * the ModelCache models map, and textures are listed in modelFiles and registered with the client.
 * loadDefault first merges the default model's metadata into the shared modelData, which later
 * metadata loads use as a fallback.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.util.JSONException;
import net.minecraft.util.JSONUtils;
import net.minecraft.util.ResourceLocation;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.FileFileFilter;
import org.apache.commons.lang3.tuple.Pair;

public class ModelLoader {

    public static Map<ResourceLocation, List<ResourceLocation>> modelFiles = Maps.newHashMap();

    public static Map<ResourceLocation, Pair<Double, Double>> modelSizes = Maps.newHashMap();

    public static ModelInfoMap modelData = new ModelInfoMap();

    public static byte[] fileBytes;

    public static List<String> modelIds = Lists.newArrayList();

    public static List<String> defaultModels = Lists.newArrayList();

    public static void loadEntry(ModelData modelData) {
        ResourceLocation resourceLocation = new ResourceLocation("yes_steve_model", modelData.getName());
        if (modelData.isDefault()) {
            defaultModels.add(modelData.getName());
        }
        registerFiles(resourceLocation, modelData.getFiles());
        loadMetadata(ResourcePaths.mainPath(resourceLocation), modelData.getMetadata());
        registerTextures(resourceLocation, modelData.getTextures());
    }

    public static void registerFiles(ResourceLocation id, Map<String, byte[]> data) {
        for (String stringKey : data.keySet()) {
            byte[] bytes = data.get(stringKey);
            // Each geometry file is keyed by the model location with its file name appended; a
            // file that fails to parse is logged and skipped, and the loop goes on.
            parseGeoModel(ResourcePaths.appendPath(id, stringKey), bytes);
        }
    }

    private static void parseGeoModel(ResourceLocation id, byte[] bytes) {
        Map<ResourceLocation, BuiltGeoModel> models = ModelCache.getInstance().getAnimations();
        try {
            Object object = ObjectSerializer.fromBytes(bytes);
            if (object instanceof GeoFile) {
                GeoFile geoFile = (GeoFile) object;
                // Only GeoFile objects of version 1.12.0 are built; any other object or version is
                // dropped without a message and adds nothing to modelSizes or the animations map.
                if (geoFile.getVersion() == GeoVersion.VERSION_1_12_0) {
                    GeoModelData modelData = GeoModelData.from(geoFile);
                    BuiltGeoModel geoModel = GeoModelConstructor.lookup(id.func_110624_b()).constructGeoModel(modelData);
                    modelSizes.put(id, Pair.of(modelData.size.getWidth(), modelData.size.getHeight()));
                    models.put(id, geoModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerTextures(ResourceLocation id, Map<String, byte[]> data) {
        List<ResourceLocation> resourceLocationList = Lists.newArrayList();
        for (String stringKey : data.keySet()) {
            resourceLocationList.add(ResourcePaths.appendPath(id, stringKey));
        }
        // The id list replaces any earlier list for this model and is stored before any texture is
        // registered, so it is present even if a registration below throws.
        modelFiles.put(id, resourceLocationList);
        for (String stringKey : data.keySet()) {
            byte[] bytes = data.get(stringKey);
            registerTexture(ResourcePaths.appendPath(id, stringKey), bytes);
        }
    }

    private static void registerTexture(ResourceLocation id, byte[] textureBytes) {
        Minecraft.func_71410_x().func_110434_K().func_229263_a_(id, new ByteArrayTexture(textureBytes));
    }

    private static void loadMetadata(ResourceLocation id, Map<String, byte[]> data) {
        Map<ResourceLocation, ModelInfoMap> models = ModelCache.getInstance().getModels();
        ModelInfoMap target = new ModelInfoMap();
        data.forEach((filename, bytes) -> mergeInto(target, parseJsonObject(new String(bytes, StandardCharsets.UTF_8))));
        // Shared default entries fill only the keys that the model's own files lack: if the files
        // define idle and modelData holds idle and walk, target keeps the file's idle and gains
        // the default walk.
        modelData.getModelMap().forEach((str, modelInfo) -> {
            if (!target.getModelMap().containsKey(str)) {
                target.putModel(str, modelInfo);
            }
        });
        models.put(id, target);
    }

    private static ModelInfoMap parseJsonObject(String jsonString) {
        ModelInfoMap target = new ModelInfoMap();
        ModelIndex index = ModelCache.getInstance().store;

        JsonObject jsonObject = JSONUtils.func_188178_a(BradeTix.gson, jsonString, JsonObject.class);
        // A null parse result leaves target empty; each top-level key is parsed on its own, so a
        // JSONException on one key is logged and the other keys are still added.
        if (jsonObject != null) {
            for (Map.Entry entry : JsonHelper.entrySet(jsonObject)) {
                String key = (String) entry.getKey();
                try {
                    target.putModel(key, JsonHelper.parseEntry(JsonHelper.getElement(jsonObject, key), index));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return target;
    }

    private static ModelInfoMap mergeInto(ModelInfoMap target, ModelInfoMap source) {
        source.getModelMap().forEach(target::putModel);
        return target;
    }

    public static void loadDefault() {
        try {
            ModelData modelData = ModelFileScanner.readModelFiles(ModPaths.defaultPath, "default", false);
            // The default metadata is merged into the shared modelData before loadEntry runs, so
            // loadMetadata already sees the defaults as fallbacks for this same model.
            modelData.getMetadata().forEach((str, bytes) -> {
                ModelInfoMap modelMap = parseJsonObject(new String(bytes, StandardCharsets.UTF_8));
                mergeInto(ModelLoader.modelData, modelMap);
            });
            loadEntry(modelData);
        } catch (IOException e) {
            // An IOException while the files are read is logged, and nothing from the default
            // model is registered.
            e.printStackTrace();
        }
    }

    public static void reload() {
        // Only these four collections are emptied; modelData, fileBytes and the ModelCache maps
        // keep their contents across a reload.
        modelFiles.clear();
        modelIds.clear();
        defaultModels.clear();
        modelSizes.clear();

        String[] listFiles = listModelFiles();
        FileSyncPacket fileSyncPacket = new FileSyncPacket(listFiles);
        // The file list is read on the calling thread, but sending runs on the worker executor so
        // the caller does not block; an interrupt during the wait prints the trace and drops the
        // packet.
        WorkerExecutor.executor.submit(() -> {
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
        // A null directory filter makes FileUtils list only the files directly in the model
        // directory, not in its subdirectories, and only their names are kept.
        Collection<File> listFiles = FileUtils.listFiles(ModPaths.modelDirectory.toFile(), FileFileFilter.FILE, null);
        String[] strings = new String[listFiles.size()];
        int index = 0;
        Iterator<File> iterator = listFiles.iterator();
        while (iterator.hasNext()) {
            strings[index] = iterator.next().getName();
            index++;
        }
        return strings;
    }

    private static byte[] readBytes(Path parentPath, String subPath) throws IOException {
        // subPath is resolved against parentPath, so an absolute subPath replaces the parent
        // entirely.
        return FileUtils.readFileToByteArray(parentPath.resolve(subPath).toFile());
    }
}
