package com.obretra.bradetix;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The server's models: the folders it offers them from (folders, .zip and packed files) and the
 * cache it keeps of them, made when first used, and the models loaded by id, each with its info
 * (the native side loads them; it is absent here).
 */
public final class ServerModelManager {
    private static final Map<String, ModelInfo> MODELS = new HashMap<>();

    public static final Path modelDir = createDirectory(FMLPaths.CONFIGDIR.get().resolve(BradeTix.MOD_ID).resolve("models"));
    public static final Path cacheDir = createDirectory(FMLPaths.CONFIGDIR.get().resolve(BradeTix.MOD_ID).resolve("cache"));

    private ServerModelManager() {
    }

    public static Optional<ModelInfo> getModel(String id) {
        return Optional.ofNullable(MODELS.get(id));
    }

    private static Path createDirectory(Path path) {
        try {
            return Files.createDirectories(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
