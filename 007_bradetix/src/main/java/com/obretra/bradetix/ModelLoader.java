/*
 * Turns model packages into client registrations and tells the server which model files the client
 * already has. The load method always throws, so nothing is built from a ModelSource here.
 * registerServerModel and loadPackage each take a ModelPackage through three steps. Its model
 * files are deserialized into bone models with width and height scales. Its texture files are
 * parsed as JSON metadata, filled from shared defaults. Its animation files are registered as
 * textures. reload and reset clear the indexes, list the model directory's file names and send
 * them on a worker thread once a connection exists. The two halves mirror each other over two
 * different ResourceLocation types and registries.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.server.ChainedJsonException;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.ResourceLocation;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.FileFileFilter;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Builds a model the native library hands over (ModelSyncManager.loadModel) into the client's
 * ModelData. In Forge 1.16 it also keeps the client's model files, asks the server for the
 * models it lacks and builds those the server sends.
 */
public final class ModelLoader {
    /**
     * Maps each package location to the locations of the textures registerTextures registered
     * under it, in key-set order; reload empties it.
     */
    public static Map<ResourceLocation, List<ResourceLocation>> modelFiles = Maps.newHashMap();

    /**
     * Width and height scale of each built geometry file, read from the root of its model tree and
     * keyed by the file's own location.
     */
    public static Map<ResourceLocation, Pair<Double, Double>> modelSizes = Maps.newHashMap();

    public static byte[] fileBytes;

    public static List<String> modelIds = Lists.newArrayList();

    /**
     * Names of packages whose isComplete was true when registerServerModel ran; reload empties it.
     */
    public static List<String> defaultModels = Lists.newArrayList();

    /**
     * The Forge 1.19 form (006): the models loaded from packages (their textures by model, their
     * sizes, the default model's animations), the names of the model files the server sent, and
     * the key data it sent (48 bytes).
     */
    public static Map<net.minecraft.resources.ResourceLocation, List<net.minecraft.resources.ResourceLocation>> modelFileIndex = Maps.newHashMap();

    /**
     * Counterpart of modelSizes for the other location type, filled by loadFile and emptied by
     * reset.
     */
    public static Map<net.minecraft.resources.ResourceLocation, it.unimi.dsi.fastutil.Pair<Double, Double>> modelScales = Maps.newHashMap();

    /**
     * Shared defaults merged from the default package's JSON. registerModelData copies an entry
     * from here only when a package lacks that key. reset does not empty it, so the defaults
     * outlive a reset.
     */
    public static ModelInfo2 modelBundle = new ModelInfo2();

    public static List<String> modelNames = Lists.newArrayList();

    /**
     * Names of complete packages passed to loadPackage; reset empties it.
     */
    public static List<String> preloadedModelNames = Lists.newArrayList();

    public static byte[] buffer;

    private ModelLoader() {
    }

    /**
     * The model's data is read by the native library alone, which is not here, so no model can be
     * built: this fails, and the model store logs it (or, for an immediate load, passes it on).
     */
    public static ModelData load(ModelSource source, boolean immediate, boolean emissiveEnabled) {
        throw new IllegalStateException("Model data is read by the native library, which is not available");
    }

