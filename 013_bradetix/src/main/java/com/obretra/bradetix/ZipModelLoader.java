/*
 * Scans one directory for zip model packs. A zip is used only if it has non-blank main.json and
 * arm.json and at least one PNG. Its geometry, textures and animations are built into ModelData,
 * packed to bytes, hashed, written to the cache directory and recorded in ModPaths.loadedModels.
 * Zips from ModPaths.userDir are also added to modelNames and flagged as player models. Missing
 * animation entries come from bundled default files. Each failure is printed and only that zip is
 * skipped, so the scan continues.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.annotation.Nonnull;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public final class ZipModelLoader {
    public static void loadAll(Path path) {
        // The false argument means subfolders are not searched. Only names ending in .zip are
        // listed.
        for (File file : (Collection<File>) FileUtils.listFiles(path.toFile(), new String[]{"zip"}, false)) {
            String modelName = ModPaths.getBaseName(file.getName());

            // Invalid names are dropped before the zip is opened.
            if (!ModPaths.isValidModelName(modelName)) {
                continue;
            }

            try (ZipFile zipfile = new ZipFile(file)) {
                // The null check must come first, or isBlankEntry would be handed a null entry.
                if (zipfile.getEntry("main.json") == null || isBlankEntry(zipfile, "main.json")) {
                    continue;
                }

                if (zipfile.getEntry("arm.json") == null || isBlankEntry(zipfile, "arm.json")) {
                    continue;
                }

                // Entry names include folders, so a PNG anywhere in the zip counts. The match is
                // case-sensitive, so .PNG does not count.
                if (zipfile.stream().noneMatch(f -> f.getName().endsWith(".png"))) {
                    continue;
                }

                // The scanned directory alone decides the player flag and whether the name also
                // goes into modelNames.
                if (path.equals(ModPaths.userDir)) {
                    LoadedModel modelInfo = loadModel(zipfile, modelName, true);
                    // Null means loadModel failed, so nothing is recorded for that zip.
                    if (modelInfo != null) {
                        ModPaths.loadedModels.put(modelName, modelInfo);
                        ModPaths.modelNames.add(modelName);
                    }
                } else {
                    LoadedModel modelInfo = loadModel(zipfile, modelName, false);
                    if (modelInfo != null) {
                        ModPaths.loadedModels.put(modelName, modelInfo);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static LoadedModel loadModel(ZipFile zipfile, String modelName, boolean isPlayerModel) {
        try {
            ModelData modelFile = buildModelFile(zipfile, modelName, isPlayerModel);
            byte[] data = ModelPacker.pack(modelFile);
            // The hash is taken over the packed bytes and upper-cased with Locale.US, so the
            // default locale has no effect. The same bytes are written below.
            modelFile.setHash(HashUtil.hash(data).toUpperCase(Locale.US));

            // getFileName is read after setHash, so it sees the hash.
            File file = ModPaths.cacheDir.resolve(modelFile.getLoadedModel().getFileName()).toFile();
            FileUtils.writeByteArrayToFile(file, data);

            return modelFile.getLoadedModel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Nonnull
    private static ModelData buildModelFile(ZipFile zipfile, String modelName, boolean isPlayerModel) throws IOException {
        Map<String, byte[]> geos = Maps.newHashMap();
        geos.put("main", readEntry(zipfile, "main.json"));
        geos.put("arm", readEntry(zipfile, "arm.json"));

        HashMap<String, byte[]> textures = Maps.newHashMap();
        // Textures are keyed by full entry name, including any folder. A texture that fails to
        // read is printed and left out, and the other textures are still read.
        zipfile.stream().forEach(zipEntry -> {
            if (zipEntry.getName().endsWith(".png")) {
                try {
                    textures.put(zipEntry.getName(), readEntry(zipfile, zipEntry.getName()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        Map<String, byte[]> animations = Maps.newHashMap();
        animations.put("main", readEntry(zipfile, "main.animation.json"));
        animations.put("arm", readEntry(zipfile, "arm.animation.json"));
        animations.put("extra", readEntry(zipfile, "extra.animation.json"));

        return new ModelData(modelName, isPlayerModel, ModelFormat.ZIP, geos, textures, animations);
    }

    private static byte[] readEntry(ZipFile zipFile, String entryPath) throws IOException {
        // Missing animation files fall back to the bundled defaults
        if ("main.animation.json".equals(entryPath) && zipFile.getEntry("main.animation.json") == null) {
            return FileUtils.readFileToByteArray(ModPaths.defaultDir.resolve("default/main.animation.json").toFile());
        } else if ("arm.animation.json".equals(entryPath) && zipFile.getEntry("arm.animation.json") == null) {
            return FileUtils.readFileToByteArray(ModPaths.defaultDir.resolve("default/arm.animation.json").toFile());
        } else if ("extra.animation.json".equals(entryPath) && zipFile.getEntry("extra.animation.json") == null) {
            return FileUtils.readFileToByteArray(ModPaths.defaultDir.resolve("default/extra.animation.json").toFile());
        } else {
            // Any other path is expected to exist. main.json and arm.json are checked before this,
            // and texture names come from the zip's own entries.
            try (InputStream in = zipFile.getInputStream(zipFile.getEntry(entryPath))) {
                byte[] bytes = StreamUtil.readBytes(in);

                // Only the two geometry files are parsed and re-serialized with ObjectSerializer.
                // Animation and texture bytes are returned as read.
                if ("main.json".equals(entryPath) || "arm.json".equals(entryPath)) {
                    bytes = ObjectSerializer.toBytes(JsonParser.parse(new String(bytes, StandardCharsets.UTF_8)));
                }

                return bytes;
            }
        }
    }

    private static boolean isBlankEntry(ZipFile zipFile, String entryPath) {
        ZipEntry zipEntry = zipFile.getEntry(entryPath);

        try (InputStream in = zipFile.getInputStream(zipEntry)) {
            String text = IOUtils.toString(in, StandardCharsets.UTF_8);
            // Content made only of whitespace counts as blank, the same as empty content.
            return StringUtils.isBlank(text);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A read failure also reports blank, so an unreadable entry makes loadAll skip the zip.
        return true;
    }
}
