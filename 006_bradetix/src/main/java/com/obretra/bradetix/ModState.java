package com.obretra.bradetix;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * The Forge form's model state: its folders (under config/yes_steve_model), the model packs the
 * server knows by name, and the names of those that need authorisation.
 */
public final class ModState {
    public static final Path ROOT = FMLPaths.CONFIGDIR.get().resolve(BradeTix.MOD_ID);

    /**
     * The server's cache of packed models, each file named by the MD5 of its bytes.
     */
    public static final Path cacheDir = ROOT.resolve("cache").resolve("server");
    public static final Path modelDir = cacheDir;

    /**
     * The client's cache of the packed models the server sent (same names as the server's).
     */
    public static final Path CACHE_DIR = ROOT.resolve("cache").resolve("client");
    public static final Path modelDirectory = CACHE_DIR;
    public static final Path modelsDir = CACHE_DIR;

    /**
     * The model packs (zips) a server loads; defaultPath holds the default model's folder.
     */
    public static final Path packsPath = ROOT.resolve("custom");
    public static final Path defaultPath = ROOT.resolve("model");
    public static final Path LOADING = defaultPath;

    /**
     * The server's key file, sent to each player encrypted with that player's key.
     */
    public static final Path dataFile = ROOT.resolve("cache").resolve("data");

    /**
     * Packs by name; modelNames are those from packsPath, pathFilter the names that need
     * authorisation.
     */
    public static final Map<String, ModelInfo> modelInfos = Maps.newHashMap();
    public static final Set<String> modelNames = Sets.newLinkedHashSet();
    public static final Set<String> pathFilter = Sets.newHashSet();

    private ModState() {
    }

    /**
     * The server's model packs: the key they are packed with (kept in dataFile), then the zips in
     * packsPath (ModelPackLoader: each one's info by name, its packed bytes in the cache).
     */
    public static void init() {
        ModelCrypto.generateKeyAndIv();
        try {
            FileUtils.writeByteArrayToFile(dataFile.toFile(), ModelCrypto.exportKeyAndIv());
            Files.createDirectories(packsPath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ModelPackLoader.loadPacks(packsPath);
    }

    /**
     * A pack's name: its file name without the extension.
     */
    public static String toPackName(String fileName) {
        return FilenameUtils.getBaseName(fileName);
    }
}