    /**
     * The indexes are cleared first, so nothing from an earlier session remains while the server's
     * reply is awaited.
     */
    public static void reload() {
        modelFiles.clear();
        modelIds.clear();
        defaultModels.clear();
        modelSizes.clear();

        // The file list and packet are built on the calling thread before submitting. The names
        // are therefore a snapshot taken at call time, and reload returns without waiting for the
        // send.
        String[] listFiles = listModelFiles();
        FileSyncPacket fileSyncPacket = new FileSyncPacket(listFiles);
        WorkerPool.EXECUTOR.submit(() -> {
            try {
                // wait until the client has a connection before sending the file list
                while (Minecraft.func_71410_x().func_147114_u() == null) {
                    // Polls every 500 ms with no limit. An interrupt prints the trace and ends the
                    // task without sending the packet.
                    Thread.sleep(500L);
                }
                NetworkHandler.CHANNEL.sendToServer(fileSyncPacket);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    private static String[] listModelFiles() {
        // Passing null as the directory filter keeps the search to the top-level directory.
        // FileFileFilter.FILE keeps only regular files, and only bare names, without their
        // directory, go into the array.
        Collection<File> listFiles = FileUtils.listFiles(ModState.modelDirectory.toFile(), FileFileFilter.FILE, null);
        String[] strings = new String[listFiles.size()];
        int index = 0;
        Iterator<File> iterator = listFiles.iterator();
        while (iterator.hasNext()) {
            strings[index] = iterator.next().getName();
            index++;
        }
        return strings;
    }

    public static ModelInfoMap modelData = new ModelInfoMap();

    /**
     * The Forge 1.16 form (013): registers a model the server sent, once decoded with the player's
     * key: its geometry files built into the client's bones, its animation files into its models,
     * its textures listed and registered.
     */
    public static void registerServerModel(ModelPackage modelData) {
        // The location has a fixed namespace and takes the package's name as its path. Geometry,
        // metadata and texture files all hang off it.
        ResourceLocation resourceLocation = new ResourceLocation("yes_steve_model", modelData.getName());
        if (modelData.isComplete()) {
            defaultModels.add(modelData.getName());
        }
        // Geometry files build bone models, texture files become metadata under
        // ResourcePaths.mainPath, and animation files become textures.
        registerFiles(resourceLocation, modelData.getModelFiles());
        loadMetadata(ResourcePaths.mainPath(resourceLocation), modelData.getTextureFiles());
        registerTextures(resourceLocation, modelData.getAnimationFiles());
    }

    public static void registerFiles(ResourceLocation id, Map<String, byte[]> data) {
        for (String stringKey : data.keySet()) {
            byte[] bytes = data.get(stringKey);
            // Each file is stored under the package location with its key appended by
            // ResourcePaths.appendPath.
            parseGeoModel(ResourcePaths.appendPath(id, stringKey), bytes);
        }
    }

    private static void parseGeoModel(ResourceLocation id, byte[] bytes) {
        Map<ResourceLocation, AnimationData> models = ModelCache.getInstance().getAnimations();
        try {
            // Bytes are read with Java serialization. Anything other than a ModelFile in format
            // VERSION_1_12_0 is skipped without a message. Any exception is printed and only that
            // file is dropped, so the loop goes on.
            Object object = SerializationUtils.deserialize(bytes);
            if (object instanceof ModelFile) {
                ModelFile geoFile = (ModelFile) object;
                if (geoFile.getFormatVersion() == FormatVersion.VERSION_1_12_0) {
                    ModelTree modelData = ModelTree.build(geoFile);
                    // The constructor is looked up by the location's namespace, and the built
                    // model goes into the cache's animation map.
                    AnimationData geoModel = GeoModelConstructor.lookup(id.func_110624_b()).constructGeoModel(modelData);
                    modelSizes.put(id, Pair.of(modelData.root.getYsmWidthScale(), modelData.root.getYsmHeightScale()));
                    models.put(id, geoModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerTextures(ResourceLocation id, Map<String, byte[]> data) {
        // The location list is filled and stored before any texture is registered. Both loops walk
        // the same unmodified key set, so list order matches registration order.
        List<ResourceLocation> resourceLocationList = Lists.newArrayList();
        for (String stringKey : data.keySet()) {
            resourceLocationList.add(ResourcePaths.appendPath(id, stringKey));
        }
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
        // Every JSON file is decoded as UTF-8, parsed and merged into one map. The loop below then
        // adds a default entry only for a key the package left out, so package values win over
        // defaults.
        data.forEach((filename, bytes) -> mergeInto(target, parseJsonObject(new String(bytes, StandardCharsets.UTF_8))));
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

        // A null parse result leaves the map empty. A key whose entry throws ChainedJsonException
        // is printed and skipped, while the other keys are kept.
        JsonObject jsonObject = GsonHelper.m_13794_(BradeTix.GSON, jsonString, JsonObject.class);
        if (jsonObject != null) {
            for (Map.Entry entry : JsonHelper.entries(jsonObject)) {
                String key = (String) entry.getKey();
                try {
                    target.putModel(key, JsonHelper.parseEntry(JsonHelper.getElement(jsonObject, key), index));
                } catch (ChainedJsonException e) {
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

    public static void loadPackage(ModelPackage modelPackage) {
        // Mirrors registerServerModel for the other location type: complete packages go to
        // preloadedModelNames and the results go to ModelRegistry.
        net.minecraft.resources.ResourceLocation resourceLocation = new net.minecraft.resources.ResourceLocation("yes_steve_model", modelPackage.getName());
        if (modelPackage.isComplete()) {
            preloadedModelNames.add(modelPackage.getName());
        }
        loadFiles(resourceLocation, modelPackage.getModelFiles());
        registerModelData(ResourcePaths.toMainPath(resourceLocation), modelPackage.getTextureFiles());
        registerModelTextures(resourceLocation, modelPackage.getAnimationFiles());
    }

    public static void loadFiles(net.minecraft.resources.ResourceLocation resourceLocation, Map<String, byte[]> bytesMap) {
        for (String fileName : bytesMap.keySet()) {
            byte[] bytes = bytesMap.get(fileName);
            loadFile(ResourcePaths.appendPath(resourceLocation, fileName), bytes);
        }
    }

    private static void loadFile(net.minecraft.resources.ResourceLocation resourceLocation, byte[] bytes) {
        Map animations = ModelRegistry.getInstance().getAnimations();
        try {
            Object deserialized = SerializationUtils.deserialize(bytes);
            // The pattern match joins the type test and the format-version test that parseGeoModel
            // makes in two steps.
            if (deserialized instanceof ModelFile modelFile && modelFile.getFormatVersion() == FormatVersion.VERSION_1_12_0) {
                ModelTree modelTree = ModelTree.build(modelFile);
                BoneTree geoModel = GeoModelFactory.lookup(resourceLocation.m_135827_()).constructGeoModel(modelTree);
                // Scales are keyed by the file's location, not the package's, matching the key
                // used in the animation map.
                modelScales.put(resourceLocation, it.unimi.dsi.fastutil.Pair.of(modelTree.root.getYsmWidthScale(), modelTree.root.getYsmHeightScale()));
                animations.put(resourceLocation, geoModel);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void registerModelTextures(net.minecraft.resources.ResourceLocation resourceLocation, Map<String, byte[]> bytesMap) {
        List<net.minecraft.resources.ResourceLocation> locations = Lists.newArrayList();
        for (String fileName : bytesMap.keySet()) {
            locations.add(ResourcePaths.appendPath(resourceLocation, fileName));
        }
        // Stored under the package location before any texture is registered, as in
        // registerTextures.
        modelFileIndex.put(resourceLocation, locations);
        for (String fileName : bytesMap.keySet()) {
            byte[] bytes = bytesMap.get(fileName);
            registerTexture(ResourcePaths.appendPath(resourceLocation, fileName), bytes);
        }
    }

    private static void registerTexture(net.minecraft.resources.ResourceLocation resourceLocation, byte[] bytes) {
        Minecraft.m_91087_().m_91097_().m_118495_(resourceLocation, new ByteArrayTexture(bytes));
    }

    private static void registerModelData(net.minecraft.resources.ResourceLocation resourceLocation, Map<String, byte[]> bytesMap) {
        Map<net.minecraft.resources.ResourceLocation, ModelInfo2> models = ModelRegistry.getInstance().getModels();
        ModelInfo2 modelInfo = new ModelInfo2();
        // Same merge order as loadMetadata: parsed package files first, then modelBundle fills
        // only the missing keys.
        bytesMap.forEach((name, bytes) -> mergeInto(modelInfo, parseModelJson(new String(bytes, StandardCharsets.UTF_8))));
        modelBundle.getEntries().forEach((name, element) -> {
            if (!modelInfo.getEntries().containsKey(name)) {
                modelInfo.put(name, element);
            }
        });
        models.put(resourceLocation, modelInfo);
    }

    private static ModelInfo2 parseModelJson(String jsonString) {
        ModelInfo2 modelData = new ModelInfo2();
        // Entries are parsed against the registry's shared context object.
        Environment environment = ModelRegistry.getInstance().context;
        JsonObject jsonObject = GsonHelper.m_13794_(BradeTix.GSON, jsonString, JsonObject.class);
        if (jsonObject != null) {
            for (Map.Entry entry : JsonHelper.entries(jsonObject)) {
                String key = (String) entry.getKey();
                try {
                    modelData.put(key, JsonHelper.parseValue(JsonHelper.getElement(jsonObject, key), environment));
                } catch (ChainedJsonException e) {
                    e.printStackTrace();
                }
            }
        }
        return modelData;
    }

    private static ModelInfo2 mergeInto(ModelInfo2 modelInfo, ModelInfo2 source) {
        source.getEntries().forEach(modelInfo::put);
        return modelInfo;
    }

    public static void loadDefaultModels() {
        try {
            ModelPackage defaultPackage = PackageLoader.load(ModState.LOADING, "default", false);
            // The default package's JSON is merged into modelBundle before loadPackage runs. Its
            // own registerModelData, and every later package's, then finds these defaults in
            // place.
            defaultPackage.getTextureFiles().forEach((name, bytes) -> {
                ModelInfo2 parsed = parseModelJson(new String(bytes, StandardCharsets.UTF_8));
                mergeInto(modelBundle, parsed);
            });
            loadPackage(defaultPackage);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of reload for the other half's indexes, with the same snapshot, polling and
     * interrupt behaviour.
     */
    public static void reset() {
        modelFileIndex.clear();
        modelNames.clear();
        preloadedModelNames.clear();
        modelScales.clear();
        String[] fileNames = listModelFileNames();
        ModelListPacket2 modelListPacket = new ModelListPacket2(fileNames);
        WorkerPool.EXECUTOR.submit(() -> {
            try {
                while (Minecraft.m_91087_().m_91403_() == null) {
                    Thread.sleep(500L);
                }
                ClientSetupTasks.CHANNEL.sendToServer(modelListPacket);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    private static String[] listModelFileNames() {
        // Same top-level, regular-files-only listing as listModelFiles, over ModState.modelsDir
        // with FileFileFilter.INSTANCE.
        Collection<File> files = FileUtils.listFiles(ModState.modelsDir.toFile(), FileFileFilter.INSTANCE, null);
        String[] names = new String[files.size()];
        int i = 0;
        for (File file : files) {
            names[i] = file.getName();
            i++;
        }
        return names;
    }
}
