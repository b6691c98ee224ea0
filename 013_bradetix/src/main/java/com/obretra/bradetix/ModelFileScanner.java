/*
 * Finds model folders directly under a root directory, checks that each has usable files, and
 * loads each one that passes into the shared model registry in ModPaths. scanModels only considers
 * subfolders whose names pass ModPaths.isValidModelName, and it needs non-blank main.json and
 * arm.json plus at least one .png file sitting directly in the folder. readModelFiles then gathers
 * the JSON, texture and animation bytes into a ModelData, taking missing animation files from the
 * default model. loadModel packs that data, stores an uppercase hash on it and writes the packed
 * bytes to the cache directory. Any failure while loading skips that model.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.FileFileFilter;
import org.apache.commons.lang3.StringUtils;

/**
 * 模型文件扫描器，用于从目录中发现并加载模型
 */
public final class ModelFileScanner {

    /**
     * 扫描指定根目录下的所有模型
     */
    public static void scanModels(Path root) {
        // listFiles returns null when root is not a readable directory, and the scan then does
        // nothing.
        File[] files = root.toFile().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.isDirectory()) {
                continue;
            }
            String name = file.getName();
            if (!ModPaths.isValidModelName(name)) {
                continue;
            }
            // All three flags start true and a matching entry clears each one, so a folder loads
            // only when all three are cleared. For example, main.json, arm.json and skin.png with
            // non-blank JSON clear every flag, but a whitespace-only arm.json leaves missingArm
            // true and the folder is skipped.
            boolean hasMissingFiles = true;
            boolean missingArm = true;
            boolean missingPng = true;
            // Passing a null directory filter lists only files directly inside the model folder,
            // not files in nested folders.
            Collection<File> entries = FileUtils.listFiles(root.resolve(name).toFile(), FileFileFilter.FILE, null);
            for (File entry : entries) {
                String entryName = entry.getName();
                // hasContent reads the whole file, and a read error counts the file as absent.
                if ("main.json".equals(entryName) && hasContent(entry)) {
                    hasMissingFiles = false;
                }
                if ("arm.json".equals(entryName) && hasContent(entry)) {
                    missingArm = false;
                }
                // endsWith is case-sensitive, so a file ending in ".PNG" does not satisfy the
                // texture requirement.
                if (entryName.endsWith(".png")) {
                    missingPng = false;
                }
            }
            if (hasMissingFiles || missingArm || missingPng) {
                continue;
            }
            // Path.equals compares the path as written, so a root written differently but pointing
            // to the same player folder takes the else branch.
            if (root.equals(ModPaths.playerModelsDir)) {
                LoadedModel model = loadModel(ModPaths.playerModelsDir, name, true);
                if (model != null) {
                    // put replaces any model already stored under the same name, so whichever scan
                    // runs later wins for a shared name.
                    ModPaths.loadedModels.put(name, model);
                    ModPaths.playerModelNames.add(name);
                }
            } else {
                LoadedModel model = loadModel(ModPaths.defaultModelsDir, name, false);
                if (model != null) {
                    ModPaths.loadedModels.put(name, model);
                }
            }
        }
    }

    /**
     * 加载单个模型
     */
    private static LoadedModel loadModel(Path root, String name, boolean isPlayerModel) {
        // Every exception, including JSON parse errors and missing default animations, is printed
        // and turned into null, and the caller then skips the model.
        try {
            ModelData modelData = readModelFiles(root, name, isPlayerModel);
            byte[] packed = ModelPacker.pack(modelData);
            // Locale.US keeps the uppercasing independent of the default locale, and the hash is
            // set before getLoadedModel is read for the cache file name.
            modelData.setHash(HashUtil.hash(packed).toUpperCase(Locale.US));
            LoadedModel loadedModel = modelData.getLoadedModel();
            File cacheFile = ModPaths.cacheDir.resolve(loadedModel.getFileName()).toFile();
            // FileUtils creates missing parent directories and overwrites an existing cache file
            // with the same name.
            FileUtils.writeByteArrayToFile(cacheFile, packed);
            return modelData.getLoadedModel();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取模型的所有文件到ModelData中
     */
    @Nonnull
    public static ModelData readModelFiles(Path root, String name, boolean isPlayerModel) throws IOException {
        Path modelDir = root.resolve(name);
        Map<String, byte[]> files = Maps.<String, byte[]>newHashMap();
        files.put("main", readModelFile(modelDir, "main.json"));
        files.put("arm", readModelFile(modelDir, "arm.json"));
        Map<String, byte[]> textures = Maps.<String, byte[]>newHashMap();
        // 获取目录中所有png文件
        Collection<File> pngFiles = FileUtils.listFiles(modelDir.toFile(), new String[]{"png"}, false);
        for (File pngFile : pngFiles) {
            String pngName = pngFile.getName();
            textures.put(pngName, readModelFile(modelDir, pngName));
        }
        Map<String, byte[]> animations = Maps.<String, byte[]>newHashMap();
        // Each of the three animation entries falls back to the matching file in the default model
        // folder when the model folder lacks it.
        animations.put("main", readModelFile(modelDir, "main.animation.json"));
        animations.put("arm", readModelFile(modelDir, "arm.animation.json"));
        animations.put("extra", readModelFile(modelDir, "extra.animation.json"));
        return new ModelData(name, isPlayerModel, ModelFormat.FOLDER, files, textures, animations);
    }

    /**
     * 读取单个模型文件
     */
    private static byte[] readModelFile(Path dir, String filename) throws IOException {
        Path filePath = dir.resolve(filename);
        // If neither the model folder nor the default folder has the animation file, the read
        // below throws IOException, which propagates to loadModel.
        if ("main.animation.json".equals(filename)) {
            if (!filePath.toFile().isFile()) {
                filePath = ModPaths.defaultModelsDir.resolve("default/main.animation.json");
            }
        }
        if ("arm.animation.json".equals(filename)) {
            if (!filePath.toFile().isFile()) {
                filePath = ModPaths.defaultModelsDir.resolve("default/arm.animation.json");
            }
        }
        if ("extra.animation.json".equals(filename)) {
            if (!filePath.toFile().isFile()) {
                filePath = ModPaths.defaultModelsDir.resolve("default/extra.animation.json");
            }
        }
        // Textures and animations are returned as raw bytes, while main.json and arm.json are
        // parsed and re-serialized instead.
        if (!"main.json".equals(filename) && !"arm.json".equals(filename)) {
            return FileUtils.readFileToByteArray(filePath.toFile());
        }
        String jsonString = FileUtils.readFileToString(filePath.toFile(), StandardCharsets.UTF_8);
        return ObjectSerializer.toBytes(ModelJsonParser.parse(jsonString));
    }

    /**
     * 检查文件是否有内容
     */
    private static boolean hasContent(File file) {
        try {
            String content = FileUtils.readFileToString(file, StandardCharsets.UTF_8);
            // With one argument, isNoneBlank is true only for content that is non-null, non-empty
            // and not just whitespace.
            return StringUtils.isNoneBlank(content);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
