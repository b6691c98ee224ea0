package com.obretra.bradetix;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonObject;

import it.unimi.dsi.fastutil.Pair;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ChainedJsonException;
import net.minecraft.util.GsonHelper;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.FileFileFilter;

/**
 * Builds a model the native library hands over (ModelSyncManager.loadModel) into the client's
 * ModelData.
 */
public final class ModelLoader {
    /**
     * The Forge 1.19 form (006): the models loaded from packages (their textures by model, their
     * sizes, the default model's animations), the names of the model files the server sent, and
     * the key data it sent (48 bytes).
     */
    public static Map<ResourceLocation, List<ResourceLocation>> modelFileIndex = Maps.newHashMap();

    public static Map<ResourceLocation, Pair<Double, Double>> modelSizes = Maps.newHashMap();

    public static ModelInfo2 modelBundle = new ModelInfo2();

    public static List<String> modelNames = Lists.newArrayList();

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

    public static void loadPackage(ModelPackage modelPackage) {
        ResourceLocation resourceLocation = new ResourceLocation("yes_steve_model", modelPackage.getName());
        if (modelPackage.isComplete()) {
            preloadedModelNames.add(modelPackage.getName());
        }
        loadFiles(resourceLocation, modelPackage.getModelFiles());
        registerModelData(ResourcePaths.toMainPath(resourceLocation), modelPackage.getTextureFiles());
        registerModelTextures(resourceLocation, modelPackage.getAnimationFiles());
    }

    public static void loadFiles(ResourceLocation resourceLocation, Map<String, byte[]> bytesMap) {
        for (String fileName : bytesMap.keySet()) {
            byte[] bytes = bytesMap.get(fileName);
            loadFile(ResourcePaths.appendPath(resourceLocation, fileName), bytes);
        }
    }

    private static void loadFile(ResourceLocation resourceLocation, byte[] bytes) {
        Map animations = ModelRegistry.getInstance().getAnimations();
        try {
            Object deserialized = SerializationUtils.deserialize(bytes);
            if (deserialized instanceof ModelFile modelFile && modelFile.getFormatVersion() == FormatVersion.VERSION_1_12_0) {
                ModelTree modelTree = ModelTree.build(modelFile);
                BoneTree geoModel = GeoModelFactory.lookup(resourceLocation.m_135827_()).constructGeoModel(modelTree);
                modelSizes.put(resourceLocation, Pair.of(modelTree.root.getYsmWidthScale(), modelTree.root.getYsmHeightScale()));
                animations.put(resourceLocation, geoModel);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void registerModelTextures(ResourceLocation resourceLocation, Map<String, byte[]> bytesMap) {
        List<ResourceLocation> locations = Lists.newArrayList();
        for (String fileName : bytesMap.keySet()) {
            locations.add(ResourcePaths.appendPath(resourceLocation, fileName));
        }
        modelFileIndex.put(resourceLocation, locations);
        for (String fileName : bytesMap.keySet()) {
            byte[] bytes = bytesMap.get(fileName);
            registerTexture(ResourcePaths.appendPath(resourceLocation, fileName), bytes);
        }
    }

    private static void registerTexture(ResourceLocation resourceLocation, byte[] bytes) {
        Minecraft.m_91087_().m_91097_().m_118495_(resourceLocation, new ByteArrayTexture(bytes));
    }

    private static void registerModelData(ResourceLocation resourceLocation, Map<String, byte[]> bytesMap) {
        Map<ResourceLocation, ModelInfo2> models = ModelRegistry.getInstance().getModels();
        ModelInfo2 modelInfo = new ModelInfo2();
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
            defaultPackage.getTextureFiles().forEach((name, bytes) -> {
                ModelInfo2 parsed = parseModelJson(new String(bytes, StandardCharsets.UTF_8));
                mergeInto(modelBundle, parsed);
            });
            loadPackage(defaultPackage);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void reset() {
        modelFileIndex.clear();
        modelNames.clear();
        preloadedModelNames.clear();
        modelSizes.clear();
        String[] fileNames = listModelFiles();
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

    private static String[] listModelFiles() {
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
