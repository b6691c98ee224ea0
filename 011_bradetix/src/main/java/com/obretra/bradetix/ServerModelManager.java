package com.obretra.bradetix;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The server's model folders: the models it offers (folders, .zip and packed files) and the cache
 * it keeps of them. Both are made when first used.
 */
public final class ServerModelManager {
    public static final Path modelDir = createDirectory(FMLPaths.CONFIGDIR.get().resolve(BradeTix.MOD_ID).resolve("models"));
    public static final Path cacheDir = createDirectory(FMLPaths.CONFIGDIR.get().resolve(BradeTix.MOD_ID).resolve("cache"));

    private ServerModelManager() {
    }

    private static Path createDirectory(Path path) {
        try {
            return Files.createDirectories(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
