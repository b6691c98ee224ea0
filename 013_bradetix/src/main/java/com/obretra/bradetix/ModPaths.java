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

/**
 * Where the mod keeps its files, under the game directory's config/yes_steve_model: the server's
 * cache of model files it sends to players and the data file it sends each player, and the
 * client's copies of the files the server sent. Also the models the server has loaded, by name,
 * and the model paths a player may choose only once granted them.
 */
public final class ModPaths {
    private static final Path ROOT = FMLPaths.GAMEDIR.get().resolve("config").resolve("yes_steve_model");
    public static final Path modelDir = directory(ROOT.resolve("cache"));
    public static final Path modelFile = ROOT.resolve("model_data");
    public static final Path SERVER_MODELS_PATH = directory(ROOT.resolve("server"));
    public static final Map<String, LoadedModel> models = Maps.newHashMap();
    public static final Set<String> allowedPaths = Sets.newHashSet();

    private static Path directory(Path path) {
        try {
            return Files.createDirectories(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
