/*
 * Gathers one folder-stored model into a ModelPackage of byte maps: two model JSON files parsed
 * and serialized, every PNG in the folder, and three fixed animation files, tagged FOLDER.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

import org.apache.commons.io.FileUtils;

/**
 * Reads a model kept as a folder (name/ under a root): its model files (main.json, arm.json, as
 * ModelPackLoader keeps them), its textures (*.png) and its animation files.
 */
public final class PackageLoader {
    private PackageLoader() {
    }

    public static ModelPackage load(Path root, String name, boolean needAuth) throws IOException {
        Path folder = root.resolve(name);
        Map<String, byte[]> models = Maps.newHashMap();
        // Both model files must exist; a missing one makes FileUtils throw an IOException, so the
        // whole load fails rather than returning a partial package.
        models.put("main", readModel(folder, "main.json"));
        models.put("arm", readModel(folder, "arm.json"));
        Map<String, byte[]> textures = Maps.newHashMap();
        // Only the folder itself is scanned (recursive is false), and textures are keyed by bare
        // file name, e.g. skin.png.
        for (File file : FileUtils.listFiles(folder.toFile(), new String[]{"png"}, false)) {
            textures.put(file.getName(), FileUtils.readFileToByteArray(file));
        }
        Map<String, byte[]> animations = Maps.newHashMap();
        // All three animation files are required in the same way as the model files, each under a
        // fixed key.
        animations.put("main", FileUtils.readFileToByteArray(folder.resolve("main.animation.json").toFile()));
        animations.put("arm", FileUtils.readFileToByteArray(folder.resolve("arm.animation.json").toFile()));
        animations.put("extra", FileUtils.readFileToByteArray(folder.resolve("extra.animation.json").toFile()));
        return new ModelPackage(name, needAuth, ModelFormat.FOLDER, models, textures, animations);
    }

    private static byte[] readModel(Path folder, String fileName) throws IOException {
        // The file is read as UTF-8 text and passed through JsonUtil before SerializationUtils
        // turns the result into the stored bytes.
        return SerializationUtils.serialize(JsonUtil.fromJson(FileUtils.readFileToString(folder.resolve(fileName).toFile(), StandardCharsets.UTF_8)));
    }
}
