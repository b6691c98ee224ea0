/*
 * Scans a directory for zip model packs and turns each acceptable one into a cached, packed entry
 * registered in ModState. loadPacks filters archives by name and required entries, and
 * createPackEntry builds a ModelPackage through readPackData and readEntry, packs it, adds an MD5
 * hash of the packed bytes and writes them to the cache directory. The returned resolver is stored
 * in ModState.modelInfos, and packs from ModState.packsPath are marked built-in and also listed in
 * ModState.modelNames. Errors are printed and the affected pack is skipped instead of ending the
 * scan.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraft.resources.ResourceLocation;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public final class ModelPackLoader {
    public static void loadPacks(Path packDir) {
        // Only .zip files directly inside packDir are scanned, not subdirectories, and a pack name
        // rejected by ResourceLocation.m_135830_ skips the file.
        for (File file : FileUtils.listFiles(packDir.toFile(), new String[]{"zip"}, false)) {
            String packName = ModState.toPackName(file.getName());
            if (!ResourceLocation.m_135830_(packName)) {
                continue;
            }

            try (ZipFile zipFile = new ZipFile(file)) {
                // A pack qualifies only with non-empty main.json and arm.json plus at least one
                // .png entry; leaving through continue still closes the archive because of
                // try-with-resources.
                if (zipFile.getEntry("main.json") != null && !isBlankEntry(zipFile, "main.json")) {
                    if (zipFile.getEntry("arm.json") != null && !isBlankEntry(zipFile, "arm.json")) {
                        if (zipFile.stream().noneMatch(entry -> entry.getName().endsWith(".png"))) {
                            continue;
                        }

                        if (packDir.equals(ModState.packsPath)) {
                            ModelInfo info = createPackEntry(zipFile, packName, true);
                            if (info != null) {
                                // A later pack with the same name replaces the earlier entry in
                                // modelInfos.
                                ModState.modelInfos.put(packName, info);
                                ModState.modelNames.add(packName);
                            }
                        } else {
                            ModelInfo info = createPackEntry(zipFile, packName, false);
                            if (info != null) {
                                ModState.modelInfos.put(packName, info);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The MD5 is taken over the packed bytes before it is added, and Locale.US keeps the uppercase
     * hex independent of the default locale; the cache file is named by the resolver's label, and
     * any exception yields null so loadPacks skips the pack.
     */
    private static ModelInfo createPackEntry(ZipFile zipFile, String packName, boolean builtIn) {
        try {
            ModelPackage modelPackage = readPackData(zipFile, packName, builtIn);
            byte[] packed = ModelCrypto.pack(modelPackage);
            modelPackage.addFile(Md5Utils.md5Hex(packed).toUpperCase(Locale.US));
            FileUtils.writeByteArrayToFile(ModState.cacheDir.resolve(modelPackage.getResolver().getLabel()).toFile(), packed);
            return modelPackage.getResolver();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @NotNull
    private static ModelPackage readPackData(ZipFile zipFile, String packName, boolean builtIn) throws IOException {
        // Model JSON goes under the keys main and arm, textures under their full path inside the
        // archive, and animations under main, arm and extra.
        HashMap<String, byte[]> map = Maps.newHashMap();
        map.put("main", readEntry(zipFile, "main.json"));
        map.put("arm", readEntry(zipFile, "arm.json"));

        HashMap<String, byte[]> map2 = Maps.newHashMap();
        zipFile.stream().forEach(entry -> {
            if (entry.getName().endsWith(".png")) {
                try {
                    map2.put(entry.getName(), readEntry(zipFile, entry.getName()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        HashMap<String, byte[]> map3 = Maps.newHashMap();
        map3.put("main", readEntry(zipFile, "main.animation.json"));
        map3.put("arm", readEntry(zipFile, "arm.animation.json"));
        map3.put("extra", readEntry(zipFile, "extra.animation.json"));
        return new ModelPackage(packName, builtIn, ModelFormat.ZIP, map, map2, map3);
    }

    private static byte[] readEntry(ZipFile zipFile, String name) throws IOException {
        // Missing animation files fall back to the bundled defaults
        if ("main.animation.json".equals(name) && zipFile.getEntry("main.animation.json") == null) {
            return FileUtils.readFileToByteArray(ModState.defaultPath.resolve("default/main.animation.json").toFile());
        } else if ("arm.animation.json".equals(name) && zipFile.getEntry("arm.animation.json") == null) {
            return FileUtils.readFileToByteArray(ModState.defaultPath.resolve("default/arm.animation.json").toFile());
        } else if ("extra.animation.json".equals(name) && zipFile.getEntry("extra.animation.json") == null) {
            return FileUtils.readFileToByteArray(ModState.defaultPath.resolve("default/extra.animation.json").toFile());
        } else {
            InputStream inputStream = zipFile.getInputStream(zipFile.getEntry(name));

            byte[] result;
            try {
                byte[] bytes = StreamUtil.readAllBytes(inputStream);
                // Only the two model files are decoded as UTF-8 JSON and reserialized; every other
                // entry is returned as its raw bytes.
                if (!"main.json".equals(name) && !"arm.json".equals(name)) {
                    result = bytes;
                } else {
                    result = SerializationUtils.serialize(JsonUtil.fromJson(new String(bytes, StandardCharsets.UTF_8)));
                }
            } finally {
                inputStream.close();
            }

            return result;
        }
    }

    /**
     * Returns true for empty or whitespace-only content and also when reading fails, so an
     * unreadable entry disqualifies the pack in loadPacks.
     */
    private static boolean isBlankEntry(ZipFile zipFile, String name) {
        ZipEntry entry = zipFile.getEntry(name);

        boolean blank;
        try {
            InputStream inputStream = zipFile.getInputStream(entry);

            try {
                String content = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
                blank = StringUtils.isBlank(content);
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }

        return blank;
    }
}
