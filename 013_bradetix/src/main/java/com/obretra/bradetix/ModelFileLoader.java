/*
 * Scans a directory for .ysm archives, keeps those holding main.json, arm.json and at least one
 * .png, and turns each into a LoadedModel registered in ModelManager.loadedModels. For each
 * archive, loadModelsFromDirectory calls buildAndSave. buildAndSave uses createModelData and
 * readEntry to gather converted model bytes, textures and animations. It then packs them, stamps a
 * hash and writes the packed bytes to ModelManager.cacheDir.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;

import org.apache.commons.io.FileUtils;

public final class ModelFileLoader {
    /**
     * 从指定目录加载模型文件并缓存到内存
     *
     * @param modelsPath 模型文件所在的目录路径
     */
    public static void loadModelsFromDirectory(Path modelsPath) {
        // 遍历所有 .ysm 结尾的模型文件
        for (File modelFile : FileUtils.listFiles(modelsPath.toFile(), new String[]{"ysm"}, false)) {
            // 判断模型名称是否合法
            String modelName = ModelManager.baseName(modelFile.getName());
            // Only .ysm files directly inside modelsPath reach here, since listFiles is called
            // non-recursively; files whose base name fails ModelManager.isValid are skipped
            // without any message.
            if (!ModelManager.isValid(modelName))
                continue;
            try {
                // 读取模型文件
                Map<String, byte[]> assets = ZipModelReader.read(modelFile);
                // An archive lacking main.json or arm.json, or holding no .png entry at all, is
                // skipped; readEntry reads the two model entries with no fallback.
                if (assets.isEmpty() || !assets.containsKey("main.json") ||
                        !assets.containsKey("arm.json") ||
                        assets.keySet().stream().noneMatch(res -> res.endsWith(".png"))) {
                    continue;
                }
                // 判断是否是用户模型
                boolean isPlayer = modelsPath.equals(ModelManager.userModelsPath);
                // Models count as user models only when scanned from exactly
                // ModelManager.userModelsPath, and only then is the name also added to
                // ModelManager.userModelIds.
                if (isPlayer) {
                    // 构建模型并缓存
                    LoadedModel model = buildAndSave(assets, modelName, true);
                    // A null result means building failed and was already printed, so the model is
                    // left out of loadedModels.
                    if (model != null) {
                        ModelManager.loadedModels.put(modelName, model);
                        ModelManager.userModelIds.add(modelName);
                    }
                } else {
                    // 构建模型并缓存
                    LoadedModel model = buildAndSave(assets, modelName, false);
                    if (model != null) {
                        ModelManager.loadedModels.put(modelName, model);
                    }
                }
            } catch (IOException e) {
                // A read failure for one archive is printed and the loop moves on to the next
                // file.
                e.printStackTrace();
            }
        }
    }

    /**
     * 构建并缓存模型数据
     *
     * @param contents    模型的内容
     * @param location    模型名称
     * @param isPlayer    是否是用户模型
     * @return 模型数据
     */
    private static LoadedModel buildAndSave(Map<String, byte[]> contents, String location, boolean isPlayer) {
        // Any exception while building, packing or writing is printed and turned into a null
        // return, which loadModelsFromDirectory treats as a skip.
        try {
            ModelData modelData = createModelData(contents, location, isPlayer);
            byte[] data = ModelPacker.pack(modelData);
            // The hash is computed over the packed bytes and set only after packing, so it is not
            // inside data; Locale.US keeps the uppercasing independent of the default locale.
            modelData.setHash(HashUtil.hash(data).toUpperCase(Locale.US));
            // The cache file is named by the model's id and holds exactly the bytes that were
            // hashed.
            FileUtils.writeByteArrayToFile(
                    ModelManager.cacheDir.resolve(modelData.getLoadedModel().getId()).toFile(),
                    data
            );
            return modelData.getLoadedModel();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nonnull
    private static ModelData createModelData(Map<String, byte[]> contents, String location, boolean isPlayer)
            throws IOException {
        // 加载模型信息
        Map<String, byte[]> bytes = Maps.newHashMap();
        bytes.put("main", readEntry(contents, "main.json"));
        bytes.put("arm", readEntry(contents, "arm.json"));
        // 加载贴图文件
        Map<String, byte[]> textures = Maps.newHashMap();
        // Textures keep their full entry names as keys, e.g. an entry "skin.png" is stored under
        // "skin.png", not "skin".
        contents.forEach((name, bytesValue) -> {
            if (name.endsWith(".png")) {
                textures.put(name, bytesValue);
            }
        });
        // 加载动画配置
        Map<String, byte[]> animations = Maps.newHashMap();
        // All three animation keys are always filled, because readEntry substitutes a default file
        // for any the archive lacks; a missing default file throws IOException, which ends in
        // buildAndSave's catch.
        animations.put("main", readEntry(contents, "main.animation.json"));
        animations.put("arm", readEntry(contents, "arm.animation.json"));
        animations.put("extra", readEntry(contents, "extra.animation.json"));
        return new ModelData(
                location,
                isPlayer,
                ModelFormat.YSM,
                bytes,
                textures,
                animations
        );
    }

    /**
     * 从模型文件中读取指定 entry 的内容，缺少动画文件时使用默认动画
     *
     * @param contents   模型文件中各 entry 的内容
     * @param entryPath  要读取的 entry 路径
     * @return 指定 entry 的字节数组
     * @throws IOException 读取文件出错时抛出异常
     */
    private static byte[] readEntry(Map<String, byte[]> contents, String entryPath) throws IOException {
        // Each animation name is tested on its own, so an animation entry that is present fails
        // every test and reaches the final else, which returns its bytes as stored.
        if ("main.animation.json".equals(entryPath) && !contents.containsKey("main.animation.json")) {
            return FileUtils.readFileToByteArray(ModelManager.defaultModelsPath.resolve("default/main.animation.json").toFile());
        }
        if ("arm.animation.json".equals(entryPath) && !contents.containsKey("arm.animation.json")) {
            return FileUtils.readFileToByteArray(ModelManager.defaultModelsPath.resolve("default/arm.animation.json").toFile());
        }
        if ("extra.animation.json".equals(entryPath) && !contents.containsKey("extra.animation.json")) {
            return FileUtils.readFileToByteArray(ModelManager.defaultModelsPath.resolve("default/extra.animation.json").toFile());
        } else if ("main.json".equals(entryPath) || "arm.json".equals(entryPath)) {
            // Model JSON is decoded as UTF-8, parsed and re-serialized, so the stored bytes are
            // the serialized parsed object rather than the original text.
            return ObjectSerializer.toBytes(ModelJsonParser.parse(new String(contents.get(entryPath), StandardCharsets.UTF_8)));
        } else {
            return contents.get(entryPath);
        }
    }
}
